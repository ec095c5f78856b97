/*
 * User input: text, an image URI or uploaded file, and selections kept as one comma-joined string.
 */
package th.ellazo.p.dto;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.util.StringUtils;

import th.ellazo.Dto;

/**
 * 输入
 */
public class InputsDto extends Dto {

	public String text;

	public String imageUri;

	public File imageUpload;

	public String selections;

	/**
	 * True only for an uploaded file. An imageUri alone does not count.
	 */
	public boolean isImage() {
		return this.imageUpload != null;
	}

	public void setSelections(List<String> selections) {
		// A null list leaves the earlier value in place. A list of "a" and "b" becomes "a,b".
		if (selections != null) {
			this.selections = StringUtils.arrayToCommaDelimitedString(selections
					.toArray(new String[0]));
		}
	}

	public void setSelections(String... selections) {
		this.selections = StringUtils.arrayToCommaDelimitedString(selections);
	}

	public List<String> getSelections() {
		// If unset, returns a new empty list. Otherwise returns a fixed-size list split on commas,
		// so an empty string gives one empty element.
		return this.selections == null ? new ArrayList<String>() : Arrays
				.asList(this.selections.split(","));
	}

}

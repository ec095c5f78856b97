/*
 * Describes the input a step expects: an input type string from the constants below, and one spec
 * each for text, image and select input. All three specs are created up front, so they are not
 * null by default whatever the input type is.
 */
package th.ellazo.p.dto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

/**
 * 输入要求描述
 */
public class InputSpecsDto extends Dto {
	public static final String InputTypeNone = "None";
	public static final String InputTypeText = "Text";
	public static final String InputTypeTextImage = "TextImage";
	public static final String InputTypeSelect = "Select";

	/**
	 * 输入类型
	 */
	public String inputType;

	public TextInputSpecDto text = new TextInputSpecDto();

	public ImageInputSpecDto image = new ImageInputSpecDto();

	public SelectInputSpecDto select = new SelectInputSpecDto();

	/**
	 * Common base holding a description. Unlike the surrounding classes, it does not extend Dto.
	 */
	public static abstract class InputSpecDto {
		public String description;
	}

	/**
	 * 文本输入
	 */
	public static class TextInputSpecDto extends InputSpecDto {
		public String value;

		public int minWordCount;
		public int maxWordCount;
	}

	/**
	 * 图片输入
	 */
	public static class ImageInputSpecDto extends InputSpecDto {
		public String imageUri;
		public File uploadImage;
	}

	/**
	 * 选择输入
	 */
	public static class SelectInputSpecDto extends InputSpecDto {
		public List<String> selections = new ArrayList<String>();
		public boolean multiple;
		public int minSelectCount;
		public int selectedCount;

		/**
		 * Each option records how many picked it and what share that is. The selections list holds
		 * plain strings alongside it.
		 */
		public List<OptionDto> options = new ArrayList<InputSpecsDto.SelectInputSpecDto.OptionDto>();

		public static class OptionDto {
			public String value;
			public String text;
			public int selectedCount;
			public double selectedPercent;

			/**
			 * The parameter order is text then value, the opposite of the field order. Both are
			 * strings, so a swap still compiles.
			 */
			public OptionDto(String text, String value, int selectedCount,
					double selectedPercent) {
				super();
				this.value = value;
				this.text = text;
				this.selectedCount = selectedCount;
				this.selectedPercent = selectedPercent;
			}

			@Override
			public String toString() {
				// An option with value "A" and text "Yes" prints as "A:Yes".
				return value + ":" + text;
			}
		}

		/**
		 * Returns the live list, so changes the caller makes show up in this spec.
		 */
		public List<String> getSelections() {
			return this.selections;
		}
	}
}

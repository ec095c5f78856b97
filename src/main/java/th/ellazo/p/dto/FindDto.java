/*
 * A discovery section: a title and a list of entries, each with a picture, text and link.
 */
package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

//发现
public class FindDto extends Dto {
	public String title;
	public List<Contents> contents;

	public static class Contents extends Dto {
		public String picUrl;
		public String text;
		public String link;
	}
}

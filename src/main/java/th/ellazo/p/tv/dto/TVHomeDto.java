/*
 * Data holder for a TV home response: a title and description, plus a list of guests, each with
 * display text, avatar links and a list of works that carry a cover link and a title.
 */
package th.ellazo.p.tv.dto;

import java.util.List;

import th.ellazo.Dto;

public class TVHomeDto extends Dto{
	/**
	 * Request path this DTO pairs with; it is final, unlike the same constant in TVSigerDto.
	 */
	public static final String URL = "/epg/get";

	public String description;
	public List<GuestDto> guests;
	public String title;

	public static class GuestDto extends Dto{
		public String avatarUri;
		public String bigAvatarUri;
		public String intro;
		public String label;
		public String name;
		public List<OpusDto> opuses;
		public String tag;
	}
	
	public static class OpusDto extends Dto{
		public String coverUrl;
		public String title;
	}
}

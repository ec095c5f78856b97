/*
 * One home-page layout block: module, title, link, a "more" link and title, picture, and its
 * source.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class HomeLayoutDto extends Dto {
	public String id;
	/**
	 * 所属模块
	 */
	public String module;
	public String link;
	public String title;
	public String moreLink;
	public String moreTitle;
	/**
	 * 来源ID
	 */
	public String sourceId;
	public String picUrl;
	/**
	 * 来源类型
	 */
	public String sourceType;

}

/*
 * A link with URL, display name, icon, description and share text.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 链接
 */
public class LinkDto extends Dto {
	public String url;
	//显示名称
	public String name;
	/**
	 * 链接图标
	 */
	public String icon;
	
	public String description;
	
	public String shareInfo;
}

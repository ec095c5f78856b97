/*
 * Holds an activity's title and link for transfer.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

//活动_活动详细
public class ActivityDto extends Dto {
	public String title;
	
	/**
	 * 活动链接
	 */
	public String link;
}

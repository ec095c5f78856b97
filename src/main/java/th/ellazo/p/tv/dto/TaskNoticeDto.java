/*
 * Data holder for a task notice: the task name, the award text, and a start time kept as a raw
 * string, not parsed.
 */
package th.ellazo.p.tv.dto;

import th.ellazo.Dto;

public class TaskNoticeDto extends Dto{
	public static final String URL = "/taskNotice/get";
	
	public String award;
	public String startDatetime;
	public String taskName;
}

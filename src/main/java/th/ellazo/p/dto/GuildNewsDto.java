/*
 * A guild message with text, links, timestamps, template and read state, optional game info and
 * nested messages, plus two groups of string constants.
 */
package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

//公会消息
public class GuildNewsDto extends Dto {
	public String title;
	public String content;
	public String icon;
	
	/**
	 * 信件对应的id
	 */
	public String id;
	
	public String viewUri;
	
	public int msg_status;
	
	public String link;
	
	/**
	 * The times are boxed, so an absent time stays null rather than 0.
	 */
	public Long startTime;
	
	public Long endTime;
	
	public Long createdTime;
	
	public Long updatedTime;
	
	/**
	 * 模板
	 */
	public int template;
	
	/**
	 * 是否已读
	 */
	public int isRead;
	
	public boolean isAlarm;
	
	/**
	 * 游戏界面而带的信息
	 */
	public GameDto gameInfo;
	
	public List<NewsDto> messages;
	
	public List<String> bottomTab;
	
	/**
	 * Message kind constants. Nothing in this class checks a field against them.
	 */
	public static class NewsMsgType {
		public static final String Vote = "Vote";
		
		public static final String Topic = "Topic";
		
		public static final String Task = "Task";
	}
	
	/**
	 * Bottom tab constants. Values in bottomTab are not checked against them here.
	 */
	public static class BottomTabType {
		public static final String Ranking = "Ranking";
		
		public static final String CheckIn = "CheckIn";
		
		public static final String Post = "Post";
	}
}

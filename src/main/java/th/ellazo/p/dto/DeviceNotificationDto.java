/*
 * A push notification: message text, a string map describing the app view to open, and string
 * constants for platforms and message types.
 */
package th.ellazo.p.dto;

import java.util.HashMap;
import java.util.Map;

import th.ellazo.Dto;

/**
 * 消息推送
 */
public class DeviceNotificationDto extends Dto {

	/**
	 * Platform name constants.
	 */
	public static final String Android = "Android";
	
	public static final String IPhone = "IPhone";
	
	/**
	 * 推送的消息文本
	 */
	public String content;
	
	/**
	 * 当前视图的跳转
	 */
	public Map<String, String> customAppView = new HashMap<String, String>();
	
	/**
	 * 消息类型常量
	 */
	public static final String MessageTypeNormal = "Normal";
	
	/**
	 * More message type constants alongside MessageTypeNormal. Nothing in this class checks a
	 * value against them.
	 */
	public static final String MessageTypeTask = "Task";
	
	public static final String MessageTypeHot = "Hot";
	
	public static final String MessageTypeRefresh = "Refresh";
	
	public static final String MessageTypeMessageListMessage = "MessageList";
	
	public static final String MessageTypeMessageDetailMessage = "MessageDetail";
	
	public static final String MessageTypeTopic = "Topic";
	
	public static final String MessageTypeVote = "Vote";
	
	public static final String MessageTypeTV = "TV";
	
	/**
	 * 推送视图的标题
	 */
	public static final String CustomAppViewTitle = "title";
	
}

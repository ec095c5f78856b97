/*
 * A reply to a comment: author details, quoted text, content, creation time and whether it is the
 * user's own.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class CommentReplyDto extends Dto {

	public String id;

	/**
	 * 头像
	 */
	public String avatar;

	/**
	 * 游戏昵称
	 */
	public String nickName;

	public String place;

	public String playerId;

	public long number;

	/**
	 * 引用
	 */
	public String quot;

	/**
	 * 回复内容
	 */
	public String content;

	/**
	 * 创建时间
	 */
	public long createdDate;

	/**
	 * 是否是自己的留言
	 */
	public boolean isMe;

}

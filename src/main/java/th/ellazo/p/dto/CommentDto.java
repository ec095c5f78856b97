/*
 * A comment with author details, like and reply counts, creation time, an own-comment flag and its
 * replies as CommentReplyDto entries, starting with an empty list.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

/**
 * 通用留言
 */
public class CommentDto extends Dto {
	public int likedCount;
	
	public boolean isLiked;
	
	public long number;
	
	public String id;
	
	public String place;
	
	public String playerId;

	public int repliedCount;

	/**
	 * 留言
	 */
	public String comment;
	
	/**
	 * 头像
	 */
	public String avatar;
	
	/**
	 * 游戏昵称
	 */
	public String nickName;
	
	/**
	 * 留言回复
	 */
	public List<CommentReplyDto> replies = new ArrayList<CommentReplyDto>();
	
	/**
	 * 创建时间
	 */
	public long createdDate;
	
	/**
	 * 是否是自己的留言
	 */
	public boolean isMe;
	
}

/*
 * Carries a friend list's hash in a string field, separate from Object.hashCode().
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 好友列表的哈希值
 */
public class FriendListHashDto extends Dto {
	public String hashCode;
}

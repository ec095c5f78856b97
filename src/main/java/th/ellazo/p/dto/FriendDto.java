package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 好友
 */
public class FriendDto extends Dto {
	/**
	 * 好友用户名
	 */
	public String userId;

	/**
	 * 好友的游戏角色
	 */
	public String displayName;
}

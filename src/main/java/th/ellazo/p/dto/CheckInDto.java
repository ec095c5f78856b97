package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 签到信息
 */
public class CheckInDto extends Dto {
	/**
	 * 用户昵称
	 */
	public String nickName;
	
	/**
	 * 用户头像
	 */
	public String avatar;
	
	/**
	 * 战力值
	 */
	public long number;
	
	/**
	 * 签到距离
	 */
	public int distance;
	
	/**
	 * 签到时间
	 */
	public long createdDate;
	
	/**
	 * 签到城市
	 */
	public String city;
	
	/**
	 * 性别
	 */
	public String gender;
	
	/**
	 * 是否"我"的
	 */
	public boolean isMe;
	
	/**
	 * 签到所在点
	 */
	public String placeInfo;
	
	/**
	 * 用户id
	 */
	public String playerId;
}

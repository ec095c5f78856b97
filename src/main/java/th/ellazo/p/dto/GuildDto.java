/*
 * Store details extended with member and shop counts, join and reminder flags, and start and end
 * times.
 */
package th.ellazo.p.dto;

public class GuildDto extends StoreDto {
	
	/**
	 * 成员数量
	 */
	public long memberCount;
	
	/**
	 * 店面数量
	 */
	public long shopsCount;
	
	/**
	 * 是否为签到提醒
	 */
	public boolean isAlarm;

	/**
	 * 当前用户是否已加入
	 */
	public boolean joined;
	
	/**
	 * 开始运营的时间
	 */
	public Long playTime;
	
	/**
	 * 团队结束时间
	 */
	public Long endTime;
}

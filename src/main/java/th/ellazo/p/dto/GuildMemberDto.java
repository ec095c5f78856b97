/*
 * Links a member id to its guild and player details.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class GuildMemberDto extends Dto {
	/**
	 * 会员Id
	 */
	public String memberId;
	
	/**
	 * 加入公会
	 */
	public GuildDto guild;
	
	/**
	 * 会员详情
	 */
	public PlayerDto player;
}

package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

/**
 * 联盟下方首页
 */
public class HomePageDto extends Dto {
	/**
	 * 公会消息
	 */
	public List<GuildNewsDto> guild;
	
	/**
	 * 个人消息
	 */
	public List<NewsDto> inbox;
}

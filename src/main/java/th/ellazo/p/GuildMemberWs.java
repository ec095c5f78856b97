/*
 * Handles guild membership: paging a guild's members by keyword, joining, quitting and listing the
 * guilds the player has joined. Each call is a GET whose reply is read through a TypeToken into
 * the matching list, page or InfoDto.
 */
package th.ellazo.p;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.GuildMemberDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.TaskLinkDto;

/**
 * 社团成员
 */
public class GuildMemberWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 获取社团成员列表<br/>
	 */
	public PageDto<GuildMemberDto> getList(String id, Integer start, String keyword) {
		
		return newPlayerUri()
			.addPath("/GuildMember/getList")		
			.addParameter("id", id)
			.addParameter("start", start)
			.addParameter("keyword", keyword)
			.get()
			.getObject(new TypeToken<PageDto<GuildMemberDto>>() {}.getType());
	}
	
	/**
	 * 加入社团<br/>
	 */
	public InfoDto<TaskLinkDto> join(String id) {
		
		// Joining goes out as GET, not POST, and the reply wraps a TaskLinkDto in InfoDto.
		return newPlayerUri()
			.addPath("/GuildMember/join")					
			.addParameter("id", id)
			.get()
			.getObject(new TypeToken<InfoDto<TaskLinkDto>>() {}.getType());
	}
	
	/**
	 * 退出社团<br/>
	 */
	public InfoDto<String> quit(String id) {
		
		// Quitting is also a GET, and its InfoDto carries a String payload.
		return newPlayerUri()
			.addPath("/GuildMember/quit")		
			.addParameter("id", id)
			.get()
			.getObject(new TypeToken<InfoDto<String>>() {}.getType());
	}
	
	/**
	 * 获取我加入的社团列表<br/>
	 */
	public List<GuildMemberDto> getMyGuilds() {
		
		return newPlayerUri()
			.addPath("/GuildMember/getMyGuilds")								
			.get()
			.getObject(new TypeToken<List<GuildMemberDto>>() {}.getType());
	}

}

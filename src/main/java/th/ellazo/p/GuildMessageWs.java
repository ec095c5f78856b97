/*
 * Reads guild news either by guild and category or by category alone, and can also return the URL
 * of those same queries as a string. The URL methods build the same path and parameters as their
 * fetching pairs but call getURIWithQuery instead of get, so no request is sent.
 */
package th.ellazo.p;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.GuildNewsDto;

/**
 * 社团动态
 */
public class GuildMessageWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 获取最新公告<br/>
	 */
	public List<GuildNewsDto> get(String id, String category, String lastNumber) {
		
		// lastNumber is passed through as a string for paging.
		return newPlayerUri()
			.addPath("/guildMessage/get")		
			.addParameter("id", id)
			.addParameter("category", category)
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(new TypeToken<List<GuildNewsDto>>() {}.getType());
	}
	
	/**
	 * 根据分类获取最新公告列表<br/>
	 */
	public List<GuildNewsDto> getByCategory(String category, String lastNumber) {
		
		return newPlayerUri()
			.addPath("/guildMessage/getByCategory")		
			.addParameter("category", category)
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(new TypeToken<List<GuildNewsDto>>() {}.getType());
	}
	
	// ----------------------------------------------------------------------------
	// 相关页面
	// ----------------------------------------------------------------------------
	
	/**
	 * 社团动态列表页面地址<br/>
	 */
	public String getUrlString(String id, String category, String lastNumber) {
		
		// Mirrors get with the same path and parameters, so the string matches the request that
		// get would send.
		return newPlayerUri()
			.addPath("/guildMessage/get")		
			.addParameter("id", id)
			.addParameter("category", category)
			.addParameter("lastNumber", lastNumber)
			.getURIWithQuery()
			.toString();
	}
	
	/**
	 * 按分类的社团动态列表页面地址<br/> 
	 */
	public String getByCategoryUrlString(String category, String lastNumber) {
		
		// Mirrors getByCategory in the same way, without an id.
		return newPlayerUri()
			.addPath("/guildMessage/getByCategory")		
			.addParameter("category", category)
			.addParameter("lastNumber", lastNumber)
			.getURIWithQuery()
			.toString();
	}

}

/*
 * Pages through footprint lists for friends, for the logged-in user or for another user. Each
 * method issues a GET to a /Footprint path and passes lastNumber as the paging start where it
 * takes one. The reply is read as PageDto<FootprintDto> through a TypeToken.
 */
package th.ellazo.p;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.FootprintDto;
import th.ellazo.p.dto.PageDto;

/**
 * 足迹
 */
public class FootprintWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	
	/**
	 * 无法分页查询赠送足迹<br/>
	 */
	@Deprecated
	public PageDto<FootprintDto> friendsFootprints() {
				
		Type type = new TypeToken<PageDto<FootprintDto>>() {}.getType();
				
		// Takes no lastNumber, so every call asks the friendsFootprints1 path without a start
		// point.
		return newPlayerUri()
			.addPath("/Footprint/friendsFootprints1")
			.get()
			.getObject(type);
		
	}
	
	/**
	 * 根据起始记录数查询朋友赠送的足迹列表<br/>
	 */
	@Deprecated
	public PageDto<FootprintDto> friendsFootprints(String lastNumber) {
				
		Type type = new TypeToken<PageDto<FootprintDto>>() {}.getType();
				
		return newPlayerUri()
			.addPath("/Footprint/friendsFootprints")		
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(type);
		
	}
	
	/**
	 * 根据起始记录数查询朋友赠送的足迹列表<br/>
	 */
	public PageDto<FootprintDto> friendsFootprints1(String lastNumber) {
				
		Type type = new TypeToken<PageDto<FootprintDto>>() {}.getType();
				
		// The path here is friendsFootprints2, one past the method's own name, while the
		// deprecated overloads keep the older paths.
		return newPlayerUri()
			.addPath("/Footprint/friendsFootprints2")		
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(type);
		
	}
	
	/**
	 * 根据起始记录数查询登录用户自己的足迹列表<br/>
	 */
	public PageDto<FootprintDto> myFootprints(String lastNumber) {
				
		Type type = new TypeToken<PageDto<FootprintDto>>() {}.getType();
				
		return newPlayerUri()
			.addPath("/Footprint/myFootprints")		
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(type);
		
	}
	
	/**
	 * 查询其它用户的足迹列表<br/>
	 */
	public PageDto<FootprintDto> userFootprints(String userId, String lastNumber) {
				
		Type type = new TypeToken<PageDto<FootprintDto>>() {}.getType();
				
		// userId selects whose footprints are listed, and lastNumber pages within them as in
		// myFootprints.
		return newPlayerUri()
			.addPath("/Footprint/userFootprints")		
			.addParameter("userId", userId)
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(type);
		
	}

}

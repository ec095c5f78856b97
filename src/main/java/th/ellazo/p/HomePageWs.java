/*
 * Fetches the home page's moving cards from lastNumber onward, or returns the URL of that same
 * query as a string without sending it.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.HomePageDto;

/**
 * 首页移动卡片
 */
public class HomePageWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 首页移动卡片<br/>
	 */
	public HomePageDto get(long lastNumber) {
		
		return newPlayerUri()
			.addPath("/homePage/get")		
			.addParameter("lastNumber", lastNumber)
			.get()
			.getObject(new TypeToken<HomePageDto>() {}.getType());
	}
	
	// ----------------------------------------------------------------------------
	// 相关页面
	// ----------------------------------------------------------------------------
	
	/**
	 * 首页移动卡片页面地址<br/>
	 */
	public String getUrlString(long lastNumber) {
		
		// Builds the same path and lastNumber parameter as get, then stops at getURIWithQuery, so
		// no request goes out.
		return newPlayerUri()
			.addPath("/homePage/get")		
			.addParameter("lastNumber", lastNumber)
			.getURIWithQuery()
			.toString();
	}
	
}

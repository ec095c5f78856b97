/*
 * Fetches home-page content from four endpoints: the layout, the judge list, home activities and
 * ads for one ad space key. Each is a GET read as List<HomeLayoutDto>, so all four share one DTO
 * shape.
 */
package th.ellazo.p;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.HomeLayoutDto;

/**
 * 首页
 */
public class HomeLayoutWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 首页布局<br/> 
	 */
	public List<HomeLayoutDto> get() {
		
		return newPlayerUri()
			.addPath("indexLayout/get")		
			.get()
			.getObject(new TypeToken<List<HomeLayoutDto>>() {}.getType());
	}
	
	/**
	 * 首页评选列表<br/> 
	 */
	public List<HomeLayoutDto> list() {
		
		// Reads the judge/list path, yet the result uses the same layout DTO as the other calls.
		return newPlayerUri()
			.addPath("judge/list")		
			.get()
			.getObject(new TypeToken<List<HomeLayoutDto>>() {}.getType());
	}
	
	/**
	 * 首页活动<br/> 
	 */
	public List<HomeLayoutDto> activity() {
		
		return newPlayerUri()
			.addPath("indexActivity/get")		
			.get()
			.getObject(new TypeToken<List<HomeLayoutDto>>() {}.getType());
	}
	
	/**
	 * 根据广告位键查询广告图片<br/> 
	 */
	public List<HomeLayoutDto> ad(String adSpaceKey) {
		
		// adSpaceKey is the only parameter and chooses which ad space's images come back.
		return newPlayerUri()
			.addPath("ad/get")		
			.addParameter("adSpaceKey", adSpaceKey)
			.get()
			.getObject(new TypeToken<List<HomeLayoutDto>>() {}.getType());
	}
	
}

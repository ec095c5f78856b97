/*
 * Queries guilds and the stores around them: a paged guild list, one guild's detail, a paged list
 * or map of its stores near a point, and its buried items by type. Every call is a GET. Replies
 * are read through a TypeToken, or through a plain class for the map result.
 */
package th.ellazo.p;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.GuildDto;
import th.ellazo.p.dto.ItemDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.PointDto;
import th.ellazo.p.dto.StoreDto;
import th.ellazo.p.dto.StoreMapResultDto;

/**
 * 社团
 */
public class GuildWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------

	/**
	 * 社团列表<br/>
	 */
	public PageDto<GuildDto> findGuildList(Integer start) {
		
		return newPlayerUri()
			.addPath("/Guild/findGuildList")		
			.addParameter("start", start)
			.get()
			.getObject(new TypeToken<PageDto<GuildDto>>() {}.getType());
	}
	
	/**
	 * 社团详情<br/>
	 */
	public GuildDto getDetail(String id) {
		
		return newPlayerUri()
			.addPath("/Guild/getDetail")		
			.addParameter("id", id)
			.get()
			.getObject(new TypeToken<GuildDto>() {}.getType());
	}
	
	/**
	 * 社团商家列表<br/>
	 */
	public PageDto<StoreDto> findStoreList(PointDto point, String id, String keyword, Integer start) {
		
		// The point is split into coordinate.longitude and coordinate.latitude parameters, so a
		// null point throws NullPointerException before the request is built further.
		return newPlayerUri()
			.addPath("/Guild/findStoreList")
			.addParameter("coordinate.longitude", point.getLongitude())
			.addParameter("coordinate.latitude", point.getLatitude())		
			.addParameter("id", id)
			.addParameter("keyword", keyword)
			.addParameter("start", start)
			.get()
			.getObject(new TypeToken<PageDto<StoreDto>>() {}.getType());
	}
	
	/**
	 * 周边商家地图<br/>
	 */
	public StoreMapResultDto findStoreMap(PointDto point, String id, Integer mapLevel, String keyword, Integer start) {
		
		// Adds the same coordinate parameters as findStoreList plus mapLevel. StoreMapResultDto is
		// not generic, so a class literal is enough for getObject.
		return newPlayerUri()
			.addPath("/Guild/findStoreMap")		
			.addParameter("id", id)
			.addParameter("coordinate.longitude", point.getLongitude())
			.addParameter("coordinate.latitude", point.getLatitude())
			.addParameter("mapLevel", mapLevel)
			.addParameter("keyword", keyword)
			.addParameter("start", start)
			.get()
			.getObject(StoreMapResultDto.class);
	}
	
	/**
	 * 按类型获取社团埋藏的物品<br/>
	 */
	public List<ItemDto> getBuriedItemsByType(String id, String itemType) {
		
		// itemType is sent as a plain string and picks which buried items come back.
		return newPlayerUri()
			.addPath("/Guild/getBuriedItemsByType")		
			.addParameter("id", id)
			.addParameter("itemType", itemType)
			.get()
			.getObject(new TypeToken<List<ItemDto>>() {}.getType());
	}

}

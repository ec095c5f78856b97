/*
 * Wraps three exchange endpoints as typed calls. Each method starts a request from newPlayerUri,
 * adds a path and query parameters, and sends it with GET or POST. getObject then turns the reply
 * into a DTO. The methods share no state and can be called in any order.
 */
package th.ellazo.p;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.ItemDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.enums.DtoShelfStatus;

/**
 * 佣金兑换
 */
public class ExchangeWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 获取商品<br/>
	 */
	public ItemDto get(String id, String exchangeStoreOwnerId) {
		return newPlayerUri()
			.addPath("/Exchange/get")				
			.addParameter("id", id)
			.addParameter("exchangeStoreOwnerId", exchangeStoreOwnerId)
			.get()
			.getObject(ItemDto.class);
	}
	
	/**
	 * 查询商品列表<br/>
	 */
	public PageDto<ItemDto> list(Integer start, String guildId, DtoShelfStatus shelfStatus, 
			String keywords, String activityId) {
		
		// An anonymous TypeToken subclass keeps the full generic type PageDto<ItemDto>, which a
		// plain class literal would lose to erasure, so getObject can build the nested items.
		Type type = new TypeToken<PageDto<ItemDto>>() {}.getType();
		// shelfStatus is sent as its enum constant name, so a null shelfStatus throws
		// NullPointerException before any request goes out.
		return newPlayerUri()
			.addPath("/Exchange/list")				
			.addParameter("start", start)
			.addParameter("guildId", guildId)
			.addParameter("shelfStatus", shelfStatus.name())
			.addParameter("keywords", keywords)
			.addParameter("activityId", activityId)
			.get()
			.getObject(type);
	}
	
	/**
	 * 兑换<br/>
	 */
	public InfoDto<Void> submit(String id, int count, String exchangeStoreOwnerId) {
		
		return newPlayerUri()
			.addPath("/Exchange/submit")				
			.addParameter("id", id)
			.addParameter("count", count)
			.addParameter("exchangeStoreOwnerId", exchangeStoreOwnerId)
			.post()
			.getObject(new TypeToken<InfoDto<Void>>() {}.getType());
	}

}

/*
 * Bag calls for the current player: listing and looking up items, paged bag views, show items by
 * attire type, deleting items and using an item. Requests start from newPlayerUri, carry their
 * fields as parameters and are sent by GET or POST, with replies decoded into DTOs.
 * UseItemResultDto and ClientEffectDto describe the reply of useItem.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;
import th.ellazo.common.Ws;
import th.ellazo.p.dto.BagDto;
import th.ellazo.p.dto.ItemDto;
import th.ellazo.p.dto.ItemLinkDto;
import th.ellazo.p.dto.LinkDto;
import th.ellazo.p.dto.ShowDto;
import th.ellazo.p.dto.ShowItemDto;
import th.ellazo.p.dto.enums.DtoShowAttireType;

public class PlayerBagWs extends BaseWs {
	/**
	 * 一次性删除多个道具
	 */
	public void deleteItems(String... itemIds) {
		Ws.WsRequest request = newPlayerUri().addPath("/PlayerBag/deleteItems");
		// Each id is added under the name id. The reply is not read, so the method returns
		// nothing.
		for (String itemId : itemIds) {
			request.addParameter("id", itemId);
		}
		request.post();
	}

	/**
	 * 批量查找我的道具列表
	 */
	@SuppressWarnings("unchecked")
	public List<ItemDto> findItems() {
		Type type = new TypeToken<List<ItemDto>>() {
		}.getType();
		return (List<ItemDto>) newPlayerUri()
				.addPath("/PlayerBag/findItems")
				.get()
				.getObject(type);
	}

	/**
	 * 查找我的道具
	 * 
	 * @param itemSpecId
	 *            道具定义Id
	 * @param canUseToOther
	 *            是否可对他人使用
	 */
	@SuppressWarnings("unchecked")
	public List<ItemDto> findItems(String itemSpecId, Boolean canUseToOther) {
		Type type = new TypeToken<List<ItemDto>>() {
		}.getType();
		// Same path as the no-argument findItems, narrowed by itemSpecId and canUseToOther.
		// canUseToOther is a Boolean and may be null.
		return (List<ItemDto>) newPlayerUri()
				.addPath("/PlayerBag/findItems")
				.addParameter("itemSpecId", itemSpecId)
				.addParameter("canUseToOther", canUseToOther).get()
				.getObject(type);
	}
	
	public BagDto getBag(String bagType, int start){
		// Short form that delegates to the four-argument getBag with an empty keyword and a null
		// activityId.
		return getBag(bagType, start, "", null);
	}
	
	public List<ShowItemDto> getMyShowBag(DtoShowAttireType showAttireType) {
		return 
		newPlayerUri().addPath("/PlayerBag/getMyShowItems")
					.addParameter("showAttireType", showAttireType.name())
					.get().getObject(new TypeToken<List<ShowItemDto>>() {}.getType());
	}
	
	/**
	 * 根据分页类型获取分页背包信息
	 */
	public BagDto getBag(String bagType, int start, String keyword, String activityId) {
		Type type = new TypeToken<BagDto>() {
		}.getType();
		return newPlayerUri().addPath("/PlayerBag/getBag")
				.addParameter("itemType", bagType)
				.addParameter("start", start)
				.addParameter("keyword", keyword)
				.addParameter("activityId", activityId)
				.get().getObject(type);
	}

	/**
	 * 查找道具详细信息
	 */
	public ItemDto getItemDetail(String itemId) {
		return newPlayerUri().addPath("/PlayerBag/getItemDetail")
				.addParameter("itemId", itemId).get().getObject(ItemDto.class);
	}
	
	/**
	 * Reply of useItem: info text, client-side effects, item links and player models. clientEffect
	 * and both lists start non-null when the object is built through its constructor.
	 */
	public static class UseItemResultDto extends Dto{
        public String info;
		public ClientEffectDto clientEffect = new ClientEffectDto();
		public List<ItemLinkDto> itemEffects = new ArrayList<>();
		public List<ShowDto> playerModels = new ArrayList<>();
	}
	
	/**
	 * Carried inside UseItemResultDto.clientEffect.
	 */
	public static class ClientEffectDto extends Dto {
		/**
		 * 链接地址效果
		 */
		public LinkDto linkUrl;
		
		/**
		 * 刮刮卡奖励信息
		 */
		public LinkDto scratchCard;
	}
	
	/**
	 * 使用道具
	 * @param itemId 道具ID
	 * @param forPlayerId 为玩家的ID
	 */
	public UseItemResultDto useItem(String itemId, String forPlayerId) {
		Type type = new TypeToken<UseItemResultDto>() {
		}.getType();
		// Sent by POST with itemId and forPlayerId, and decoded into UseItemResultDto through its
		// TypeToken.
		return newPlayerUri().addPath("/PlayerBag/useItem")
				.addParameter("itemId", itemId)
				.addParameter("forPlayerId", forPlayerId)
				.post().getObject(type);
	}
	
}

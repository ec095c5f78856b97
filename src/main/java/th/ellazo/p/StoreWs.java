/*
 * Wraps the store endpoints as blocking calls. Each method starts a request from the inherited
 * newPlayerUri, appends a /Store path and its parameters, sends GET for lookups or POST for the
 * two dig calls, and turns the reply into a DTO through getObject. The methods share no state, so
 * they can be called in any order.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.ItemDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.PointDto;
import th.ellazo.p.dto.StoreDto;
import th.ellazo.p.dto.StoreMapResultDto;

public class StoreWs extends BaseWs {

	/**
	 * coordinate must be non-null, because both its longitude and latitude are read before the
	 * request is sent.
	 */
	public PageDto<StoreDto> findStoreList(PointDto coordinate, String keyword, String tag, Integer start) {
		// The anonymous TypeToken subclass keeps the StoreDto type argument at run time, which
		// PageDto.class alone would lose, so getObject can build the typed page.
		Type type = new TypeToken<PageDto<StoreDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Store/findStoreList")//
				.addParameter("coordinate.longitude", coordinate.getLongitude())//
				.addParameter("coordinate.latitude", coordinate.getLatitude())//
				.addParameter("keyword", keyword)//
				.addParameter("tag", tag)//
				.addParameter("start", start)//
				.get().getObject(type);
	}

	/**
	 * This takes the same parameters as findStoreList plus mapLevel, but the reply is one plain
	 * DTO, so a Class literal is enough.
	 */
	public StoreMapResultDto findStoreMap(PointDto coordinate, Integer mapLevel, String keyword, String tag, Integer start) {
		return newPlayerUri().addPath("/Store/findStoreMap")//
				.addParameter("coordinate.longitude", coordinate.getLongitude())//
				.addParameter("coordinate.latitude", coordinate.getLatitude())//
				.addParameter("mapLevel", mapLevel)//
				.addParameter("keyword", keyword)//
				.addParameter("tag", tag)//
				.addParameter("start", start)//
				.get().getObject(StoreMapResultDto.class);
	}

	public List<String> getAllTags() {
		Type type = new TypeToken<List<String>>() {
		}.getType();
		return newPlayerUri().addPath("/Store/getAllTags").get().getObject(type);
	}

	public StoreDto findById(String storeId) {
		return newPlayerUri().addPath("/Store/findById")//
				.addParameter("id", storeId)//
				.get().getObject(StoreDto.class);
	}

	public List<ItemDto> getBuriedItemsByType(String storeId, String itemType) {
		Type listType = new TypeToken<List<ItemDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Store/getBuriedItemsByType")//
				.addParameter("storeId", storeId)//
				.addParameter("itemType", itemType)//
				.get().getObject(listType);
	}

	/**
	 * dig and digOneItem are sent as POST. Here the InfoDto wraps a list, while in digOneItem it
	 * wraps a single ItemDto.
	 */
	public InfoDto<List<ItemDto>> dig(String storeId) {
		Type type = new TypeToken<InfoDto<List<ItemDto>>>() {
		}.getType();
		return newPlayerUri().addPath("/Store/dig")//
				.addParameter("storeId", storeId)//
				.post().getObject(type);
	}

	public InfoDto<ItemDto> digOneItem(String itemId) {
		Type type = new TypeToken<InfoDto<ItemDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Store/digOneItem")//
				.addParameter("itemId", itemId)//
				.post().getObject(type);
	}

	public ItemDto getItemDetail(String itemId) {
		return newPlayerUri().addPath("/Store/getItemDetail")//
				.addParameter("itemId", itemId)//
				.get().getObject(ItemDto.class);
	}
}

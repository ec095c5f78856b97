/*
 * Client for item endpoints. bury posts a spec id and count and returns an ItemDto. confirmCoupon
 * posts an item id and count and returns a status InfoDto. Other calls list buried items by type,
 * fetch one item's detail, or delete an item.
 */
package th.ellazo.s;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.ItemDto;

public class SItemWs  extends SBaseWs{
  /**
   * count is a primitive int, so it can never be null; only itemSpecId can be missing.
   */
  public ItemDto bury(final String itemSpecId, int count){
  	return newStoreUri()
  	.addPath("/Item/bury")
  	.addParameter("itemSpecId", itemSpecId)
  	.addParameter("count", count)
  	.post()
  	.getObject(ItemDto.class);
  }

  public InfoDto<Void> confirmCoupon(final String itemId, final int count) {
  	return newStoreUri()
  	.addPath("/Item/confirmCoupon")
  	.addParameter("itemId", itemId)
  	.addParameter("count", count)
  	.post()
  	.getObject(new TypeToken<InfoDto<Void>>(){}.getType());
  }

  public List<ItemDto> getBuriedItemsByType(final String itemType) {
  	return newStoreUri()
  	.addPath("/Item/getBuriedItemsByType")
  	.addParameter("itemType",itemType)
  	.get()
  	.getObject(new TypeToken<List<ItemDto>>(){}.getType());
  }

  public ItemDto getDetail(final String itemId) {
  	return newStoreUri()
  	.addPath("/Item/getDetail")
  	.addParameter("itemId", itemId)
  	.post()
  	.getObject(ItemDto.class);
  }
  
  /**
   * Sends the POST and discards any response, so the caller gets no result.
   */
  public void delete(final String itemId) {
  	newStoreUri()
  	.addPath("/Item/delete")
  	.addParameter("itemId", itemId)
  	.post();
  }
}

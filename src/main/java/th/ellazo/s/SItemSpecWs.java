/*
 * Client for item spec endpoints: it creates a coupon spec with an icon file upload, lists specs
 * by item type, and deletes a spec by id.
 */
package th.ellazo.s;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.ItemSpecDto;

public class SItemSpecWs extends SBaseWs{
  /**
   * Reads fields from itemSpec and from itemSpec.validPeriod directly, so both must be non-null or
   * a NullPointerException is thrown. itemType is always sent as Coupon, whatever the DTO holds.
   * The method returns the spec as the server sends it back.
   */
  public ItemSpecDto createCoupon(final ItemSpecDto itemSpec) {
  	return  newStoreUri()
  	.addPath("/ItemSpec/createCoupon")
  	.addParameter("itemSpec.description", itemSpec.description)
  	.addParameter("itemSpec.itemType", "Coupon")
  	.addParameter("itemSpec.name", itemSpec.name)
  	.addParameter("itemSpec.validPeriod.start", itemSpec.validPeriod.start)
  	.addParameter("itemSpec.validPeriod.end", itemSpec.validPeriod.end)
  	.addFileParameter("itemSpec.iconForDetailFile", itemSpec.iconForDetailFile)
  	.post()
  	.getObject(ItemSpecDto.class);
  }
  
  public List<ItemSpecDto> findByItemType(final String itemType) {
  	return  newStoreUri()
  	  	.addPath("/ItemSpec/findByItemType")
  	  	.addParameter("itemType",  itemType)
  	  	.get()
  	  	.getObject(new TypeToken<List<ItemSpecDto>>(){}.getType());
  }
 
  /**
   * Sends the POST and discards any response, so the caller gets no result to check.
   */
  public void delete(final String itemSpecId) {
  	newStoreUri()
  	.addPath("/ItemSpec/delete")
  	.addParameter("itemSpecId",  itemSpecId)
  	.post();
  }
}

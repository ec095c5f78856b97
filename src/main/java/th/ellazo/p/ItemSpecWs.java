/*
 * Fetches one item definition by its id with a GET to the item-spec lookup path and parses the
 * reply as ItemSpecDto.
 */
package th.ellazo.p;

import th.ellazo.p.dto.ItemSpecDto;

public class ItemSpecWs extends BaseWs {
	
	/**
	 * 根据道具定义Id查找道具定义实体
	 */
	public ItemSpecDto findById(String itemSpecId) {
		return newPlayerUri().addPath("/ItemSpec/findById")
				.addParameter("itemSpecId", itemSpecId).get()
				.getObject(ItemSpecDto.class);
	}

}

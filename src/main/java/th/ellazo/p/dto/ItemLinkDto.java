package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 为了展示道具链接
 */
public class ItemLinkDto extends Dto {
	/**
	 * 道具的数量
	 */
	public int count;

	/**
	 * 道具类型
	 */
	public ItemSpecDto itemSpec;

}

/*
 * Describes a scanned code's result type, code kind, result id and item.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 二条码类型描述
 */
public class Code2Dto extends Dto {
	/**
	 * 结果类型：道具：Item
	 */
	public String resultType;

	/**
	 * 二维码/条形码
	 */
	public String codeType;

	/**
	 * 道具
	 */
	public ItemDto item;

	/**
	 * 结果ID
	 */
	public String resultId;

	/**
	 * Matches the "Item" result type. It is static but not final.
	 */
	public static String CodeTypeItem = "Item";
}

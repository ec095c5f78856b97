/*
 * Defines the shelf states as SafeEnum constants with names and display labels, held in one static
 * collection for lookup and listing.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 上架状态。
 * 
 */
public class DtoShelfStatus extends SafeEnum<DtoShelfStatus>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoShelfStatus(String name, String label)
	{
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoShelfStatus valueOf(String name)
	{
		return values.valueOf(name);
	}
	
	/** 根据名称返回值，可指定默认值 */
	public static DtoShelfStatus valueOf(String name, DtoShelfStatus defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoShelfStatus> values = new SafeEnumCollection<DtoShelfStatus>();

	/** 所有 */
	public static final DtoShelfStatus All = new DtoShelfStatus("All", "所有");
	/** 未上架 */
	public static final DtoShelfStatus NotShelved = new DtoShelfStatus(
			"NotShelved", "未上架");
	/** 已上架 */
	public static final DtoShelfStatus Shelved = new DtoShelfStatus("Shelved",
			"已上架");

	/**
	 * The returned set includes All alongside NotShelved and Shelved, so code that wants only real
	 * shelf states has to skip All.
	 */
	public static Set<DtoShelfStatus> values()
	{
		return values.values();
	}

}

/*
 * Defines Next and Previous paging directions as SafeEnum constants in their own final static
 * collection, separate from the one in DtoQueryDirection, so each type looks up only its own
 * instances.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 查询方向。
 * 
 */
public class DtoQueryDirectionType extends SafeEnum<DtoQueryDirectionType>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoQueryDirectionType(String name, String label)
	{
		// The collection field is assigned before the constants below, so this constructor never
		// sees it unset.
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoQueryDirectionType valueOf(String name)
	{
		return values.valueOf(name);
	}

	/** 根据名称返回值，可指定默认值 */
	public static DtoQueryDirectionType valueOf(String name,
			DtoQueryDirectionType defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static final SafeEnumCollection<DtoQueryDirectionType> values = new SafeEnumCollection<DtoQueryDirectionType>();

	/** 下一页 */
	public static final DtoQueryDirectionType Next = new DtoQueryDirectionType(
			"Next", "下一页");
	/** 前一页 */
	public static final DtoQueryDirectionType Previous = new DtoQueryDirectionType(
			"Previous", "前一页");

	public static Set<DtoQueryDirectionType> values()
	{
		return values.values();
	}

}

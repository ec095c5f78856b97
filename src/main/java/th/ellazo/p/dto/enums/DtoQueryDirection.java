/*
 * Defines the paging directions Next and Previous as SafeEnum constants, registered through one
 * final static collection that both valueOf overloads and values() read.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 查询方向。
 * 
 */
public class DtoQueryDirection extends SafeEnum<DtoQueryDirection>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoQueryDirection(String name, String label)
	{
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoQueryDirection valueOf(String name)
	{
		// valueOf("Previous") looks up the name registered by the Previous constant; the overload
		// below hands a caller-chosen fallback to the collection as well.
		return values.valueOf(name);
	}
	
	/** 根据名称返回值，可指定默认值 */
	public static DtoQueryDirection valueOf(String name, DtoQueryDirection defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static final SafeEnumCollection<DtoQueryDirection> values = new SafeEnumCollection<DtoQueryDirection>();

	/** 下一页 */
	public static final DtoQueryDirection Next = new DtoQueryDirection("Next",
			"下一页");
	/** 前一页 */
	public static final DtoQueryDirection Previous = new DtoQueryDirection(
			"Previous", "前一页");
	


	public static Set<DtoQueryDirection> values()
	{
		return values.values();
	}

}

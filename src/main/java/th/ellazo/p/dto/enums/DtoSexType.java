/*
 * Defines Male and Female as SafeEnum constants with names and display labels, registered in one
 * static collection that the lookup and listing methods read.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 性别。
 * 
 */
public class DtoSexType extends SafeEnum<DtoSexType>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoSexType(String name, String label)
	{
		// values is declared above the constants, so it is assigned before they call this
		// constructor.
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoSexType valueOf(String name)
	{
		return values.valueOf(name);
	}
	
	/** 根据名称返回值，可指定默认值 */
	public static DtoSexType valueOf(String name, DtoSexType defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoSexType> values = new SafeEnumCollection<DtoSexType>();

	/** 男 */
	public static DtoSexType Male = new DtoSexType("Male", "男");
	/** 女 */
	public static DtoSexType Female = new DtoSexType("Female", "女");

	public static Set<DtoSexType> values()
	{
		return values.values();
	}

}

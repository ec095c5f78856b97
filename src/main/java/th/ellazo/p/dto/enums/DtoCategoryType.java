/*
 * Defines the board kinds as SafeEnum constants with names and display labels, all held in one
 * static collection that values() and both valueOf overloads read.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 版块种类。
 * 
 */
public class DtoCategoryType extends SafeEnum<DtoCategoryType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoCategoryType (String name, String label)
	{
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoCategoryType> values = new SafeEnumCollection<DtoCategoryType> ();
	/** 返回所有可能的值 */
	public static Set<DtoCategoryType> values ()
	{
		return values.values ();
	}
	/** 根据名称返回值 */
	public static DtoCategoryType valueOf (String name)
	{
		// Lookups use the registered names, not the upper-case field names: GUILD is registered as
		// "Guild" and URL as "Url".
		return values.valueOf (name);
	}
	/** 根据名称返回值，可指定默认值 */
	public static DtoCategoryType valueOf (String name, DtoCategoryType defValue)
	{
		return values.valueOf (name, defValue);
	}
	
	/** 公会版块 */
	public static DtoCategoryType GUILD = new DtoCategoryType ("Guild", "公会");
	/** 父版块 */
	public static DtoCategoryType CATEGORY = new DtoCategoryType ("Category", "父版块");
	/** 专区版块 */
	public static DtoCategoryType SPECIFICCATEGORY = new DtoCategoryType ("SpecificCategory", "专区版块");
	/** URL版块 */
	public static DtoCategoryType URL = new DtoCategoryType ("Url", "链接");
}

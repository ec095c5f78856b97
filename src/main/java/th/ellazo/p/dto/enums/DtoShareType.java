/*
 * Defines the third-party share channels as SafeEnum constants with names and display labels, in
 * one static collection used for lookup, listing and name checks.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 第三方分享渠道的分类。
 * 
 */
public class DtoShareType extends SafeEnum<DtoShareType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoShareType(String name, String label)
	{
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoShareType valueOf(String name)
	{
		// Registered names start lower-case, so the SinaWeiboApp constant is registered as
		// "sinaWeiboApp"; lookups go by that string, not the field name.
		return values.valueOf(name);
	}

	/** 根据名称返回值，可指定默认值 */
	public static DtoShareType valueOf(String name, DtoShareType defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoShareType> values = new SafeEnumCollection<DtoShareType>();

	/** 新浪微博 */
	public static DtoShareType SinaWeiboApp = new DtoShareType("sinaWeiboApp",
			"新浪微博");

	/** 腾讯微博 */
	public static DtoShareType QQWeiboApp = new DtoShareType("qqWeiboApp",
			"腾讯微博");

	public static Set<DtoShareType> values()
	{
		return values.values();
	}

	public static boolean isValid(String name)
	{
		return values.containsName(name);
	}
}

/*
 * Defines the attire slots an item can occupy as SafeEnum constants, each with a short name and a
 * single-character label. One static collection holds all nine and serves the listing and by-name
 * lookups.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 着装物品装备类型。
 * 
 */
public class DtoShowAttireType extends SafeEnum<DtoShowAttireType>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	private DtoShowAttireType(String name, String label)
	{
		// The constructor is private, so the nine constants below are the only instances. They are
		// built in declaration order after the collection field is assigned.
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoShowAttireType valueOf(String name)
	{
		// Names match the field names, so valueOf("Xu") looks up the name registered by the Xu
		// constant.
		return values.valueOf(name);
	}
	
	/** 根据名称返回值，可指定默认值 */
	public static DtoShowAttireType valueOf(String name, DtoShowAttireType defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoShowAttireType> values = new SafeEnumCollection<DtoShowAttireType>();

	/** 顶 */
	public static final DtoShowAttireType Ding = new DtoShowAttireType("Ding",
			"顶");
	/** 肤 */
	public static final DtoShowAttireType Fu = new DtoShowAttireType("Fu", "肤");
	/** 手 */
	public static final DtoShowAttireType Shou = new DtoShowAttireType("Shou",
			"手");
	/** 足 */
	public static final DtoShowAttireType Zu = new DtoShowAttireType("Zu", "足");
	/** 口 */
	public static final DtoShowAttireType Kou = new DtoShowAttireType("Kou",
			"口");
	/** 尾 */
	public static final DtoShowAttireType Wei = new DtoShowAttireType("Wei",
			"尾");
	/** 背 */
	public static final DtoShowAttireType Bei = new DtoShowAttireType("Bei",
			"背");
	/** 眼 */
	public static final DtoShowAttireType Yan = new DtoShowAttireType("Yan",
			"眼");
	/** 须 */
	public static final DtoShowAttireType Xu = new DtoShowAttireType("Xu", "须");

	public static Set<DtoShowAttireType> values()
	{
		return values.values();
	}

}

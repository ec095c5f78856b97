/*
 * Defines the NPC kinds as SafeEnum constants with names and display labels, registered through
 * one static collection that the static methods query by name or list whole.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * NPC类型。
 * 
 */
public class DtoNpcType extends SafeEnum<DtoNpcType>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoNpcType(String name, String label)
	{
		// The constructor is protected, so subclasses may create more instances. The values field
		// sits below the valueOf methods but still above the constants, which is what static
		// initialization order requires.
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoNpcType valueOf(String name)
	{
		return values.valueOf(name);
	}
	
	/** 根据名称返回值，可指定默认值 */
	public static DtoNpcType valueOf(String name, DtoNpcType defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoNpcType> values = new SafeEnumCollection<DtoNpcType>();

	/** 电视栏目 */
	public static DtoNpcType TVShow = new DtoNpcType("TVShow", "电视栏目");
	/** 公会 */
	public static DtoNpcType Guild = new DtoNpcType("Guild", "公会");
	/** 商家 */
	public static DtoNpcType Store = new DtoNpcType("Store", "商家");
	/** 藏宝点 */
	public static DtoNpcType TreasurePoint = new DtoNpcType("TreasurePoint","藏宝点");
	/** 兑换商店 */
	public static DtoNpcType ExchangeStore = new DtoNpcType("ExchangeStore",	"兑换商店");
	/** 频道 */
	public static final DtoNpcType Channel = new DtoNpcType("Channel","频道 ");

	public static Set<DtoNpcType> values()
	{
		return values.values();
	}

}

/*
 * Defines the QR code kinds as SafeEnum constants with names and display labels; one static
 * collection holds them and answers the listing and by-name lookups.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 二维码类型。
 * 
 */
public class DtoCode2Type extends SafeEnum<DtoCode2Type>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoCode2Type (String name, String label)
	{
		// The constructor is private, so the four constants below are the only instances.
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoCode2Type> values = new SafeEnumCollection<DtoCode2Type> ();
	/** 返回所有可能的值 */
	public static Set<DtoCode2Type> values ()
	{
		return values.values ();
	}
	/** 根据名称返回值 */
	public static DtoCode2Type valueOf (String name)
	{
		// Names are matched as registered, such as "Th3Code" or "NonMelvetra", which here equal
		// the field names.
		return values.valueOf (name);
	}
	/** 根据名称返回值，可指定默认值 */
	public static DtoCode2Type valueOf (String name, DtoCode2Type defValue)
	{
		return values.valueOf (name, defValue);
	}
	
	/** 藏宝点 */
	public static DtoCode2Type TreasurePoint = new DtoCode2Type ("TreasurePoint", "藏宝点");
	/** 非系统内二维码 */
	public static DtoCode2Type NonMelvetra = new DtoCode2Type ("NonMelvetra", "非系统内二维码");
	/** 第三方二维码 */
	public static DtoCode2Type Th3Code = new DtoCode2Type ("Th3Code", "第三方二维码");
	/** 电视物品 */
	public static DtoCode2Type TVItem = new DtoCode2Type ("TVItem", "电视物品");
}

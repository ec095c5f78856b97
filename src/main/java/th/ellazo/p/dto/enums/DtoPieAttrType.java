/*
 * Defines four pie attributes as SafeEnum constants, each with a one-letter name and a
 * one-character label, held in one static collection. Besides listing and lookup, isValid lets
 * callers test a name before calling valueOf.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 饼的属性列表。
 * 
 */
public class DtoPieAttrType extends SafeEnum<DtoPieAttrType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoPieAttrType (String name, String label)
	{
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoPieAttrType> values = new SafeEnumCollection<DtoPieAttrType> ();
	
	public static Set<DtoPieAttrType> values () {	return values.values (); }
	/**
	 * Forwards to the collection's name check; "A" is the name registered by the A constant.
	 */
	public static boolean isValid (String name) { return values.containsName (name); }
	public static DtoPieAttrType valueOf (String name) { return values.valueOf (name); }
	public static DtoPieAttrType valueOf (String name, DtoPieAttrType defValue) { return values.valueOf (name, defValue); }
	
	/** 欢 */
	public static DtoPieAttrType A = new DtoPieAttrType ("A", "欢");
	/** 壵 */
	public static DtoPieAttrType B = new DtoPieAttrType ("B", "壵");
	/** 运 */
	public static DtoPieAttrType C = new DtoPieAttrType ("C", "运");
	/** 策 */
	public static DtoPieAttrType D = new DtoPieAttrType ("D", "策");
}

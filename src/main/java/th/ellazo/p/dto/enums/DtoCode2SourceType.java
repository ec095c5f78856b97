/*
 * Lists the two sources a QR code can come from as SafeEnum constants, each with a name and a
 * display label, sharing one static collection used for lookup.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 二维码来源。
 * 
 */
public class DtoCode2SourceType extends SafeEnum<DtoCode2SourceType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoCode2SourceType (String name, String label)
	{
		// The collection is declared above the constants, so it already exists when each
		// constant's initializer runs this constructor.
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoCode2SourceType> values = new SafeEnumCollection<DtoCode2SourceType> ();
	/** 返回所有可能的值 */
	public static Set<DtoCode2SourceType> values ()
	{
		return values.values ();
	}
	/** 根据名称返回值 */
	public static DtoCode2SourceType valueOf (String name)
	{
		return values.valueOf (name);
	}
	/** 根据名称返回值，可指定默认值 */
	public static DtoCode2SourceType valueOf (String name, DtoCode2SourceType defValue)
	{
		return values.valueOf (name, defValue);
	}
	
	/** 普通二维码 */
	public static DtoCode2SourceType Code2 = new DtoCode2SourceType ("Code2", "普通二维码");
	/** 全屏识别二维码 */
	public static DtoCode2SourceType Screenshot = new DtoCode2SourceType ("Screenshot", "全屏识别二维码");
}

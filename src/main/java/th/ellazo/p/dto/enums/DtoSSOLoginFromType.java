/*
 * Defines the third-party login sources as SafeEnum constants with names and display labels, all
 * in one static collection. The one-line methods forward to that collection for name checks,
 * lookups and the full set.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 第三方登录类型。
 * 
 */
public class DtoSSOLoginFromType extends SafeEnum<DtoSSOLoginFromType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	protected DtoSSOLoginFromType (String name, String label)
	{
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoSSOLoginFromType> values = new SafeEnumCollection<DtoSSOLoginFromType> ();
	
	/**
	 * Lets callers check a name such as "QQ" before using it with valueOf.
	 */
	public static boolean isValid (String name) { return values.containsName (name); }
	public static DtoSSOLoginFromType valueOf (String name) { return values.valueOf (name); }
	public static DtoSSOLoginFromType valueOf (String name, DtoSSOLoginFromType defValue) { return values.valueOf (name, defValue); }
	public static Set<DtoSSOLoginFromType> values () { return values.values (); }
	
	/** 新浪微博 */
	public static DtoSSOLoginFromType SinaWeibo = new DtoSSOLoginFromType ("SinaWeibo", "新浪微博");
	/** QQ互联 */
	public static DtoSSOLoginFromType QQ = new DtoSSOLoginFromType ("QQ", "QQ互联");
}

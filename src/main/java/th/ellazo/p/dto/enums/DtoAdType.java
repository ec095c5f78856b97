/*
 * Defines the fixed ad kinds as SafeEnum constants, each with a name and a display label, all tied
 * to one static collection that the static methods query.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 广告类型。
 * 
 */
public class DtoAdType extends SafeEnum<DtoAdType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoAdType (String name, String label)
	{
		// Static fields initialize in textual order, so values is already assigned when the
		// constants below run this constructor.
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoAdType> values = new SafeEnumCollection<DtoAdType> ();
	/** 返回所有可能的值 */
	public static Set<DtoAdType> values ()
	{
		return values.values ();
	}
	/** 根据名称返回值 */
	public static DtoAdType valueOf (String name)
	{
		// valueOf("Link") looks up the name registered by the Link constant, which here equals its
		// field name.
		return values.valueOf (name);
	}
	/** 根据名称返回值，可指定默认值 */
	public static DtoAdType valueOf (String name, DtoAdType defValue)
	{
		return values.valueOf (name, defValue);
	}
	
	/** 首页热门任务 */
	public static DtoAdType Task = new DtoAdType ("Task", "首页热门任务");
	/** 链接 */
	public static DtoAdType Link = new DtoAdType ("Link", "链接");
	/** 图像识别 */
	public static DtoAdType ImageScan = new DtoAdType ("ImageScan", "图像识别");
	/** 首页话题 */
	public static DtoAdType Topic = new DtoAdType ("Topic", "首页话题");
	
}

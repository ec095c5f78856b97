/*
 * Defines the task states as SafeEnum constants with names and display labels, registered in one
 * static collection that the listing and lookup methods read.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 任务状态。
 * 
 */
public class DtoTaskState extends SafeEnum<DtoTaskState>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoTaskState (String name, String label)
	{
		// The constructor is private, so Playing, Unaccepted and Completed are the only instances,
		// each created once during class initialization.
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoTaskState> values = new SafeEnumCollection<DtoTaskState> ();
	/** 返回所有可能的值 */
	public static Set<DtoTaskState> values ()
	{
		return values.values ();
	}
	/** 根据名称返回值 */
	public static DtoTaskState valueOf (String name)
	{
		return values.valueOf (name);
	}
	/** 根据名称返回值，可指定默认值 */
	public static DtoTaskState valueOf (String name, DtoTaskState defValue)
	{
		return values.valueOf (name, defValue);
	}
	
	/** 进行中 */
	public static DtoTaskState Playing = new DtoTaskState ("Playing", "进行中");
	/** 未领取 */
	public static DtoTaskState Unaccepted = new DtoTaskState ("Unaccepted", "未领取");
	/** 已完成 */
	public static DtoTaskState Completed = new DtoTaskState ("Completed", "已完成");
}

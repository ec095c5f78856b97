/*
 * Enumerates what a comment can be attached to as SafeEnum constants with names and display
 * labels, kept in one static collection. It offers only the single-argument valueOf, with no
 * overload taking a default.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/**
 * 评论对象分类。
 * 
 */
public class DtoCommentTargetType extends SafeEnum<DtoCommentTargetType>
{
	/**
	 * 构造函数。
	 * 
	 * @param name	名称。
	 * @param label	显示名。
	 */
	private DtoCommentTargetType (String name, String label)
	{
		// Runs once per constant during class initialization, after values has been assigned.
		super (values, name, label);
	}
	
	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoCommentTargetType> values = new SafeEnumCollection<DtoCommentTargetType> ();
	
	/** 根据名称返回值 */
	public static DtoCommentTargetType valueOf (String name)
	{
		return values.valueOf (name);
	}
	
	/** 返回所有可能的值 */
	public static Set<DtoCommentTargetType> values ()
	{
		return values.values ();
	}
	
	/** 任务邀请 */
	public static DtoCommentTargetType Topic = new DtoCommentTargetType ("Topic", "任务邀请");
	/** Npc任务列表 */
	public static DtoCommentTargetType Npc = new DtoCommentTargetType ("Npc", "Npc任务列表");
	/** 活动 */
	public static DtoCommentTargetType Activity = new DtoCommentTargetType ("Activity", "活动");
	/** 投票 */
	public static DtoCommentTargetType Vote = new DtoCommentTargetType ("Vote", "投票");
	
}

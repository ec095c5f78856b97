/*
 * Defines the sign-in data sources Npc and Activity as SafeEnum constants with names and display
 * labels, in a static collection this class declares no accessor for, so callers use the two
 * fields directly.
 */
package th.ellazo.p.dto.enums;

import th.brisarex.SafeEnum;

/**
 * 签到数据来源
 * 
 */
public class DtoSignInSource extends SafeEnum<DtoSignInSource>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoSignInSource(String name, String label)
	{
		super(values, name, label);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoSignInSource> values = new SafeEnumCollection<DtoSignInSource>();
	/** Npc签到 */
	public static final DtoSignInSource Npc = new DtoSignInSource("Npc", "Npc");
	/** 活动 */
	public static final DtoSignInSource Activity = new DtoSignInSource("Activity","活动");

}

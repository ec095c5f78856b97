/*
 * Defines the QR code schedule kinds Guild and Activity as SafeEnum constants with names and
 * display labels. It declares no lookup or listing methods of its own, so code reaches the values
 * through these fields.
 */
package th.ellazo.p.dto.enums;

import th.brisarex.SafeEnum;

/**
 * QRCode的日程类型。
 *
 */
public class DtoQRCodeCalendarType extends SafeEnum<DtoQRCodeCalendarType>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoQRCodeCalendarType(String name, String label)
	{
		super(values, name, label);
	}

	/** 维护所有值的集合 */
	private static SafeEnumCollection<DtoQRCodeCalendarType> values = new SafeEnumCollection<DtoQRCodeCalendarType>();
	/** 公会 */
	public static final DtoQRCodeCalendarType Guild = new DtoQRCodeCalendarType("Guild","公会");
	/** 活动  */
	public static final DtoQRCodeCalendarType Activity = new DtoQRCodeCalendarType("Activity","活动");
}

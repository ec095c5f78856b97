/*
 * Lists the payment outcomes Processing, PaySuccess and PayFailure as SafeEnum constants with
 * names and display labels, all registered through one final static collection.
 */
package th.ellazo.p.dto.enums;

import java.util.Set;

import th.brisarex.SafeEnum;

/** 支付状态 */
public class DtoPaymentState extends SafeEnum<DtoPaymentState>
{

	/**
	 * 构造函数。
	 * 
	 * @param name
	 *            名称。
	 * @param label
	 *            显示名。
	 */
	protected DtoPaymentState(String name, String label)
	{
		// The collection is final and declared before the constants, so it is assigned once and is
		// non-null by the time any constant is constructed.
		super(values, name, label);
	}

	/** 根据名称返回值 */
	public static DtoPaymentState valueOf(String name)
	{
		return values.valueOf(name);
	}
	
	/** 根据名称返回值，可指定默认值 */
	public static DtoPaymentState valueOf(String name, DtoPaymentState defValue)
	{
		return values.valueOf(name, defValue);
	}

	/** 维护所有值的集合 */
	private static final SafeEnumCollection<DtoPaymentState> values = new SafeEnumCollection<DtoPaymentState>();
	
	/** 处理中 */
	public static final DtoPaymentState Processing = new DtoPaymentState("Processing","处理中");
	/** 支付成功 */
	public static final DtoPaymentState PaySuccess = new DtoPaymentState("PaySuccess","支付成功");
	/** 支付失败 */
	public static final DtoPaymentState PayFailure = new DtoPaymentState("PayFailure","支付失败");

	public static Set<DtoPaymentState> values()
	{
		return values.values();
	}

}

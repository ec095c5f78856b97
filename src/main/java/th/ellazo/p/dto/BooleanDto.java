/*
 * Wraps one Boolean for transfer. The constructors are private, so instances come only from the
 * static valueOf factories.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

//包装 boolean 值
public class BooleanDto extends Dto {
	private BooleanDto(boolean value) {
		this.value = value;
	}

	private BooleanDto(Boolean value) {
		this.value = value;
	}

	public Boolean value;

	public static BooleanDto valueOf(boolean value) {
		return new BooleanDto(value);
	}

	/**
	 * Unlike the primitive overload, this one accepts null and gives a wrapper whose value is
	 * null.
	 */
	public static BooleanDto valueOf(Boolean value) {
		return new BooleanDto(value);
	}
}

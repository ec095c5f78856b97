/*
 * Reports whether cost conditions are met: an overall flag plus separate gold, stamina and item
 * checks, each with expected and actual amounts.
 */
package th.ellazo.p.dto;

import java.util.List;

public class ConditionsDto {
	// 总体结果
	public boolean reached;
	public ValueConditionDto costGold;
	public ValueConditionDto costStamina;
	public List<ItemConditionDto> costItems;

	/**
	 * Sets only the overall flag. The gold, stamina and item parts stay null until assigned.
	 */
	public ConditionsDto(boolean reached) {
		this.reached = reached;
	}

	public static class ValueConditionDto {
		public int expected;
		public int actual;
		public boolean reached;

		@Override
		public String toString() {
			// With actual 3, expected 5 and not reached, this gives "3/5 未达成".
			return String.format("%s/%s %s", actual, expected,
					reached ? "达成" : "未达成");
		}
	}

	public static class ItemConditionDto {
		public int expected;
		public int actual;
		public ItemSpecDto itemSpec;
		public boolean reached;

		@Override
		public String toString() {
			// Reads itemSpec.name, so itemSpec must be set or this throws NullPointerException.
			return String.format("%s(%s/%s) %s", itemSpec.name, actual,
					expected, reached ? "达成" : "未达成");
		}
	}
}

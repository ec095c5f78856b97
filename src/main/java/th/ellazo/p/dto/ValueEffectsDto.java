/*
 * Integer amounts for exp, gold, level, stamina and staminaLimit.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class ValueEffectsDto extends Dto{
	public int exp;
	public int gold;
	public int level;
	public int stamina;
	public int staminaLimit;
}

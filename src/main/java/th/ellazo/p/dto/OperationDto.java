/*
 * Holds an operation's text and whether it can be used on oneself or on others.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class OperationDto extends Dto {
    public String text;
    public boolean canUseForMe;
    public boolean canUseForOther;
}

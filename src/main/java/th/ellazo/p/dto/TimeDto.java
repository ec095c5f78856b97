/*
 * Carries one time value, boxed so it may be null.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TimeDto extends Dto {
    public Long time;
}

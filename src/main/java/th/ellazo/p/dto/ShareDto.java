/*
 * Wraps a single message string for sharing.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class ShareDto extends Dto {
    public String message;
}

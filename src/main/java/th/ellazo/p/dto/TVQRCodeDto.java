/*
 * Holds a code string from a TV QR code.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TVQRCodeDto extends Dto {
    public String code;
}

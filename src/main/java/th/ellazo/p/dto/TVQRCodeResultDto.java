/*
 * Reports whether a TV QR code request succeeded.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TVQRCodeResultDto extends Dto {
    public boolean succeed;
}

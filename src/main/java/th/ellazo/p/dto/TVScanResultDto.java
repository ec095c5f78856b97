/*
 * Result of a TV scan: an id and a success flag.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TVScanResultDto extends Dto {
    public String id;
    public boolean success;
}

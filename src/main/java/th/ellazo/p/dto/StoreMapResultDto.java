/*
 * A page of stores plus the geographic bounds they lie in.
 */
package th.ellazo.p.dto;

public class StoreMapResultDto extends PageDto<StoreDto> {
    public GeoBoundsDto bounds;
}

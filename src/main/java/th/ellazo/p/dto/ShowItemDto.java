/*
 * An item with attached show part resource data.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class ShowItemDto extends ItemDto {
    public ShowPartDto showPart = new ShowPartDto();

    /**
     * An inner, non-static class, so each instance needs an enclosing ShowItemDto.
     */
    public class ShowPartDto extends Dto {
        public Integer resourceLength;
        public String resourceMD5;
        public String resourceUrl;
        public String configText;
    }
}

/*
 * A tag holding only its name, which must be given at construction.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TagDto extends Dto {
    public String name;

    public TagDto(String name) {
        this.name = name;
    }
}

/*
 * One named attribute with an int value, whose key is kept as a string.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;
import th.ellazo.p.dto.enums.DtoPieAttrType;

public class PieAttrDto extends Dto {
    public String key;
    public String name;
    public int value;

    /**
     * Passes the stored name and DtoPieAttrType.A to the enum's two-argument valueOf.
     */
    public DtoPieAttrType getKey() {
        return DtoPieAttrType.valueOf(key, DtoPieAttrType.A);
    }

    public void setKey(DtoPieAttrType key) {
        this.key = key.name();
    }
}

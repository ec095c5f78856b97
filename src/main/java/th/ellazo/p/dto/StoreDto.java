/*
 * Describes one store: contact details, map position, icons, counts, gold figures and an NPC type
 * kept as a name string. Its String setters turn null into an empty string, so values passed
 * through them are never null. Fields written directly, or never set, may still hold null.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;
import th.ellazo.p.dto.enums.DtoNpcType;

public class StoreDto extends Dto {
    public String id = "";
    public String name = "";
    public String address = "";

    @Deprecated
    public List<String> images = new ArrayList<String>();
    /**
     * Inside StoreDto the name SlideDto means the nested StoreDto.SlideDto, not the top-level
     * SlideDto of this package.
     */
    public List<SlideDto> silde = new ArrayList<SlideDto>();

    public String description = "";
    public String tel = "";
    public String email = "";
    public PointDto coordinate;
    public List<String> tags;
    public String iconForMap;
    public String iconForList;
    public String iconForDetail;
    public String code;

    public int taskDefinitionCount;
    public int treasureCount;
    public int couponCount;

    public Integer distance;

    public String viewUri;

    public Integer frozenGold;
    public Integer gold;
    public Integer level;

    private String npcType;
    public boolean enableTCodeSignIn;

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setTel(String tel) {
        this.tel = tel == null ? "" : tel;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    /**
     * The icon fields start null, but each icon setter stores an empty string for null.
     */
    public void setIconForMap(String iconForMap) {
        this.iconForMap = iconForMap == null ? "" : iconForMap;
    }

    public void setIconForList(String iconForList) {
        this.iconForList = iconForList == null ? "" : iconForList;
    }

    public void setIconForDetail(String iconForDetail) {
        this.iconForDetail = iconForDetail == null ? "" : iconForDetail;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    /**
     * Has no null branch, so the type must be set before it is read.
     */
    public DtoNpcType getNpcType() {
        return DtoNpcType.valueOf(npcType);
    }

    public void setNpcType(DtoNpcType npcType) {
        this.npcType = npcType.name();
    }

    public static class SlideDto extends Dto {
        public String image;
        public String link;
    }
}

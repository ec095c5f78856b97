/*
 * Defines a task: texts, icons, publisher, valid period, input specs, submit conditions, awards,
 * sponsors and the current player's state. Each String setter maps null to an empty string. Name,
 * introduction, description and both icons start as empty strings, while publisher, award and
 * target start null until set through their setters.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class TaskSpecDto extends Dto {
    public String name = "";
    public String introduction = "";
    public String description = "";
    public String iconForList = "";
    public String iconForDetail = "";
    public String publisher;
    public DateIntervalDto validPeriod = new DateIntervalDto();
    public boolean isHot;
    public boolean isLimitTime;
    public String target;

    public String id;
    public boolean isMember;
    public boolean hidden;  //是否在列表中隐藏

    public InputSpecsDto inputSpecs;
    public ConditionsDto submitConditions;
    /**
     * Created empty with the spec, so a caller can set state fields without a null check.
     */
    public PlayerTaskStateDto playerState = new PlayerTaskStateDto();
    public String award;
    public ValueEffectsDto valueAwards;
    /**
     * Starts empty, while sponsors has no initialiser and stays null until set.
     */
    public List<ItemLinkDto> itemAwards = new ArrayList<>();
    public List<PieAttrDto> pieAttrDeltas = new ArrayList<>();
    public List<StoreDto> sponsors;
    public long acceptedCount;

    public void setIntroduction(String introduction) {
        this.introduction = introduction == null ? "" : introduction;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public void setIconForList(String iconForList) {
        this.iconForList = iconForList == null ? "" : iconForList;
    }

    public void setIconForDetail(String iconForDetail) {
        this.iconForDetail = iconForDetail == null ? "" : iconForDetail;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher == null ? "" : publisher;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public void setAward(String award) {
        this.award = award == null ? "" : award;
    }

    public void setTarget(String target) {
        this.target = target == null ? "" : target;
    }
}

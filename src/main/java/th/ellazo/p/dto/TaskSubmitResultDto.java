/*
 * Result of submitting a task: item, value and attribute effects, an optional next task and
 * whether the answer was right.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

public class TaskSubmitResultDto extends InfoDto<Void> {

    public List<ItemLinkDto> itemEffects = new ArrayList<>();
    public ValueEffectsDto valueEffects = new ValueEffectsDto();
    public List<PieAttrDto> pieAttrEffects = new ArrayList<>();

    public TaskDto nextTask = null;

    public Boolean answerRight;

    /**
     * Puts the message in the inherited info field; the effect lists start empty.
     */
    public TaskSubmitResultDto(String error) {
        this.info = error;
    }
}

/*
 * One task instance with its spec, inputs, progress and time left; its state is kept as a name
 * plus a description text.
 */
package th.ellazo.p.dto;

import th.ellazo.p.dto.enums.DtoTaskState;

public class TaskDto {
    public String id;
    public InputsDto inputs;
    public TaskSpecDto taskSpec;
    public Long leftTime;

    private String taskState;
    private String taskStateText;
    public ConditionsDto progress;

    public DtoTaskState getTaskState() {
        return DtoTaskState.valueOf(taskState, null);
    }

    /**
     * A null state leaves both stored values unchanged, so the name and the text are always
     * written together.
     */
    public void setTaskState(DtoTaskState taskState) {
        if (taskState != null) {
            this.taskState = taskState.name();
            this.taskStateText = taskState.getDescription();
        }

    }

    public String getTaskStateText() {
        return this.taskStateText;
    }
}

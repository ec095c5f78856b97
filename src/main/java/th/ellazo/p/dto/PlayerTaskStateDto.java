/*
 * Holds a player's play state for a task, with the task state kept as a name string.
 */
package th.ellazo.p.dto;

import th.ellazo.p.dto.enums.DtoTaskState;

public class PlayerTaskStateDto {
    public boolean isPlaying;

    public String currentTaskId;

    private String state;

    public Boolean canAccept;

    public DtoTaskState getState() {
        return DtoTaskState.valueOf(state, null);
    }

    /**
     * The argument must be non-null, since its name is read directly.
     */
    public void setState(DtoTaskState state) {
        this.state = state.name();
    }
}

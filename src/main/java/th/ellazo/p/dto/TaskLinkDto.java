/*
 * Pairs a task link id with its task spec.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class TaskLinkDto extends Dto {
    public String taskLinkId;
    public TaskSpecDto taskSpec;
}

/*
 * Fetches one task spec by id with a GET to /TaskSpec/findById and decodes it as TaskSpecDto.
 */
package th.ellazo.p;

import th.ellazo.p.dto.TaskSpecDto;

public class TaskSpecWs extends BaseWs {

	public TaskSpecDto findById(String taskSpecId) {
		return newPlayerUri().addPath("/TaskSpec/findById")//
				.addParameter("taskSpecId", taskSpecId)//
				.get().getObject(TaskSpecDto.class);
	}

}

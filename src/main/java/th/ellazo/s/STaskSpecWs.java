/*
 * Client for task spec reads: the caller's own specs as a plain list, one spec by id, and a paged
 * recommended list from a start offset. All three use GET and a Gson type token where the result
 * is generic.
 */
package th.ellazo.s;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.TaskSpecDto;

public class STaskSpecWs extends SBaseWs {
	public List<TaskSpecDto> getMyTaskSpecs() {
		final Type type = new TypeToken<List<TaskSpecDto>>(){}.getType();
		return newStoreUri().addPath("/TaskSpec/getMyTaskSpecs")
				.get()
				.getObject(type);
	}
	
	public TaskSpecDto findById(final String taskSpecId) {
		return newStoreUri().addPath("/TaskSpec/findById")
				.addParameter("taskSpecId", taskSpecId)
				.get()
				.getObject(TaskSpecDto.class);
	}

	/**
	 * Offers only start-offset paging; no last-number overload exists here.
	 */
	public PageDto<TaskSpecDto> recommendedList(final Integer start) {
		final Type type = new TypeToken<PageDto<TaskSpecDto>>(){}.getType();
		return  newStoreUri().addPath("/TaskSpec/recommendedList")
				.addParameter("start", start)
				.get()
				.getObject(type);
	}
}

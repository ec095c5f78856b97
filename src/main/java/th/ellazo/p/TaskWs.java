/*
 * Wraps the /Task endpoints for the player's tasks: a paged list, lookup by id, the deprecated
 * accept, submit, and bulk delete. Requests start from newPlayerUri. Reads are GET, changes are
 * POST, and replies are decoded with getObject.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.InputsDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.TaskDto;
import th.ellazo.p.dto.TaskSubmitResultDto;
import com.google.common.base.Preconditions;

public class TaskWs extends BaseWs {

	public PageDto<TaskDto> getMyTasks(Integer start) {
		Type type = new TypeToken<PageDto<TaskDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Task/getMyTasks")//
				.addParameter("start", start)//
				.get().getObject(type);
	}

	public TaskDto findById(String taskId) {
		return newPlayerUri().addPath("/Task/findById")//
				.addParameter("taskId", taskId)//
				.get().getObject(TaskDto.class);
	}

	// 接受任务
	@Deprecated
	public InfoDto<TaskDto> accept(String taskSpecId) {
		// This call is keyed by taskSpecId, whereas TaskLinkWs.acceptTask posts to
		// /TaskLink/acceptTask keyed by taskLinkId.
		Type type = new TypeToken<InfoDto<TaskDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Task/accept")//
				.addParameter("taskSpecId", taskSpecId)//
				.post().getObject(type);
	}

	// 完成任务
	public TaskSubmitResultDto submit(String taskId, InputsDto inputs) {
		Preconditions.checkNotNull(taskId);
		
		Ws.WsRequest request = newPlayerUri().addPath("/Task/submit")//
				.addParameter("taskId", taskId);
		// Built the same way as TaskLinkWs.submit but keyed by taskId: any null field of inputs is
		// left out of the request.
		if (inputs != null) {
			if (inputs.text != null) {
				request.addParameter("inputs.text", inputs.text);
			}
			if (inputs.imageUpload != null) {
				request.addFileParameter("inputs.imageUpload", inputs.imageUpload);
			}
			if (inputs.selections != null) {
				request.addParameter("inputs.selections", inputs.selections);
			}
		}
		Type listType = new TypeToken<TaskSubmitResultDto>() {
		}.getType();
		return request.post().getObject(listType);
	}

	//多个任务
	public void delete(String... taskIds) {
		Ws.WsRequest newPlayerUri = newPlayerUri().addPath("/Task/delete");
		// Each id adds another parameter named taskId, so two ids send taskId twice. With no ids
		// the POST carries no taskId, and the reply is never read.
		for (String taskId : taskIds) {
			newPlayerUri.addParameter("taskId", taskId);
		}
		newPlayerUri.post();
	}
}

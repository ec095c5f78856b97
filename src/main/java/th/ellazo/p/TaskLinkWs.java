/*
 * Wraps the /TaskLink endpoints: lookups by NPC or id, paged recommended and attribute lists, and
 * the POST calls acceptTask and submit. Every method builds its request from newPlayerUri and
 * decodes the reply with getObject, using a TypeToken wherever the result type is generic. Only
 * submit assembles its parameters conditionally, from an InputsDto.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.InputsDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.PointDto;
import th.ellazo.p.dto.TaskDto;
import th.ellazo.p.dto.TaskLinkDto;
import th.ellazo.p.dto.TaskSubmitResultDto;
import th.ellazo.p.dto.enums.DtoPieAttrType;
import com.google.common.base.Preconditions;

public class TaskLinkWs extends BaseWs {

	public List<TaskLinkDto> findByNpc(String npcId) {
		Type listType = new TypeToken<List<TaskLinkDto>>() {
		}.getType();
		return newPlayerUri().addPath("/TaskLink/findByNpc")//
				.addParameter("npcId", npcId)//
				.get().getObject(listType);
	}

	public TaskLinkDto findById(String taskLinkId) {
		return newPlayerUri().addPath("/TaskLink/findById")//
				.addParameter("taskLinkId", taskLinkId)//
				.get().getObject(TaskLinkDto.class);
	}

	public PageDto<TaskLinkDto> recommendedList(PointDto coordinate, Integer start) {
		Type type = new TypeToken<PageDto<TaskLinkDto>>() {
		}.getType();
		// The latitude and longitude fields are read directly, so a null coordinate throws
		// NullPointerException before any request is sent.
		return newPlayerUri().addPath("/TaskLink/recommendedList")//
				.addParameter("coordinate.latitude", coordinate.latitude)//
				.addParameter("coordinate.longitude", coordinate.longitude)//
				.addParameter("start", start)//
				.get().getObject(type);
	}

	public PageDto<TaskLinkDto> attrPicTasks(DtoPieAttrType type, Integer start) {
		Type listType = new TypeToken<PageDto<TaskLinkDto>>() {
		}.getType();
		// The enum constant's name() is the value sent as key, so renaming a constant changes the
		// request. A null type throws NullPointerException.
		return newPlayerUri().addPath("/TaskLink/attrPieTasks")//
				.addParameter("key", type.name())//
				.addParameter("start", start)//
				.get()//
				.getObject(listType);
	}

	public TaskSubmitResultDto submit(String taskLinkId, InputsDto inputs) {
		// Guava throws NullPointerException for a null taskLinkId here, before any request is
		// built.
		Preconditions.checkNotNull(taskLinkId);
		
		Ws.WsRequest uri = newPlayerUri().addPath("/TaskLink/submit")//
				.addParameter("taskLinkId", taskLinkId);
		// Each input part is added only when present. A null InputsDto sends just taskLinkId, and
		// an InputsDto with only text sends taskLinkId plus inputs.text. The image goes through
		// addFileParameter rather than addParameter.
		if (inputs != null) {
			if (inputs.text != null) {
				uri.addParameter("inputs.text", inputs.text);
			}
			if (inputs.imageUpload != null) {
				uri.addFileParameter("inputs.imageUpload", inputs.imageUpload);
			}
			if (inputs.selections != null) {
				uri.addParameter("inputs.selections", inputs.selections);
			}
		}
		Type listType = new TypeToken<TaskSubmitResultDto>() {
		}.getType();
		return uri.post().getObject(listType);
	}

	// /TaskLink/acceptTask
	public InfoDto<TaskDto> acceptTask(String taskLinkId) {
		Type type = new TypeToken<InfoDto<TaskDto>>() {
		}.getType();
		return newPlayerUri().addPath("/TaskLink/acceptTask")//
				.addParameter("taskLinkId", taskLinkId)//
				.post().getObject(type);
	}

}

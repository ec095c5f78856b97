/*
 * Loads a vote and submits the chosen options through the vote endpoints. Both calls are POST and
 * decode a VoteSpecDto.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.VoteSpecDto;

public class VoteWs extends BaseWs {
	/*
	 * 获取投票活动
	 */
	public VoteSpecDto get(String voteId) {
		return newPlayerUri().addPath("vote/get")//
				.addParameter("voteId", voteId)//
				.post().getObject(new TypeToken<VoteSpecDto>(){}.getType());
	}
	
	/*
	 * 提交投票结果
	 */
	public VoteSpecDto vote(String voteId, String[] optionIds) {
		Ws.WsRequest request = newPlayerUri().addPath("vote/submit")	;
		request.addParameter("voteId", voteId);
		// Each option adds another optionIds parameter, so three options send it three times. A
		// null optionIds array throws NullPointerException once the request has been started.
		for (int i = 0; i < optionIds.length; ++i) {
			request.addParameter("optionIds", optionIds[i]);
		}
		return request.post().getObject(new TypeToken<VoteSpecDto>(){}.getType());
	}
}

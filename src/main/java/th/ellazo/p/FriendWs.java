/*
 * Calls the friend endpoints: listing friends with an optional keyword, reading IDs with display
 * names or a hash of all bound friend IDs, adding one friend and removing several. Reads use GET
 * and return typed DTOs, while add and del use POST and drop the reply.
 */
package th.ellazo.p;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.FriendDto;
import th.ellazo.p.dto.FriendListHashDto;
import th.ellazo.p.dto.PlayerDto;

/**
 * 朋友API
 */
public class FriendWs extends BaseWs {
	
	// ----------------------------------------------------------------------------
	// 相关接口
	// ----------------------------------------------------------------------------
	
	/**
	 * 查询个人好友列表<br/>
	 */
	public List<PlayerDto> list2(String playerId, String keyword) {
		
		return newPlayerUri()
			.addPath("/Friend/list2")		
			.addParameter("playerId", playerId)
			.addParameter("keyword", keyword)
			.get()
			.getObject(new TypeToken<List<PlayerDto>>() {}.getType());
		
	}
	
	/**
	 * 获取好友ID和DisplayName列表<br/>
	 */
	public List<FriendDto> displayNameList() {
		
		return newPlayerUri()
			.addPath("/Friend/displayNameList")		
			.get()
			.getObject(new TypeToken<List<FriendDto>>() {}.getType());
	}
	
	/**
	 * 查询朋友列表<br/>
	 */
	public List<PlayerDto> listMyFriend2(String keyword) {
		
		// Delegates to list2 with playerId set to null, so the caller supplies only the keyword.
		return list2(null, keyword);
		
	}
	
	/**
	 * 添加朋友<br/>
	 */
	public void addFriend(String id) {
		
		newPlayerUri()
			.addPath("/Friend/add")		
			.addParameter("id", id)
			.post();
	}
	
	/**
	 * 获取绑定的所有朋友Id的hash<br/>
	 */
	public FriendListHashDto getListHash() {
		
		return newPlayerUri()
			.addPath("/Friend/getListHash")		
			.get()
			.getObject(new TypeToken<FriendListHashDto>() {}.getType());
	}
	
	/**
	 * 批量删除朋友<br/>
	 */
	public void del(String... ids) {
		
		// The request is kept in a variable so the loop can add parameters before it is posted.
		Ws.WsRequest request = newPlayerUri()
			.addPath("/Friend/del");		
		
		for (int i = 0; i < ids.length; i++) {
			// Each id adds another parameter under the same name ids, and with an empty ids array
			// the post goes out with none.
			request.addParameter("ids", ids[i]);
		}
		request.post();
	}

}

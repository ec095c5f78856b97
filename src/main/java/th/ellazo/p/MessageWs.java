/*
 * Private messaging calls: listing and reading conversations, friend-request messages, accepting,
 * clearing or deleting chats, and sending text, gold, items or task specs to another player. Each
 * method builds a request from newPlayerUri, adds its fields, issues a GET or POST and decodes the
 * reply, using a Gson TypeToken where the result is generic. Array arguments are flattened into
 * repeated or indexed parameters before the single post.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.MessageDto;
import th.ellazo.p.dto.PageDto;
import com.google.common.base.MoreObjects;

public class MessageWs extends BaseWs {

	/**
	 * 获取站内信件列表摘要
	 */
	public PageDto<MessageDto> list(Integer start, String keywords) {
		Type type = new TypeToken<PageDto<MessageDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Message/list")
				.addParameter("start", start).addParameter("keywords", keywords)
				.get().getObject(type);
	}

	/**
	 * 获取请求添加为好友的消息的摘要
	 */
	public InfoDto<String> getRequestMessageSummary() {
		Type type = new TypeToken<InfoDto<String>>() {
		}.getType();
		return newPlayerUri().addPath("/Message/getRequestMessageSummary")
				.get().getObject(type);
	}

	/**
	 * 列举请求添加为好友的消息
	 */
	public PageDto<MessageDto> listRequestMessage(Integer start) {
		Type type = new TypeToken<PageDto<MessageDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Message/listRequestMessage")
				.addParameter("start", start).get().getObject(type);
	}

	/**
	 * 接受某条消息
	 */
	public MessageDto accept(String msgId) {
		return newPlayerUri().addPath("/Message/accept")
				.addParameter("msgId", msgId).post().getObject(MessageDto.class);
	}

	/**
	 * 读取消息
	 */
	public MessageDto readOld(String msgId) {
		// Shares the /Message/read path with read below, but sends only msgId and expects a single
		// MessageDto rather than a page.
		return newPlayerUri().addPath("/Message/read")
				.addParameter("msgId", msgId).post().getObject(MessageDto.class);
	}

	/**
	 * 获取聊天详细
	 * 
	 * @param receiverId
	 *            对方玩家的角色Id
	 * @param chatId
	 *            聊天Id
	 * @param queryDirectionType
	 *            消息查询方向类型
	 * @param lastNumber
	 *            上次查询的位置
	 */
	public PageDto<MessageDto> read(String receiverId, String chatId,
			String queryDirectionType, String lastNumber) {
		Type type = new TypeToken<PageDto<MessageDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Message/read")
				.addParameter("receiverId", receiverId)
				.addParameter("chatId", chatId)
				.addParameter("queryDirectionType", queryDirectionType)
				.addParameter("lastNumber", lastNumber).post().getObject(type);
	}

	/**
	 * 获取未读消息。
	 * 
	 * @param chatId
	 *            对方聊天Id
	 */
	public PageDto<MessageDto> getUnReadMessages(String chatId) {
		Type type = new TypeToken<PageDto<MessageDto>>() {
		}.getType();
		return newPlayerUri().addPath("/Message/getUnReadMessages")
				.addParameter("chatId", chatId).post().getObject(type);
	}

	/**
	 * 删除聊天
	 * 
	 * @param chatIds
	 *            聊天Id列表
	 */
	public InfoDto<String> del(String... chatIds) {
		Ws.WsRequest request = newPlayerUri().addPath("/Message/del");
		// One chatIds parameter is added per id, in order. A call with no ids still posts to the
		// delete path, carrying no ids.
		for (int i = 0; i < chatIds.length; i++) {
		    request.addParameter("chatIds", chatIds[i]);			
		}
		return request.post().getObject(new TypeToken<InfoDto<String>>() {}.getType());
	}

	/**
	 * 清空某个聊天的消息
	 */
	public InfoDto<String> clear(String chatId) {
		return newPlayerUri().addPath("/Message/clear")
				.addParameter("chatId", chatId).post()
				.getObject(new TypeToken<InfoDto<String>>() {
				}.getType());
	}

	/**
	 * 消息发送
	 */
	public InfoDto<String> send(String receiverId, String content, int gold,
			ItemParameter... items) {
		Ws.WsRequest req = newPlayerUri().addPath("/Message/send")
				.addParameter("receiverId", receiverId)
				.addParameter("content", content).addParameter("gold", gold);
		// Items are flattened into indexed field names, so two items give items[0].itemId,
		// items[0].count, items[1].itemId and items[1].count. Each element must be non-null, or
		// reading its fields throws NullPointerException.
		for (int i = 0; i < items.length; i++) {
			req.addParameter("items[" + i + "].itemId", items[i].itemId);
			req.addParameter("items[" + i + "].count", items[i].count);
		}
		return req.post().getObject(new TypeToken<InfoDto<String>>() {
		}.getType());
	}
	
	/**
	 * Posts task spec ids to the send-task path and discards the reply, so the caller gets no
	 * result back.
	 */
	public void sendTaskMessage(String receiverId, String content,
			String... taskSpecIds) {
	    Ws.WsRequest req = newPlayerUri().addPath("/Message/sendTask")
        .addParameter("receiverId", receiverId)
        .addParameter("content", content);
	    // Task spec ids are repeated under taskSpecIds, with one addParameter call per id.
	    for (int i = 0; i < taskSpecIds.length; i++) {
	        req.addParameter("taskSpecIds", taskSpecIds[i]);                
        }
	    req.post();
	}

	/**
	 * Plain holder for one item attached by send. itemId names the item and count says how many;
	 * send reads both public fields directly.
	 */
	public static class ItemParameter {
		/**
		 * The no-argument form leaves itemId null and count at zero until the fields are set.
		 */
		public ItemParameter() {

		}

		public ItemParameter(String itemId, int count) {
			super();
			this.itemId = itemId;
			this.count = count;
		}

		public String itemId;
		public int count;

		@Override
		public String toString() {
			return MoreObjects.toStringHelper(this).add("itemId", itemId)
					.add("count", count).toString();
		}
	}

}

/*
 * Inbox calls for the player: listing messages, following or unfollowing, and deleting entries.
 * Each method sends a GET built from newPlayerUri. It decodes the reply with a Gson TypeToken, so
 * generic results such as ArrayList<NewsDto> and InfoDto<String> keep their element type despite
 * erasure.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.NewsDto;

public class InboxWs extends BaseWs {

	/**
	 * 列举收件箱消息
	 */
	public ArrayList<NewsDto> list(String lastNumber) {
		return newPlayerUri().addPath("/inbox/list")
				.addParameter("lastNumber", lastNumber).get()
				.getObject(new TypeToken<ArrayList<NewsDto>>() {
				}.getType());
	}

	/**
	 * 取消指定关注
	 */
	public InfoDto<String> unfollow(String inboxId) {
		return newPlayerUri().addPath("/inbox/unfollow")
				.addParameter("id", inboxId).get()
				.getObject(new TypeToken<InfoDto<String>>() {
				}.getType());
	}

	/**
	 * 开启指定关注
	 */
	public InfoDto<String> follow(String inboxId) {
		return newPlayerUri().addPath("/inbox/follow")
				.addParameter("id", inboxId).get()
				.getObject(new TypeToken<InfoDto<String>>() {
				}.getType());
	}

	/**
	 * 删除收件箱消息
	 */
	public InfoDto<String> delete(Object... inboxId) {
		// All given ids go through addParameters under the single name id, unlike the one-value
		// addParameter used by the other methods here.
		return newPlayerUri().addPath("/inbox/delete")
				.addParameters("id", inboxId).get()
				.getObject(new TypeToken<InfoDto<String>>() {
				}.getType());
	}
}

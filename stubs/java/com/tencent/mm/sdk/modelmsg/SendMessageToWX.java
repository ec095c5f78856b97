package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Stand-in (stubs/) for the old WeChat SDK's share (send message) request and response, type 2. */
public final class SendMessageToWX {

	/**
	 * No message field, unlike the WeChat SDK's Req, which carries the shared WXMediaMessage.
	 */
	public static class Req extends BaseReq {
		/** 0 a friend's chat, 1 the timeline. */
		public int scene;

		public int getType() {
			return 2;
		}
	}

	public static class Resp extends BaseResp {
		public int getType() {
			return 2;
		}
	}
}

package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Stand-in (stubs/) for the old WeChat SDK's sign-in (auth) request and response, type 1. */
public final class SendAuth {

	/**
	 * No scope or state fields, unlike the WeChat SDK's SendAuth.Req, which must carry a scope.
	 */
	public static class Req extends BaseReq {
		public int getType() {
			return 1;
		}
	}

	public static class Resp extends BaseResp {
		public String code;

		public int getType() {
			return 1;
		}
	}
}

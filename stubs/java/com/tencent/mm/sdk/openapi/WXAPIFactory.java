package com.tencent.mm.sdk.openapi;

import General.util.PackageUtil;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in (stubs/) for the old WeChat SDK (com.tencent.mm.sdk, libammsdk), which can't be had
 * here. registerApp and sendReq succeed only when the WeChat app (com.tencent.mm) is installed;
 * sendReq hands nothing on. handleIntent delivers the response an intent carries in the extras
 * below (what WeChat would send to WXEntryActivity), and returns false for an intent without one.
 */
public class WXAPIFactory {
	/** Response type: 1 auth (sign-in), 2 send message (share). */
	public static final String EXTRA_TYPE = "wx_type";
	public static final String EXTRA_ERR_CODE = "wx_errcode";
	/** The auth code of a type 1 response. */
	public static final String EXTRA_CODE = "wx_code";

	/**
	 * appId and checkSignature go unused, unlike the WeChat SDK, which registers the API's app id
	 * with WeChat.
	 */
	public static IWXAPI createWXAPI(final Context ctx, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return weChatInstalled(ctx);
			}

			public boolean sendReq(BaseReq req) {
				return weChatInstalled(ctx);
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_TYPE))
					return false;
				BaseResp resp;
				if (intent.getIntExtra(EXTRA_TYPE, 0) == 1) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra(EXTRA_CODE);
					resp = auth;
				} else {
					resp = new SendMessageToWX.Resp();
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
				// Only onResp is called; the WeChat SDK also hands requests from WeChat to onReq.
				handler.onResp(resp);
				return true;
			}
		};
	}

	static boolean weChatInstalled(Context ctx) {
		return PackageUtil.isPackageInstalled(ctx, "com.tencent.mm");
	}
}

package General.Share.target;

import General.Share.SharePage;
import General.Share.WXShareReceiver;

import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Stand-in (stubs/) for the WeChat share: sends the message through the (stand-in) WeChat API
 * and leaves the listener waiting for the result WeChat hands to WXEntryActivity
 * (WXShareReceiver). It never reports success by itself; when WeChat can't be reached it reports
 * failure.
 */
public abstract class WeixinShare extends SharePage {
	private final int scene;

	/** scene: 0 a friend's chat, 1 the timeline. */
	protected WeixinShare(int scene) {
		this.scene = scene;
	}

	@Override
	public void share() {
		WXShareReceiver.setPending(config.getListener());
		// Sets only the scene; the WeChat SDK's request also carries the WXMediaMessage that holds
		// what is shared.
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = scene;
		if (!WXAPIFactory.createWXAPI(activity, null, false).sendReq(req))
			WXShareReceiver.onShareResult(activity, -1);
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// WeChat answers through WXEntryActivity, not through activity results.
	}
}

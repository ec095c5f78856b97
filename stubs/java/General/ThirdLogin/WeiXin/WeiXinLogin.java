package General.ThirdLogin.WeiXin;

import General.ThirdLogin.AccountLogin;
import General.ThirdLogin.LoginCallback;
import General.ThirdLogin.LoginType;
import General.ThirdLogin.UserInfo;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Stand-in (stubs/) for the WeChat sign-in: see AccountLogin. start() sends the auth request
 * through the (stand-in) WeChat API and waits; the auth code comes back through WXEntryActivity
 * to handleAuthCode. The code-for-token exchange can't be had, so the pending sign-in then
 * completes with the account given by setAccount, or reports an error.
 */
public class WeiXinLogin extends AccountLogin {
	private static WeiXinLogin pending;

	public WeiXinLogin(Activity activity, LoginCallback callback, int themeRes) {
		super(activity, callback, themeRes, LoginType.WeiXin);
	}

	/** Runs and tests only: the WeChat account sign-ins return; null: none (they report an error). */
	public static void setAccount(UserInfo account) {
		setAccount(LoginType.WeiXin, account);
	}

	@Override
	public void start() {
		SendAuth.Req req = new SendAuth.Req();
		pending = this;
		if (!WXAPIFactory.createWXAPI(activity, null, false).sendReq(req)) {
			pending = null;
			task.sendErrorMessage("WeChat unavailable");
		}
	}

	/** Completes the pending WeChat sign-in; ignored when none is waiting. */
	public static void handleAuthCode(Context ctx, String code) {
		// ctx and code are never read: any code completes the sign-in with the setAccount account,
		// where the real one trades the code for a token.
		WeiXinLogin login = pending;
		pending = null;
		if (login != null)
			login.task.start();
	}

	@Override
	public void cancel() {
		pending = null;
		super.cancel();
	}
}

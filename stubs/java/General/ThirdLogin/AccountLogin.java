package General.ThirdLogin;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) shared by the QQ, Sina Weibo and WeChat sign-in providers, whose SDKs and
 * servers can't be had here. A provider completes, through the library's LoginTask, only with the
 * account a run or test gave it (setAccount of QqLogin, SinaLogin, WeiXinLogin); given none it
 * reports an error. It never invents a user.
 */
public abstract class AccountLogin extends LoginProvider {
	private static final Map<LoginType, UserInfo> accounts = new HashMap<LoginType, UserInfo>();
	protected final LoginTask task;

	protected AccountLogin(Activity activity, LoginCallback callback, int themeRes, final LoginType type) {
		super(activity, callback, themeRes);
		task = new LoginTask(activity, callback, type.name(), themeRes) {
			@Override
			public void start() {
				synchronized (accounts) {
					// Answers at once on the calling thread from the map, where a real sign-in
					// waits for the provider's app or server.
					handleResponse(accounts.get(type));
				}
			}

			@Override
			public void handleResponse(Object response) {
				UserInfo account = (UserInfo) response;
				if (isCancelled())
					return;
				if (account == null) {
					sendErrorMessage("no " + type.name() + " account");
					return;
				}
				setTokenAndOpenId(account.accessToken, account.openId);
				result.nickname = account.nickname;
				result.iconUrl = account.iconUrl;
				result.sex = account.sex;
				deliverResult();
			}
		};
	}

	/** Runs and tests only: the account sign-ins on type return from now on; null removes it. */
	protected static void setAccount(LoginType type, UserInfo account) {
		synchronized (accounts) {
			if (account == null)
				accounts.remove(type);
			else
				accounts.put(type, account);
		}
	}

	@Override
	public void start() {
		task.start();
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// No SDK screen is started, so no result comes back.
	}

	@Override
	public void cancel() {
		task.cancel();
		task.sendCancel();
	}
}

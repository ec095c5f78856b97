package General.ThirdLogin.Sina;

import General.ThirdLogin.AccountLogin;
import General.ThirdLogin.LoginCallback;
import General.ThirdLogin.LoginType;
import General.ThirdLogin.UserInfo;

import android.app.Activity;

/** Stand-in (stubs/) for the Sina Weibo sign-in (Weibo SSO SDK): see AccountLogin. */
public class SinaLogin extends AccountLogin {

	public SinaLogin(Activity activity, LoginCallback callback, int themeRes) {
		super(activity, callback, themeRes, LoginType.Sina);
	}

	/** Runs and tests only: the Sina account sign-ins return; null: none (they report an error). */
	public static void setAccount(UserInfo account) {
		setAccount(LoginType.Sina, account);
	}
}

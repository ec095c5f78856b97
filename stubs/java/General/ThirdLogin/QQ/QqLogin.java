package General.ThirdLogin.QQ;

import General.ThirdLogin.AccountLogin;
import General.ThirdLogin.LoginCallback;
import General.ThirdLogin.LoginType;
import General.ThirdLogin.UserInfo;

import android.app.Activity;

/** Stand-in (stubs/) for the QQ sign-in (Tencent SDK): see AccountLogin. */
public class QqLogin extends AccountLogin {

	public QqLogin(Activity activity, LoginCallback callback, int themeRes) {
		super(activity, callback, themeRes, LoginType.QQ);
	}

	/** Runs and tests only: the QQ account sign-ins return; null: none (they report an error). */
	public static void setAccount(UserInfo account) {
		setAccount(LoginType.QQ, account);
	}
}

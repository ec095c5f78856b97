/*
 * Looks up the saved third-party login and wraps it only when its access token matches the
 * caller's token.
 */
package com.melvetra.HunterCommon.Util;

import General.ThirdLogin.LoginManager;

import android.app.Activity;

public class AccountHelper {

	/**
	 * The saved third-party login whose access token is the given one, else null.
	 */
	public static UserInfo getAccount(Activity activity, String accessToken) {
		General.ThirdLogin.UserInfo saved = LoginManager.loadSavedUser(activity);
		// The comparison is case-sensitive; a null token never matches.
		if (saved == null || accessToken == null || !accessToken.equals(saved.accessToken))
			return null;
		return new UserInfo(saved);
	}
}

/*
 * Holds a login data object as a plain Object, set by the constructor.
 */
package com.melvetra.HunterCommon.Util;

/**
 * A saved account and its login data.
 */
public class UserInfo {

	private Object loginInfo;

	public UserInfo(Object loginInfo) {
		this.loginInfo = loginInfo;
	}

	public Object getLoginInfo() {
		return loginInfo;
	}
}

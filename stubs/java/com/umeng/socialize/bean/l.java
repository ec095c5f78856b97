package com.umeng.socialize.bean;

import com.umeng.socialize.sso.x;

/**
 * Stand-in (stubs/) for the Umeng social SDK's controller that com.umeng.socialize.sso.x uses
 * (the SDK can't be had here): one instance; nothing reads what it is handed, so a and d do nothing.
 */
public class l {
	private static final l instance = new l();

	public static l b() {
		return instance;
	}

	public void a(b entity) {
	}

	public void d(x ssoHandler) {
	}
}

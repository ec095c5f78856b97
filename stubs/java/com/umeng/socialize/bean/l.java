package com.umeng.socialize.bean;

import com.umeng.socialize.sso.x;

/**
 * Stand-in (stubs/) for the Umeng social SDK's controller that com.umeng.socialize.sso.x uses
 * (the SDK can't be had here): one instance that keeps the entity and the SSO handler it is given.
 */
public class l {
	private static final l instance = new l();
	private b entity;
	private x ssoHandler;

	public static l b() {
		return instance;
	}

	public void a(b entity) {
		this.entity = entity;
	}

	public void d(x ssoHandler) {
		this.ssoHandler = ssoHandler;
	}
}

package com.umeng.socialize.controller.listener;

/** Stand-in (stubs/) for the Umeng social SDK's listener types that com.umeng.socialize.sso.x names. */
public class SocializeListeners {
	/**
	 * Empty, unlike the Umeng SDK's listeners, which declare callbacks such as onStart and
	 * onComplete.
	 */
	public interface SnsPostListener {
	}

	public interface UMAuthListener {
	}

	public interface SocializeClientListener {
	}
}

package com.tencent.mm.sdk.modelbase;

/** Stand-in (stubs/) for the old WeChat SDK's request base, which can't be had here. Type 1 auth, 2 send message. */
public abstract class BaseReq {
	/**
	 * Only getType; the WeChat SDK's BaseReq also has transaction and checkArgs.
	 */
	public abstract int getType();
}

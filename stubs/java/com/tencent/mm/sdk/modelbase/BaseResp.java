package com.tencent.mm.sdk.modelbase;

/** Stand-in (stubs/) for the old WeChat SDK's response base. errCode 0 ok, -2 cancelled by the user. */
public abstract class BaseResp {
	/**
	 * The WeChat SDK's BaseResp also has errStr and transaction, which are absent here.
	 */
	public int errCode;

	public abstract int getType();
}

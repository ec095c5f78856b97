package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Stand-in (stubs/) for the obfuscated image loader's failure reason: see com.a.a.b.d_2. */
public class c extends FailReason {
	public c(FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}

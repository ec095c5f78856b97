package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

/** Stand-in (stubs/) for the obfuscated image loader's loading listener: see com.a.a.b.d_2. */
public interface e {
	/** Loading started. */
	void a(String uri, View view);

	void a(String uri, View view, c failReason);

	void a(String uri, View view, Bitmap bitmap);

	/** Loading cancelled. */
	void b(String uri, View view);
}

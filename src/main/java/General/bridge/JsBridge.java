/*
 * WebView calls init on creation, registers the bridge under getName and getJsName, and forwards
 * lifecycle and activity results; it does not call onNewIntent.
 */
package General.bridge;

import General.View.WebView;

import android.content.Intent;
import android.view.SurfaceView;

/** A native object a page in General.View.WebView calls by name (see WebView.invokeInterface). */
public interface JsBridge {
	void init(WebView webView, SurfaceView surface);

	String getName();

	String getJsName();

	void onResume();

	void onPause();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}

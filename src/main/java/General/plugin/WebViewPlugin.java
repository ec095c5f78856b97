/*
 * WebView calls initialize, uses release in place of onDestroy, and registers the plugin under
 * getPluginName and getInterfaceName; it does not call onNewIntent.
 */
package General.plugin;

import General.View.WebView;

import android.content.Intent;
import android.view.SurfaceView;

/** The same role as JsBridge under other method names; General.View.WebView takes both. */
public interface WebViewPlugin {
	void initialize(WebView webView, SurfaceView surface);

	String getPluginName();

	String getInterfaceName();

	void onResume();

	void onPause();

	void release();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}

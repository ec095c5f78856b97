package General.View;

import static org.junit.Assert.*;

import General.bridge.JsBridge;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
	public static class EchoBridge implements JsBridge {
		static String called;

		public void say(String text, int times, boolean loud) {
			called = text + times + loud;
		}

		public void raw(String params) {
			called = params;
		}

		public void init(WebView webView, SurfaceView surface) {}
		public String getName() { return "echo"; }
		public String getJsName() { return "Echo"; }
		public void onResume() {}
		public void onPause() {}
		public void onDestroy() {}
		public void onActivityResult(int requestCode, int resultCode, Intent data) {}
		public void onNewIntent(Intent intent) {}
	}

	@Test
	public void invokeInterfaceCallsBridgeMethodWithParams() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebView webView = new WebView(activity, null);
		webView.init(activity, null);
		webView.addInterface(EchoBridge.class);

		webView.invokeInterface("ECHO", "say", "[\"hi\",3,true]");
		assertEquals("hi3true", EchoBridge.called);
		webView.invokeInterface("echo", "raw", "{\"a\":1}");
		assertEquals("{\"a\":1}", EchoBridge.called);
	}
}

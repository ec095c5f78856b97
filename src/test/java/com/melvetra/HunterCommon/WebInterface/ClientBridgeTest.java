/*
 * Runs each page-to-app Client call against both web screens and checks what comes back. Host
 * builds one screen loaded with the page, and run() delivers a call through that screen's own
 * channel. call() first points the WebView at about:blank, so the next javascript: URL it loads
 * can be told apart from any earlier one. Tests loop over hosts(), so every assertion must hold
 * for both screens. The @After hook clears the app and WebView cookie stores and the two static
 * finish flags that the dialog test sets.
 */
package com.melvetra.HunterCommon.WebInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Widget.Activity.LinkDetailActivity;
import com.quadevia.AppTestBase;
import com.quadevia.cookbook.MenuInformationActivity;
import com.quadevia.review.ReViewActivity;
import com.quadevia.webview.WebViewUI;

import java.io.File;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import th.ellazo.p.ApiP;
import th.ellazo.p.dto.ClientInfoDto;

/**
 * The page's "Client" bridge on both web hosts: WebInterfaceBridge on WebViewUI (called through the
 * page's com/quadevia/js/ URL channel) and ClientInterface on LinkDetailActivity (the JS interface
 * "client"). Each case runs on both hosts; replies are read back as the javascript: URL loaded.
 */
public class ClientBridgeTest extends AppTestBase {
	static final String PAGE = "http://127.0.0.1:18080/page/activity.html";

	/** One host screen with its page. */
	class Host {
		final ActivityController<? extends Activity> controller;
		final Activity activity;
		final WebView web;
		/**
		 * True for WebViewUI and false for LinkDetailActivity; it picks the call channel in run()
		 * and the key names in ajax().
		 */
		final boolean viewUI;

		Host(boolean viewUI) {
			this.viewUI = viewUI;
			Intent intent;
			if (viewUI) {
				// WebViewUI is entered as the app opens it: launchWithJs is called from a
				// throwaway activity, and the intent it starts is replayed into a controller, so
				// its extras are the ones the app sets.
				WebViewUI.launchWithJs(Robolectric.buildActivity(Activity.class).setup().get(), PAGE, true);
				intent = nextStarted();
				controller = Robolectric.buildActivity(WebViewUI.class, intent).setup();
			} else {
				// LinkDetailActivity takes the page address in the "_id" extra.
				intent = new Intent(app, LinkDetailActivity.class).putExtra("_id", PAGE);
				controller = Robolectric.buildActivity(LinkDetailActivity.class, intent).setup();
			}
			// Window focus and a settle let the screen finish loading before any call is made.
			controller.windowFocusChanged(true);
			settle(0);
			activity = controller.get();
			// LinkDetailActivity's WebView is read through a cast to WebHomeActivity, so this line
			// relies on LinkDetailActivity being one.
			web = viewUI ? ((WebViewUI) activity).webView : ((WebHomeActivity) activity).webView;
		}

		/** Calls the bridge as the page does, and lets the app run. */
		void run(String method, String... args) throws Exception {
			if (viewUI) {
				// A single argument is sent as-is; several are sent as a JSON array of strings,
				// e.g. ("Pick", "Which one?") becomes ["Pick","Which one?"].
				String params = args.length == 1 ? args[0] : new JSONArray(Arrays.asList(args)).toString();
				// The call is a URL that the screen's WebViewClient intercepts: path
				// Client/METHOD, with the URL-encoded params in the query.
				shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
						PAGE + "/com/quadevia/js/Client/" + method + "?params=" + URLEncoder.encode(params, "UTF-8"));
			} else {
				// Uses PageBridgesTest's reflective caller, which reaches only methods marked
				// @JavascriptInterface.
				PageBridgesTest.callFromPage(shadowOf(web).getJavascriptInterface("client"), method, (Object[]) args);
			}
			settle(0);
		}

		/** Calls the bridge and returns the javascript: URL the page is given back (waits up to ~10 s). */
		String call(String method, String... args) throws Exception {
			web.loadUrl("about:blank");
			run(method, args);
			// Settles up to 40 more times while the WebView still reports about:blank. Each
			// settle(0) lasts at least ten 20 ms rounds, which bounds the wait. If nothing is
			// loaded, "about:blank" itself is returned, and the callers' prefix checks then fail.
			for (int i = 0; i < 40 && "about:blank".equals(shadowOf(web).getLastLoadedUrl()); i++) {
				settle(0);
			}
			return shadowOf(web).getLastLoadedUrl();
		}

		/** Page JSON for requestApi: WebViewUI's pages use letter keys. */
		String ajax(String url, String method) {
			// Key order is url, params, method, success, fail and error callback; WebViewUI's
			// letters skip "c". Params are always {"page":"1"} and the callbacks are always ok,
			// fail and err, which the requestApi test looks for.
			String[] k = viewUI ? new String[] { "a", "b", "d", "e", "f", "g" }
					: new String[] { "url", "params", "method", "successCallback", "failCallback", "errorCallback" };
			return String.format("{\"%s\":\"%s\",\"%s\":{\"page\":\"1\"},\"%s\":\"%s\",\"%s\":\"ok\",\"%s\":\"fail\",\"%s\":\"err\"}",
					k[0], url, k[1], k[2], method, k[3], k[4], k[5]);
		}
	}

	/**
	 * Builds a fresh pair on each call, WebViewUI first; each construction launches its screen and
	 * settles.
	 */
	private Host[] hosts() {
		return new Host[] { new Host(true), new Host(false) };
	}

	@After
	public void reset() {
		ApiP.getWs().getCookie().clear();
		CookieManager.getInstance().removeAllCookies(null);
		WebViewUI.shouldFinish = false;
		WebHomeActivity.finishRequested = false;
	}

	/**
	 * Signs in through the app's own API so that HunterServer holds a session cookie. Returns the
	 * first cookie's value, which the tests expect to find as SESSION=value.
	 */
	private String signIn() throws Exception {
		reply("user/ssoLogin", 200, "{'info':'ok'}");
		HunterServer.checkHostAndPort();
		ApiP.GetPlayerWs().ssoLogin("uid", "token", new ClientInfoDto(), "QQ");
		return HunterServer.getCookies().get(0).getValue();
	}

	/**
	 * Depth-first search for the first TextView whose text equals text exactly, or null; buttons
	 * match too, being TextViews.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void requestApiProxiesPageAjaxThroughAppSession() throws Exception {
		String session = signIn();
		reply("cookbook/list", 200, "{'tag':'list-77'}");
		reply("cookbook/bad", 400, "{'error':{'code':1,'type':'Fail','message':'bad'}}");
		int closed;
		// Opening a socket on port 0 and closing it at once yields a port with nothing listening.
		// The third request therefore fails to connect and must reach the error callback, not the
		// fail one.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		for (Host h : hosts()) {
			String js = h.call("requestApi", h.ajax("/app/cookbook/list", "POST"));
			assertTrue(js, js.startsWith("javascript:ok(") && js.contains("list-77"));
			assertEquals("POST", request("cookbook/list").method);
			assertEquals("1", request("cookbook/list").param("page"));
			// The page's request must carry the app's session cookie, so it went through the app's
			// signed-in client.
			assertTrue(request("cookbook/list").headers.getFirst("Cookie").contains("SESSION=" + session));

			// A 400 reply goes to the fail callback; a connection failure goes to the error
			// callback.
			js = h.call("requestApi", h.ajax("/app/cookbook/bad", "GET"));
			assertTrue(js, js.startsWith("javascript:fail(") && js.contains("bad"));
			js = h.call("requestApi", h.ajax("http://127.0.0.1:" + closed + "/app/cookbook/list", "GET"));
			assertTrue(js, js.startsWith("javascript:err("));
		}
	}

	@Test
	public void showMessageShowsDialog() throws Exception {
		for (Host h : hosts()) {
			h.run("showMessage", "Hello from page " + h.viewUI);
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			assertNotNull(withText(d.getWindow().getDecorView(), "Hello from page " + h.viewUI));
		}
	}

	@Test
	public void actionDialogButtonsAndCancelCallBackAndNoCancelClosesPageOnResume() throws Exception {
		for (Host h : hosts()) {
			h.run("showActionDialog", "Pick", "Which one?", "content=Yes,action=onYes", "onCancel");
			// Cancelling runs the cancel action given as the last argument.
			ShadowDialog.getLatestDialog().cancel();
			settle(0);
			assertEquals("javascript:onCancel()", shadowOf(h.web).getLastLoadedUrl());
			// a button runs its own action only
			h.run("showActionDialog", "Pick", "Which one?", "content=Yes,action=onYes", "onCancel");
			withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
			settle(0);
			assertEquals("javascript:onYes()", shadowOf(h.web).getLastLoadedUrl());

			h.run("invokeWithCallback", "Pick", "Which one?", "content=Yes,action=onYes;content=No,action=onNo");
			View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertNotNull(withText(root, "Which one?"));
			assertNotNull(withText(root, "Yes"));
			withText(root, "No").performClick();
			settle(0);
			assertEquals("javascript:onNo()", shadowOf(h.web).getLastLoadedUrl());
			assertFalse(h.activity.isFinishing());
			// Picking a button in the invokeWithCallback dialog does not finish the screen at
			// once; it finishes at the next resume, which pause().resume() brings about.
			h.controller.pause().resume();
			assertTrue(h.activity.isFinishing());
		}
	}

	@Test
	public void screenSizeAndAppVersionCalledBack() throws Exception {
		DisplayMetrics m = app.getResources().getDisplayMetrics();
		for (Host h : hosts()) {
			// The size comes back as a JSON object whose pixel values are quoted strings, wrapped
			// in single quotes inside the callback.
			assertEquals("javascript:cb('{\"width\":\"" + m.widthPixels + "\",\"height\":\"" + m.heightPixels + "\"}')",
					h.call("getScreenSize", "cb"));
			assertEquals("javascript:cb('1.0.0.1')", h.call("getAppVersion", "cb"));
		}
	}

	@Test
	public void sendCookiesGivesSessionCookies() throws Exception {
		String session = signIn();
		for (Host h : hosts()) {
			String js = h.call("sendCookies", "cb");
			// The callback gets a JSON array that must include the SESSION cookie set by signIn.
			assertTrue(js, js.startsWith("javascript:cb('[") && js.contains("SESSION") && js.contains(session));
		}
	}

	@Test
	public void downloadFileCallsBackWithLocalPath() throws Exception {
		// a name with a quote in it reaches the page as the same string
		Files.copy(new File(data, "img/red.png").toPath(), new File(data, "img/chef's.png").toPath());
		long size = new File(data, "img/red.png").length();
		for (Host h : hosts()) {
			String js = h.call("downloadFile", "http://127.0.0.1:18080/img/chef's.png", "cb");
			assertTrue(js, js.startsWith("javascript:cb(\"") && js.endsWith("\",true)"));
			// The path is parsed by Gson from between "cb(" and ",true)", so a quote in the file
			// name must arrive as a valid JSON string. The saved file's length must match the
			// source image.
			String path = new Gson().fromJson(js.substring("javascript:cb(".length(), js.length() - ",true)".length()), String.class);
			assertTrue(path, path.endsWith("/chef's.png"));
			assertEquals(size, new File(path).length());
			// A file the server lacks still gets a callback, with false as the second argument.
			js = h.call("downloadFile", "http://127.0.0.1:18080/img/none.png", "cb");
			assertTrue(js, js.endsWith("none.png\",false)"));
		}
	}

	@Test
	public void orientationAndFullscreenSet() throws Exception {
		for (Host h : hosts()) {
			h.run("setOrientation", "land");
			// 0 and 1 are ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
			// SCREEN_ORIENTATION_PORTRAIT.
			assertEquals(0, h.activity.getRequestedOrientation());
			h.run("setOrientation", "port");
			assertEquals(1, h.activity.getRequestedOrientation());
			h.run("setFullscreen", "false");
			assertEquals(0, h.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
			h.run("setFullscreen", "true");
			assertNotEquals(0, h.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Test
	public void invokeCallbackOpensModuleScreenWithItsId() throws Exception {
		for (Host h : hosts()) {
			// A module name plus a JSON id opens that module's screen with the id as "_id"; a bare
			// module name opens its screen with no data.
			h.run("invokeCallbackWithData", "cookbook", "{\"id\":\"c2\"}");
			Intent started = nextStarted();
			assertEquals(MenuInformationActivity.class.getName(), started.getComponent().getClassName());
			assertEquals("c2", started.getStringExtra("_id"));
			h.run("invokeCallback", "historyProgram");
			assertEquals(ReViewActivity.class.getName(), nextStarted().getComponent().getClassName());
		}
	}
}

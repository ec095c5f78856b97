/*
 * Drives the page-facing bridges (code scan, location, share, tab switch, camera) on the two web
 * screens. It checks the javascript: URL each bridge loads back or the screen state it changes.
 * WebViewUI is reached by intercepted links built by call(), and WebHomeActivity by invoking its
 * named JavaScript interface objects through callFromPage(). Both helpers settle the app and
 * return the WebView's last loaded URL. The @After hook clears the static share result and camera
 * list that single tests install.
 */
package com.melvetra.HunterCommon.WebInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import General.Share.ShareConfig;
import General.Share.grid.GridPager;
import General.Share.target.SinaWeiboShare;
import General.Share.target.WeiboShare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.WebInterface.callbacks.CameraPreviewController;
import com.quadevia.AppTestBase;
import com.quadevia.ZhiWeiTabActivity;
import com.quadevia.webview.WebViewUI;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import quadevia.com.R;

/** The bridges a page calls on both web screens: WebViewUI (by link) and WebHomeActivity (by its JS objects). */
public class PageBridgesTest extends AppTestBase {
	private static final String PAGE = "http://127.0.0.1:18080/page/activity.html";
	/**
	 * The list the page should get from the scan2 reply below: each item effect becomes an entry
	 * of its spec's type, and each task link becomes a TaskLink entry, in that order.
	 */
	private static final String ITEMS = "[{\"id\":\"i1\",\"name\":\"Pan\",\"type\":\"Coupon\"},"
			+ "{\"id\":\"t1\",\"name\":\"Cook\",\"type\":\"TaskLink\"}]";

	@After
	public void reset() {
		WeiboShare.setResult(SinaWeiboShare.class, null);
		ShadowCamera.clearCameraInfo();
	}

	/** The page opened as a link in the app opens it. */
	private WebViewUI page() {
		// Goes through the app's link routing, so the test also covers that this address opens
		// WebViewUI; nextStarted picks up the intent that routing produced.
		CommonUtils.routeUrl(Robolectric.buildActivity(Activity.class).setup().get(), PAGE);
		return launch(nextStarted());
	}

	/** The page's call on WebViewUI: a link to com/quadevia/js/BRIDGE/FN?params=P, which the screen catches. */
	private String call(WebViewUI ui, String bridge, String fn, String params) throws Exception {
		// Builds the bridge link inside the page's own folder. Single quotes in params become
		// double quotes before URL encoding.
		String url = PAGE.replace("activity.html", "com/quadevia/js/") + bridge + "/" + fn + "?params="
				+ URLEncoder.encode(params.replace('\'', '"'), "UTF-8");
		// A true return means the screen consumed the link instead of letting the WebView load it.
		assertTrue(shadowOf(ui.webView).getWebViewClient().shouldOverrideUrlLoading(ui.webView, url));
		settle(0);
		return shadowOf(ui.webView).getLastLoadedUrl();
	}

	private WebHomeActivity home() {
		// WebHomeActivity reads the page address from the HunterServer.TAG_ID extra.
		return launch(new Intent(app, WebHomeActivity.class).putExtra(HunterServer.TAG_ID, PAGE));
	}

	/** The page's call on a WebHomeActivity object. */
	private String js(WebHomeActivity home, String name, String fn, Object... args) throws Exception {
		callFromPage(shadowOf(home.webView).getJavascriptInterface(name), fn, args);
		settle(0);
		return shadowOf(home.webView).getLastLoadedUrl();
	}

	/** Calls a JS interface object's method as script does: the WebView lets it reach only @JavascriptInterface methods. */
	static void callFromPage(Object target, String fn, Object... args) throws Exception {
		boolean called = false;
		// Every public method with this name and argument count that carries @JavascriptInterface
		// is invoked, so all overloads of that arity run. args must already match the parameter
		// types, or invoke throws. The assertion fails when none match, which catches a method
		// that has lost its annotation.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(fn) && m.getParameterCount() == args.length
					&& m.isAnnotationPresent(JavascriptInterface.class)) {
				m.invoke(target, args);
				called = true;
			}
		}
		assertTrue(target.getClass().getSimpleName() + "." + fn + " is not callable from the page", called);
	}

	@Test
	public void codeScanCallsBackItemsOnBothScreens() throws Exception {
		reply("Code2/scan2", 200, "{'resultType':'Th3Code','itemEffects':[{'count':1,'itemSpec':"
				+ "{'id':'i1','name':'Pan','itemType':'Coupon'}}],'taskLinks':[{'taskLinkId':'t1','taskSpec':{'name':'Cook'}}]}");
		assertEquals("javascript:app.onScan(" + ITEMS + ")", call(page(), "codews", "scanCode", "['c1','app.onScan']"));
		assertEquals("POST", request("Code2/scan2").method);
		// The scan is a POST carrying the scanned code and a fixed sourceType of Code2.
		assertEquals("c1", request("Code2/scan2").param("code"));
		assertEquals("Code2", request("Code2/scan2").param("sourceType"));

		assertEquals("javascript:app.onScan(" + ITEMS + ")", js(home(), "codews", "scanCode", "c2", "app.onScan"));
		assertEquals("c2", request("Code2/scan2").param("code"));
	}

	@Test
	public void codeScanErrorShowsMessageAndRefusesBadCallbackName() throws Exception {
		reply("Code2/scan2", 400, "{'error':{'code':100001,'type':'Fail','message':'Unknown code'}}");
		WebViewUI ui = page();
		// On an error reply the callback still gets an empty list, and the server's message is
		// shown in an alert.
		assertEquals("javascript:app.onScan([])", call(ui, "codews", "scanCode", "['c1','app.onScan']"));
		assertEquals("Unknown code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// "f();x" is not run as a callback: the last loaded URL stays the earlier one, while the
		// scan request is still sent with c2.
		assertEquals("javascript:app.onScan([])", call(ui, "codews", "scanCode", "['c2','f();x']"));
		assertEquals("c2", request("Code2/scan2").param("code"));
	}

	/** A fix after the 5 s the app asks between updates. */
	private void fix(double lat, double lng) {
		// Moves the clock past that interval before each fix so the update is not dropped; the
		// fix's wall time and elapsed-realtime are then read from the advanced clocks.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		settle(0);
	}

	@Test
	public void locationFixIsCalledBackUntilStopped() throws Exception {
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		WebViewUI ui = page();
		// WebViewUI's start call takes the bare callback name as params, not a JSON array.
		call(ui, "Location", "startLocation", "app.onFix");
		fix(31.25, 121.5);
		assertEquals("javascript:app.onFix(31.25,121.5)", shadowOf(ui.webView).getLastLoadedUrl());
		// After stop, a later fix must not reach the page, so the last loaded URL stays the
		// earlier fix.
		call(ui, "Location", "stopLocation", "");
		fix(1, 2);
		assertEquals("javascript:app.onFix(31.25,121.5)", shadowOf(ui.webView).getLastLoadedUrl());

		WebHomeActivity home = home();
		js(home, "usrloc", "startLocation", "app.onFix");
		fix(30.5, 114.25);
		assertEquals("javascript:app.onFix(30.5,114.25)", shadowOf(home.webView).getLastLoadedUrl());
		js(home, "usrloc", "stopLocation");
		fix(3, 4);
		assertEquals("javascript:app.onFix(30.5,114.25)", shadowOf(home.webView).getLastLoadedUrl());
	}

	@Test
	public void shareFromPageAsksShareAndClosesPage() throws Exception {
		// The share target's result is set to 0, and the test then expects the success toast and
		// the page closing.
		WeiboShare.setResult(SinaWeiboShare.class, 0);
		WebViewUI ui = page();
		// Letter keys a, b, c and e carry title, link, text and target, as the asserts on the
		// built config show.
		call(ui, "share", "shareFromJs", "{'a':'Dinner','b':'" + PAGE + "','c':'Come and cook','e':'weibo'}");
		PopupWindow panel = shadowOf(app).getLatestPopupWindow();
		ShareConfig config = ((GridPager) shadowOf((View) panel.getContentView().findViewById(R.id.share_button))
				.getOnClickListener()).getConfig();
		assertEquals(PAGE, config.url);
		assertEquals("Dinner", config.title);
		assertEquals("Come and cook", config.text);
		((GridView) panel.getContentView().findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
		settle(0);
		assertNotNull(request("share/share"));
		assertEquals(app.getString(R.string.share_to_weibo_success), ShadowToast.getTextOfLatestToast());
		assertTrue(ui.isFinishing());
	}

	@Test
	public void switchToMyTabShowsMyAndClosesPage() throws Exception {
		// The tab screen is launched first and starts on the home tab, so the later assertion
		// shows that the bridge changed it.
		ZhiWeiTabActivity tabs = launch(ZhiWeiTabActivity.class);
		assertEquals(ZhiWeiTabActivity.TAB_HOME, tabs.getTabHost().getCurrentTabTag());
		WebViewUI ui = page();
		call(ui, "jsmyinfo", "switchToMyTab", "{}");
		assertEquals(ZhiWeiTabActivity.TAB_MY, tabs.getTabHost().getCurrentTabTag());
		assertEquals(R.id.my, tabs.getTabGroup().getCheckedRadioButtonId());
		assertTrue(ui.isFinishing());
	}

	@Test
	public void cameraPreviewStartsStopsAndKeepsLastFrame() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		WebHomeActivity home = home();
		// The camera interface object is the controller itself, so the test can read its camera
		// and its last frame.
		CameraPreviewController camera = (CameraPreviewController) shadowOf(home.webView).getJavascriptInterface("camera");
		SurfaceView surface = (SurfaceView) home.findViewById(R.id.surface);

		js(home, "camera", "startPreview");
		ShadowCamera shadow = shadowOf(camera.getCamera());
		assertTrue(shadow.isPreviewing());
		assertSame(surface.getHolder(), shadow.getPreviewDisplay());
		// A sample preview frame; after stop, the controller must still return exactly these
		// bytes.
		byte[] frame = { 1, 2, 3 };
		shadow.invokePreviewCallback(frame);

		js(home, "camera", "stopPreview");
		assertFalse(shadow.isPreviewing());
		assertEquals(View.GONE, surface.getVisibility());
		assertArrayEquals(frame, camera.getLastFrame());
	}
}

/*
 * Checks WebViewUI as opened from an in-app link. The API's SESSION cookie is carried into the
 * WebView's CookieManager for the page, and Back walks the page history before closing. The share
 * button shares the page URL and reports the share to the server. signIn logs in through ApiP
 * against the stub, open routes a URL through CommonUtils and launches the started intent, and
 * reset clears both cookie stores and the share result after each test.
 */
package com.quadevia.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import General.Share.grid.GridItem;
import General.Share.grid.GridPager;
import General.Share.target.SinaWeiboShare;
import General.Share.target.WeiboShare;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.quadevia.AppTestBase;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import th.ellazo.p.ApiP;
import th.ellazo.p.dto.ClientInfoDto;

import quadevia.com.R;

public class WebViewUITest extends AppTestBase {
	static final String PAGE = "http://127.0.0.1:18080/page/activity.html";

	@After
	public void reset() {
		WeiboShare.setResult(SinaWeiboShare.class, null);
		// Both the API client's cookie store and the WebView's are cleared, so one test's session
		// does not reach the next.
		ApiP.getWs().getCookie().clear();
		CookieManager.getInstance().removeAllCookies(null);
	}

	/** Signs in through the API so the stand-in's SESSION cookie is in the client; returns it. */
	private Cookie signIn() throws Exception {
		reply("user/ssoLogin", 200, "{'info':'ok'}");
		HunterServer.checkHostAndPort();
		ApiP.GetPlayerWs().ssoLogin("uid", "token", new ClientInfoDto(), "QQ");
		// The first cookie is taken as the session; the test then checks its name.
		return HunterServer.getCookies().get(0);
	}

	/** Opens url as a link in the app does. */
	private WebViewUI open(String url) {
		// A throwaway activity is the context the route starts from; the intent it starts is then
		// launched as the page.
		CommonUtils.routeUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
		return launch(nextStarted());
	}

	private void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(0);
	}

	@Test
	public void linkOpensPageWithSessionAndBackGoesBackInPageFirst() throws Exception {
		Cookie session = signIn();
		assertEquals("SESSION", session.getName());
		WebViewUI ui = open(PAGE);

		assertEquals(PAGE, shadowOf(ui.webView).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(PAGE).contains("SESSION=" + session.getValue()));

		// a link followed in the page
		shadowOf(ui.webView).pushEntryToHistory(PAGE);
		shadowOf(ui.webView).pushEntryToHistory(PAGE + "?part=2");
		// With two history entries, the first Back goes back inside the WebView to PAGE and keeps
		// the activity open.
		back(ui);
		assertEquals(PAGE, ui.webView.getUrl());
		assertFalse(ui.isFinishing());
		// With no page history left, Back closes the screen.
		back(ui);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void shareButtonSharesPageAndReportsSuccessToServer() throws Exception {
		WeiboShare.setResult(SinaWeiboShare.class, 0);
		reply("share/share", 200, "{'message':'Shared, thanks'}");
		// The ?from=ad query is only on the opened URL; the share config below holds PAGE without
		// it.
		WebViewUI ui = open(PAGE + "?from=ad");

		click(ui, R.id.share);
		PopupWindow panel = shadowOf(app).getLatestPopupWindow();
		View action = panel.getContentView().findViewById(R.id.share_button);
		assertEquals(PAGE, ((GridPager) shadowOf(action).getOnClickListener()).getConfig().url);
		// Opening the panel alone sends no share/share request.
		assertNull(request("share/share"));

		GridView grid = (GridView) panel.getContentView().findViewById(R.id.share_grid);
		assertEquals(SinaWeiboShare.class, ((GridItem) grid.getItemAtPosition(0)).targetClass);
		grid.performItemClick(null, 0, 0);
		settle(0);
		// Picking a target sends share/share as a GET, and the server's message is shown in a
		// dialog.
		assertEquals("GET", request("share/share").method);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Shared, thanks", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}
}

/*
 * Covers signing in from the My tab. The account set through setAccount leads to an ssoLogin
 * request with the open id encrypted, and getMyInfo then fills in the tab. Further tests cover an
 * offline start, the third_login_weixin path completing through WXEntryActivity, a saved login
 * reused from the tab screen, registration when ssoLogin reports an unknown user or a taken name,
 * and the error and cancel callbacks. Provider accounts and the login flag are static, so they are
 * cleared after each test.
 */
package com.quadevia.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quadevia.AppTestBase;
import com.quadevia.ZhiWeiTabActivity;

import General.ThirdLogin.LoginManager;
import General.ThirdLogin.UserInfo;
import General.ThirdLogin.QQ.QqLogin;
import General.ThirdLogin.Sina.SinaLogin;
import General.ThirdLogin.WeiXin.WeiXinLogin;
import quadevia.com.R;
import quadevia.com.wxapi.WXEntryActivity;
import stubserver.StubServer;

/** The My tab and third-party sign-in through the stand-in providers, ending in the server's SSO login. */
public class SignInTest extends AppTestBase {
	/**
	 * Avatar URL on the stub server; one test also fetches it ahead of registering.
	 */
	static final String ICON = "http://127.0.0.1:18080/img/red.png";

	/** MyActivity that records the sign-in callbacks it gets (and still runs its own). */
	public static class Probe extends MyActivity {
		String error;
		boolean cancelled;

		@Override
		public void onLoginError(String errorMessage) {
			error = errorMessage;
			super.onLoginError(errorMessage);
		}

		@Override
		public void onLoginCancel() {
			cancelled = true;
			super.onLoginCancel();
		}
	}

	@Before
	public void loggedOut() throws Exception {
		HunterServer.setLogin(false);
		// Both SSO calls succeed by default; tests that need a failure replace ssoLogin with an
		// error reply.
		reply("user/ssoLogin", 200, "{'info':'ok','data':{'id':'p1','username':'Sample cook'}}");
		reply("user/ssoRegister", 200, "{'info':'ok','data':{'id':'p1','username':'Sample cook'}}");
	}

	@After
	public void reset() {
		QqLogin.setAccount(null);
		SinaLogin.setAccount(null);
		WeiXinLogin.setAccount(null);
		HunterServer.setLogin(false);
	}

	static UserInfo account(String openId) {
		UserInfo u = new UserInfo();
		u.openId = openId;
		// The token is derived from the open id, and ssoLogin() checks the request against that.
		u.accessToken = "token-" + openId;
		u.nickname = "Chef";
		u.iconUrl = ICON;
		return u;
	}

	/** The key ServerRequestActivity encrypts the open id with; the server reverses it. */
	static String decrypt(String s) throws Exception {
		// ECB with PKCS5 padding; the key is the 16-byte MD5 digest of a fixed string, which makes
		// it AES-128, and the input is Base64-decoded before decrypting.
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		byte[] key = MessageDigest.getInstance("MD5").digest("SSO_KEY_PLACEHOLDER".getBytes("UTF-8"));
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		return new String(c.doFinal(Base64.decode(s, Base64.DEFAULT)), "UTF-8");
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private Dialog chooser() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertTrue(d.isShowing());
		return d;
	}

	private void choose(int id) {
		chooser().findViewById(id).performClick();
		settle(0);
	}

	private StubServer.Request ssoLogin(String type, String openId) throws Exception {
		// Checks the ssoLogin request: the provider type, the decrypted uid, the token built by
		// account(), and that the client now counts as logged in.
		StubServer.Request r = request("user/ssoLogin");
		assertNotNull(r);
		assertEquals(type, r.param("ssoType"));
		assertEquals(openId, decrypt(r.param("ssoUid")));
		assertEquals("token-" + openId, r.param("ssoAccessToken"));
		assertTrue(HunterServer.isLogin());
		return r;
	}

	@Test
	public void loggedOutMyTabSignsInWithQqAndShowsMyInfo() throws Exception {
		QqLogin.setAccount(account("qq-open"));
		ZhiWeiTabActivity tabs = launch(new Intent(app, ZhiWeiTabActivity.class).putExtra("_sub_id", "my"));
		// The _sub_id extra opens the tab screen on my, and launchTab returns that tab's
		// MyActivity.
		MyActivity my = launchTab(tabs);
		assertEquals(app.getString(R.string.no_login), text(my, R.id.title));
		choose(R.id.third_login_qq);
		// 500 ms lets the login reply and the getMyInfo call that follows it finish.
		settle(500);

		StubServer.Request r = ssoLogin("QQ", "qq-open");
		assertEquals(Build.MODEL, r.param("info.deviceModel"));
		// The sent version starts with the package's versionName and may carry more after it.
		assertTrue(r.param("info.appVersion").startsWith(
				app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName));
		assertNotNull(request("user/getMyInfo"));
		assertEquals("Sample cook", text(my, R.id.title));
		assertEquals("Sample cook", text(my, R.id.my_name));
		assertEquals("120", text(my, R.id.gold));
		assertEquals("2", text(my, R.id.message_count));
		assertEquals(View.VISIBLE, my.findViewById(R.id.message_count).getVisibility());
		BitmapDrawable head = (BitmapDrawable) ((ImageView) my.findViewById(R.id.my_head)).getDrawable();
		// Compares a pixel with the stub server's red.png file, so the head shows the picture at
		// ICON.
		assertEquals(BitmapFactory.decodeFile("stubs/server/data/img/red.png").getPixel(0, 0), head.getBitmap().getPixel(0, 0));
	}

	@Test
	public void offlineMyTabFillsInWhenNetworkReturns() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// No active network plus the connectivity broadcast makes the app see itself offline
		// before the tab opens.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(0);
		HunterServer.setLogin(true);
		MyActivity my = launch(MyActivity.class);
		assertEquals(app.getString(R.string.no_login), text(my, R.id.title));
		// Logged in but offline, the tab stays on no_login and asks nothing.
		assertNull(request("user/getMyInfo"));

		shadowOf(cm).setActiveNetworkInfo(online);
		// Restoring the network and broadcasting again makes the tab fetch the info.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(0);
		assertEquals("Sample cook", text(my, R.id.title));
	}

	@Test
	public void sinaSignInSendsSinaWeibo() throws Exception {
		SinaLogin.setAccount(account("sina-open"));
		launch(MyActivity.class);
		choose(R.id.third_login_sina);
		ssoLogin("SinaWeibo", "sina-open");
	}

	@Test
	public void weChatSignInCompletesThroughWxEntry() throws Exception {
		PackageInfo weChat = new PackageInfo();
		// A package by this name is registered as installed before third_login_weixin is chosen.
		weChat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(weChat);
		WeiXinLogin.setAccount(account("wx-open"));
		launch(MyActivity.class);
		choose(R.id.third_login_weixin);
		// The login waits for the answer that WXEntryActivity receives below.
		assertNull(request("user/ssoLogin"));

		// Type 1 with error code 0 and a code, handed to WXEntryActivity as the provider's answer.
		Intent resp = new Intent().putExtra(com.tencent.mm.sdk.openapi.WXAPIFactory.EXTRA_TYPE, 1)
				.putExtra(com.tencent.mm.sdk.openapi.WXAPIFactory.EXTRA_ERR_CODE, 0)
				.putExtra(com.tencent.mm.sdk.openapi.WXAPIFactory.EXTRA_CODE, "code");
		launch(resp.setClass(app, WXEntryActivity.class));
		ssoLogin("WeiXin", "wx-open");
	}

	@Test
	public void savedLoginSignsInAgainFromHome() throws Exception {
		QqLogin.setAccount(account("qq-open"));
		launch(MyActivity.class);
		choose(R.id.third_login_qq);
		assertTrue(LoginManager.hasSavedLogin(app));
		HunterServer.setLogin(false);
		// The log is cleared and the provider account removed, so the ssoLogin below must come
		// from the saved login.
		server.requests().clear();
		QqLogin.setAccount(null);

		launchTab((ZhiWeiTabActivity) launch(ZhiWeiTabActivity.class));
		ssoLogin("QQ", "qq-open");
	}

	@Test
	public void unregisteredUserRegistersWithAvatar() throws Exception {
		// Code 200002 from ssoLogin leads to ssoRegister with the account's nickname and an
		// avatar.
		reply("user/ssoLogin", 400, "{'error':{'code':200002,'type':'Fail','message':'not registered'}}");
		QqLogin.setAccount(account("qq-open"));
		// The avatar sent is the image cache's file, which MyActivity.onSucess starts to fetch;
		// fetched beforehand here so that the server's quick answer does not overtake it.
		ImageLoader.getInstance().loadImage(ICON, null);
		// Polls up to 20 settle(0) rounds until the disk cache holds the file.
		for (int i = 0; i < 20 && !ImageLoader.getInstance().getDiskCache().get(ICON).exists(); i++) {
			settle(0);
		}
		assertTrue(ImageLoader.getInstance().getDiskCache().get(ICON).exists());
		launch(MyActivity.class);
		choose(R.id.third_login_qq);
		settle(500);

		StubServer.Request r = request("user/ssoRegister");
		assertNotNull(r);
		assertEquals("Chef", r.param("username"));
		assertEquals("qq-open", decrypt(r.param("ssoUid")));
		assertEquals("QQ", r.param("ssoType"));
		// The avatar goes as a file part named avatar.
		assertTrue(r.files.contains("avatar"));
		assertTrue(HunterServer.isLogin());
		assertNotNull(request("user/getMyInfo"));
	}

	@Test
	public void takenNameAsksForNewNameBeforeRegistering() throws Exception {
		// Code 200005 asks first: no register happens until the dialog's positive button, and then
		// a rename popup opens.
		reply("user/ssoLogin", 400, "{'error':{'code':200005,'type':'Fail','message':'name taken'}}");
		QqLogin.setAccount(account("qq-open"));
		launch(MyActivity.class);
		choose(R.id.third_login_qq);
		assertNull(request("user/ssoRegister"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);

		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View root = popup.getContentView();
		EditText name = (EditText) root.findViewById(R.id.rename);
		View commit = root.findViewById(R.id.commit);
		// One character leaves commit disabled and two enable it, so a new name needs at least
		// two.
		name.setText("A");
		assertFalse(commit.isEnabled());
		name.setText("Al");
		assertTrue(commit.isEnabled());
		commit.performClick();
		settle(0);
		assertEquals("Al", request("user/ssoRegister").param("username"));
		assertFalse(popup.isShowing());
		assertTrue(HunterServer.isLogin());
	}

	@Test
	public void failedAndCancelledSignInReachTheScreen() {
		Probe my = launch(Probe.class);
		choose(R.id.third_login_qq);
		// No account is set, so the QQ choice fails with an error message and no cancel.
		assertNotNull(my.error);
		assertFalse(my.cancelled);
		// The chooser's cancel option reports a cancel.
		choose(R.id.third_login_cancel);
		assertTrue(my.cancelled);
		assertFalse(HunterServer.isLogin());
		assertNull(request("user/ssoLogin"));
	}
}

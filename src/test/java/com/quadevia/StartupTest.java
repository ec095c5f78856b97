/*
 * Drives the app's start-up in Robolectric against the stub server. The splash screen asks for an
 * ad, then starts the guide on the first run and the tab screen on later runs. With the debuggable
 * flag set, it first shows a host chooser, and the typed host and port decide which server gets
 * the ad request. The tab screen switches tabs, opens the scanner and closes on a second back
 * press. Statics on SplashScreenActivity and ZhiWeiTabActivity, and the debuggable flag, outlive a
 * test, so reset restores them after each one.
 */
package com.quadevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import com.melvetra.HunterCommon.AppBasic;
import com.melvetra.HunterCommon.Util.PrefsHelper;
import com.quadevia.scanner.ScannerActivity;
import quadevia.com.R;
import stubserver.StubServer;

/** Start-up: application, splash (ad, guide once, then tabs), the debug server chooser, the tab screen. */
public class StartupTest extends AppTestBase {
	/**
	 * Splash duration in ms, read from resources; settle(delay) lets the splash timer run out.
	 */
	private int delay;

	@Before
	public void fresh() {
		delay = app.getResources().getInteger(R.integer.splash_screen_time);
	}

	@After
	public void reset() {
		// Clears the debuggable flag, the typed hosts kept in a static list across activities and
		// the static close flag, so no test sees another's state.
		app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		SplashScreenActivity.extraHosts.clear();
		ZhiWeiTabActivity.toClose = false;
	}

	@Test
	public void startsWithSplashAdThenGuideOnceThenTabs() {
		assertSame(app, AppBasic.getInstance());
		assertTrue(app.getNetworkManager().isConnected());
		assertEquals("127.0.0.1", PrefsHelper.getInstance().getString("_key_host", null));
		assertEquals(18080, PrefsHelper.getInstance().getInt("_key_port", 0));

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashScreenActivity splash = launch(launcher);
		settle(delay);
		StubServer.Request ad = request("ad/get");
		assertEquals("splash.fullScreen.global", ad.param("adSpaceKey"));
		assertEquals("1.0.0.1", ad.headers.getFirst("wn-app-v"));
		// the ad picture (32 px) replaced the splash icon (48 px)
		Drawable shown = ((ImageView) splash.findViewById(R.id.splash)).getDrawable();
		// Both widths are checked, so the 32 can only come from the ad picture and never from the
		// 48 px icon.
		assertEquals(32, ((BitmapDrawable) shown).getBitmap().getWidth());
		assertEquals(48, ((BitmapDrawable) app.getDrawable(R.drawable.icon)).getBitmap().getWidth());
		assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		launch(launcher);
		settle(delay);
		assertEquals(ZhiWeiTabActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void debugChooserSendsRequestsWhereItSays() throws Exception {
		// With this flag set, the splash shows the host chooser that chooser() finds.
		app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		// Port 0 lets the second stub take any free port; the real port is read back with port().
		StubServer other = StubServer.start(data, 0);
		String otherHost = "127.0.0.1:" + other.port();
		try {
			// "设置IP": a value with no port, or a port that is no number, is refused, nothing moves
			// on and the chooser is back
			ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
			chooser().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			confirm("127.0.0.1");
			chooser().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			confirm("127.0.0.1:port");
			assertTrue(SplashScreenActivity.extraHosts.isEmpty());
			// the proxy dialog ("显示代理") refuses the same way
			chooser().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			confirm("127.0.0.1");
			assertNull(nextStarted());
			assertEquals(0, ads(server) + ads(other));
			c.pause().resume();
			chooser().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			// A host with a port is accepted: the splash goes on to the guide, asks the other stub
			// for the ad and stores that stub's port.
			confirm(otherHost);
			assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
			assertEquals(1, ads(other));
			assertEquals(0, ads(server));
			assertEquals(other.port(), PrefsHelper.getInstance().getInt("_key_port", 0));

			Robolectric.buildActivity(SplashScreenActivity.class).setup();
			chooser().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			confirm("127.0.0.1:18080");
			// The guide was already shown once in this test, so this run ends on the tab screen
			// and the ad goes to server.
			assertEquals(ZhiWeiTabActivity.class.getName(), nextStarted().getComponent().getClassName());
			assertEquals(1, ads(server));
			assertEquals(18080, PrefsHelper.getInstance().getInt("_key_port", 0));

			// picking the first typed host from the list; then the proxy dialog stores its value and moves on
			Robolectric.buildActivity(SplashScreenActivity.class).setup();
			AlertDialog list = chooser();
			// The list offers the host typed earlier, because the static list outlives the first
			// splash.
			assertEquals(otherHost, list.getListView().getItemAtPosition(0));
			shadowOf(list).clickOnItem(0);
			list.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			confirm(otherHost);
			assertNotNull(nextStarted());
			assertEquals(other.port(), PrefsHelper.getInstance().getInt("_key_port", 0));
			assertEquals(2, ads(other));
			assertEquals(1, ads(server));
		} finally {
			// Stopped in finally, so its port is freed even when an assertion fails.
			other.stop();
		}
	}

	private int ads(StubServer s) {
		int n = 0;
		for (StubServer.Request r : s.requests()) {
			n += r.path.equals("/app/ad/get") ? 1 : 0;
		}
		return n;
	}

	private AlertDialog chooser() {
		// settle(0) runs first, so a dialog posted by the last click is already showing.
		settle(0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		return d;
	}

	/** Types into the dialog the chooser opened and presses its "确定". */
	private void confirm(String typed) {
		settle(0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		editText(d.getWindow().getDecorView()).setText(typed);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
		// settle(0) runs the click's work, then settle(delay) lets the splash timer that a valid
		// choice starts run out.
		settle(delay);
	}

	/**
	 * Depth-first search that returns the first EditText in child order, or null when the tree has
	 * none; a view that is not a group fails the loop test at once.
	 */
	private EditText editText(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = editText(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	@Test
	public void tabScreenSwitchesScansAndLeavesOnDoubleBack() {
		int[] buttons = { R.id.home, R.id.list, R.id.find, R.id.my };
		String[] tags = { "home", "list", "find", "my" };
		ZhiWeiTabActivity tabs = launch(ZhiWeiTabActivity.class);
		assertEquals("home", tabs.getTabHost().getCurrentTabTag());
		// Goes from my back to home, so every click moves off the tab shown before it, starting
		// from home.
		for (int i = 3; i >= 0; i--) {
			click(tabs, buttons[i]);
			assertEquals(tags[i], tabs.getTabHost().getCurrentTabTag());
		}
		for (int i = 0; i < 4; i++) {
			ZhiWeiTabActivity t = launch(new Intent(app, ZhiWeiTabActivity.class).putExtra("_sub_id", tags[i]));
			assertEquals(tags[i], t.getTabHost().getCurrentTabTag());
			assertTrue(((RadioButton) t.findViewById(buttons[i])).isChecked());
		}

		click(tabs, R.id.scanner);
		assertEquals(ScannerActivity.class.getName(), nextStarted().getComponent().getClassName());

		tabs = launch(ZhiWeiTabActivity.class);
		back(tabs);
		assertEquals("再按一次退出星厨驾到", ShadowToast.getTextOfLatestToast());
		// 2100 ms is past the double-back window, so the next press counts as a first press again
		// and does not finish.
		settle(2100);
		back(tabs);
		assertFalse(tabs.isFinishing());
		// 1500 ms later is inside the window, so this third press closes the screen; the window
		// therefore lies between 1500 and 2100 ms.
		settle(1500);
		back(tabs);
		assertTrue(tabs.isFinishing());
	}

	private void back(ZhiWeiTabActivity tabs) {
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle(0);
	}
}

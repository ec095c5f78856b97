/*
 * Starts each test signed in with a saved login, on a My tab built by hand. From there it opens
 * settings and checks logout, the three info pages and the guide. The controller is kept so the My
 * tab can be paused and resumed to see what logout changed.
 */
package com.quadevia.personal;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.quadevia.AppTestBase;
import com.quadevia.GuideActivity;

import General.ThirdLogin.LoginManager;
import quadevia.com.R;

/** Settings (SettingActivity) opened from the My tab: logout, the info pages, the guide, the version. */
public class SettingTest extends AppTestBase {
	private ActivityController<MyActivity> myTab;

	/** Signed in with a saved QQ login, on the My tab. */
	@Before
	public void signedIn() throws Exception {
		// The logout reply is stubbed before any test can click it.
		reply("user/logout", 200, "{}");
		HunterServer.setLogin(true);
		myTab = Robolectric.buildActivity(MyActivity.class).setup();
		// onSucess with the qq-open account saves a login, which logout must later clear.
		new LoginManager(myTab.get()).onSucess(SignInTest.account("qq-open"));
		settle(0);
	}

	@After
	public void reset() {
		HunterServer.setLogin(false);
	}

	private SettingActivity settings() {
		// Settings is started from the My tab's row and launched from the intent that click
		// produced.
		click(myTab.get(), R.id.my_setting_layout);
		return launch(nextStarted());
	}

	@Test
	public void logoutClearsSignInAndMyTabShowsLoggedOut() {
		SettingActivity s = settings();
		assertEquals(app.getString(R.string.app_name) + " v1.0.0", SignInTest.text(s, R.id.version));
		click(s, R.id.setting_exit_login);

		assertEquals("POST", request("user/logout").method);
		assertFalse(HunterServer.isLogin());
		assertFalse(LoginManager.hasSavedLogin(app));
		assertTrue(s.isFinishing());
		// Pausing and resuming make the My tab redraw as logged out, with the sign-in dialog
		// showing.
		myTab.pause().resume();
		settle(0);
		assertEquals(app.getString(R.string.no_login), SignInTest.text(myTab.get(), R.id.title));
		assertEquals("0", SignInTest.text(myTab.get(), R.id.gold));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.third_login_qq));
	}

	@Test
	public void infoPagesShowTheirTexts() {
		SettingActivity s = settings();
		// Rows, titles and texts are parallel arrays: row i opens a page with title i and text i.
		int[] rows = { R.id.about_us_layout, R.id.provision_layout, R.id.disclaimer_layout };
		int[] titles = { R.string.about_us_title, R.string.provision_title, R.string.disclaimer_title };
		int[] texts = { R.string.more_info_about, R.string.more_info_provision, R.string.more_info_disclaimer };
		for (int i = 0; i < rows.length; i++) {
			click(s, rows[i]);
			MoreInfoAcitivity page = launch(nextStarted());
			assertEquals(app.getString(titles[i]), SignInTest.text(page, R.id.title));
			assertEquals(app.getString(texts[i]), SignInTest.text(page, R.id.more_info_txt));
			click(page, R.id.left_btn);
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void guideFromSettingsReturnsToSettings() {
		SettingActivity s = settings();
		click(s, R.id.guide_layout);
		Intent intent = nextStarted();
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
		GuideActivity guide = launch(intent);
		((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(2);
		// The pager was moved to index 2 just before, and jump_main is clicked there.
		click(guide, R.id.jump_main);
		assertTrue(guide.isFinishing());
		// From settings the guide just finishes, starting no tab screen and leaving settings open.
		assertNull(nextStarted());
		assertFalse(s.isFinishing());
	}
}

/*
 * Checks how the My tab reacts when its signed-in user/getMyInfo request gets a 400 reply with a
 * JSON error body. Each case writes that body with reply(), marks the session signed in, and
 * launches MyActivity, which settles the app so the request completes. It then inspects what the
 * app showed or started. The @After hook clears the login flag so the static HunterServer state
 * does not carry into the next test.
 */
package com.melvetra.HunterCommon.Server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetra.HunterCommon.Widget.Activity.ActivityDialog;
import com.quadevia.AppTestBase;
import com.quadevia.personal.MyActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import quadevia.com.R;

/** How a screen's request handles the server's error replies: the My tab, signed in, asks user/getMyInfo. */
public class ServerErrorTest extends AppTestBase {

	@After
	public void signOut() {
		HunterServer.setLogin(false);
	}

	/**
	 * The reply must be written before launch, because launch settles the app and the request is
	 * sent then. The assertNotNull proves the request reached the server, so a later failing
	 * assertion points at error handling rather than a missing request.
	 */
	private MyActivity myTabGets(String errorBody) throws IOException {
		reply("user/getMyInfo", 400, errorBody);
		HunterServer.setLogin(true);
		MyActivity my = launch(MyActivity.class);
		assertNotNull(request("user/getMyInfo"));
		return my;
	}

	@Test
	public void notLoggedInOpensSignIn() throws IOException {
		// The sign-in-required reply must clear the login flag and leave the activity's mThird
		// dialog showing.
		MyActivity my = myTabGets("{'error':{'code':100401,'type':'Exception','message':'Please sign in'}}");
		assertFalse(HunterServer.isLogin());
		assertTrue(my.mThird.isShowing());
	}

	@Test
	public void requireTelOffersBindingAndOpensSmsComposer() throws IOException {
		// The binding reply is set up before the tab loads, but it is only requested once the
		// offer's positive button is clicked.
		reply("player/bindMoblie", 200, "{'messageCenter':'10690000','content':'BIND 42'}");
		myTabGets("{'error':{'code':100001,'type':'Fail','message':'Failed'},"
				+ "'errors':[{'key':'global.requireTel','message':'Bind your phone first'}]}");
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Bind your phone first", shadowOf(offer).getMessage().toString());
		// Drains every activity start queued so far, so the nextStarted() after the click returns
		// the SMS composer and not something launched while the tab opened.
		while (nextStarted() != null) {
		}
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the bind POST go out and its reply come back; the composer's address and body must
		// equal messageCenter and content from that reply.
		settle(0);
		assertEquals("POST", request("player/bindMoblie").method);
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("10690000", sms.getStringExtra("address"));
		assertEquals("BIND 42", sms.getStringExtra("sms_body"));
	}

	/**
	 * Depth-first walk that collects the text of every TextView under v, root first. The loop
	 * condition ends at once for views that are not ViewGroups.
	 */
	private static void texts(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
	}

	@Test
	public void forcedUpgradeShowsDialogThatCannotBeCancelled() throws IOException {
		myTabGets("{'error':{'code':100004,'type':'Exception','message':'Version 2.0 is required'},"
				+ "'data':{'hasNew':true,'newVersion':'2.0.0','infoTitle':'New version','newVersionUrl':'http://127.0.0.1:18080/app.apk'}}");
		Dialog upgrade = ShadowDialog.getLatestDialog();
		assertTrue(upgrade instanceof ActivityDialog);
		List<String> texts = new ArrayList<String>();
		texts(upgrade.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.contains("New version") && texts.contains("Version 2.0 is required")
				&& texts.contains(app.getString(R.string.now_update)));
		// Back on a forced upgrade must leave the dialog up.
		upgrade.onBackPressed();
		assertTrue(upgrade.isShowing());
	}
}

/*
 * Checks two rules on the app's screens under Robolectric: which screen CommonUtils.routeUrl opens
 * for app links, web links and empty links, and how a request queued while offline is resent when
 * the network returns or dropped after its retries. The network is switched by setting the shadow
 * ConnectivityManager's active network and broadcasting the change.
 */
package com.melvetra.HunterCommon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.quadevia.AppTestBase;
import com.quadevia.find.FindActivity;
import com.quadevia.review.ReViewActivity;
import com.quadevia.vote.VoteActivity;
import com.quadevia.webview.WebViewUI;
import quadevia.com.R;
import stubserver.StubServer;

/** The rules the screens rest on: link routing, the offline queue. */
public class RulesTest extends AppTestBase {

	@Test
	public void routeUrlOpensModulesWebPagesAndIgnoresEmptyLinks() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		CommonUtils.routeUrl(from, "app://vote?id=v2");
		Intent vote = nextStarted();
		assertEquals(VoteActivity.class.getName(), vote.getComponent().getClassName());
		// The link's id query value arrives as the "_id" extra.
		assertEquals("v2", vote.getStringExtra("_id"));
		CommonUtils.routeUrl(from, "app://historyProgram");
		assertEquals(ReViewActivity.class.getName(), nextStarted().getComponent().getClassName());
		CommonUtils.routeUrl(from, "https://127.0.0.1:18080/page/activity.html");
		Intent web = nextStarted();
		assertEquals(WebViewUI.class.getName(), web.getComponent().getClassName());
		assertEquals("https://127.0.0.1:18080/page/activity.html", web.getStringExtra("key_url"));
		// Empty, null and unknown-module links must start nothing; the single null check covers
		// all three.
		CommonUtils.routeUrl(from, "");
		CommonUtils.routeUrl(from, null);
		CommonUtils.routeUrl(from, "app://nosuchmodule?id=1");
		assertNull(nextStarted());
	}

	@Test
	public void offlineRequestIsSentWhenTheNetworkReturnsAndDroppedAfterItsRetries() throws Exception {
		int port = server.port();
		// Offline from launch, so the screen comes up with the login view and the network-error
		// warning.
		network(false);
		FindActivity a = launch(FindActivity.class);
		assertTrue(a.findViewById(R.id.login).isShown());
		TextView warning = (TextView) a.findViewById(R.id.warning_info);
		assertTrue(warning.isShown());
		assertEquals(app.getString(R.string.network_err), warning.getText().toString());
		// The server stays down during the flaps, so every resend fails.
		server.stop();
		flap(a, 3);
		// Restarted on the same port, so the queued request reaches it.
		server = StubServer.start(data, port);
		network(true);
		assertNotNull(request("discovery/get"));
		// Six rows from the stub data show the resent reply reached the list.
		assertEquals(6, ((ListView) a.findViewById(R.id.find_list)).getAdapter().getCount());

		network(false);
		FindActivity b = launch(FindActivity.class);
		server.stop();
		// Three flaps keep the request queued and four drop it, so the retry limit lies between:
		// no discovery/get arrives and the list stays empty.
		flap(b, 4);
		server = StubServer.start(data, port);
		network(true);
		assertNull(request("discovery/get"));
		assertEquals(0, ((ListView) b.findViewById(R.id.find_list)).getAdapter().getCount());
	}

	@Test
	public void networkBackWhilePausedWakesWaitersAndSendsWhatIsPendingOnResume() throws Exception {
		network(false);
		// A background thread blocks in waitForConnection until the network is back.
		Thread waiter = new Thread(() -> app.getNetworkManager().waitForConnection());
		waiter.setDaemon(true);
		waiter.start();
		ActivityController<FindActivity> find = Robolectric.buildActivity(FindActivity.class).setup();
		find.windowFocusChanged(true);
		settle(0);
		// Up to five seconds for the thread to park in a timed wait, so the later wake-up is not
		// missed before it waits.
		for (int i = 0; i < 500 && waiter.getState() != Thread.State.TIMED_WAITING; i++) {
			Thread.sleep(10);
		}
		// Paused before the network returns: waiters must wake, but nothing is sent until resume.
		find.pause();
		network(true);
		waiter.join(2000);
		assertFalse(waiter.isAlive());
		assertNull(request("discovery/get"));
		find.resume();
		settle(0);
		// Resume sends the pending request, filling the list with six rows.
		assertNotNull(request("discovery/get"));
		assertEquals(6, ((ListView) find.get().findViewById(R.id.find_list)).getAdapter().getCount());
	}

	/**
	 * The network comes back and drops again before the queued request's reply is in (the calls
	 * the network manager makes, one right after the other): each time the request is resent and
	 * fails while offline.
	 */
	private void flap(FindActivity screen, int times) {
		// Each pass is one up-then-down pair, then the queued work runs.
		for (int i = 0; i < times; i++) {
			screen.OnStateChanged(true);
			screen.OnStateChanged(false);
			settle(0);
		}
	}

	private void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		// The broadcast tells receivers of the change as a real switch would.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(0);
	}
}

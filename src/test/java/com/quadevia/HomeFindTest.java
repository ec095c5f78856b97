/*
 * Checks that the home and find tabs build their list rows from the sample server data, and that
 * tapping a row opens the right screen with the right id. It also checks that the find tab
 * recovers after the server was down. Rows are built straight from the adapter with row(), and a
 * tap clicks a view inside such a row and then settles. Each opened screen is read back in order
 * from the queue of started activities.
 */
package com.quadevia;

import static org.junit.Assert.*;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.quadevia.cookbook.MenuInformationActivity;
import com.quadevia.find.FindActivity;
import com.quadevia.home.MainActivity;
import com.quadevia.review.ReViewActivity;
import com.quadevia.vote.VoteActivity;
import com.quadevia.webview.WebViewUI;
import quadevia.com.R;
import stubserver.StubServer;

/** The home and find tabs against the sample data, and a load that fails for want of the server. */
public class HomeFindTest extends AppTestBase {
	private static final String PAGE = "http://127.0.0.1:18080/page/activity.html";

	@Test
	public void homeBuildsRowsFromTheFourListsAndRoutesTaps() {
		MainActivity home = launch(MainActivity.class);
		assertEquals("index.top.global", request("ad/get").param("adSpaceKey"));
		ListView list = (ListView) home.findViewById(R.id.main_list);
		Adapter rows = list.getAdapter();
		// gallery; activity title, Activity, Vote, Vote; judge title, 2 judges; banner title, banner; footer
		int[] types = { 5, 0, 1, 1, 1, 0, 2, 2, 0, 2, 4 };
		assertEquals(types.length, rows.getCount());
		for (int i = 0; i < types.length; i++) {
			assertEquals("row " + i, types[i], rows.getItemViewType(i));
		}
		assertEquals("Activities", text(row(list, 1), R.id.home_listview_item_title));
		assertEquals("Vote: best noodle dish", text(row(list, 3), R.id.home_listview_item_stl2_description));

		AdapterView<?> gallery = (AdapterView<?>) row(list, 0).findViewById(R.id.Gallery);
		assertEquals(2, gallery.getCount());
		// every banner the tab shows gets its picture once the loads end
		AdapterView<?> shown = (AdapterView<?>) list.getChildAt(0).findViewById(R.id.Gallery);
		assertEquals(2, shown.getChildCount());
		for (int i = 0; i < shown.getChildCount(); i++) {
			assertNotNull("banner " + i, ((ImageView) shown.getChildAt(i)).getDrawable());
		}
		gallery.performItemClick(null, 1, 1);
		assertModule(MenuInformationActivity.class, "c1");

		// Row 2 is the Activity entry, which opens its link in WebViewUI under key_url; row 3 is a
		// vote, which opens VoteActivity with its id.
		tap(list, 2, R.id.home_listview_item_stl2_img);
		Intent web = nextStarted();
		assertEquals(WebViewUI.class.getName(), web.getComponent().getClassName());
		assertEquals(PAGE, web.getStringExtra("key_url"));
		tap(list, 3, R.id.home_listview_item_stl2_img);
		Intent vote = nextStarted();
		assertEquals(VoteActivity.class.getName(), vote.getComponent().getClassName());
		assertEquals("v1", vote.getStringExtra("_id"));
		// Row 5 is the judge title, whose "more" view opens ReViewActivity.
		tap(list, 5, R.id.home_listview_item_more);
		assertEquals(ReViewActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Rows 9 and 6 are the banner and the first judge; each opens the cookbook screen with its
		// own id.
		tap(list, 9, R.id.home_listview_item_stl3_img);
		assertModule(MenuInformationActivity.class, "c2");
		tap(list, 6, R.id.home_listview_item_stl3_img);
		assertModule(MenuInformationActivity.class, "c1");
	}

	@Test
	public void findBuildsGroupsAndRoutesTaps() throws Exception {
		FindActivity find = launch(FindActivity.class);
		ListView list = (ListView) find.findViewById(R.id.find_list);
		// Two groups, each a title row (type 0) followed by two entries (type 1).
		int[] types = { 0, 1, 1, 0, 1, 1 };
		assertEquals(types.length, list.getAdapter().getCount());
		for (int i = 0; i < types.length; i++) {
			assertEquals("row " + i, types[i], list.getAdapter().getItemViewType(i));
		}
		assertEquals("Programmes", text(row(list, 3), R.id.home_listview_item_title));
		assertEquals("Hot pots", text(row(list, 2), R.id.home_listview_item_stl2_count));
		tap(list, 1, R.id.home_listview_item_stl2_img);
		assertModule(MenuInformationActivity.class, "c2");

		// an entry without a picture shows none
		reply("discovery/get", 200, "[{'title':'T','contents':[{'text':'No picture','link':'app://historyProgram'}]}]");
		list = (ListView) launch(FindActivity.class).findViewById(R.id.find_list);
		assertEquals("No picture", text(row(list, 1), R.id.home_listview_item_stl2_count));
		assertNull(((ImageView) row(list, 1).findViewById(R.id.home_listview_item_stl2_img)).getDrawable());
	}

	@Test
	public void unreachableServerShowsWarningAndRetryLoads() throws Exception {
		// The port is kept so the server can be restarted on the same one the app is set to use.
		int port = server.port();
		server.stop();
		FindActivity find = launch(FindActivity.class);
		View warning = find.findViewById(R.id.warning_info);
		assertTrue(warning.isShown());
		assertEquals(app.getString(R.string.network_err), ((TextView) warning).getText().toString());
		assertEquals(0, ((ListView) find.findViewById(R.id.find_list)).getAdapter().getCount());

		server = StubServer.start(data, port);
		// The retry view (R.id.login) reloads in place; the new request, the hidden warning and
		// the six rows show the screen recovered without a relaunch.
		click(find, R.id.login);
		assertNotNull(request("discovery/get"));
		assertFalse(warning.isShown());
		assertEquals(6, ((ListView) find.findViewById(R.id.find_list)).getAdapter().getCount());
	}

	/**
	 * Asks the adapter for a new view with nothing to recycle, so the row's content can be read
	 * whether or not the ListView laid it out.
	 */
	private View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private void tap(ListView list, int i, int id) {
		row(list, i).findViewById(id).performClick();
		settle(0);
	}

	/**
	 * Consumes the next started activity, so calls must follow the order in which the screens were
	 * opened.
	 */
	private void assertModule(Class<?> screen, String id) {
		Intent i = nextStarted();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(id, i.getStringExtra("_id"));
	}
}

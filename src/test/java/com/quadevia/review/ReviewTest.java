/*
 * Drives the programme history screen end to end. A link routed through CommonUtils starts
 * ReViewActivity, which requests the first page with lastNumber 0. It lists each programme
 * followed by one row per content and opens a content's link on tap. It asks for the next page
 * only once the last row is on screen. Replies are stored per path, with a separate reply keyed by
 * lastNumber=10 serving the second page.
 */
package com.quadevia.review;

import static org.junit.Assert.*;


import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.quadevia.AppTestBase;
import com.quadevia.cookbook.MenuInformationActivity;
import quadevia.com.R;

public class ReviewTest extends AppTestBase {

	@Test
	public void routedReviewListPagesAndOpensATappedLink() throws Exception {
		// Three programmes of three rows each: more rows than the screen holds.
		reply("historyProgram/list", 200, "{'hasMore':true,'records':[" + programme(12, 20, "'app://cookbook?id=c1'") + ","
				+ programme(11, 15, "'app://vote?id=v1'") + "," + programme(10, 10, "'app://vote?id=v2'") + "]}");
		reply("historyProgram/list/lastNumber=10", 200, "{'hasMore':false,'records':[{'date':'2024-05-18','title':'Episode 9',"
				+ "'picUrl':'http://127.0.0.1:18080/img/blue.png','createdTime':5,'contents':[]}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		CommonUtils.routeUrl(from, "app://historyProgram");
		ReViewActivity review = launch(nextStarted());
		assertEquals("0", request("historyProgram/list").param("lastNumber"));
		ListView list = (ListView) review.findViewById(R.id.find_list);
		// Each programme's row, then a row per content.
		assertEquals(9, list.getCount());
		// Row 0 is the header of the first programme in reply order, Episode 12.
		assertEquals("Episode 12", ((TextView) list.getChildAt(0).findViewById(R.id.home_listview_item_stl2_description)).getText().toString());

		TextView content = (TextView) list.getChildAt(1).findViewById(R.id.home_listview_item_title);
		assertEquals("Braised pork", content.getText().toString());
		content.performClick();
		Intent next = nextStarted();
		assertEquals(MenuInformationActivity.class.getName(), next.getComponent().getClassName());
		// The cookbook link opens MenuInformationActivity with the link's id, c1, as the _id
		// extra.
		assertEquals("c1", next.getStringExtra("_id"));

		// The next page only when the last row shows.
		scrolled(list);
		assertTrue(list.getLastVisiblePosition() < list.getCount() - 1);
		// Still 0: the first-page request is still the latest one, so scrolling while the last row
		// is hidden fetched nothing.
		assertEquals("0", request("historyProgram/list").param("lastNumber"));
		list.setSelection(list.getCount() - 1);
		settle(0);
		scrolled(list);
		// The second page is requested with 10, which is both the number and the createdTime of
		// the last programme. Its one programme has no contents, so 9 rows become 10.
		assertEquals("10", request("historyProgram/list").param("lastNumber"));
		assertEquals(10, list.getCount());
	}

	/**
	 * Builds one programme's JSON with two contents, a recipe and a page, sharing one link, so
	 * each programme yields three rows.
	 */
	private static String programme(int n, int createdTime, String link) {
		return "{'date':'2024-06-01','title':'Episode " + n + "','picUrl':'http://127.0.0.1:18080/img/red.png','createdTime':" + createdTime
				+ ",'contents':[{'type':'Recipe','title':'Braised pork','link':" + link + "},{'type':'Page','title':'Tasting week','link':" + link + "}]}";
	}
}

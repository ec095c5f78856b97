package com.quadevia.review;

import static org.junit.Assert.*;


import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.quadevia.AppTestBase;
import com.quadevia.cookbook.MenuInformationActivity;
import quadevia.com.R;

public class ReviewTest extends AppTestBase {

	@Test
	public void routedReviewListPagesAndOpensATappedLink() throws Exception {
		reply("historyProgram/list", 200, "{'hasMore':true,'records':[{'date':'2024-06-01','title':'Episode 12','picUrl':'http://127.0.0.1:18080/img/red.png',"
				+ "'createdTime':20,'contents':[{'type':'Recipe','title':'Braised pork','link':'app://cookbook?id=c1'}]},"
				+ "{'date':'2024-05-25','title':'Episode 11','picUrl':'http://127.0.0.1:18080/img/green.png','createdTime':10}]}");
		reply("historyProgram/list/lastNumber=10", 200, "{'hasMore':false,'records':[{'date':'2024-05-18','title':'Episode 10',"
				+ "'picUrl':'http://127.0.0.1:18080/img/blue.png','createdTime':5,'contents':[]}]}");
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		CommonUtils.routeUrl(from, "app://historyProgram");
		ReViewActivity review = launch(nextStarted());
		assertEquals("0", request("historyProgram/list").param("lastNumber"));
		ListView list = (ListView) review.findViewById(R.id.find_list);
		// Each programme's row, then a row per content.
		assertEquals(3, list.getCount());
		assertEquals("Episode 12", ((TextView) list.getChildAt(0).findViewById(R.id.home_listview_item_stl2_description)).getText().toString());

		scrolled(list);
		assertEquals("10", request("historyProgram/list").param("lastNumber"));
		assertEquals(4, list.getCount());

		TextView content = (TextView) list.getChildAt(1).findViewById(R.id.home_listview_item_title);
		assertEquals("Braised pork", content.getText().toString());
		content.performClick();
		Intent next = nextStarted();
		assertEquals(MenuInformationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("c1", next.getStringExtra("_id"));
	}
}

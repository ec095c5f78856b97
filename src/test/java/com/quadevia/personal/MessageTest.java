/*
 * Exercises the inbox with stubbed pages. The My tab hides its unread count once the inbox is
 * opened, and the inbox pages by the createdTime of its last message. A long press opens a popup
 * whose delete removes that row, and an empty reply shows the warning.
 */
package com.quadevia.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.quadevia.AppTestBase;

import quadevia.com.R;

/** The inbox (MessageActivity): paging, delete by long press, the empty view. */
public class MessageTest extends AppTestBase {

	@After
	public void reset() {
		// The login flag is static, so it is cleared after each test.
		HunterServer.setLogin(false);
	}

	/**
	 * Builds a page body from "id:createdTime" pairs, putting a comma before every record except
	 * the first, which is found by the builder still ending in "[". For example, page(false,
	 * "m3:100") gives {'hasMore':false,'records':[{'id':'m3','createdTime':100,'content':'text
	 * m3'}]}. No ids give an empty records list, and a pair without ":" fails on p[1].
	 */
	private static String page(boolean more, String... ids) {
		StringBuilder b = new StringBuilder("{'hasMore':" + more + ",'records':[");
		for (String id : ids) {
			String[] p = id.split(":");
			b.append(b.charAt(b.length() - 1) == '[' ? "" : ",").append("{'id':'" + p[0] + "','createdTime':" + p[1]
					+ ",'content':'text " + p[0] + "'}");
		}
		return b.append("]}").toString();
	}

	private ListView list(MessageActivity m) {
		return (ListView) m.findViewById(R.id.message_list);
	}

	@Test
	public void myTabOpensPagedInboxAndLoadsMoreAtTheEnd() throws Exception {
		reply("message/inbox", 200, page(true, "m1:300", "m2:200"));
		// The second page is keyed by 200, the createdTime of m2, the last message on the first
		// page.
		reply("message/inbox/lastNumber=200", 200, page(false, "m3:100"));
		HunterServer.setLogin(true);
		MyActivity my = launch(MyActivity.class);
		assertEquals(View.VISIBLE, my.findViewById(R.id.message_count).getVisibility());
		click(my, R.id.my_message_layout);
		assertEquals(View.GONE, my.findViewById(R.id.message_count).getVisibility());

		MessageActivity m = launch(nextStarted());
		// The first inbox request is read from the log directly, because after paging request()
		// yields the later one, as the next check shows.
		assertEquals("0", server.requests().stream().filter(r -> r.path.equals("/app/message/inbox"))
				.findFirst().get().param("lastNumber"));
		ListView list = list(m);
		// Selecting the last row and then scrolling reaches the list's end, which loads more.
		list.setSelection(1);
		scrolled(list);
		assertEquals("200", request("message/inbox").param("lastNumber"));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("m3", m.getItems().get(2).id);
	}

	@Test
	public void longPressDeletesTheMessage() throws Exception {
		reply("message/inbox", 200, page(false, "m1:300", "m2:200"));
		reply("message/delete", 200, "{}");
		MessageActivity m = launch(MessageActivity.class);
		ListView list = list(m);
		View row = list.getChildAt(1);
		long t = SystemClock.uptimeMillis();
		float y = row.getTop() + row.getHeight() / 2f;
		// Only a down event is sent, at the row's middle, followed by 1000 ms with no up, so it
		// counts as a long press on m2.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		settle(1000);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.message_delete).performClick();
		settle(0);

		assertEquals("m2", request("message/delete").param("id"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("m1", m.getItems().get(0).id);
		assertFalse(popup.isShowing());
	}

	@Test
	public void emptyInboxShowsNoMessages() throws Exception {
		reply("message/inbox", 200, page(false));
		MessageActivity m = launch(MessageActivity.class);
		TextView warning = (TextView) m.findViewById(R.id.warning_info);
		assertTrue(warning.isShown());
		assertEquals("暂无消息", warning.getText().toString());
	}
}

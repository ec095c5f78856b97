/*
 * Runs on RequestListActivity: the base class loads pages of ReviewListDto into getItems(), and
 * the adapter flattens them into FindItem rows each time it is told the data changed. Content rows
 * carry their own click listeners, so the list's item click does nothing.
 */
package com.quadevia.review;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.Widget.Activity.RequestListActivity;
import com.quadevia.find.FindAdapter;
import com.quadevia.find.FindItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import th.ellazo.p.dto.ReviewListDto;

import quadevia.com.R;

/**
 * 看回顾: the paged list of past programmes (historyProgram/list), paged by the last loaded
 * record's createdTime. Each programme is a picture row (date, picture, title) followed by one
 * row per content (title, type); tapping a content row opens its link. Rows are drawn with the
 * Find screen's adapter and layouts.
 */
public class ReViewActivity extends RequestListActivity<ReviewListDto> {

	/**
	 * The adapter's rows, rebuilt from getItems() whenever the list changes.
	 */
	private final List<FindItem> rows = new ArrayList<FindItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText(R.string.review);
		// The title bar's left button is shown and routed to onClick, where it finishes the
		// screen.
		View leftButton = findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles every click first; only then is the left button checked.
		super.onClick(v);
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.find_acticity;
	}

	@Override
	protected int getListViewId() {
		return R.id.find_list;
	}

	@Override
	protected String getIdField() {
		// Names createdTime as the records' id field for the base class, the same field
		// requestItems pages by.
		return "createdTime";
	}

	@Override
	protected BaseAdapter createAdapter() {
		FindAdapter adapter = new FindAdapter(this, rows) {
			@Override
			public void notifyDataSetChanged() {
				// Rebuilding before every refresh keeps rows in step with getItems(); without it
				// the adapter would go on showing the old rows.
				buildRows();
				super.notifyDataSetChanged();
			}
		};
		// Type 0 is the content row, type 1 the programme row.
		adapter.addViewType(R.layout.home_listview_item_top);
		adapter.addViewType(R.layout.home_listview_item_style2);
		return adapter;
	}

	private void buildRows() {
		// Rows are rebuilt from scratch, so records no longer in getItems() leave no stale rows.
		rows.clear();
		for (ReviewListDto review : getItems()) {
			HashMap<Integer, Object> values = new HashMap<Integer, Object>();
			values.put(R.id.home_listview_item_stl2_count, review.date);
			values.put(R.id.home_listview_item_stl2_img, review.picUrl);
			values.put(R.id.home_listview_item_stl2_description, review.title);
			rows.add(new FindItem(1, values));
			// A programme with no contents gets only its picture row.
			if (review.contents == null) {
				continue;
			}
			for (ReviewListDto.Contents content : review.contents) {
				HashMap<Integer, Object> contentValues = new HashMap<Integer, Object>();
				contentValues.put(R.id.home_listview_item_title, content.title);
				contentValues.put(R.id.home_listview_item_more, content.type);
				// One listener per content, shared by its title and type views, so tapping either
				// opens the same link.
				View.OnClickListener open = new LinkClickListener(content.link);
				HashMap<Integer, View.OnClickListener> clicks = new HashMap<Integer, View.OnClickListener>();
				clicks.put(R.id.home_listview_item_title, open);
				clicks.put(R.id.home_listview_item_more, open);
				// Example: programmes with 3 and 0 contents give 1 + 3 + 1 = 5 rows.
				rows.add(new FindItem(0, contentValues, clicks));
			}
		}
	}

	@Override
	protected ListResult requestItems(ServerRequestItem item) {
		// The first page starts at 0, later ones at the createdTime of the last record loaded.
		long lastNumber = item.index == 0 ? 0 : getItems().get(item.index - 1).createdTime;
		// Example: with item.index 20 the cursor is getItems().get(19).createdTime, the 20th
		// record's time; the reply is wrapped as a ListResult for the base class.
		return new ListResult(HunterServer.getReviewListWs().list(lastNumber));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Links open from the content rows' own views.
	}

	/**
	 * An inner class, so routeUrl can use ReViewActivity.this as its context.
	 */
	private class LinkClickListener implements View.OnClickListener {
		private final String link;

		LinkClickListener(String link) {
			this.link = link;
		}

		@Override
		public void onClick(View v) {
			CommonUtils.routeUrl(ReViewActivity.this, link);
		}
	}
}

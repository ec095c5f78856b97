/*
 * Screen that fetches a list of FindDto groups from the server and shows them as a ListView of
 * title rows and picture-link rows. requestRefreshData queues request type 0 only while no result
 * is held. onRequest stores the fetch result in the request's ext, and onRequestEnd reads it back
 * and calls buildList. Each group becomes an optional title row followed by one link row per
 * content entry, and tapping an entry's picture routes its link.
 */
package com.quadevia.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import th.ellazo.p.dto.FindDto;

import quadevia.com.R;

public class FindActivity extends ServerRequestActivity
{

	/**
	 * Request type queued by requestRefreshData; 0 matches the only case handled in onRequest and
	 * onRequestEnd.
	 */
	private final int initialType;
	private List<FindDto> findItems;
	private TextView titleView;
	private ListView listView;
	/**
	 * Shared with the FindAdapter by reference, so rows appended after setAdapter appear once
	 * notifyDataSetChanged runs.
	 */
	private List<FindItem> adapterItems;

	public FindActivity()
	{
		initialType = 0;
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.find_acticity);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.find);
		listView = (ListView) findViewById(R.id.find_list);
		adapterItems = new ArrayList<FindItem>();
	}

	@Override
	public void onError(String s)
	{
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void requestRefreshData()
	{
		// findItems stays null until a type-0 request ends, so once a result is stored, later
		// refreshes queue nothing.
		if (findItems == null)
		{
			putNewRequest(initialType, 0);
		}
	}

	@Override
	public void requestRefreshUI()
	{
	}

	@Override
	protected boolean onRequest(ServerRequestItem serverrequestitem) {
		switch (serverrequestitem.type) {
			case 0:
				// The result is parked in ext and read back in onRequestEnd, which casts it to
				// List<FindDto>.
				serverrequestitem.ext = HunterServer.getFindWs().get();
				break;

			default:
				break;
		}
		return true;
	}

	@Override
	protected boolean onRequestEnd(ServerRequestItem serverrequestitem, Exception exception) {
		super.onRequestEnd(serverrequestitem, exception);
		switch (serverrequestitem.type) {
			case 0:
				findItems = (List<FindDto>) serverrequestitem.ext;
				buildList();
				break;

			default:
				break;
		}

		return true;
	}

	private void buildList() {
		FindAdapter adapter = new FindAdapter(this, adapterItems);
		// Layouts are indexed by add order: type 0 (title rows from createTitleItem) uses the
		// first and type 1 (link rows from createLinkItem) uses the second.
		adapter.addViewType(R.layout.home_listview_item_top);
		adapter.addViewType(R.layout.home_listview_item_style2);
		listView.setAdapter(adapter);

		if (findItems != null) {
			for (FindDto findDto : findItems) {
				// A group with a null or empty title gets no title row, only its link rows.
				if (!TextUtils.isEmpty(findDto.title)) {
					adapterItems.add(createTitleItem(findDto.title));
				}

				// Each group's contents list must be non-null, or this loop throws a
				// NullPointerException.
				for (int j = 0; j < findDto.contents.size(); j++) {
					String link = findDto.contents.get(j).link;
					// The description is always "", so FindAdapter sets an empty text and shows
					// that view rather than hiding it.
					adapterItems.add(this.createLinkItem(findDto.contents.get(j).text, findDto.contents.get(j).picUrl, "", new FindLinkClickListener(this, link)));
				}
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * The listener is keyed only by the picture's view id, so only the picture responds to taps.
	 * The first parameter fills the count TextView.
	 */
	private FindItem createLinkItem(String count, String imgstring, String description, android.view.View.OnClickListener onclicklistener) {
		HashMap<Integer, View.OnClickListener> hashmap = new HashMap<Integer, View.OnClickListener>();
		hashmap.put(R.id.home_listview_item_stl2_img, onclicklistener);
		return new FindItem(1, buildLinkData(count, imgstring, description), hashmap);
	}

	private FindItem createTitleItem(String s) {
		return new FindItem(0, buildTitleData(s));
	}

	private HashMap<Integer, Object> buildTitleData(String title)
	{
		HashMap<Integer, Object> hashMap = new HashMap<Integer, Object>();
		hashMap.put(R.id.home_listview_item_title, title);
		// An Integer value on a TextView is applied by FindAdapter as a visibility, so the more
		// view is hidden.
		hashMap.put(R.id.home_listview_item_more, View.GONE);
		return hashMap;
	}

	private HashMap<Integer, Object> buildLinkData(String count, String imgString, String description) {
		HashMap<Integer, Object> hashMap = new HashMap<Integer, Object>();
		hashMap.put(R.id.home_listview_item_stl2_count, count);
		hashMap.put(R.id.home_listview_item_stl2_img, imgString);
		hashMap.put(R.id.home_listview_item_stl2_description, description);
		return hashMap;
	}
}

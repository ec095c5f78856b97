/*
 * Keeps the shown records in items and pages them through the ServerRequestActivity flow:
 * requestRefreshData and loadMore queue TYPE_LIST requests, onRequest stores a ListResult in
 * item.ext, and onRequestEnd merges it into items and refreshes the adapter. The loading flag
 * stops a second page load while one is pending, and hasMore stops scroll loads after the last
 * page.
 */
package com.melvetra.HunterCommon.Widget.Activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import th.ellazo.p.dto.PageDto;

/**
 * A screen showing a paged server list. A load request's index is the number of records already
 * shown: 0 loads the first page again, and reaching the end of the list loads the next one.
 * Subclasses implement either hook set: requestList/requestMoreList/requestRefreshList/getKeyField
 * or requestItems/requestExtraItems/requestRefreshItems/getIdField.
 */
public abstract class RequestAbsListActivity<T> extends ServerRequestActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Request type of a page load, away from the subclasses' own types and the base's 2560 and up.
	 */
	public static final int TYPE_LIST = 0x400;

	/**
	 * getItems returns this list itself, not a copy, so changes to it show once
	 * notifyDataSetChanged is called.
	 */
	private final List<T> items = new ArrayList<T>();
	private AbsListView listView;
	private BaseAdapter adapter;
	/**
	 * Stays false until a page reports that more follow, so no scroll load runs before the first
	 * successful load.
	 */
	private boolean hasMore = false;
	/**
	 * Set when a load is queued and cleared in onRequestEnd on success or failure, so a failed
	 * load can be tried again by scrolling.
	 */
	private boolean loading = false;

	/**
	 * One page: its records and whether another page follows.
	 */
	public class ListResult {
		public final List<T> records;
		public final boolean hasMore;

		public ListResult(PageDto<T> page) {
			// The page's list is referenced, not copied.
			records = page.records;
			hasMore = page.hasMore;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, and getListViewId must name an AbsListView
		// in it, or the cast fails.
		setContentView(getLayoutId());
		listView = (AbsListView) findViewById(getListViewId());
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		if (getEmptyViewId() != 0) {
			listView.setEmptyView(findViewById(getEmptyViewId()));
		}
		// Not an OnScrollListener: subclasses set their own.
		listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				// Fires when the last row is visible; for example, with 20 rows, showing position
				// 19 queues the page at index 20.
				if (hasMore && !loading && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
					loadMore();
				}
			}
		});
	}

	protected abstract int getLayoutId();

	protected abstract int getListViewId();

	protected abstract BaseAdapter createAdapter();

	public List<T> getItems() {
		return items;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public AbsListView getListView() {
		return listView;
	}

	/**
	 * A page from the start (index 0) or after the records already shown.
	 */
	protected ListResult requestList(ServerRequestItem item) {
		// The default routes to the requestItems hook set, so a subclass overrides one set or the
		// other.
		return requestItems(item);
	}

	/**
	 * The page after the records shown; null leaves it to requestList.
	 */
	protected ListResult requestMoreList(ServerRequestItem item) {
		return requestExtraItems(item);
	}

	/**
	 * The first page on a reload; null leaves it to requestList.
	 */
	protected ListResult requestRefreshList(ServerRequestItem item) {
		return requestRefreshItems(item);
	}

	protected ListResult requestItems(ServerRequestItem item) {
		return null;
	}

	protected ListResult requestExtraItems(ServerRequestItem item) {
		return null;
	}

	protected ListResult requestRefreshItems(ServerRequestItem item) {
		return null;
	}

	/**
	 * The public field naming a record; records already shown are not added again.
	 */
	protected String getKeyField() {
		// Defaults to getIdField, which is "id" unless overridden.
		return getIdField();
	}

	protected String getIdField() {
		return "id";
	}

	/**
	 * The list's mode: 0 by default; nothing reads it.
	 */
	public int getListMode() {
		return 0;
	}

	/**
	 * Id of the view shown while the list is empty; 0 for none.
	 */
	public int getEmptyViewId() {
		return 0;
	}

	/**
	 * Reloads from the first page; a warning left from an earlier load is cleared first.
	 */
	@Override
	public void requestRefreshData() {
		hideWarningView();
		// loading is set here too, so scrolling cannot queue a next page while the reload is
		// pending.
		loading = true;
		// Index 0 makes onRequestEnd clear items before it adds the new first page.
		putNewRequest(0, TYPE_LIST);
	}

	@Override
	public void requestRefreshUI() {
		adapter.notifyDataSetChanged();
	}

	protected void loadMore() {
		loading = true;
		// The index is the number of records shown, for example 40 after two pages of 20; unlike a
		// refresh, this call also passes a waiting type.
		putNewRequest(items.size(), TYPE_LIST, ServerRequestItem.WAITING_TYPE_DIALVIEW);
	}

	@Override
	protected boolean onRequest(ServerRequestItem item) {
		if (item.type == TYPE_LIST) {
			// Index 0 calls requestRefreshList, and index 20 calls requestMoreList; if either
			// returns null, requestList is asked with the same item.
			ListResult result = item.index == 0 ? requestRefreshList(item) : requestMoreList(item);
			item.ext = result != null ? result : requestList(item);
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected boolean onRequestEnd(ServerRequestItem item, Exception ex) {
		if (item.type == TYPE_LIST) {
			// Cleared before ex is checked, so a failed load does not block later ones.
			loading = false;
			// On failure, items, hasMore and the adapter stay as they were.
			if (ex == null) {
				ListResult result = (ListResult) item.ext;
				// Clearing only on success keeps the old list in view when a refresh fails.
				if (item.index == 0) {
					items.clear();
				}
				// A null result, meaning every hook returned null, ends paging.
				hasMore = result != null && result.hasMore;
				if (result != null && result.records != null) {
					append(result.records);
				}
				adapter.notifyDataSetChanged();
			}
		}
		// The base class sees every finished request, TYPE_LIST included, and its return value is
		// passed on.
		return super.onRequestEnd(item, ex);
	}

	/**
	 * A record is skipped when its key is already shown or repeats within the page; for example,
	 * shown ids 1,2 plus a page of 2,3 adds only 3. Records with a null or unreadable key are
	 * always added.
	 */
	private void append(List<T> records) {
		String field = getKeyField();
		Set<Object> keys = new HashSet<Object>();
		for (T t : items) {
			keys.add(keyOf(t, field));
		}
		for (T t : records) {
			Object key = keyOf(t, field);
			if (key == null || keys.add(key)) {
				items.add(t);
			}
		}
	}

	/**
	 * Reads a public field, inherited ones included, by reflection; a missing or non-public field
	 * gives null instead of an exception.
	 */
	private static Object keyOf(Object record, String field) {
		try {
			return record.getClass().getField(field).get(record);
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Casts the inherited list view to ListView; the layout's list must be one, or this throws
 * ClassCastException.
 */
package com.melvetra.HunterCommon.Widget.Activity;

import android.widget.ListView;

/**
 * RequestAbsListActivity over a ListView.
 */
public abstract class RequestListActivity<T> extends RequestAbsListActivity<T> {

	@Override
	public ListView getListView() {
		return (ListView) super.getListView();
	}
}

/*
 * Provides the count, lookup and id parts of a BaseAdapter over a list it keeps by reference, so
 * changes the screen makes to that list appear after notifyDataSetChanged. Subclasses draw rows in
 * getView and may name section starts through getSectionTitle.
 */
package com.melvetra.HunterCommon.Widget.adapter;

import General.imagecache.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvetra.HunterCommon.Widget.Activity.CommonActivity;

import java.util.List;

/**
 * Adapter over a live list of records, shared with the screen that fills it.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected final LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy; a null list counts as empty.
	 */
	protected final List<T> items;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Null outside the list.
	 */
	@Override
	public T getItem(int position) {
		return position >= 0 && position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a row's id changes when rows before it are added or removed.
		return position;
	}

	protected void loadImage(ImageView view, String url, ImageLoader.ImageCallback callback) {
		CommonActivity.bindImage(view, url, callback);
	}

	/**
	 * Title of the section starting at this position; null for none.
	 */
	protected String getSectionTitle(int position) {
		return null;
	}
}

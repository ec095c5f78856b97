/*
 * Generic ListView adapter that renders FindItem rows by matching the keys of each item's maps to
 * view ids in an inflated layout. The layout is taken from viewTypes using the item's type as an
 * index, so addViewType must be called once per type, in type order, before views are requested.
 * On first inflation an ItemHolder records which ids exist in the layout. bindData then pushes
 * values and listeners into those views according to each view's class.
 */
package com.quadevia.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FindAdapter extends BaseAdapter {

	private List<FindItem> items;
	private LayoutInflater inflater;
	/**
	 * Layout resource ids indexed by FindItem.type; for example, type 1 inflates the second layout
	 * added.
	 */
	private ArrayList<Integer> viewTypes = new ArrayList<Integer>();
	private Context context;

	public FindAdapter(Context context, List<FindItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public void addViewType(int res) {
		viewTypes.add(res);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	@Override
	public int getViewTypeCount() {
		// Android needs at least one view type, hence the floor of 1 when no layouts were added.
		return viewTypes.size() == 0 ? 1 : viewTypes.size();
	}

	public FindItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		int type = getItemViewType(position);
		ItemHolder holder = null;

		// The holder's id lists come from the keys of the item that first inflated this row. A
		// recycled row of the same type is bound with those same ids, so items of one type should
		// share one key set.
		if(convertView == null) {
			holder = new ItemHolder();
			FindItem item = getItemAt(position);
			convertView = inflater.inflate(viewTypes.get(type), null);

			Set<Integer> viewIds = item.values.keySet();

			for (int id : viewIds) {
				View view = convertView
					.findViewById(id);
				// Ids missing from this layout are skipped and never bound.
				if (view != null) {
					holder.views.add(view);
					holder.viewIds.add(id);
				}
			}
			if (item.clickListeners != null) {
				Set<Integer> clickViewIds = item.clickListeners
					.keySet();

				for (int clickViewId : clickViewIds) {
					View view = convertView
						.findViewById(clickViewId);
					if (view != null) {
						holder.clickViews.add(view);
						holder.clickViewIds.add(clickViewId);
					}
				}
			}

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// Runs for both fresh and recycled rows, so every bind overwrites the previous item's
		// content.
		holder.bindData(items.get(position));

		return convertView;
	}

	/**
	 * Holds parallel lists: views.get(i) was found for viewIds.get(i), and clickViews pairs with
	 * clickViewIds the same way. bindData walks them with a running index.
	 */
	public class ItemHolder {

		ArrayList<View> views;
		ArrayList<Integer> viewIds;
		ArrayList<View> clickViews;
		ArrayList<Integer> clickViewIds;

		public ItemHolder() {
			views = new ArrayList<View>();
			viewIds = new ArrayList<Integer>();
			clickViews = new ArrayList<View>();
			clickViewIds = new ArrayList<Integer>();
		}

		/**
		 * Returns false in every case. Click listeners are bound only when the item has a click
		 * map.
		 */
		public boolean bindData(FindItem item) {
			if (item.clickListeners != null) {
				int index = 0;
				for (View clickView : clickViews) {
					int id = clickViewIds.get(index);
					// An id with no entry in this item's map yields null, which clears any
					// listener left from an earlier bind.
					Object listener = item.clickListeners.get(id);
					clickView.setOnClickListener((View.OnClickListener) listener);
					index++;
				}
			}

			int index = 0;
			for (View view : views) {
				int id = viewIds.get(index);
				Object value = item.values.get(id);
				// Matches TextView and any subclass of it.
				if (view.getClass().equals(TextView.class)
					|| TextView.class.isAssignableFrom(view
						.getClass())) {
					// A String sets the text and shows the view. An Integer is used as a
					// visibility constant, for example View.GONE. Anything else, including null,
					// hides the view.
					if ((value != null)
						&& (value.getClass().equals(String.class))) {

						((TextView) view).setText(value.toString());
						((TextView) view).setVisibility(View.VISIBLE);
					} else if ((value != null)
						&& (value.getClass().equals(Integer.class))) {
						((TextView) view).setVisibility((Integer) value);
					} else {
						((TextView) view).setVisibility(View.GONE);
					}
				} else if (view.getClass().equals(ImageView.class)
					|| ImageView.class.isAssignableFrom(view
						.getClass())) {
					// An Integer is a drawable resource id and a Bitmap is set directly. A String
					// is loaded through the activity, so context must be a ServerRequestActivity.
					// No picture (null) leaves the view empty.
					if (value == null) {
						((ImageView) view).setImageDrawable(null);
					} else if (value.getClass().equals(Integer.class)) {
						((ImageView) view).setImageResource((Integer) value);
					}
					
					if (value != null && value.getClass().equals(Bitmap.class)) {
						((ImageView) view).setImageBitmap((Bitmap) value);
					}
					
					if (value != null && value.getClass().equals(String.class)) {
						((ServerRequestActivity) context)
							.bindImage(
								(ImageView) view,
								value.toString());
					}
				}

				// Advances once per view to keep the index aligned with viewIds.
				index++;
			}

			return false;
		}
	}

}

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

/**
 * ListView adapter for FindItem rows. Each item's type picks a layout from viewTypes, and its
 * values map binds data to child views by id.
 */
public class FindAdapter extends BaseAdapter {

	private List<FindItem> items;
	private LayoutInflater inflater;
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
		// The type must be a valid index into viewTypes and below getViewTypeCount.
		return items.get(position).type;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs at least one view type, so 1 is reported even before any layout is added.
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

		if(convertView == null) {
			holder = new ItemHolder();
			FindItem item = getItemAt(position);
			convertView = inflater.inflate(viewTypes.get(type), null);

			// The holder caches only the ids that the first item inflated here has and that exist
			// in the layout. Later items reusing this view are bound through those same ids, so
			// rows of one type must share keys.
			Set<Integer> viewIds = item.values.keySet();

			for (Integer id1 : viewIds) {
				int id = id1.intValue();
				View view = convertView
					.findViewById(id);
				if (view != null) {
					holder.views.add(view);
					holder.viewIds.add(id);
				}
			}
			if (item.clickListeners != null) {
				Set<Integer> clickViewIds = item.clickListeners
					.keySet();

				for (Integer clickViewId1 : clickViewIds) {
					int clickViewId = clickViewId1.intValue();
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

		// Binding runs for both new and recycled views.
		holder.bindData(items.get(position));

		return convertView;
	}

	public class ItemHolder {

		ArrayList views;
		ArrayList viewIds;
		ArrayList clickViews;
		ArrayList clickViewIds;

		public ItemHolder() {
			views = new ArrayList();
			viewIds = new ArrayList();
			clickViews = new ArrayList();
			clickViewIds = new ArrayList();
		}

		public boolean bindData(FindItem item) {
			// Listeners are looked up per item by cached id. An id missing from the item's map
			// sets a null listener.
			if (item.clickListeners != null) {
				int index = 0;
				for (Object object1 : clickViews) {
					int id = ((Integer) clickViewIds.get(index)).intValue();
					Object listener = item.clickListeners.get(id);
					((View) object1).setOnClickListener((android.view.View.OnClickListener) listener);
					index++;
				}
			}

			int index = 0;
			for (Object object1 : views) {
				int id = ((Integer) viewIds.get(index)).intValue();
				Object obj1 = item.values.get(id);
				// TextView subclasses take this branch too. A String sets the text and shows the
				// view, an Integer is applied as a visibility constant, and anything else hides
				// it.
				if (object1.getClass().equals(TextView.class)
					|| TextView.class.isAssignableFrom(object1
						.getClass())) {
					if ((obj1 != null)
						&& (obj1.getClass().equals(String.class))) {

						((TextView) object1).setText(obj1.toString());
						((TextView) object1).setVisibility(View.VISIBLE);
					} else if ((obj1 != null)
						&& (obj1.getClass().equals(Integer.class))) {
						((TextView) object1).setVisibility(Integer
							.valueOf(obj1.toString()));
					} else {
						((TextView) object1).setVisibility(View.GONE);
					}
				} else if (object1.getClass().equals(ImageView.class)
					|| ImageView.class.isAssignableFrom(object1
						.getClass())) {
					// An Integer is a drawable resource id and a Bitmap is set directly. A String
					// is loaded through the activity, so context must be a ServerRequestActivity.
					// No picture (null) leaves the view empty.
					if (obj1 == null) {
						((ImageView) object1).setImageDrawable(null);
					} else if (obj1.getClass().equals(Integer.class)) {
						((ImageView) object1).setImageResource(((Integer) obj1)
							.intValue());
					}
					
					if (obj1 != null && obj1.getClass().equals(Bitmap.class)) {
						((ImageView) object1).setImageBitmap((Bitmap) obj1);
					}
					
					if (obj1 != null && obj1.getClass().equals(String.class)) {
						((ServerRequestActivity) context)
							.bindImage(
								(ImageView) object1,
								obj1.toString());
					}
				}

				index++;
			}

			return false;
		}
	}

}

/*
 * Supplies the views of a share grid from a list of GridItem entries, giving each cell a square
 * icon sized from the screen width. The constructor reads the spacing, column count and size
 * percentage from resources once and derives columnWidth, so every cell built later gets the same
 * size. getView inflates a cell layout only when no recycled view is offered, caches its icon and
 * label in a ViewHolder tag, and then fills them from the item at that position.
 */
package General.Share.grid;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
	private ArrayList<GridItem> items = new ArrayList<GridItem>();
	private LayoutInflater inflater;
	private Activity activity;
	private int columnWidth = 0;
	private int itemHeight = 0;

	public GridAdapter(Activity activity, ArrayList<GridItem> items) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = items;

		int gridHorizontalSpacing = activity.getResources()
				.getDimensionPixelOffset(
						app.general.lib.R.dimen.share_grid_spacing);

		int gridColumnItemCount = activity.getResources().getInteger(
				app.general.lib.R.integer.share_grid_columns);

		int gridColumnItemSpacePercentage = activity.getResources().getInteger(app.general.lib.R.integer.share_grid_item_percent);

		int width = screenWidth(this.activity);
		// Width left per column after spacing on both outer edges and between columns, then scaled
		// by the percentage. For example, 1080 px, 20 px spacing, 4 columns and 80% give (1080 -
		// 100) / 4 = 245, then 245 * 80 / 100 = 196, truncated by integer division.
		columnWidth = (width - gridHorizontalSpacing
				* (gridColumnItemCount + 1))
				/ gridColumnItemCount;
		columnWidth = columnWidth * gridColumnItemSpacePercentage / 100;
		itemHeight = columnWidth;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder hold;

		if (convertView == null) {
			hold = new ViewHolder();

			convertView = inflater.inflate(app.general.lib.R.layout.share_grid_item,
							null);
			hold.icon = (ImageView) convertView.findViewById(app.general.lib.R.id.share_item_icon);
			hold.label = (TextView) convertView.findViewById(app.general.lib.R.id.share_item_text);

			// The icon size is set only when a view is first inflated; recycled views keep the
			// size they already have.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					columnWidth, itemHeight);
			params.gravity = Gravity.CENTER;
			hold.icon.setLayoutParams(params);

			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		if (items != null && position < items.size()) {
			GridItem item = items.get(position);
			hold.icon.setImageResource(item.iconRes);
			hold.icon.setTag(item.tag);
			hold.label.setText(item.title);
		}

		return convertView;
	}

	public class ViewHolder {
		ImageView icon;
		TextView label;
	}

	public int screenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}

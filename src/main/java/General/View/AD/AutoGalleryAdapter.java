package General.View.AD;

import General.View.Photo.UrlPagerAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/** One image per AdItem; position is the index into the item list. */
@SuppressWarnings("deprecation")
public class AutoGalleryAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList<AdItem> items;

	public AutoGalleryAdapter(Activity activity, AutoGallery gallery, ArrayList<AdItem> items) {
		this.activity = activity;
		this.items = items;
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
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(activity);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		UrlPagerAdapter.loadInto(view, items.get(position).imageUrl);
		return view;
	}
}

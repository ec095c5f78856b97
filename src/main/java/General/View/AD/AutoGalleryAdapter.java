/*
 * Backs AutoGallery with a list of AdItem, building full-size FIT_XY image views and filling them
 * through the library's ImageLoader.
 */
package General.View.AD;

import General.imagecache.ImageLoader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One image per AdItem; position is the index into the item list. The gallery asks for a position
 * more than once, each time for a new view, and a load already running calls only its first view
 * back: so a finished load makes the gallery ask again, and the picture then comes from memory.
 */
@SuppressWarnings("deprecation")
public class AutoGalleryAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList<AdItem> items;

	public AutoGalleryAdapter(Activity activity, AutoGallery gallery, ArrayList<AdItem> items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		// The count is the list size, so AutoGallery auto-advances only when there are at least
		// two ads.
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are ImageViews made below, so the cast holds.
		ImageView view = (ImageView) convertView;
		// A new view gets FIT_XY and Gallery.LayoutParams that fill the gallery, so each banner
		// stretches to the full frame.
		if (view == null) {
			view = new ImageView(activity);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The returned drawable is shown at once; the callback ignores its own drawable and only
		// calls notifyDataSetChanged, which makes the gallery call getView again so the image is
		// taken from memory.
		view.setImageDrawable(ImageLoader.getInstance(activity.getApplicationContext(), android.R.color.transparent)
				.loadImage(items.get(position).imageUrl, new ImageLoader.ImageCallback() {
					public void onImageLoaded(Drawable drawable, String imageUrl) {
						notifyDataSetChanged();
					}
				}));
		return view;
	}
}

/*
 * Adapter that shows one ImageView per URL string, creating plain ImageViews on demand and handing
 * each URL to the host's bindImage. The context must be a ServerRequestActivity, because getView
 * casts it.
 */
package com.quadevia.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {

	private List<String> imageUrls;
	private Context context;

	public GalleryAdapter(Context context, List<String> list) {
		this.context = context;
		imageUrls = list;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the URL.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		// New views get wrap-content size and FIT_CENTER scaling; a recycled view already has
		// both.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 
					AbsListView.LayoutParams.WRAP_CONTENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}
		((ServerRequestActivity)context).bindImage(imageView,imageUrls.get(position).toString());
		return imageView;
	}
}

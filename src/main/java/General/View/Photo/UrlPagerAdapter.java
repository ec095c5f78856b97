/*
 * Each page is a new FIT_CENTER ImageView added to the container and removed when destroyed, so
 * views are not reused; page-change reports come from BasePagerAdapter.
 */
package General.View.Photo;

import General.imagecache.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** One image page per URL, loaded through the library's ImageLoader. */
public class UrlPagerAdapter extends BasePagerAdapter {
	private final Context context;
	private final List<String> urls;

	public UrlPagerAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		loadInto(view, urls.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}

	/** Shows url in view: at once from memory, otherwise when the load ends (if view still wants it). */
	public static void loadInto(final ImageView view, String url) {
		// The tag records the URL this view wants now; a later loadInto on the same view replaces
		// it, so a slower older load is dropped by the check in the callback.
		view.setTag(url);
		Drawable d = ImageLoader.getInstance(view.getContext().getApplicationContext(), android.R.color.transparent).loadImage(url,
				new ImageLoader.ImageCallback() {
					public void onImageLoaded(Drawable drawable, String imageUrl) {
						if (imageUrl.equals(view.getTag()))
							view.setImageDrawable(drawable);
					}
				});
		// Only a non-null drawable is set here; otherwise the view keeps what it had until the
		// callback runs.
		if (d != null)
			view.setImageDrawable(d);
	}
}

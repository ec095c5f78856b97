/*
 * ViewPager calls setPrimaryItem repeatedly for the same page; remembering the last position turns
 * those calls into one notification per actual change.
 */
package General.View.Photo;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/** A PagerAdapter that tells a listener when the shown page changes. */
public abstract class BasePagerAdapter extends PagerAdapter {
	private OnPageSelectedListener listener;
	/**
	 * Starts at -1 so the first primary page, including position 0, is reported.
	 */
	private int current = -1;

	public interface OnPageSelectedListener {
		void onPageSelected(int position);
	}

	public void setOnItemChangeListener(OnPageSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (position != current) {
			current = position;
			if (listener != null)
				listener.onPageSelected(position);
		}
	}
}

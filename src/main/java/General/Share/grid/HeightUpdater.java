/*
 * Runs once on the pager's handler and sets the ViewPager's height to the first page's grid
 * height, which is 0 while that grid is missing.
 */
package General.Share.grid;

import android.widget.LinearLayout;

class HeightUpdater implements Runnable {
	final GridPager owner;

	HeightUpdater(GridPager gridPager) {
		owner = gridPager;
	}

	@Override
	public void run() {
		if (owner.handler != null && owner.pages != null
				&& owner.pages.size() > 0) {
			int height = owner.pages.get(0).getGridHeight();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height);
			owner.viewPager.setLayoutParams(params);
		}
	}
}

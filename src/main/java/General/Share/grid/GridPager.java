/*
 * Splits the configured share items into pages of columns times rows and shows them in a
 * ViewPager, together with a point indicator, an action button, a hint and a background taken from
 * the config's style. The constructor computes pageSize. initViews then builds one GridPage per
 * page, wires whichever optional views it finds in root, and attaches the pager adapter, which
 * adds and removes the prepared page views by position. Ten milliseconds after the first initViews
 * call, HeightUpdater resizes the ViewPager to the first grid's height. Activity results go to the
 * page currently shown.
 */
package General.Share.grid;

import General.Share.ShareConfig;
import General.Share.ShareListener;
import General.View.PointView;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GridPager implements OnClickListener {
	private ArrayList<GridItem> items = new ArrayList<GridItem>();
	private ArrayList<View> pageViews = new ArrayList<View>();
	ArrayList<GridPage> pages = new ArrayList<GridPage>();
	
	private PageAdapter pagerAdapter;
	ViewPager viewPager;
	private PointView pointView;
	private Button actionButton;
	private TextView hintView;
	private LinearLayout container;

	private Activity activity;
	private View root;
	private ShareConfig config;
	private ShareListener listener;
	Handler handler; 
	
	private int pageSize = 0;
	private Runnable heightUpdater = new HeightUpdater(this);
	
	public GridPager(ShareListener listener, Activity activity, View root, ShareConfig config) {
		this.activity = activity;
		this.root = root;
		this.listener = listener;
		this.config = config;
		this.items = config.getItems();
		
		computePageSize();
	}
	
	public Activity getActivity() {
		return activity;
	}
	
	public ShareListener getListener() {
		return this.listener;
	}
	
	public ShareConfig getConfig() {
		return this.config;
	}
	
	/**
	 * Rerun this if the style's columns or rows change, since initViews uses the stored value.
	 */
	public void computePageSize() {
		pageSize = config.style.columns * config.style.rows;
	}
	
	public void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Ceiling division: 10 items with pageSize 8 give 10 / 8 = 1, plus 1 for the remainder, so
		// 2 pages.
		int pageCount = items.size() / pageSize + (items.size() % pageSize > 0 ? 1 : 0);
		for (int pageIndex = 0;pageIndex < pageCount;pageIndex ++) {
			int index = 0;
			ArrayList<GridItem> pageItems = new ArrayList<GridItem>();
			// Takes indices from pageSize * pageIndex up to the next page start or the end of the
			// list; page 1 of the example above gets items 8 and 9.
			for (index = pageSize * pageIndex;index < items.size() && index < pageSize * pageIndex + pageSize;index ++) {
				pageItems.add(items.get(index));
			}
			
			View pageView = inflater.inflate(app.general.lib.R.layout.share_grid_page, null);
			pageViews.add(pageView);

			GridPage page = new GridPage(this, pageView, pageItems);
			page.setupGrid();
			
			pages.add(page);
		}

		actionButton = (Button) root.findViewById(app.general.lib.R.id.share_button);
		if (actionButton != null) {
			actionButton.setTextAppearance(activity, config.style.textStyle);
			// The ShareButton style's background resource; -1 means it is absent.
			TypedArray a = activity.obtainStyledAttributes(null,
					app.general.lib.R.styleable.ShareButton,
					0, app.general.lib.R.style.ShareButton);
			int bg = a.getResourceId(app.general.lib.R.styleable.ShareButton_android_background, -1);
			// Recycling returns the TypedArray for reuse, so it must come after the last read.
			a.recycle();
			if (bg != -1)
				actionButton.setBackgroundResource(bg);
			actionButton.setOnClickListener(this);
			
			if (!config.style.showActionButton)
				actionButton.setVisibility(View.GONE);
		}
		hintView = (TextView) root.findViewById(app.general.lib.R.id.share_hint);
		boolean showHint = config.style.showHint;
		if (hintView != null && !showHint)
			hintView.setVisibility(View.GONE);
		
		container = (LinearLayout) root.findViewById(app.general.lib.R.id.share_container);
		if (container != null)
			container.setBackgroundColor(config.style.backgroundColor);

		pointView = (PointView) root.findViewById(app.general.lib.R.id.share_point_view);
		if (pointView != null) {
			// One point per page; a single page needs no indicator, so it is hidden.
			pointView.setPointCount(pageViews.size());
			if (pageViews.size() <= 1)
				pointView.setVisibility(View.GONE);
		}
		
		viewPager = (ViewPager) root.findViewById(app.general.lib.R.id.share_view_pager);
		if (pagerAdapter == null)
			pagerAdapter = new PageAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageListener());
		
		// The handler doubles as a guard: a repeated initViews call neither creates a second
		// handler nor reposts the height update.
		if (handler == null) {
			handler = new Handler(activity.getMainLooper());
			handler.postDelayed(heightUpdater, 10);
		}
	}
	
	@Override
	public void onClick(View view) {
    	// Only the action button is registered here; it closes the share UI without choosing an
    	// item.
    	if (view == actionButton)
    		listener.onDismiss();
	}
	
	public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		// The current pager position equals the index in pages, because both lists are filled in
		// the same order in initViews.
		int index = viewPager.getCurrentItem();
		GridPage page = pages.get(index);
		if (page != null)
			page.forwardActivityResult(requestCode, resultCode, data);
	}
	
	class PageListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pageIndex) {
			// Keeps the point indicator in step with the page the user has settled on.
			if (pointView != null)
				pointView.setCurrentPoint(pageIndex);
		}
	}

	class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Views stay in pageViews after removal, so instantiateItem can add the same view again
		 * when that page comes back.
		 */
		@Override
		public void destroyItem(View group, int position, Object object) {
			((ViewPager) group).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View group, int position) {
			((ViewPager) group).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View group) {
		}

		@Override
		public void finishUpdate(View group) {
		}
	}
}

/*
 * Shows a three-page introduction in a ViewPager, then leaves for the tab screen. onCreate
 * inflates the pages into pageViews. The third page is kept as lastPageView because it holds the
 * jump button. The adapter serves pages straight from that list, and the page listener moves the
 * PointView dot. The jump button and the Back key both go through exitToMain, which uses the
 * TAG_IS_SETTING extra to pick how to exit.
 */
package com.quadevia;

import General.View.PointView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;

import java.util.ArrayList;

import quadevia.com.R;

public class GuideActivity extends ServerRequestActivity implements
		View.OnClickListener {
	/**
	 * Intent extra key: any non-null value makes exiting just finish the guide instead of opening
	 * the tab screen.
	 */
	public static final String TAG_IS_SETTING = "tag_is_setting";
	/**
	 * Pages in display order; the adapter's count and positions index this list, so it must be
	 * filled before setAdapter.
	 */
	private ArrayList<View> pageViews;
	private ViewGroup rootView;
	private ViewPager viewPager;
	private View lastPageView;
	private Button jumpButton;// 进入主页按钮
	private PointView pointView;// 页码指示view

	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			if (pointView != null) {
				// arg0 is the selected page index, 0 to 2, in the same order as the dots set by
				// setPointCount.
				pointView.setCurrentPoint(arg0);
			}
		}
	}

	class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns each page as its own key, so an identity check matches a
			// page to its key.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1));
			return pageViews.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returns null, so the adapter saves no state of its own; pages come from pageViews
			// again.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		// Inflated on its own so the jump button can be found and wired before the page joins the
		// list.
		lastPageView = inflater.inflate(R.layout.guide_view_03, null);
		jumpButton = (Button) lastPageView.findViewById(R.id.jump_main);
		jumpButton.setOnClickListener(this);
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.guide_view_01, null));
		pageViews.add(inflater.inflate(R.layout.guide_view_02, null));
		pageViews.add(lastPageView);

		rootView = (ViewGroup) inflater.inflate(R.layout.guide_view, null);
		viewPager = (ViewPager) rootView.findViewById(R.id.guidePages);

		setContentView(rootView);
		pointView = (PointView) rootView.findViewById(R.id.point);
		// The dot count follows the list size, three here, so adding a page to pageViews also adds
		// a dot.
		pointView.setPointCount(pageViews.size());
		viewPager.setAdapter(new PageAdapter());
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	private void exitToMain() {
		// Example: opened with TAG_IS_SETTING set to any value, the guide closes back to its
		// caller. Opened without it, as goNext does on first launch, it starts ZhiWeiTabActivity
		// first.
		if (getIntent().getStringExtra(TAG_IS_SETTING) != null) {
			finish();
		} else {
			startActivity(new Intent(this, ZhiWeiTabActivity.class));
			finish();
		}
	}

	@Override
    public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.jump_main:
	    	exitToMain();
	    	break;
	    }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event leaves through exitToMain; repeats while the key is held go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//以下为重写ServerRequestActivity的方法
	@Override
	public void requestRefreshUI() {
	}
	@Override
    public void onCacheRequest(String cacherequestkey) {
    }
	@Override
	public void requestRefreshData() {
	}
	@Override
	protected boolean onRequest(ServerRequestItem item) {
		return false;
	}
	@Override
	public void onRefreshComplete() {
	}
}

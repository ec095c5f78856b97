/*
 * Collects the share content and the set of enabled targets, and turns that set into panel grid
 * items in a fixed order: Sina Weibo, QQ Weibo, WeChat friend, WeChat timeline. All four targets
 * start enabled and can only be switched off, never back on. The activity given at construction
 * builds the style from styleRes, resolves the item titles and is handed to the targets.
 */
package General.Share;

import General.Share.grid.GridItem;
import General.Share.target.QqWeiboShare;
import General.Share.target.SinaWeiboShare;
import General.Share.target.WeixinFriendShare;
import General.Share.target.WeixinTimelineShare;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * What to share and where: the content fields, the panel style, the targets left enabled and the
 * listener that hears the result.
 */
public class ShareConfig {
	public String url;
	public String title;
	public String text;
	public String imageUrl;
	public int iconResId;
	/** A view (e.g. a ScrollView) whose picture is shared. */
	public View shareView;
	public GridStyle style;

	private Activity activity;
	private ShareListener listener;
	/**
	 * Flags read by getItems; a disabled target gets no grid item.
	 */
	private boolean sinaWeibo = true, qqWeibo = true, weixinFriend = true, weixinTimeline = true;

	public ShareConfig(Activity activity, int styleRes, ShareListener listener) {
		this.activity = activity;
		this.listener = listener;
		this.style = new GridStyle(activity, styleRes);
	}

	public Activity getActivity() {
		return activity;
	}

	public ShareListener getListener() {
		return listener;
	}

	public void disableSinaWeibo() {
		sinaWeibo = false;
	}

	public void disableQqWeibo() {
		qqWeibo = false;
	}

	public void disableWeixinFriend() {
		weixinFriend = false;
	}

	public void disableWeixinTimeline() {
		weixinTimeline = false;
	}

	/** One item per enabled target. */
	public ArrayList<GridItem> getItems() {
		// A new list is built on every call, so callers may keep or change it; with every target
		// disabled it is empty.
		ArrayList<GridItem> items = new ArrayList<GridItem>();
		if (sinaWeibo)
			add(items, app.general.lib.R.drawable.share_sina_weibo, app.general.lib.R.string.share_sina_weibo, SinaWeiboShare.class);
		if (qqWeibo)
			add(items, app.general.lib.R.drawable.share_qq_weibo, app.general.lib.R.string.share_qq_weibo, QqWeiboShare.class);
		if (weixinFriend)
			add(items, app.general.lib.R.drawable.share_weixin_friend, app.general.lib.R.string.share_weixin_friend, WeixinFriendShare.class);
		if (weixinTimeline)
			add(items, app.general.lib.R.drawable.share_weixin_timeline, app.general.lib.R.string.share_weixin_timeline, WeixinTimelineShare.class);
		return items;
	}

	private void add(ArrayList<GridItem> items, int iconRes, int titleRes, Class<? extends SharePage> target) {
		// The item carries the target class, and its title is resolved now from the activity's
		// resources.
		GridItem item = new GridItem(target);
		item.iconRes = iconRes;
		item.title = activity.getString(titleRes);
		items.add(item);
	}
}

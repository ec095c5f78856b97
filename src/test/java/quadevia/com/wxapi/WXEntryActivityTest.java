/*
 * Follows a WeChat friend share from the share panel to its result. ShareHelper shows a grid of
 * targets, and picking WeixinFriendShare hands off without reporting anything. The ShareListener
 * hears success only when WXEntryActivity is started with the response extras. The main looper is
 * idled after each step so posted work runs.
 */
package quadevia.com.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import General.Share.ShareConfig;
import General.Share.ShareHelper;
import General.Share.ShareListener;
import General.Share.grid.GridItem;
import General.Share.target.WeixinFriendShare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void weChatShareResultReachesTheSharer() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A package with WeChat's package name is installed in the shadow package manager, so the
		// app sees it as present.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
		FrameLayout anchor = new FrameLayout(activity);
		// share takes its anchor by view id, so the content view gets a generated one.
		anchor.setId(View.generateViewId());
		activity.setContentView(anchor);
		// The listener only appends to result, so an empty string means no callback ran.
		final StringBuilder result = new StringBuilder();
		ShareListener listener = new ShareListener() {
			public void onShareSuccess(String msg) {
				result.append("success");
			}

			public void onShareFailed(String msg) {
				result.append("failed");
			}
		};
		new ShareHelper().share(new ShareConfig(activity, app.general.lib.R.style.ShareButton, listener), anchor.getId());
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow panel = shadowOf(activity.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) panel.getContentView().findViewById(app.general.lib.R.id.share_grid);
		assertEquals(WeixinFriendShare.class, ((GridItem) grid.getItemAtPosition(2)).targetClass);
		grid.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		// Picking the target only hands off; neither callback has fired yet.
		assertEquals("", result.toString());

		// What WeChat sends back once the message is shared.
		Intent resp = new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, 2).putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
		// The response is addressed to WXEntryActivity in the quadevia.com package.
		resp.setClassName("quadevia.com", WXEntryActivity.class.getName());
		// WXEntryActivity finishes during setup; the listener is reached only after the looper
		// idles below.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, resp).setup().get().isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("success", result.toString());
	}
}

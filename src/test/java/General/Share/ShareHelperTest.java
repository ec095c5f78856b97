package General.Share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import General.Share.target.SinaWeiboShare;
import General.Share.target.WeiboShare;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
	public static class Listener implements ShareListener {
		public String result = "";

		public void onShareSuccess(String msg) {
			result += "success";
		}

		public void onShareFailed(String msg) {
			result += "failed";
		}
	}

	@After
	public void clearResult() {
		WeiboShare.setResult(SinaWeiboShare.class, null);
	}

	private String shareOnFirstTarget() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout anchor = new FrameLayout(activity);
		anchor.setId(View.generateViewId());
		activity.setContentView(anchor);
		Listener listener = new Listener();

		new ShareHelper().share(new ShareConfig(activity, app.general.lib.R.style.ShareButton, listener), anchor.getId());
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow panel = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(panel.isShowing());
		GridView grid = (GridView) panel.getContentView().findViewById(app.general.lib.R.id.share_grid);
		assertEquals(SinaWeiboShare.class, ((General.Share.grid.GridItem) grid.getItemAtPosition(0)).targetClass);
		grid.performItemClick(null, 0, 0);
		assertFalse(panel.isShowing());
		return listener.result;
	}

	@Test
	public void tapOnTargetReachesListener() {
		WeiboShare.setResult(SinaWeiboShare.class, 0);
		assertEquals("success", shareOnFirstTarget());
	}

	@Test
	public void targetWithoutResultFails() {
		assertEquals("failed", shareOnFirstTarget());
	}
}

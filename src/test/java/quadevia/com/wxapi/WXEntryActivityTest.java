package quadevia.com.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import General.Share.ShareHelperTest;
import General.Share.WXShareReceiver;
import General.ThirdLogin.LoginManagerTest;
import General.ThirdLogin.UserInfo;
import General.ThirdLogin.WeiXin.WeiXinLogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private WXEntryActivity deliver(int type, int errCode, String code) {
		Intent intent = new Intent().putExtra(WXAPIFactory.EXTRA_TYPE, type)
				.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(WXAPIFactory.EXTRA_CODE, code);
		intent.setClassName("quadevia.com", WXEntryActivity.class.getName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return entry;
	}

	@After
	public void clearAccount() {
		WeiXinLogin.setAccount(null);
	}

	@Test
	public void authResponseCompletesPendingWeChatSignIn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);
		UserInfo account = new UserInfo();
		account.openId = "wx-open";
		account.accessToken = "wx-token";
		account.nickname = "Chef";
		WeiXinLogin.setAccount(account);
		LoginManagerTest.Callback cb = new LoginManagerTest.Callback();
		new WeiXinLogin(activity, cb, app.general.lib.R.style.ThirdLogin).start();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(cb.user);
		assertNull(cb.error);

		assertTrue(deliver(1, 0, "auth-code").isFinishing());
		assertEquals("WeiXin", cb.user.platform);
		assertEquals("wx-open", cb.user.openId);
	}

	@Test
	public void shareResponseReachesShareListener() {
		ShareHelperTest.Listener listener = new ShareHelperTest.Listener();
		WXShareReceiver.setPending(listener);
		deliver(2, 0, null);
		assertEquals("success", listener.result);
	}
}

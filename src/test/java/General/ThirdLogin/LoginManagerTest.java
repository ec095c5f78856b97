package General.ThirdLogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import General.ThirdLogin.QQ.QqLogin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
	public static class Callback implements LoginCallback {
		public UserInfo user;
		public String error;

		public void onSucess(UserInfo info) {
			user = info;
		}

		public void onError(String reason) {
			error = reason;
		}

		public void onCancel() {
		}
	}

	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private Callback signInWithQq() {
		Callback cb = new Callback();
		new LoginManager(activity, -1, cb).show();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue(chooser.isShowing());
		chooser.findViewById(app.general.lib.R.id.third_login_qq).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return cb;
	}

	@After
	public void clearAccount() {
		QqLogin.setAccount(null);
	}

	@Test
	public void givenAccountSignsInAndIsSaved() {
		UserInfo account = new UserInfo();
		account.openId = "open-1";
		account.accessToken = "token-1";
		account.nickname = "Chef";
		account.iconUrl = "";
		account.sex = UserInfo.SEX_MALE;
		QqLogin.setAccount(account);

		Callback cb = signInWithQq();
		assertNull(cb.error);
		assertEquals("QQ", cb.user.platform);
		assertEquals("open-1", cb.user.openId);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		UserInfo saved = LoginManager.loadSavedUser(activity);
		assertEquals("QQ", saved.platform);
		assertEquals("token-1", saved.accessToken);
		assertEquals("Chef", saved.nickname);
		assertEquals(UserInfo.SEX_MALE, saved.sex);
	}

	@Test
	public void noAccountReportsError() {
		Callback cb = signInWithQq();
		assertNull(cb.user);
		assertNotNull(cb.error);
		assertNull(LoginManager.loadSavedUser(activity));
	}
}

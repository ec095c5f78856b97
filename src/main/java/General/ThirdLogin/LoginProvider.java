/*
 * Base for one login provider: keeps the activity, the callback that receives the outcome, and a
 * theme that defaults to the library's ThirdLogin style. Subclasses implement start, activity
 * result handling and cancel, which LoginManager calls.
 */
package General.ThirdLogin;

import android.app.Activity;
import android.content.Intent;

public abstract class LoginProvider {
	public Activity activity;
	public LoginCallback callback;
	private int themeRes;
	
	public LoginProvider(Activity ctx)  {
		this(ctx, app.general.lib.R.style.ThirdLogin);
	}
	
	public LoginProvider(Activity ctx, int themeRes)  {
		this(ctx, null, themeRes);
	}
	
	public LoginProvider(Activity ctx, LoginCallback callback)  {
		this(ctx, callback, app.general.lib.R.style.ThirdLogin);
	}
	
	public LoginProvider(Activity ctx, LoginCallback callback, int themeRes) {
		this.activity = ctx;
		this.callback = callback;
		this.themeRes = themeRes;
	}
	
	public abstract void start();
	public abstract void handleActivityResult(int requestCode, int resultCode,
			Intent data);
	public abstract void cancel();
}

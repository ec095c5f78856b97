/*
 * Shows a chooser of third-party login providers and stores the profile of the last successful
 * login in preferences. show either inflates layoutRes into a PopupWindow (when anchorId is above
 * 0) or into a PopupDialog, or, with a negative layoutRes, binds the same button ids already
 * present in the activity; each button is hidden or wired according to the theme flags. A button
 * click creates the matching LoginProvider with this object as its callback, and activity results
 * and cancel requests go to that latest provider. On success the chooser closes, the UserInfo is
 * saved and the outer callback is told; errors and cancels are only passed on.
 */
package General.ThirdLogin;

import General.ThirdLogin.QQ.QqLogin;
import General.ThirdLogin.Sina.SinaLogin;
import General.ThirdLogin.WeiXin.WeiXinLogin;
import General.View.PopupDialog;
import General.pref.PrefStore;
import General.util.PackageUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class LoginManager implements LoginCallback, OnClickListener,
		OnKeyListener {
	/**
	 * Preferences live in a store named after the package plus this suffix. Per-platform keys are
	 * the platform name plus a KEY_ suffix, so QQ plus _accesstoken gives QQ_accesstoken.
	 */
	private static final String PREF_SUFFIX = "_Third";
	/**
	 * Holds the platform name of the last saved login; an empty value means none is saved.
	 */
	private static final String KEY_TYPE = "thirdtype";
	private static final String KEY_TOKEN = "_accesstoken";
	private static final String KEY_OPENID = "_openid";
	private static final String KEY_NICKNAME = "_nickname";
	private static final String KEY_ICON = "_iconurl";
	private static final String KEY_SEX = "_sex";

	/**
	 * The WeiXin button is shown only when this package is installed.
	 */
	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private boolean showQq;
	private boolean showSina;
	private boolean showWeixin;
	/** 当按返回健时，是否取消登陆 */
	private boolean dismissOnBack;

	private Activity activity;
	/** 弹出框依附的view的id，大于0时以PopupWindow显示，否则以对话框显示 */
	private int anchorId;
	private int layoutRes;
	private int themeRes;
	private LoginCallback callback;
	private PopupWindow popup;
	private PopupDialog dialog;
	private LoginProvider provider;

	/**
	 * An anchorId of -1 makes show use the dialog instead of a PopupWindow.
	 */
	public LoginManager(Activity activity) {
		this(activity, -1, app.general.lib.R.layout.third_login,
				app.general.lib.R.style.ThirdLogin, null);
	}

	public LoginManager(Activity activity, int anchorId) {
		this(activity, anchorId, app.general.lib.R.layout.third_login,
				app.general.lib.R.style.ThirdLogin, null);
	}

	public LoginManager(Activity activity, int anchorId, LoginCallback callback) {
		this(activity, anchorId, app.general.lib.R.layout.third_login,
				app.general.lib.R.style.ThirdLogin, callback);
	}

	public LoginManager(Activity activity, int anchorId, int themeRes) {
		this(activity, anchorId, app.general.lib.R.layout.third_login, themeRes,
				null);
	}

	public LoginManager(Activity activity, int anchorId, int themeRes,
			LoginCallback callback) {
		this(activity, anchorId, app.general.lib.R.layout.third_login, themeRes,
				callback);
	}

	public LoginManager(Activity activity, int anchorId, int layoutRes, int themeRes) {
		this(activity, anchorId, layoutRes, themeRes, null);
	}

	public LoginManager(Activity activity, int anchorId, int layoutRes,
			int themeRes, LoginCallback callback) {
		this.activity = activity;
		this.anchorId = anchorId;
		this.layoutRes = layoutRes;
		this.callback = callback;
		this.applyTheme(themeRes);
	}

	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	public void setAnchorId(int anchorId) {
		this.anchorId = anchorId;
	}

	public void setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
	}

	/**
	 * With -1, the flags and themeRes keep their current values. When a constructor passes -1 they
	 * stay at their defaults, false and 0, so every provider button is hidden.
	 */
	public void applyTheme(int themeRes) {
		if (themeRes != -1) {
			this.themeRes = themeRes;
			TypedArray a = activity.obtainStyledAttributes(null,
					app.general.lib.R.styleable.ThirdLogin,
					app.general.lib.R.style.ThirdLogin, themeRes);
			// Attributes missing from the theme default to true.
			showQq = a.getBoolean(app.general.lib.R.styleable.ThirdLogin_showQq, true);
			showSina = a.getBoolean(app.general.lib.R.styleable.ThirdLogin_showSina, true);
			showWeixin = a.getBoolean(app.general.lib.R.styleable.ThirdLogin_showWeixin, true);
			dismissOnBack = a.getBoolean(app.general.lib.R.styleable.ThirdLogin_dismissOnBack, true);
			a.recycle();
		}
	}

	/**
	 * These disable methods take effect on the next show or showInline call; buttons that are
	 * already wired stay active.
	 */
	public void disableQq() {
		showQq = false;
	}

	public void disableSina() {
		showSina = false;
	}

	public void disableWeixin() {
		showWeixin = false;
	}

	@Override
	public void onSucess(UserInfo token) {
		// Closes the chooser before saving and notifying, so the callback runs with it already
		// gone.
		dismissPopup();
		saveUser(activity, token);
		if (callback != null)
			callback.onSucess(token);
	}

	@Override
	public void onError(String msg) {
		// Unlike success, errors and cancels do not close the chooser here.
		if (callback != null)
			callback.onError(msg);
	}

	@Override
	public void onCancel() {
		if (callback != null)
			callback.onCancel();
	}

	public void dismissPopup() {
		// A showing popup takes precedence; the dialog is checked only when no popup is showing.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		} else if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void show() {
		// A negative layoutRes means the login buttons are part of the activity's own layout.
		if (layoutRes < 0) {
			showInline();
		} else {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View root = inflater.inflate(layoutRes, null);
			// The key listener on the root is what lets the back key cancel; see onKey.
			root.setOnKeyListener(this);
			if (anchorId > 0) {
				// A full-screen popup, shown later at the top of the anchor view once the buttons
				// are set up.
				popup = new PopupWindow(root, LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
			} else {
				dialog = new PopupDialog(activity);
				dialog.setContentView(root);
				dialog.fitToWidth(activity);
			}

			View cancel = root.findViewById(app.general.lib.R.id.third_login_cancel);
			if (cancel != null)
				cancel.setOnClickListener(this);
			View qq = root.findViewById(app.general.lib.R.id.third_login_qq);
			if (qq != null) {
				if (!showQq) {
					qq.setVisibility(View.GONE);
				} else {
					qq.setOnClickListener(this);
				}
			}
			View sina = root.findViewById(app.general.lib.R.id.third_login_sina);
			if (sina != null) {
				if (!showSina) {
					sina.setVisibility(View.GONE);
				} else {
					sina.setOnClickListener(this);
				}
			}
			View weixin = root.findViewById(app.general.lib.R.id.third_login_weixin);
			if (weixin != null) {
				// WeiXin needs both its flag and the installed package; otherwise the button is
				// hidden.
				if (showWeixin
						&& PackageUtil.isPackageInstalled(activity,
								WECHAT_PACKAGE)) {
					weixin.setOnClickListener(this);
				} else {
					weixin.setVisibility(View.GONE);
				}
			}

			if (anchorId > 0) {
				popup.setBackgroundDrawable(new BitmapDrawable());
				// A focusable popup receives key events, which lets its root's listener see the
				// back key; outside touches do not close it.
				popup.setFocusable(true);
				popup.setTouchable(true);
				popup.setOutsideTouchable(false);
				popup.showAtLocation((View) activity.findViewById(anchorId),
						Gravity.TOP, 0, 0);
			} else {
				dialog.show();
			}
		}
	}

	/**
	 * Repeats the button setup of show for views found in the activity. No popup or dialog is
	 * created, so dismissPopup and isShowing have nothing to act on, and the back key is not
	 * watched.
	 */
	public void showInline() {
		View cancel = activity.findViewById(app.general.lib.R.id.third_login_cancel);
		if (cancel != null)
			cancel.setOnClickListener(this);
		View qq = activity.findViewById(app.general.lib.R.id.third_login_qq);
		if (qq != null) {
			if (!showQq) {
				qq.setVisibility(View.GONE);
			} else {
				qq.setOnClickListener(this);
			}
		}
		View sina = activity.findViewById(app.general.lib.R.id.third_login_sina);
		if (sina != null) {
			if (!showSina) {
				sina.setVisibility(View.GONE);
			} else {
				sina.setOnClickListener(this);
			}
		}
		View weixin = activity.findViewById(app.general.lib.R.id.third_login_weixin);
		if (weixin != null) {
			if (showWeixin
					&& PackageUtil.isPackageInstalled(activity, WECHAT_PACKAGE)) {
				weixin.setOnClickListener(this);
			} else {
				weixin.setVisibility(View.GONE);
			}
		}
	}

	public void forwardActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the provider from the latest click receives results; before any click, nothing
		// happens.
		if (provider != null) {
			provider.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/** 取消当前登录任务 */
	public void cancelLogin() {
		if (provider != null)
			provider.cancel();
	}

	/** 清除保存的登录信息 */
	public static void clearSavedLogin(Context ctx) {
		// Nothing is written when no login type is saved. Otherwise the type and the fields of the
		// Sina, QQ and WeiXin platforms are reset, with sex set to 0.
		PrefStore ps = new PrefStore(ctx, ctx.getPackageName() + PREF_SUFFIX);
		String t = ps.getString(KEY_TYPE, "");
		if (t != null && t.length() > 0) {
			String[] names = new String[] { LoginType.Sina.name(),
					LoginType.QQ.name(), LoginType.WeiXin.name() };
			ps.putString(KEY_TYPE, "");
			for (int i = 0; i < names.length; i++) {
				String k = names[i];
				ps.putString(k + KEY_TOKEN, "");
				ps.putString(k + KEY_OPENID, "");
				ps.putString(k + KEY_NICKNAME, "");
				ps.putString(k + KEY_ICON, "");
				ps.putInt(k + KEY_SEX, 0);
			}
		}
	}

	/** 保存用户数据 */
	private static void saveUser(Context context, UserInfo info) {
		PrefStore ps = new PrefStore(context, context.getPackageName()
				+ PREF_SUFFIX);
		// Writes the type first and then the fields under keys prefixed by info.platform, so
		// loadSavedUser reads this profile back.
		ps.putString(KEY_TYPE, info.platform);
		ps.putString(info.platform + KEY_TOKEN, info.accessToken);
		ps.putString(info.platform + KEY_OPENID, info.openId);
		ps.putString(info.platform + KEY_NICKNAME, info.nickname);
		ps.putString(info.platform + KEY_ICON, info.iconUrl);
		ps.putInt(info.platform + KEY_SEX, info.sex);
	}

	/** 加载指定平台上的用户资料 */
	public static UserInfo loadUser(Context context, String platform) {
		PrefStore ps = new PrefStore(context, context.getPackageName()
				+ PREF_SUFFIX);
		UserInfo info = new UserInfo();
		info.platform = platform;
		info.accessToken = ps.getString(info.platform + KEY_TOKEN, "");
		info.openId = ps.getString(info.platform + KEY_OPENID, "");
		info.nickname = ps.getString(info.platform + KEY_NICKNAME, "");
		info.iconUrl = ps.getString(info.platform + KEY_ICON, "");
		// Missing keys read as empty strings, and sex reads as SEX_FEMALE.
		info.sex = ps.getInt(info.platform + KEY_SEX, UserInfo.SEX_FEMALE);
		return info;
	}

	/** 加载上次登录的用户信息 */
	public static UserInfo loadSavedUser(Context ctx) {
		PrefStore ps = new PrefStore(ctx, ctx.getPackageName() + PREF_SUFFIX);
		String t = ps.getString(KEY_TYPE, "");
		// Returns null when no login type is saved, rather than an empty UserInfo.
		if (t != null && t.length() > 0)
			return loadUser(ctx, t);

		return null;
	}

	/** 上次登录的类型 */
	public static String loadSavedType(Context ctx) {
		PrefStore ps = new PrefStore(ctx, ctx.getPackageName() + PREF_SUFFIX);
		return ps.getString(KEY_TYPE, "");
	}

	/** 是否有上次登录保存的信息 */
	public static boolean hasSavedLogin(Context ctx) {
		String t = loadSavedType(ctx);
		if (t != null && t.length() > 0)
			return true;

		return false;
	}

	public boolean isShowing() {
		// Once a popup has been created, it decides the answer even if a dialog from an earlier
		// show is open.
		if (popup != null)
			return popup.isShowing();
		else if (dialog != null) {
			return dialog.isShowing();
		} else {
			return false;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts on the down event only, so one back press cancels once; returning false leaves the
		// event to other handlers.
		if (dismissOnBack && event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			dismissPopup();
			onCancel();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			int id = v.getId();
			// Each provider click replaces the previous provider, passing this manager as the
			// callback along with the theme.
			if (id == app.general.lib.R.id.third_login_cancel) {
				dismissPopup();
				onCancel();
			} else if (id == app.general.lib.R.id.third_login_qq) {
				provider = new QqLogin(activity, this, themeRes);
				provider.start();
			} else if (id == app.general.lib.R.id.third_login_weixin) {
				provider = new WeiXinLogin(activity, this, themeRes);
				provider.start();
			} else if (id == app.general.lib.R.id.third_login_sina) {
				provider = new SinaLogin(activity, this, themeRes);
				provider.start();
			}
		}
	}
}

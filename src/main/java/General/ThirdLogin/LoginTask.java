/*
 * Carries one login attempt's progress dialog, its partly filled UserInfo result and its cancel
 * state, and reports outcomes to the callback. The send methods post messages to a LoginHandler
 * instead of calling the callback directly, so the callback runs on the thread whose looper the
 * handler was bound to when the task was created. Subclasses implement start and handleResponse.
 */
package General.ThirdLogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 封装了登陆返回数据，触发结果，处理取消登录等动作
 */
public abstract class LoginTask {

	/**
	 * These codes must match the cases in LoginHandler.
	 */
	private static final int MSG_SUCCESS = 0, MSG_ERROR = 1, MSG_CANCEL = 2;
	private ProgressDialog progressDialog;
	private boolean canCancel = true;
	public Context context;
	public UserInfo result = new UserInfo();
	LoginCallback callback;
	private int styleRes;

	private boolean cancelled;

	public LoginTask(Context context, int styleRes){
		this(context, null, LoginType.Normal.name(), styleRes);
	}
	/**
	 * @param platform	指定用户登录平台
	 */
	public LoginTask(Context context, LoginCallback callback, String platform, int styleRes) {
		this.context = context;
		this.callback = callback;
		this.result.platform = platform;
		this.styleRes = styleRes;
	}

	public void showProgress() {
		// The dialog is created once. hideProgress dismisses it but keeps the reference, so a
		// later showProgress call does not show it again.
		if (progressDialog == null)
			progressDialog = ProgressDialog.show(context, "",
					context.getString(app.general.lib.R.string.third_login_loading));
	}

	public void hideProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public void deliverResult() {
		sendSuccess(result);
	}

	public void sendSuccess(UserInfo userInfo) {
		Message msg = handler.obtainMessage();
		msg.what = MSG_SUCCESS;
		msg.obj = userInfo;
		handler.sendMessage(msg);
	}

	public void sendNetworkError() {
		Message msg = handler.obtainMessage();
		msg.what = MSG_ERROR;
		msg.obj = context.getString(app.general.lib.R.string.third_login_network_error);
		handler.sendMessage(msg);
	}

	public void sendErrorMessage(String error) {
		Message msg = handler.obtainMessage();
		msg.what = MSG_ERROR;
		// The error text is inserted as a format argument into the third_login_error string.
		msg.obj = context.getString(app.general.lib.R.string.third_login_error, error);
		handler.sendMessage(msg);
	}

	public void sendCancel() {
		Message msg = handler.obtainMessage();
		msg.what = MSG_CANCEL;
		handler.sendMessage(msg);
	}

	/**
	 * A Handler built without a looper binds to the constructing thread's looper and throws if
	 * that thread has none.
	 */
	private Handler handler = new LoginHandler(this);

	/** 锁定取消登录操作 */
	public void lockCancel() {
		canCancel = false;
	}

	/** 请求取消 */
	public void cancel() {
		// Only records the request; nothing here stops running work, and subclasses see the
		// request through isCancelled.
		cancelled = true;
	}

	/** 是否已经请求取消 */
	public boolean isCancelled() {
		return this.cancelled;
	}

	public boolean isCancelable() {
		return canCancel;
	}

	public void setTokenAndOpenId(String token, String openId) {
		result.accessToken = token;
		result.openId = openId;
	}

	public abstract void start();

	/**
	 * 处理返回的响应
	 * @param response	返回的响应
	 */
	public abstract void handleResponse(Object response);
}

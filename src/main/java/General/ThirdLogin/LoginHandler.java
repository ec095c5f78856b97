/*
 * Turns LoginTask messages into callback calls on the handler's thread; what codes 0, 1 and 2 mean
 * success with a UserInfo, an error with a String, and a cancel.
 */
package General.ThirdLogin;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginTask task;

	LoginHandler(LoginTask task) {
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (task.callback != null) {
				UserInfo token = (UserInfo) msg.obj;
				task.callback.onSucess(token);
			}
			break;
		case 1:
			String err = (String) msg.obj;
			if (task.callback != null) {
				task.callback.onError(err);
			}
			break;
		case 2:
			if (task.callback != null) {
				task.callback.onCancel();
			}
			break;
		}
	}
}

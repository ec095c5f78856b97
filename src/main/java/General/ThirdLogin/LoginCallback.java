/*
 * Receives one login outcome: user data, an error message, or a cancellation.
 */
package General.ThirdLogin;

public interface LoginCallback {

	void onSucess(UserInfo info);

	void onError(String reason);

	void onCancel();
}

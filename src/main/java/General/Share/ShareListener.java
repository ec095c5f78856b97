/*
 * Success and failure must be implemented; cancel and dismiss default to doing nothing.
 */
package General.Share;

/**
 * Hears the outcome of a share. onDismiss is called when the share panel should close.
 */
public interface ShareListener {

	void onShareSuccess(String msg);

	void onShareFailed(String msg);

	default void onShareCancelled() {
	}

	default void onDismiss() {
	}
}

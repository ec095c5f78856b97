/*
 * Adds handleActivityResult, which only forwards to ShareHelper.onActivityResult with the same
 * arguments.
 */
package General.Share;

import android.content.Intent;

/** ShareHelper under the name the vote screen uses. */
public class ShareResultHandler extends ShareHelper {

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Saves a captured camera frame, composed with a web view snapshot, to a file and reports the
 * result to the page. On success it rescans the folder, records the path as the bridge's
 * lastSavedPath and calls the callback with true; any failure calls it with false. The second
 * argument is the third-party share setting from HunterServerSetting.
 */
package com.quadevia.webview;

import android.graphics.Bitmap;

import com.melvetra.HunterCommon.Server.Setting.HunterServerSetting;
import com.melvetra.HunterCommon.Util.ImageSaver;

class SaveBitmapRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final byte[] frame;
  private final String savePath;
  private final String folderPath;
  private final String callbackName;

  SaveBitmapRunnable(WebInterfaceBridge owner, byte[] frame, String savePath, String folderPath, String callbackName)
  {
    this.owner = owner;
    this.frame = frame;
    this.savePath = savePath;
    this.folderPath = folderPath;
    this.callbackName = callbackName;
  }

  public void run() {
    Bitmap bitmap = this.owner.makeBitmapFromFrame(this.frame);
    if (bitmap != null) {
      boolean success = ImageSaver.saveBitmap(bitmap, this.savePath);
      // The bitmap is recycled right after saving, whatever the result, because nothing uses it
      // again.
      bitmap.recycle();
      if (success) {
        this.owner.refreshMediaStorage(this.folderPath);
        this.owner.lastSavedPath = this.savePath;
        this.owner.activity.webView.runJavaScript(this.callbackName + "(true, " + HunterServerSetting.getInstance().getSystem().getThirdApiSetting().isWeiboShareEnabled() + ")");
        // Returning here means the false report below runs only on failure.
        return;
      }
    }

    // Reached when the frame could not be made into a bitmap or the save failed.
    this.owner.activity.webView.runJavaScript(this.callbackName + "(false, " + HunterServerSetting.getInstance().getSystem().getThirdApiSetting().isWeiboShareEnabled() + ")");
  }
}

/*
 * Decodes image bytes into a bitmap and saves it to the given path. On success it starts sharing
 * with the given text and records the path in owner.lastSavePath. The page's callback always gets
 * two arguments: whether saving worked, and whether Weibo sharing is enabled in the server
 * settings, for example callback(true, false).
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.graphics.Bitmap;

import com.melvetra.HunterCommon.Server.Setting.HunterServerSetting;
import com.melvetra.HunterCommon.Util.ImageSaver;

class ShareImageTask implements Runnable {

    final ClientInterface owner;
    private final byte[] imageData;
    private final String savePath;
    private final String shareText;
    private final String callback;

    ShareImageTask(ClientInterface owner, byte[] imageData, String savePath, String shareText, String callback) {
        this.owner = owner;
        this.imageData = imageData;
        this.savePath = savePath;
        this.shareText = shareText;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = ClientInterface.decodeBitmap(owner, this.imageData);
        if (bitmap != null) {
            boolean result = ImageSaver.save(bitmap, this.savePath);
            // The bitmap is recycled right after saving, since only the saved file is used from
            // here on.
            bitmap.recycle();
            if (result) {
                owner.share(this.shareText);
                owner.lastSavePath = this.savePath;
                owner.activity.evaluateScript(this.callback + "(true, "
                        + HunterServerSetting.getInstance().getSystem().getThirdApiSetting().isWeiboShareEnabled() + ")");
                // Returning here keeps the failure call below from also running.
                return;
            }
        }
        owner.activity.evaluateScript(this.callback + "(false, "
                + HunterServerSetting.getInstance().getSystem().getThirdApiSetting().isWeiboShareEnabled() + ")");
    }

}

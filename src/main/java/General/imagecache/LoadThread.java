/*
 * Runs one loadDrawableSync call off the calling thread, stores the result in the loader's memory
 * map and posts it to the handler for delivery to the callback.
 */
package General.imagecache;

import General.util.Logger;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class LoadThread extends Thread {
    private final String url;
    private final int loadSize;
    private final Handler handler;
    final ImageLoader loader;

    LoadThread(ImageLoader loader, String url, int loadSize, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.loadSize = loadSize;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (url != null && url.length() > 0) {
            try {
                // The null entry marks this URL as in progress, so loadImageAsync does not start a
                // second thread; it stays null if loading returns null or throws.
                loader.memoryCache.put(url, null);
                String prefix = "";
                if (loadSize > 0) prefix = loadSize + "_";

                Drawable image = loader.loadDrawableSync(url, prefix);
                // A null result sends no message, so the callback is never called for this load.
                if (image != null) {
                    Logger.log(ImageLoader.class, "loadImageFromUrl put:" + url);
                    loader.memoryCache.put(url, new SoftReference<>(image));
                    // The message carries the drawable as obj with what 0, which CallbackHandler
                    // casts back to a Drawable.
                    Message message = handler.obtainMessage(0, image);
                    handler.sendMessage(message);
                }
            } catch (Exception ex) {
                Logger.log(getClass(), "loadDrawable: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }
}

/*
 * Delivers a finished background load to the caller: LoadThread posts the Drawable as the message
 * object and this handler passes it to the ImageCallback on the handler's thread.
 */
package General.imagecache;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {
    private final int loadSize;
    private final ImageLoader.ImageCallback callback;
    private final String url;
    final ImageLoader loader;

    /**
     * Handler's no-argument constructor runs implicitly, binding to the constructing thread's
     * Looper, which must exist.
     */
    CallbackHandler(ImageLoader loader, int loadSize, ImageLoader.ImageCallback callback, String url) {
        this.loader = loader;
        this.loadSize = loadSize;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void handleMessage(Message message) {
        Drawable image = (Drawable) message.obj;
        // A positive size is passed as text, e.g. "48", instead of the URL.
        if (loadSize > 0) {
            callback.onImageLoaded(image, loadSize + "");
        } else {
            callback.onImageLoaded(image, url);
        }
    }
}

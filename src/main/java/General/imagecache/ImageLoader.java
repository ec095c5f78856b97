/*
 * Loads images by URL through three tiers: a soft-reference memory map, a file cache under
 * cacheDir, and an HTTP download. loadImageAsync answers from memory when it can; otherwise it
 * starts a LoadThread that calls loadDrawableSync and posts the result through a CallbackHandler.
 * loadDrawableSync reads the cached file or downloads it, rejects XML bodies, writes accepted
 * bytes to the file and decodes them, falling back to the placeholder resource. cacheDir and
 * imageExtension are static, so whichever constructor sets them changes the paths used by every
 * instance and by the static cache readers. The rounded and bordered helpers mask any drawable
 * into a new bitmap.
 */
package General.imagecache;

import General.net.ProxyUtils;
import General.traffic.TrafficCounter;
import General.util.FileNameUtils;
import General.util.Logger;
import General.util.NetworkUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;

public class ImageLoader {

    /**
     * Shared singleton; getInstance creates it once, and later calls with other cache settings do
     * not rebuild it.
     */
    private static volatile ImageLoader instance = null;
    private static final int MAX_RETRIES = 3;
    private int placeholderResId;
    public static final String ICON_DIR = Environment.getExternalStorageDirectory() + "/invite/icon/";
    /**
     * Static and assigned by the constructors, so the directory and extension apply to all path
     * building, including the static getCached methods.
     */
    public static String cacheDir = ICON_DIR;
    public static String imageExtension = ".jpg";
    private TrafficCounter trafficCounter;
    private BitmapFactory.Options decodeOptions;
    private static final float CORNER_RADIUS = 10;
    private Context context;
    private boolean skipCache = false;
    /**
     * Keyed by URL. A key mapped to null marks a load in progress: LoadThread stores null before
     * loading, and loadImageAsync then returns null without starting another thread. The garbage
     * collector may clear a SoftReference, after which the next request loads again.
     */
    HashMap<String, SoftReference<Drawable>> memoryCache = new HashMap<>();

    /**
     * Unlike the other overloads, this one also overwrites the placeholder on every call, so the
     * most recent caller's resource is used for later loads.
     */
    public static synchronized ImageLoader getInstance(Context mContext, int placeholderResId) {
        if (instance == null) {
            instance = new ImageLoader(mContext, placeholderResId);
        }
        instance.setPlaceholderResId(placeholderResId);
        return instance;
    }

    /**
     * The cacheDir argument takes effect only when this call creates the instance; if one exists
     * it is returned unchanged.
     */
    public static synchronized ImageLoader getInstance(Context context, int placeholderResId, String cacheDir) {
        if (instance == null) instance = new ImageLoader(context, placeholderResId, cacheDir);
        return instance;
    }

    public static synchronized ImageLoader getInstance(Context context, int placeholderResId, String cacheDir, String imageExtension) {
        if (instance == null) instance = new ImageLoader(context, placeholderResId, cacheDir, imageExtension);
        return instance;
    }

    /**
     * Installing decode options here means loadDrawableSync never decodes with null options.
     */
    public ImageLoader(Context context, int placeholderResId) {
        this.context = context;
        this.placeholderResId = placeholderResId;
        this.trafficCounter = new TrafficCounter(context);
        setDecodeOptions(null);
    }

    public ImageLoader(Context context, int placeholderResId, String cacheDir) {
        this(context, placeholderResId);
        ImageLoader.cacheDir = cacheDir;
    }

    public ImageLoader(Context context, int placeholderResId, String cacheDir, String imageExtension) {
        this(context, placeholderResId, cacheDir);
        ImageLoader.imageExtension = imageExtension;
    }

    /**
     * Null installs fresh purgeable, input-shareable ARGB_8888 options; a non-null object is kept
     * and those two flags are set on it directly, so the caller's object is changed.
     */
    public void setDecodeOptions(BitmapFactory.Options decodeOptions) {
        this.decodeOptions = decodeOptions;
        if (this.decodeOptions == null) {
            this.decodeOptions = new BitmapFactory.Options();
            this.decodeOptions.inPurgeable = true;
            this.decodeOptions.inInputShareable = true;
            this.decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            this.decodeOptions.inPurgeable = true;
            this.decodeOptions.inInputShareable = true;
        }
    }

    /**
     * While set, loadImageAsync ignores the memory map and loadDrawableSync downloads even when
     * the file exists.
     */
    public void enableSkipCache() {
        this.skipCache = true;
    }

    public void disableSkipCache() {
        this.skipCache = false;
    }

    public interface ImageCallback {
        void onImageLoaded(Drawable drawable, String imageUrl);
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    /**
     * Passes size zero, so a memory hit returns the drawable without a callback and a background
     * load reports the URL.
     */
    public Drawable loadImage(String imageUrl, ImageCallback imageCallback) {
        return loadImageAsync(imageUrl, 0, imageCallback);
    }

    @SuppressWarnings("deprecation")
    public Drawable loadImageAsync(String imageUrl, final int i, final ImageCallback imageCallback) {
        Drawable drawable = null;

        if (imageUrl != null && imageUrl.length() > 0) {
            if (memoryCache.containsKey(imageUrl) && !skipCache) {
                Logger.log(getClass(), "loadImageFromUrl containsKey:" + imageUrl);
                SoftReference<Drawable> softReference = memoryCache.get(imageUrl);
                // A null reference means a LoadThread has stored its marker and is still loading,
                // or its load produced nothing; either way no new thread starts.
                if (softReference == null) return null;

                drawable = softReference.get();
                if (drawable != null) {
                    // On a memory hit the callback fires synchronously only for a positive size,
                    // again passing the size as text; for size zero the caller uses the return
                    // value.
                    if (i > 0) {
                        imageCallback.onImageLoaded(drawable, i + "");
                    }

                    return drawable;
                }
            }

            // Reached when the key is absent, the soft reference has been cleared, or skipCache is
            // set.
            final Handler handler = new CallbackHandler(this, i, imageCallback, imageUrl);
            Thread th = new LoadThread(this, imageUrl, i, handler);
            th.start();
            return null;
        }
        return drawable;
    }

    /**
     * Builds the path from the URL alone, without the size prefix loadDrawableSync adds, and does
     * not check whether the file exists.
     */
    public static String getCachedPath(Context context, String imageUrl) {
        String path = null;
        if (imageUrl != null && imageUrl.length() > 0) {
            String hashName = FileNameUtils.toFileName(imageUrl, imageExtension);
            String filePath = cacheDir + hashName;
            path = filePath;
        }

        return path;
    }

    /**
     * Returns null when the URL is empty, storage is not ready or the file is absent; decodes with
     * default options rather than decodeOptions, and creates cacheDir if it is missing.
     */
    public static Bitmap getCachedBitmap(Context context, String imageUrl) {
        Bitmap bitmap = null;

        if (imageUrl != null && imageUrl.length() > 0) {
            String hashName = FileNameUtils.toFileName(imageUrl, imageExtension);
            String filePath = cacheDir + hashName;
            if (NetworkUtils.isSdCardReady(context)) {
                File cacheDirFile = new File(cacheDir);
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                File f = new File(filePath);
                if (f.exists()) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
            }
        }
        return bitmap;
    }

    /**
     * Same lookup as getCachedBitmap, wrapping the decoded bitmap in a BitmapDrawable.
     */
    public static Drawable getCachedDrawable(Context context, String imageUrl) {
        Drawable drawable = null;

        if (imageUrl != null && imageUrl.length() > 0) {
            String hashName = FileNameUtils.toFileName(imageUrl, imageExtension);
            String filePath = cacheDir + hashName;
            if (NetworkUtils.isSdCardReady(context)) {
                File cacheDirFile = new File(cacheDir);
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                File f = new File(filePath);
                if (f.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    drawable = new BitmapDrawable(bitmap);
                }
            }
        }
        return drawable;
    }

    /**
     * Blocking load used by LoadThread; a prefix such as "48_" for size 48 keeps files for
     * different sizes of one URL apart. With storage ready it reads or downloads the file and
     * returns the placeholder when decoding fails; without storage it streams the image straight
     * into a Drawable and writes no file.
     */
    public Drawable loadDrawableSync(String imageUrl, String prefix) {
        Drawable drawable = null;

        if (imageUrl != null && imageUrl.length() > 0) {
            String fileName = prefix + FileNameUtils.toFileName(imageUrl, imageExtension);
            String filePath = cacheDir + fileName;

            if (NetworkUtils.isSdCardReady(context)) {
                Bitmap bitmap = null;
                File cacheDirFile = new File(cacheDir);
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                File f = new File(filePath);
                if (!f.exists() || skipCache) { // not cached on sdcard, or the cache is skipped
                    // The "Soft_Setting_load_icon" preference, true when unset, can turn off
                    // network loading; the placeholder is then returned without touching the
                    // network.
                    SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
                    boolean loadIcon = settings.getBoolean("Soft_Setting_load_icon", true);
                    if (!loadIcon) return context.getResources().getDrawable(placeholderResId);

                    Logger.log(getClass(), "loadImageFromUrl:" + imageUrl);
                    URL m = null;
                    try {
                        m = new URL(imageUrl);
                        if (m != null) {
                            int proxyType = ProxyUtils.getNetworkType(context);
                            boolean loaded = false;
                            int loadAttempts = 0;
                            // MAX_RETRIES - 1 allows two requests. loadAttempts grows only on an
                            // XML body. An image body sets loaded and ends the loop. An
                            // IOException leaves the loop for the catch below without a retry.
                            while (!loaded && (loadAttempts < MAX_RETRIES - 1)) {
                                HttpURLConnection conn;
                                if (proxyType == 1 || proxyType == 4) {
                                    // these network types go through the system default proxy
                                    InetSocketAddress proxyInet = new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort());
                                    Proxy proxy = new Proxy(Proxy.Type.HTTP, proxyInet);
                                    conn = (HttpURLConnection) m.openConnection(proxy);
                                } else {
                                    conn = (HttpURLConnection) m.openConnection();
                                }

                                conn.setRequestMethod("GET");
                                conn.setRequestProperty("X-Online-Host", m.getHost());
                                // Both timeouts are 10 seconds, the same value as
                                // ByteArrayUtils.TIMEOUT_MS.
                                conn.setConnectTimeout(10000);
                                conn.setReadTimeout(10000);
                                InputStream in = conn.getInputStream();
                                // A null stream returns drawable, which is still null here,
                                // skipping the placeholder fallback below.
                                if (in != null) {
                                    ByteArrayOutputStream byteOutSD = new ByteArrayOutputStream();
                                    byte bufferSD[] = new byte[1024];
                                    int readSD = 0;
                                    // The whole body is buffered in memory first so it can be
                                    // checked for an XML header before anything touches the cache
                                    // file.
                                    while ((readSD = in.read(bufferSD)) > 0) {
                                        byteOutSD.write(bufferSD, 0, readSD);
                                    }
                                    in.close();
                                    byte[] bitmapDataSD = byteOutSD.toByteArray();

                                    // a body starting with an XML declaration is not image data: try again
                                    if (ByteArrayUtils.startsWithXmlHeader(bitmapDataSD)) {
                                        loaded = false;
                                        loadAttempts++;
                                        continue;
                                    } else {
                                        loaded = true;
                                    }

                                    // Only accepted bodies reach the file and the traffic count.
                                    // After two XML bodies, bitmap stays null and the
                                    // placeholder is returned.
                                    FileOutputStream foutSD = new FileOutputStream(filePath);
                                    try {
                                        foutSD.write(bitmapDataSD, 0, bitmapDataSD.length);
                                    } finally {
                                        foutSD.close();
                                    }
                                    if (trafficCounter != null)
                                        trafficCounter.addTraffic(bitmapDataSD.length);
                                    // Decodes from the file just written, applying decodeOptions.
                                    bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
                                } else {
                                    return drawable;
                                }
                            }

                        }
                    } catch (MalformedURLException e) {
                        // A malformed URL or a network failure leaves bitmap null, so the
                        // placeholder is returned below.
                        Logger.log(getClass(), "loadImageFromUrl:" + imageUrl + " e:" + e.getMessage());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Logger.log(getClass(), "loadImageFromUrl:" + imageUrl + " e:" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Logger.log(getClass(), "loadImageFromUrl is sdcard:" + filePath);
                    // Cache hit on storage: no network request and no traffic counted.
                    bitmap = BitmapFactory.decodeFile(filePath, decodeOptions);
                }

                // A bitmap of zero width or height is treated like a failed decode.
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    drawable = new BitmapDrawable(bitmap);
                } else {
                    drawable = context.getResources().getDrawable(placeholderResId);
                }
            } else {
                // Without storage, the same preference decides whether to load at all.
                SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
                boolean loadIcon = settings.getBoolean("Soft_Setting_load_icon", true);
                if (!loadIcon) {
                    drawable = context.getResources().getDrawable(placeholderResId);
                } else {
                    URL myFileUrl = null;
                    try {
                        myFileUrl = new URL(imageUrl);
                        // Decodes straight from the stream: nothing is written to a file, no XML
                        // check is made and no traffic is counted; a failure leaves the result
                        // null rather than the placeholder.
                        InputStream is = (InputStream) myFileUrl.getContent();
                        drawable = Drawable.createFromStream(is, "src");
                        is.close();


                    } catch (MalformedURLException e) {
                        Logger.log(getClass(), "loadImageFromUrl:" + imageUrl + " e:" + e.getMessage());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Logger.log(getClass(), "loadImageFromUrl:" + imageUrl + " e:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
        return drawable;
    }

    /**
     * Uses the 10-pixel CORNER_RADIUS.
     */
    public static Drawable createRoundedDrawable(int width, int height, Drawable drawable) {
        return createRoundedDrawable(width, height, drawable, CORNER_RADIUS);
    }

    public static Drawable createBorderedDrawable(int width, int height, Drawable drawable) {
        return createBorderedDrawable(width, height, drawable, CORNER_RADIUS);
    }

    /**
     * Paints a white rounded rectangle as a mask, then draws the drawable in a layer whose paint
     * uses SRC_IN. When restore composites the layer, only pixels inside the rounded rectangle
     * keep the drawable's colours, and the corners stay transparent. setBounds changes the bounds
     * of the drawable passed in. Width and height must be positive, since Bitmap.createBitmap
     * rejects zero or negative sizes.
     */
    public static Drawable createRoundedDrawable(int width, int height, Drawable drawable, float r) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bmp);

        RectF dst = new RectF(0, 0, width, height);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);

        tempCanvas.drawRoundRect(dst, r, r, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));

        drawable.setBounds(0, 0, width, height);
        tempCanvas.saveLayer(dst, mPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawable.draw(tempCanvas);
        tempCanvas.restore();
        return new BitmapDrawable(bmp);
    }

    public static Drawable createBorderedDrawable(int width, int height, Drawable drawable, float r) {
        // The bitmap is 6 pixels wider and taller than the drawable, which is drawn at the
        // top-left. For 100 by 100 the image covers 0 to 100, and the strip from 100 to 106 on the
        // right and bottom keeps the white mask, forming the border.
        Bitmap bmp = Bitmap.createBitmap(width + 6, height + 6, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bmp);

        RectF dst = new RectF(0, 0, width + 6, height + 6);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);

        tempCanvas.drawRoundRect(dst, r, r, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));

        drawable.setBounds(0, 0, width, height);
        tempCanvas.saveLayer(dst, mPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        drawable.draw(tempCanvas);
        tempCanvas.restore();
        return new BitmapDrawable(bmp);
    }
}

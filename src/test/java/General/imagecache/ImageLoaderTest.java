/*
 * Runs ImageLoader against a local HTTP server that counts hits: the first load fetches over the
 * network and writes the cache file, the second comes from memory, and a second loader reads it
 * synchronously, all on one server hit.
 */
package General.imagecache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fetchesOverHttpCachesAndServesFromCache() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4x4 PNG, so decoding works and the width can be checked later.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();
		final AtomicInteger hits = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/a.png", ex -> {
			hits.incrementAndGet();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		// The cache directory is static, so it is saved here and restored in finally to leave
		// other tests unaffected.
		String cacheDir = ImageLoader.cacheDir;
		ImageLoader.cacheDir = tmp.newFolder().getPath() + "/";
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
			ImageLoader loader = new ImageLoader(ctx, android.R.color.transparent);
			final Drawable[] loaded = new Drawable[1];
			// Null means not yet in memory; the drawable arrives through the callback later.
			assertNull(loader.loadImage(url, (d, u) -> loaded[0] = d));
			// Up to 500 rounds of 10 ms, about five seconds; each round runs the main looper's
			// pending tasks so the callback can arrive.
			for (int i = 0; i < 500 && loaded[0] == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(loaded[0] instanceof BitmapDrawable);
			assertEquals(1, hits.get());
			assertEquals(body.length, new File(ImageLoader.getCachedPath(ctx, url)).length());

			// The same object from memory; a callback call would fail the test.
			assertSame(loaded[0], loader.loadImage(url, (d, u) -> fail()));
			// The hit count still at 1 afterwards shows this read came from the cached file, not
			// the server.
			Drawable fromDisk = new ImageLoader(ctx, android.R.color.transparent).loadDrawableSync(url, "");
			assertEquals(4, ((BitmapDrawable) fromDisk).getBitmap().getWidth());
			assertEquals(1, hits.get());
		} finally {
			server.stop(0);
			ImageLoader.cacheDir = cacheDir;
		}
	}
}

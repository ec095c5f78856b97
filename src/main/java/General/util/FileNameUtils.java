/*
 * Hashes a URL into a fixed-length name for cache files.
 */
package General.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileNameUtils {

	/** A stable, file-safe name for url: the MD5 hex of the URL followed by extension. */
	public static String toFileName(String url, String extension) {
		try {
			StringBuilder sb = new StringBuilder();
			// Each byte becomes two lower-case hex digits, 32 characters in all; the mask keeps
			// negative bytes positive, e.g. -1 gives ff.
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
			return sb.append(extension).toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// MD5 and UTF-8 are required on every Java runtime, so these are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}

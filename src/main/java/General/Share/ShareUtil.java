/*
 * Derives an int tag from a class name's hash; null gives -1.
 */
package General.Share;

public class ShareUtil {

	/** A stable tag per share target class. */
	public static int getTag(Class targetClass) {
		return targetClass == null ? -1 : targetClass.getName().hashCode();
	}
}

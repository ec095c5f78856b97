/*
 * Hook asked on each navigation; returning true stops the WebView from loading that URL itself.
 */
package General.Listener;

/** Asked first when a page in General.View.WebView navigates. */
public interface ViewListener {
	boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url);
}

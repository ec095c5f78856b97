/*
 * Holds the image URL that AutoGalleryAdapter loads for one banner.
 */
package General.View.AD;

/** One banner of the ad gallery. */
public class AdItem {
	public String imageUrl;
}

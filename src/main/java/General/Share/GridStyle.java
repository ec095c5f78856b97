/*
 * Holds the share panel's layout values: column count and spacing come from library resources,
 * rows default to two, and the background colour is read from the given style.
 */
package General.Share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Look of the share panel. styleRes is also the text appearance of the action button and the
 * default style of its ShareButton attributes.
 */
public class GridStyle {
	public int columns;
	public int rows = 2;
	public int horizontalSpacing;
	public int verticalSpacing;
	public int textStyle;
	public boolean showActionButton = true;
	public boolean showHint = true;
	public int backgroundColor;

	public GridStyle(Context ctx, int styleRes) {
		columns = ctx.getResources().getInteger(app.general.lib.R.integer.share_grid_columns);
		// Both spacings start equal, taken from one dimension resource.
		horizontalSpacing = verticalSpacing = ctx.getResources().getDimensionPixelOffset(
				app.general.lib.R.dimen.share_grid_spacing);
		textStyle = styleRes;
		// Reads colorBackground from the style resource; white is used when the style does not set
		// it.
		TypedArray a = ctx.obtainStyledAttributes(styleRes, new int[] { android.R.attr.colorBackground });
		backgroundColor = a.getColor(0, Color.WHITE);
		// The TypedArray is recycled at once, since only the colour is kept.
		a.recycle();
	}
}

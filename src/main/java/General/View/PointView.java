/*
 * Dots are sized from the screen density, radius 3dp and spaced 3 radii centre to centre.
 * drawPoints is static so GalleryViewPager draws the same row on its own canvas.
 */
package General.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of page dots; the current page's dot is drawn in the selected colour. */
public class PointView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPointCount(int count) {
		this.count = count;
		// Keeps the current index within the new count; an index out of range is reset to the
		// first dot.
		if (current >= count)
			current = 0;
		// The count changes the wanted width, so layout is requested as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setCurrentPoint(int index) {
		current = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float r = radius(this);
		// Width covers the dots plus one radius: for 5 dots at r = 6 px, 5*18 + 6 = 96 px; height
		// is 4 radii.
		setMeasuredDimension(resolveSize((int) (count * r * 3 + r), widthSpec),
				resolveSize((int) (r * 4), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawPoints(canvas, paint, count, current, getWidth() / 2f, getHeight() / 2f, radius(this),
				0xFF888888, 0xFFDDDDDD);
	}

	public static float radius(View v) {
		return 3 * v.getResources().getDisplayMetrics().density;
	}

	/** Draws count dots centred on (cx, cy), 3 radii apart. */
	public static void drawPoints(Canvas canvas, Paint paint, int count, int current, float cx, float cy,
			float r, int selectedColor, int color) {
		// The first centre is shifted left by half the row span; e.g. count 3, r 6: centres at
		// cx-18, cx and cx+18.
		float x = cx - (count - 1) * 1.5f * r;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? selectedColor : color);
			canvas.drawCircle(x + i * 3 * r, cy, r, paint);
		}
	}
}

/*
 * initIndicator must be called with the page count and style before dots appear; until then count
 * is 0 and nothing extra is drawn.
 */
package General.View.Photo;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.content.Context;

import General.View.PointView;

/**
 * A ViewPager that draws a page indicator (one dot per page) along its bottom edge. The dot colours
 * come from the indicator style: colorForeground for the current page, colorBackground for others.
 */
public class GalleryViewPager extends ViewPager {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int selectedColor, color;

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initIndicator(Activity activity, int count, int styleRes) {
		this.count = count;
		TypedArray a = activity.obtainStyledAttributes(styleRes,
				new int[] { android.R.attr.colorForeground, android.R.attr.colorBackground });
		// White for the current dot and gray for the rest when the style omits the attribute.
		selectedColor = a.getColor(0, Color.WHITE);
		color = a.getColor(1, Color.GRAY);
		a.recycle();
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		// Dots are drawn after the pages so they sit on top of them.
		super.draw(canvas);
		// A single page gets no dots; the x centre adds getScrollX because the canvas scrolls with
		// the pages, keeping the row fixed on screen, and the row sits four radii above the
		// bottom.
		if (count > 1)
			PointView.drawPoints(canvas, paint, count, getCurrentItem(), getScrollX() + getWidth() / 2f,
					getHeight() - 4 * PointView.radius(this), PointView.radius(this), selectedColor, color);
	}
}

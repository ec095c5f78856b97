/*
 * Each draw rebuilds the clip path from the current size, so a resize needs no extra handling.
 */
package General.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to a rounded rectangle. */
public class RectImageView extends ImageView {
	private final Path clip = new Path();

	public RectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The corner radius is an eighth of the shorter side, e.g. 80 px for a 640 x 640 view.
		float r = Math.min(getWidth(), getHeight()) / 8f;
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
		// Save and restore bracket the clip so it does not affect drawing after the image.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}

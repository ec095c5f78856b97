/*
 * A PointView under the name the banner code uses; setCount only forwards to setPointCount.
 */
package General.View;

import android.content.Context;
import android.util.AttributeSet;

/** The position indicator of the home banner gallery. */
public class SeekBarView extends PointView {

	public SeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		setPointCount(count);
	}
}

/*
 * The gallery is its own Runnable and selection listener: run advances one item and reposts
 * itself, so the loop lasts while the view is attached. Each selection, automatic or by the user,
 * is mirrored onto the seek bar.
 */
package General.View.AD;

import General.View.SeekBarView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/** A Gallery that advances by itself every few seconds and moves its seek bar along. */
@SuppressWarnings("deprecation")
public class AutoGallery extends Gallery implements AdapterView.OnItemSelectedListener, Runnable {
	private static final long INTERVAL_MS = 4000;
	private SeekBarView seekBar;

	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemSelectedListener(this);
	}

	public void setSeekBar(SeekBarView seekBar) {
		this.seekBar = seekBar;
	}

	@Override
	public void run() {
		int count = getCount();
		// Wraps to the first item after the last, e.g. position 4 of 5 goes to 0; with one item or
		// none it only waits.
		if (count > 1)
			setSelection((getSelectedItemPosition() + 1) % count, true);
		postDelayed(this, INTERVAL_MS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(this, INTERVAL_MS);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the callback stops the reposting loop once the view leaves the window.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (seekBar != null)
			seekBar.setCurrentPoint(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

/*
 * Walks the app screen by screen for at most 8 steps. Each intent is launched, settled for the
 * splash delay, and its visible view tree printed, along with a tab activity's current tab. The
 * next step is whatever the screen started. If it started nothing and is still open, Back is
 * pressed and whatever that starts is taken instead.
 */
package run;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.quadevia.AppTestBase;
import quadevia.com.R;

/**
 * The start: does the host's part under Robolectric. Serves stubs/server/data on the app's port,
 * launches the manifest's launcher activity, lets each screen run (window focus, its delays,
 * started services and activities) and prints what it shows; a screen that starts nothing is
 * left with Back. Run: mvn -B test -Dtest=AppRunner
 */
public class AppRunner extends AppTestBase {

	@Test
	public void run() {
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Every screen is settled for the splash time, so the splash screen's timed start of the
		// next screen happens within its step.
		int delay = app.getResources().getInteger(R.integer.splash_screen_time);
		// The step limit ends the walk when screens keep starting each other.
		for (int step = 0; next != null && step < 8; step++) {
			Activity screen = launch(next);
			settle(delay);
			System.out.println("== " + screen.getClass().getName());
			print(screen.getWindow().getDecorView(), "  ");
			if (screen instanceof TabActivity) {
				Activity tab = launchTab((TabActivity) screen);
				System.out.println("== tab " + tab.getClass().getName());
				print(tab.getWindow().getDecorView(), "  ");
			}
			next = nextStarted();
			// A screen that is already finishing is not sent Back; with nothing started, the loop
			// simply ends.
			if (next == null && !screen.isFinishing()) {
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				settle(0);
				next = nextStarted();
				System.out.println("   (Back) -> " + (next == null ? "stays" : next.getComponent().getShortClassName()));
			}
		}
	}

	private void print(View v, String indent) {
		// An invisible view is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		List<String> line = new ArrayList<String>();
		// A line collects quoted text, a kind and resource name for images and lists, and a list's
		// item count. A view with none of these prints nothing, but its children are still
		// visited.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			line.add("\"" + ((TextView) v).getText() + "\"");
		}
		if (v instanceof ImageView || v instanceof AdapterView) {
			line.add((v instanceof ImageView ? "image " : "list ") + name(v));
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			line.add(((AdapterView<?>) v).getAdapter().getCount() + " items");
		}
		if (!line.isEmpty()) {
			System.out.println(indent + String.join(" ", line));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				// Children of a list are indented one step deeper while other groups keep the
				// indent, so the output shows list nesting rather than layout nesting.
				print(g.getChildAt(i), v instanceof AdapterView ? indent + "  " : indent);
			}
		}
	}

	private String name(View v) {
		// Views without a positive id are printed as (no id) instead of looking up an entry name.
		return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "(no id)";
	}
}

/*
 * Builds MainActivity under Robolectric and prints the text of every shown TextView. It walks the
 * view tree depth first, starting from the window's decor view.
 */
package de.lorvovo.flightplan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: builds MainActivity in Robolectric and prints the texts it shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		print(Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown also requires every ancestor to be visible, so text inside hidden containers is
		// skipped, though their children are still walked.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}

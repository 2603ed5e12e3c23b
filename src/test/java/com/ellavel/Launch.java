/*
 * Drives the app through its screens under Robolectric, with native graphics so that drawing
 * produces real pixels. For each activity it advances the paused main looper in 100 ms steps for
 * up to four seconds, stopping once the activity has asked to start another. It then saves a
 * screenshot and the visible texts, and builds the next activity from the recorded intent. The
 * loop ends at the first screen that starts nothing within its wait.
 */
package com.ellavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.nfrwzk.ui.InitActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): stand-in server and broker up, the launcher activity InitActivity
 * started, then each activity the app starts in turn; a PNG of each screen goes to target/screens/
 * and the chain of screens with their visible texts is printed. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		AppTestSupport.startServer();
		stub.Broker.start();
		File dir = new File("target/screens");
		dir.mkdirs();
		Activity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
		for (int n = 1; activity != null; n++) {
			final Activity current = activity;
			// lets the screen's threads, animations and delayed posts run for a few seconds
			for (int i = 0; i < 40 && shadowOf(current).peekNextStartedActivity() == null; i++) {
				// idleFor moves the looper's clock forward so delayed posts fire, and the real
				// sleep lets background threads make progress meanwhile.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
			}
			String name = current.getClass().getSimpleName();
			View root = current.getWindow().getDecorView();
			// createBitmap throws on a zero width or height, so this relies on setup() having laid
			// out the decor view.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			// Screens are numbered from 1 in visit order, for example 1-InitActivity.png for the
			// launcher screen.
			File png = new File(dir, n + "-" + name + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			List<String> texts = new ArrayList<String>();
			collectTexts(root, texts);
			System.out.println("Screen " + n + ": " + name + " (" + png + ") shows " + texts);
			// getNextStartedActivity consumes the intent, unlike the peek in the wait loop; only
			// the first activity started is followed.
			Intent next = shadowOf(current).getNextStartedActivity();
			// Passing the intent to buildActivity lets the next screen see the extras the app sent
			// with it.
			activity = next == null ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void collectTexts(View v, List<String> texts) {
		// isShown also checks ancestors, so a hidden view and all its children are skipped.
		if (!v.isShown())
			return;
		// Depth-first, so texts come out in layout order; empty texts are dropped, and buttons are
		// included since they are TextViews.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			texts.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectTexts(((ViewGroup) v).getChildAt(i), texts);
	}
}

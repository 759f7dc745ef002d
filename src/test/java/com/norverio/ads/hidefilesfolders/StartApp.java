/*
 * One Robolectric test that boots the app as a launcher tap would and reports where it settles. It
 * first aims the mail settings at a local SmtpStandIn. It then builds each activity from the
 * intent the one before it started, so screens that hand off at once are followed to the last one.
 * That activity's decor view is walked for visible texts and drawn into a PNG.
 */
package com.norverio.ads.hidefilesfolders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import mailhost.SmtpStandIn;

/**
 * The app's start in its host, Robolectric: runs the SMTP stand-in, starts the manifest's launcher
 * activity, follows each activity it starts until one stays, prints it with the texts on its screen
 * and writes target/start-screen.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		System.setProperty("mail.smtp.host", "localhost");
		// Same property and 2525 default that SmtpStandIn.start reads, so the port set here and
		// the port it listens on agree.
		System.setProperty("mail.smtp.port", System.getProperty("smtp.standin.port", "2525"));
		SmtpStandIn.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		while (intent != null) {
			// setup() runs create, start and resume; passing the intent hands any extras on to the
			// next screen.
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Null once an activity starts nothing more, which ends the loop with that activity
			// kept.
			intent = shadowOf(activity).getNextStartedActivity();
		}
		System.out.println("Screen: " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
	}

	/**
	 * Walks the tree depth-first; a view that is not VISIBLE hides its whole subtree, and empty
	 * texts are skipped.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

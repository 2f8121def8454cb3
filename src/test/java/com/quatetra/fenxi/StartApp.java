/*
 * Launches the app as the launcher would and prints what it shows. It builds the activity from the
 * package's launch intent and prints the texts of its visible views. It then waits up to 10 s for
 * the screen that the splash opens, and builds and prints that one the same way.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * Starts the app in its host, as the launcher would: mvn -B test -Dtest=StartApp. The splash
 * runs out and the screen it asks for opens; each screen's class and visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host has no camera until one is added.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// awaitStarted fails the test if the splash opens nothing within 10 s.
		show(TestScreens.awaitStarted(splash, 10000));
	}

	private static Activity show(Intent intent) throws Exception {
		// The class is loaded by the name in the intent; asSubclass throws ClassCastException if
		// it is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The intent is passed on so the screen sees the extras it was started with.
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Screen: " + type.getName());
		print(screen.getWindow().getDecorView());
		return screen;
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is hidden, so a hidden group's whole
		// subtree is skipped.
		if (!view.isShown()) {
			return;
		}
		// Texts are printed depth first in child order, and empty ones are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Checks the splash screen. Its options menu is built, and Back is consumed without opening
 * anything. After at least 3 s its own timer opens CameraActivity and finishes the splash.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WelcomActivityTest {

	@Test
	public void splashSwallowsKeysThenOpensCameraAfterThreeSeconds() throws Exception {
		long start = System.currentTimeMillis();
		WelcomActivity splash = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real action bar.
		RoboMenu menu = new RoboMenu(splash);
		assertTrue(splash.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.menu_settings).getTitle());
		// Returning true means the splash consumed Back; the next check confirms it started no
		// screen for it.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(shadow.getNextStartedActivity());

		// Waits up to 6 s, twice the expected delay.
		Intent next = TestScreens.awaitStarted(splash, 6000);
		// start was taken before the splash was built, so this confirms at least 3000 ms passed
		// before the next screen opened.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}

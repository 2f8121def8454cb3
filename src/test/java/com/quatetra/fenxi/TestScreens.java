/*
 * Polls a Robolectric activity for the next screen it starts, for at most the given time, and
 * fails the test if none appears.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/**
 * Waits for the screens that the app opens from its own timer threads.
 */
final class TestScreens {

	static Intent awaitStarted(Activity activity, long timeoutMillis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + timeoutMillis;
		Intent next;
		// The first poll always runs, so even a timeout of 0 checks once. getNextStartedActivity
		// removes the intent it returns, so a later call sees only later starts.
		while ((next = shadowOf(activity).getNextStartedActivity()) == null
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		// On timeout next is still null and this assertion fails with the message.
		assertNotNull("no screen opened within " + timeoutMillis + " ms", next);
		return next;
	}
}

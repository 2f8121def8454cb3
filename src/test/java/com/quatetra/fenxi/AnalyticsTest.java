/*
 * Checks that five screens each log a resume and a pause under the MobclickAgent tag, by running
 * every screen up to resumed and then pausing it.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quatetra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void reportingScreensSendResumeAndPause() {
		// Set first because the screens read these fields while they are created.
		Utils.path = "/nowhere/";
		Utils.day = 1;
		List<Class<? extends Activity>> screens = List.of(CameraActivity.class, AnimaActivity.class,
				ResultActivity.class, FenxiActivity.class, ExplainActivity.class);
		for (Class<? extends Activity> screen : screens) {
			// Every screen gets the explain extra putong, the kind ExplainActivity is opened with
			// elsewhere.
			Robolectric.buildActivity(screen, new Intent().putExtra("explain", "putong")).setup().pause();
		}
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			logged.add(item.msg);
		}
		for (Class<? extends Activity> screen : screens) {
			assertTrue(logged.toString(), logged.contains("resume " + screen.getSimpleName()));
			assertTrue(logged.toString(), logged.contains("pause " + screen.getSimpleName()));
		}
	}
}

/*
 * Exercises the face scan under Robolectric, with Devices.FeedFaceDetector installed as a shadow.
 * The first test runs threadimage on a temp folder holding a generated JPEG, then checks the four
 * crop files and the score it leaves in Utils.pingfenbiaozhun. The other tests set that static
 * score before building AnimaActivity, because the screen reads it while being set up. They then
 * check the band fields it derives, or drive two scan screens in real time. Those screens' own
 * timer threads open the next screen, and TestScreens.awaitStarted polls for it.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.Animation;

import com.demo.xsl.text.VerticalScrollTextView;

import com.quatetra.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The face crops and their score, and the scan screen that bands the score. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Devices.FeedFaceDetector.class })
public class ScanTest {

	/** The line that the verse view draws marked. */
	private static String markedLine(VerticalScrollTextView view) {
		List<String> marked = new ArrayList<>();
		// An anonymous Canvas that overrides only drawText records every text call without
		// rendering. Yellow paint is what singles out the marked line, so text in any other colour
		// is dropped.
		view.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				if (paint.getColor() == Color.YELLOW) {
					marked.add(text);
				}
			}
		});
		// Exactly one yellow line must be drawn; zero or several fail here instead of returning an
		// arbitrary one.
		assertEquals(1, marked.size());
		return marked.get(0);
	}

	@Test
	public void threadimageWritesFourCropsAndScore() throws Exception {
		File dir = Files.createTempDirectory("mxpic").toFile();
		Files.write(new File(dir, "picture.jpg").toPath(), Devices.jpeg(320, 480));
		Devices.face(1, 80, 160, 200);

		// run() is called on the test thread, so the crops and the score are in place once it
		// returns.
		new threadimage(null, dir.getPath() + "/", 480).run();

		// File.length() gives 0 for a missing file, so this one check covers both an absent crop
		// and an empty one.
		for (String crop : new String[] { "lian.jpg", "yan.jpg", "bizi.jpg", "zui.jpg" }) {
			assertTrue(crop, new File(dir, crop).length() > 0);
		}
		// The expected eye distance on a 320 px wide photo is 320 * 110 / 480 = 73 (in int).
		assertEquals(73f / 80f, Utils.pingfenbiaozhun, 1e-6);
	}

	/** In a locale that writes a decimal comma. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void bandsFollowTheScore() {
		// Three scores from different bands: 0.95 gives band 0, 0.76 gives band 5 and 0.69 gives
		// band 8.
		Utils.pingfenbiaozhun = 0.95f;
		Robolectric.buildActivity(AnimaActivity.class).setup();
		assertEquals(0, Utils.pfbz);
		assertTrue(Utils.wuguanbz >= 0.95 && Utils.wuguanbz <= 1);
		assertTrue(Utils.yanbz >= 0.9 && Utils.yanbz <= 0.95);

		Utils.pingfenbiaozhun = 0.76f;
		Robolectric.buildActivity(AnimaActivity.class).setup();
		assertEquals(5, Utils.pfbz);

		Utils.pingfenbiaozhun = 0.69f;
		Robolectric.buildActivity(AnimaActivity.class).setup();
		assertEquals(8, Utils.pfbz);
		assertTrue(Utils.bizibz >= 0.5 && Utils.bizibz <= 0.69);
	}

	@Test
	public void scanOpensResultAfterEightSecondsAndBackGoesToCamera() throws Exception {
		Utils.pingfenbiaozhun = 0.9f;
		// Taken before the first screen is built, so the 8000 ms check below measures from before
		// its timer could start.
		long start = System.currentTimeMillis();
		AnimaActivity scan = Robolectric.buildActivity(AnimaActivity.class).setup().get();
		// A second screen, built only to be left with Back; leftAt is read right after its setup
		// so the later wait covers its whole timer.
		AnimaActivity left = Robolectric.buildActivity(AnimaActivity.class).setup().get();
		long leftAt = System.currentTimeMillis();
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back must open CameraActivity within 100 ms.
		assertEquals(CameraActivity.class.getName(),
				TestScreens.awaitStarted(left, 100).getComponent().getClassName());

		VerticalScrollTextView verses = scan.findViewById(R.id.sampleView1);
		// Read before the wait, so the comparison after it shows the marked verse has moved during
		// the scan.
		String first = markedLine(verses);
		Animation forward = scan.findViewById(R.id.ping_anima).getAnimation();
		assertEquals(ResultActivity.class.getName(),
				TestScreens.awaitStarted(scan, 12000).getComponent().getClassName());
		// The result screen may not open before 8 s have passed since the scan screen was built.
		assertTrue(System.currentTimeMillis() - start >= 8000);
		assertNotEquals(first, markedLine(verses));
		// The return leg of the scan bars starts on the screen's own thread.
		shadowOf(Looper.getMainLooper()).idle();
		Animation back = scan.findViewById(R.id.ping_anima).getAnimation();
		// The return leg is a new Animation object with a start time set, not one left waiting for
		// its first frame.
		assertTrue(back != forward && back.getStartTime() != Animation.START_ON_FIRST_FRAME);
		// The screen left with Back opens no result screen when its timer runs out.
		Thread.sleep(Math.max(0, leftAt + 8300 - System.currentTimeMillis()));
		// The CameraActivity intent was already taken off the queue by awaitStarted, so null means
		// nothing else was started.
		assertNull(shadowOf(left).getNextStartedActivity());
	}
}

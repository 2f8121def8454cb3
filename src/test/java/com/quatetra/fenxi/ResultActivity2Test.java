/*
 * Tests the photo result screen fed with a synthetic face. faceJson builds the landmark JSON that
 * the screen reads from its result extra, and summaryAnalysisAndShare walks the summary page, the
 * analysis page with its pulsing ovals, sharing, the square, the reading and back.
 * readingFollowsShapeJawAndSex runs get_yccc_new directly to pin its table lookups.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demi.guangchang.MainActivity;
import com.demi.guangchang.new_share_main;
import com.quatetra.utils.CallBack;
import com.quatetra.utils.Utils;
import com.quatetra.utils.get_yccc_new;
import com.quatetra.utils.init_body;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultActivity2Test {

	/**
	 * Stores a landmark as an object with x and y under the given name.
	 */
	private static void point(JSONObject landmark, String name, double x, double y) throws Exception {
		landmark.put(name, new JSONObject().put("x", x).put("y", y));
	}

	/** The 83 landmarks of a plausible face, as percentages of a 400×500 photo. */
	static String faceJson() throws Exception {
		JSONObject m = new JSONObject();
		// Half-widths of the face contour from top to bottom: row 1 at y 41 spans x 10 to 90, 80
		// wide, and row 9 at y 89 spans 39 to 61, 22 wide.
		double[] half = { 40, 39, 38, 36, 33, 29, 24, 18, 11 };
		for (int i = 1; i <= 9; i++) {
			point(m, "contour_left" + i, 50 - half[i - 1], 35 + 6 * i);
			point(m, "contour_right" + i, 50 + half[i - 1], 35 + 6 * i);
		}
		point(m, "contour_chin", 50, 93);
		for (String side : new String[] { "left", "right" }) {
			// Eye centres sit at x 35 and 65 with eyebrows above at y 32 to 34; quarter points lie
			// halfway between centre and corner.
			double c = side.equals("left") ? 35 : 65;
			String eye = side + "_eye_", brow = side + "_eyebrow_";
			point(m, eye + "center", c, 40);
			point(m, eye + "pupil", c, 40);
			point(m, eye + "left_corner", c - 6, 40);
			point(m, eye + "right_corner", c + 6, 40);
			point(m, eye + "top", c, 38);
			point(m, eye + "bottom", c, 42);
			for (String q : new String[] { "upper_left_quarter", "upper_right_quarter" }) {
				point(m, eye + q, c + (q.contains("left") ? -3 : 3), 38.5);
				point(m, eye + q.replace("upper", "lower"), c + (q.contains("left") ? -3 : 3), 41.5);
			}
			point(m, brow + "left_corner", c - 8, 34);
			point(m, brow + "right_corner", c + 8, 34);
			point(m, brow + "upper_middle", c, 32);
			point(m, brow + "lower_middle", c, 33);
			for (String q : new String[] { "left_quarter", "right_quarter" }) {
				point(m, brow + "upper_" + q, c + (q.startsWith("left") ? -4 : 4), 32.5);
				point(m, brow + "lower_" + q, c + (q.startsWith("left") ? -4 : 4), 33.5);
			}
			// s mirrors the nose and lip points: left points lie at 50 minus the offset, right
			// ones at 50 plus it.
			int s = side.equals("left") ? -1 : 1;
			for (int i = 1; i <= 3; i++) {
				point(m, "nose_contour_" + side + i, 50 + s * (2 + 2 * i), 45 + 5 * i);
				point(m, "mouth_upper_lip_" + side + "_contour" + i, 50 + s * 3 * i, 68 + 0.3 * i);
				point(m, "mouth_lower_lip_" + side + "_contour" + i, 50 + s * 3 * i, 72 - 0.3 * i);
			}
			point(m, "nose_" + side, 50 + s * 7, 57);
			point(m, "mouth_" + side + "_corner", 50 + s * 10, 70);
		}
		point(m, "nose_tip", 50, 58);
		point(m, "nose_contour_lower_middle", 50, 61);
		point(m, "mouth_upper_lip_top", 50, 67);
		point(m, "mouth_upper_lip_bottom", 50, 69);
		point(m, "mouth_lower_lip_top", 50, 70);
		point(m, "mouth_lower_lip_bottom", 50, 74);
		// 9 + 9 + 1 contour points, 29 per side and 6 in the middle make 83.
		assertEquals(83, m.length());
		return new JSONObject().put("gender", "male").put("landmark", m).toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(ResultActivity2 screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** In a locale that writes a decimal comma. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void summaryAnalysisAndShare() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File photo = Files.createTempFile("face", ".jpg").toFile();
		Files.write(photo.toPath(), Devices.jpeg(400, 500));
		// Here Utils.path is the photo file itself, not a folder.
		Utils.path = photo.getPath();
		// Cleared so the wait below can tell when the reading thread has written it.
		Utils.xiangmao = null;
		ActivityController<ResultActivity2> controller = Robolectric
				.buildActivity(ResultActivity2.class, new Intent().putExtra("result", faceJson())).setup();
		ResultActivity2 screen = controller.get();

		// Eye corners 18 % apart on a face 80 % wide: 0.2 / 0.225 of the ideal.
		assertTrue(text(screen, R.id.zongjietitle), text(screen, R.id.zongjietitle).matches("智慧:88\\.8\\d*%"));
		assertEquals(screen.getString(R.string.wisdom2), text(screen, R.id.zongjietext));
		// Polls every 20 ms for up to 5 s for the reading thread, then idles the main looper so
		// any posted text update runs.
		for (long end = System.currentTimeMillis() + 5000; Utils.xiangmao == null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		idle();
		assertTrue(text(screen, R.id.jixiong), text(screen, R.id.jixiong).startsWith("相貌：男士"));
		assertTrue(text(screen, R.id.yunshi), text(screen, R.id.yunshi).startsWith("总结："));

		screen.findViewById(R.id.gotofenxi).performClick();
		idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.showpage2).getVisibility());
		assertEquals("点击发光部位可获取更多分析~", ShadowToast.getTextOfLatestToast());
		// The ovals pulse only while the page shows.
		controller.pause();
		// handler and startdraw are reached from this package: pausing must remove the pending
		// redraw and resuming must post it again.
		assertFalse(screen.handler.hasCallbacks(screen.startdraw));
		controller.resume();
		assertTrue(screen.handler.hasCallbacks(screen.startdraw));
		ImageView photoView = screen.findViewById(R.id.photo_result);
		float x = photoView.getWidth() * 0.5f, y = photoView.getHeight() * 0.52f;
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at the middle, 52 % down the photo view, is enough for the title to
		// change to 健康.
		photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		assertTrue(text(screen, R.id.zongjietitle), text(screen, R.id.zongjietitle).startsWith("健康:"));

		// Back on the analysis page returns to the summary page instead of leaving.
		screen.onBackPressed();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.showpage1).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.showpage2).getVisibility());

		screen.findViewById(R.id.share).performClick();
		// The shared picture must be a non-empty file in a folder named mxpic, passed in picpath.
		Intent share = TestScreens.awaitStarted(screen, 100);
		assertEquals(new_share_main.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("picpath"));
		assertTrue(saved.getPath(), saved.getParent().endsWith("mxpic") && saved.length() > 0);

		screen.findViewById(R.id.toSquare1).performClick();
		Intent square = TestScreens.awaitStarted(screen, 100);
		assertEquals(MainActivity.class.getName(), square.getComponent().getClassName());
		// productName carries the app name's resource id, not its text.
		assertEquals(R.string.app_name, square.getIntExtra("productName", 0));

		screen.findViewById(R.id.gotofenxi).performClick();
		// lookzongjie asks first; only the positive button opens the putong reading.
		screen.findViewById(R.id.lookzongjie).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("putong", TestScreens.awaitStarted(screen, 100).getStringExtra("explain"));

		// Back on the summary page leaves for WelcomActivity.
		screen.onBackPressed();
		assertEquals(WelcomActivity.class.getName(), TestScreens.awaitStarted(screen, 100).getComponent().getClassName());
	}

	@Test
	public void readingFollowsShapeJawAndSex() {
		String[] reading = new String[1];
		CallBack callback = new CallBack() {
			public void execute(init_body body) {
			}

			public void callback(String id) {
			}

			public void getyc(String nr) {
				reading[0] = nr;
			}
		};
		// run is called directly, so the reading and the callback happen on the test thread. 0.65
		// is pointed and j is long, giving 瓜子脸, and f gives 女士.
		new get_yccc_new(callback, "0.65", "f", "j").run();
		assertTrue(Utils.xiangmao, Utils.xiangmao.startsWith("相貌：女士瓜子脸"));
		assertEquals(Utils.xiangmao + "\n" + Utils.zongjie, reading[0]);
		// 0.5 lies between 0.4 and 0.6 and k is wide: 圆脸.
		new get_yccc_new(callback, "0.5", "m", "k").run();
		assertTrue(Utils.xiangmao, Utils.xiangmao.startsWith("相貌：男士圆脸"));
		// 0.3 is under 0.4, a square jaw on a wide face: 方脸.
		new get_yccc_new(callback, "0.3", "m", "k").run();
		assertTrue(Utils.xiangmao, Utils.xiangmao.startsWith("相貌：男士方脸"));
	}
}

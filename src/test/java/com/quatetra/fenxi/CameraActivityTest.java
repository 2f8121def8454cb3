/*
 * Drives the camera screen with the shadows from Devices. open starts the preview as a surface
 * would, shoot clicks the shutter and idles the main looper so the posted JPEG arrives, and the
 * tests check what follows for accepted and rejected faces, camera switching, a missing camera,
 * the face mask and the back key.
 */
package com.quatetra.fenxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatetra.utils.Utils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { Devices.FeedCamera.class, Devices.FeedFaceDetector.class })
public class CameraActivityTest {

	@Before
	public void setUp() throws Exception {
		// One camera with id 0 unless a test adds more; with only one, the switch is hidden.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// Mounted storage lets the screen save the shot.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Devices.shot = Devices.jpeg(640, 480);
	}

	/** The camera screen with its preview running, as when its surface appears. */
	private CameraActivity open() {
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
		SurfaceView surface = camera.findViewById(R.id.surface_camera);
		SurfaceHolder holder = surface.getHolder();
		// Calls surfaceCreated on every callback registered with the fake holder, as the platform
		// would when the surface appears.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return camera;
	}

	@Test
	public void goodFaceSavesPictureAndOpensScan() throws Exception {
		// One face with eyes 80 px apart is accepted; the next test shows that 40 px is not.
		Devices.face(1, 80, 160, 200);
		CameraActivity camera = open();
		assertEquals(View.GONE, camera.findViewById(R.id.switch_camera).getVisibility());
		assertFalse(switchWord(camera).getGlobalVisibleRect(new Rect()));
		ImageView mask = camera.findViewById(R.id.moju);
		// Under the default test screen size the mask is an image from mask320; an unlisted size
		// gets a background instead.
		assertEquals(R.drawable.mask320, shadowOf(mask.getDrawable()).getCreatedFromResId());

		shoot(camera);

		File picture = new File(Utils.path, "picture.jpg");
		assertTrue(picture.getPath(), picture.length() > 0);
		assertTrue(Utils.path.endsWith("/mxpic/"));
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertNotNull(spinner.findViewById(R.id.zhaoxiang_dlg).getAnimation());
		// Waits up to 6000 ms, so a delayed start still counts.
		assertEquals(AnimaActivity.class.getName(),
				TestScreens.awaitStarted(camera, 6000).getComponent().getClassName());
	}

	@Test
	public void noFaceOrEyesTooCloseShowHintAndKeepPreview() throws Exception {
		CameraActivity camera = open();
		// Zero faces, then two faces, then one face with eyes only 40 px apart: each shot must
		// show the hint and leave the shutter usable.
		Devices.face(0, 0, 0, 0);
		shoot(camera);
		assertHint();
		Devices.face(2, 80, 160, 200);
		shoot(camera);
		assertHint();
		Devices.face(1, 40, 160, 200);
		shoot(camera);
		assertHint();
		assertTrue(camera.findViewById(R.id.takepic_camera).isEnabled());
		// Waits long enough that a delayed start would have shown, proving none of the rejected
		// shots led on.
		Thread.sleep(3500);
		assertNull(shadowOf(camera).getNextStartedActivity());
	}

	/** The word 切换 laid over switch_camera. */
	private static TextView switchWord(CameraActivity camera) {
		// The word is the second child of the switch button's parent, drawn over it.
		TextView word = (TextView) ((ViewGroup) camera.findViewById(R.id.switch_camera).getParent()).getChildAt(1);
		assertEquals("切换", word.getText().toString());
		return word;
	}

	private static void shoot(CameraActivity camera) {
		camera.findViewById(R.id.takepic_camera).performClick();
		// Runs the JPEG callback that FeedCamera posted, and anything posted in reply.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertHint() {
		AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(hint.isShowing());
		View button = hint.findViewById(R.id.bt_custom);
		Rect word = new Rect(), image = new Rect();
		// The hint's word must lie inside its button's image, centred on the same x, and clicking
		// the button must dismiss the hint.
		assertTrue(((ViewGroup) button.getParent()).getChildAt(1).getGlobalVisibleRect(word)
				&& button.getGlobalVisibleRect(image));
		assertTrue(image + " " + word, image.contains(word) && image.centerX() == word.centerX());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hint.isShowing());
	}

	@Test
	public void switchSwapsCamerasAndNoCameraOffersExit() {
		// A second camera makes the switch visible, with its word exactly covering the button.
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		CameraActivity camera = open();
		View switchCamera = camera.findViewById(R.id.switch_camera);
		assertEquals(View.VISIBLE, switchCamera.getVisibility());
		Rect word = new Rect(), image = new Rect();
		assertTrue(switchWord(camera).getGlobalVisibleRect(word) && switchCamera.getGlobalVisibleRect(image));
		assertEquals(image, word);
		switchCamera.performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// The surface comes back after the screen was left: the front camera opens again.
		SurfaceView surface = camera.findViewById(R.id.surface_camera);
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			// Destroying and recreating the surface must reopen camera 1, not fall back to camera
			// 0.
			callback.surfaceDestroyed(surface.getHolder());
			callback.surfaceCreated(surface.getHolder());
		}
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		switchCamera.performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		// With no cameras at all, setup shows an exit question whose neutral button finishes the
		// screen.
		ShadowCamera.clearCameraInfo();
		CameraActivity none = Robolectric.buildActivity(CameraActivity.class).setup().get();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有检测到相机，是否退出", shadowOf(exit).getMessage());
		exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(none.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void unlistedScreenSizeGetsTheGenericMask() {
		ImageView mask = open().findViewById(R.id.moju);
		assertNull(mask.getDrawable());
		assertEquals(R.drawable.mask, shadowOf(mask.getBackground()).getCreatedFromResId());
	}

	@Test
	public void backAsksBeforeLeaving() {
		CameraActivity camera = open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(camera.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(ask).getMessage());
		// Back is consumed and asks first: the negative button keeps the screen, the positive one
		// finishes it.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(camera.isFinishing());

		camera.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(camera.isFinishing());
	}
}

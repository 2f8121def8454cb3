/*
 * Test shadows that hand the camera screen a chosen photo and chosen faces. Tests set shot and
 * call face before shooting; FeedCamera delivers shot to the JPEG callback, and FeedFaceDetector
 * reports faces hits, each with the eye distance and midpoint stored here. The statics are shared
 * by all tests, so each test sets what it relies on.
 */
package com.quatetra.fenxi;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * Test shadows of the devices: a camera whose shot is a given JPEG, and a face detector that
 * finds the given faces.
 */
final class Devices {
	/** The JPEG that the next shot hands on. */
	static byte[] shot;
	/** Faces found, and the eye distance and mid point of each. */
	static int faces;
	static float eyes, midX, midY;

	/** A plain JPEG of the given size, as a camera writes it. */
	static byte[] jpeg(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes a blank RGB image of the given size as JPEG bytes.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	static void face(int count, float eyesDistance, float x, float y) {
		faces = count;
		eyes = eyesDistance;
		midX = x;
		midY = y;
	}

	/**
	 * Extends ShadowCamera so opening, camera info and getLastOpenedCameraId keep working; only
	 * takePicture is replaced.
	 */
	@Implements(Camera.class)
	public static class FeedCamera extends ShadowCamera {
		@RealObject
		private Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			// As on a device, the JPEG arrives after takePicture has returned.
			new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(shot, camera));
		}
	}

	@Implements(FaceDetector.class)
	public static class FeedFaceDetector {
		@Implementation
		protected int fft_detect(Bitmap bitmap) {
			return faces;
		}

		@Implementation
		protected void fft_get_face(FaceDetector.Face face, int i) throws Exception {
			set(face, "mConfidence", 0.6f);
			set(face, "mEyesDist", eyes);
			set(face, "mMidPointX", midX);
			set(face, "mMidPointY", midY);
		}

		/**
		 * Writes a private float field of Face by reflection; a name the platform class lacks
		 * throws NoSuchFieldException.
		 */
		private static void set(FaceDetector.Face face, String name, float value) throws Exception {
			Field field = FaceDetector.Face.class.getDeclaredField(name);
			field.setAccessible(true);
			field.setFloat(face, value);
		}
	}
}

/*
 * Runs a portrait camera preview behind a face-outline mask, takes one photo, and accepts it only
 * when face detection finds exactly one face whose eye distance is in range. The surface callback
 * opens and releases the camera as the preview surface comes and goes. The switch button and every
 * rejected capture reopen the camera on the id held in camera_state. An accepted photo is shrunk
 * to a 320x480 JPEG on storage, and its face midpoint and eye distance stay in static fields. A
 * spinner then shows for three seconds, after which the activity starts AnimaActivity and
 * finishes.
 */
package com.quatetra.fenxi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatetra.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
	private ImageButton takephoto;
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private int imageWidth, imageHeight;
	ImageView camera_switch;
	private ImageView imgmoju;
	String version;
	private boolean preview;
	private int camera_state = 0;// 标记摄像头 0后置 1前置
	BufferedOutputStream bos;
	String filepath, filename;
	Bitmap bitmap, btm, bbbtm;
	private static final String TAG = "CarmerActivity";
	/**
	 * Shorter screen side in pixels; it picks the mask image and is handed to threadimage.
	 */
	int moju;
	Dialog alertDialog;
	private Dialog progDailog;
	private ImageView spinnerImage;
	private int angle;
	private int numberOfFace = 5;// 定义最多能识别的人脸数
	int numberOfFaceDetected;// 实际检测到的人脸数
	private int facenum;
	private FaceDetector myFaceDetect;
	private FaceDetector.Face[] myFace;
	DisplayMetrics dm;
	/**
	 * Face midpoint and eye distance of the last single-face capture, in pixels of the scaled
	 * bitmap; they are written only by the loop in onPictureTaken.
	 */
	public static float yanx, yany, eyedistance;
	int pmhight, pmwidth;
	/**
	 * Parsed from Build.VERSION.SDK in onPictureTaken, so it stays 0 until the first photo is
	 * taken.
	 */
	public static int sdkversion;

	Handler mHandler;
	AlertDialog builder;
	LayoutInflater inflater = null;
	View view;
	Display display;
	Toast toast;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_camera);
		findview();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		pmhight = dm.heightPixels;
		System.out.println(pmhight);
		pmwidth = dm.widthPixels;
		// The shorter side decides the mask, so portrait and landscape metrics give the same
		// choice; for example 480x800 gives 480 and mask480.
		if (pmwidth > pmhight) {
			moju = pmhight;
		} else {
			moju = pmwidth;
		}
		switch (moju) {
		case 240:
			imgmoju.setImageResource(R.drawable.mask240);
			break;
		case 320:
			imgmoju.setImageResource(R.drawable.mask320);
			break;
		case 480:
			imgmoju.setImageResource(R.drawable.mask480);
			break;
		case 540:
			imgmoju.setImageResource(R.drawable.mask540);
			break;
		case 600:
			imgmoju.setImageResource(R.drawable.mask600);
			break;
		case 768:
			imgmoju.setImageResource(R.drawable.mask768);
			break;

		// Any other size, such as 720 from a 720x1280 screen, falls back to the generic mask, set
		// as the background rather than as the image content.
		default:
			imgmoju.setBackgroundResource(R.drawable.mask);
			break;
		}
		Log.v("imgmoju", String.valueOf(moju));
		surfaceHolder = surfaceView.getHolder();
		// The camera is not opened here; SurfaceCallback opens it once the surface exists.
		surfaceHolder.addCallback(new SurfaceCallback());
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// With one camera the switch button is hidden, since there is nothing to toggle to; with
		// none, a dialog appears whose only button finishes the activity.
		int cameranum = Camera.getNumberOfCameras();
		if (cameranum == 1) {
			camera_switch.setVisibility(View.GONE);
		} else if (cameranum == 0) {

			noCameraDialog();
		}
		version = Build.VERSION.SDK;

		takephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				camera.takePicture(null, null, new TakePictureCallback());
				System.out.println("人脸数量啊" + facenum);
				// Disabling the button right after the request keeps a second takePicture from
				// starting before TakePictureCallback enables it again.
				takephoto.setEnabled(false);
			}
		});

		camera_switch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Toggles between 0 and 1; the old camera must be released before Camera.open
					// can take the other id.
					if (camera_state == 0) {
						camera_state = 1;
					} else if (camera_state == 1) {
						camera_state = 0;
					}
					camera.stopPreview();// 停止图像预览
					camera.release();
					camera = Camera.open(camera_state);
					camera.setDisplayOrientation(90);// 纵向显示
					camera.setPreviewDisplay(surfaceView.getHolder());
				} catch (IOException e) {
					e.printStackTrace();
				}
				// startPreview sits outside the try, so it is attempted even when
				// setPreviewDisplay threw.
				camera.startPreview();// 开始图像预览
			}
		});
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Opens the camera that camera_state names, so a front camera chosen before stays.
			camera = Camera.open(camera_state);
			camera.setDisplayOrientation(90);// 纵向显示

			try {
				camera.setPreviewDisplay(surfaceView.getHolder());
			} catch (IOException e) {
				e.printStackTrace();
			}
			camera.startPreview();
			preview = true;
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Setting the field to null after release keeps this callback from releasing the same
			// camera twice.
			if (camera != null) {
				if (preview) {
					camera.stopPreview();
				}
				camera.release();
				camera = null;
			}
		}
	}

	private void findview() {
		camera_switch = (ImageView) findViewById(R.id.switch_camera);
		takephoto = (ImageButton) findViewById(R.id.takepic_camera);
		surfaceView = (SurfaceView) findViewById(R.id.surface_camera);
		imgmoju = (ImageView) findViewById(R.id.moju);
	}

	private final class TakePictureCallback implements Camera.PictureCallback {
		@Override
		@SuppressLint("NewApi")
		public void onPictureTaken(byte[] imageData, Camera cam) {
			// The button is enabled again first, so the user can retry whatever the detection
			// below decides.
			takephoto.setEnabled(true);
			try {
				sdkversion = Integer.parseInt(version);
				// On ICE_CREAM_SANDWICH and later the preview is stopped explicitly before the
				// heavy processing.
				if (sdkversion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					camera.stopPreview();// 停预览
				}

				// Back camera output is turned 90 degrees and front camera output 270 degrees so
				// it stands upright in portrait.
				if (camera_state == 0) {
					angle = 90;
				} else if (camera_state == 1) {
					angle = 270;
				}
				BitmapFactory.Options opts = new BitmapFactory.Options();

				// RGB_565 uses half the memory of ARGB_8888, and FaceDetector needs 565 bitmaps.
				opts.inPreferredConfig = Bitmap.Config.RGB_565;

				bitmap = BitmapFactory
						.decodeByteArray(imageData, 0, imageData.length,opts);

				Matrix matrix = new Matrix();
				matrix.reset();
				matrix.setRotate(angle);
				int sizew = 480, sizeh = 320;
				float scaleWidth = ((float) sizew) / bitmap.getWidth();
				float scaleHeight = ((float) sizeh) / bitmap.getHeight();
				// The scales are crossed because they apply after the rotation. A 2048x1536
				// back-camera JPEG is rotated to 1536x2048, then x times 320/1536 and y times
				// 480/2048 give a 320x480 portrait bitmap.
				matrix.postScale(scaleHeight, scaleWidth);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
				bbbtm = bitmap;

				imageWidth = bitmap.getWidth();// bitmap颜色数据的宽和高

				imageHeight = bitmap.getHeight();
				System.out
						.println("处理后宽和高" + imageHeight + imageWidth);

				// The detector is built for this bitmap's exact size and for at most numberOfFace
				// (5) faces.
				myFaceDetect = new FaceDetector(imageWidth, imageHeight,
						numberOfFace);
				myFace = new FaceDetector.Face[numberOfFace];
				numberOfFaceDetected = myFaceDetect.findFaces(bitmap, myFace);
				facenum = myFaceDetect.findFaces(bitmap, myFace);
				// With no face, or more than one, the camera is reopened on the same id so the
				// preview runs again after takePicture stopped it.
				if (facenum != 1) {
					cuowutishi();
					camera.stopPreview();// 停止图像预览
					camera.release();
					camera = Camera.open(camera_state);
					camera.setDisplayOrientation(90);// 纵向显示
					camera.setPreviewDisplay(surfaceView.getHolder());
					camera.startPreview();
				} else if (facenum == 1) {

					// With facenum 1 this runs once, keeping that face's midpoint and eye distance
					// in the static fields.
					for (int i = 0; i < numberOfFaceDetected; i++) {
						FaceDetector.Face face = myFace[i];

						PointF myMidPoint = new PointF();
						face.getMidPoint(myMidPoint);// 获得面部中心点

						eyedistance = face.eyesDistance();
						System.out.println("两眼间的距离" + face.eyesDistance());
						yanx = myMidPoint.x;
						yany = myMidPoint.y;
					}
					// The eye distance, in pixels of the 320x480 bitmap, must lie from 45 to 130
					// inclusive; otherwise the same error dialog and preview restart follow as for
					// a wrong face count.
					if (eyedistance < 45||eyedistance>130) {
						cuowutishi();
						camera.stopPreview();// 停止图像预览
						camera.release();
						camera = Camera.open(camera_state);
						camera.setDisplayOrientation(90);// 纵向显示
						camera.setPreviewDisplay(surfaceView.getHolder());
						camera.startPreview();
					} else {
						// Without mounted external storage, the photo goes under the app's private
						// data directory instead.
						String status = Environment.getExternalStorageState();
						if (status.equals(Environment.MEDIA_MOUNTED)) {

							filepath = Environment.getExternalStorageDirectory()
									+ "/mxpic/";

						} else {
							filepath = "/data/data/com.quatetra.fenxi/mxpic/";
						}
						File dir = new File(filepath);
						if (!dir.exists()) {
							dir.mkdir();
						}
						// The name is fixed, so each accepted capture overwrites the previous
						// picture.jpg; Utils.path records only the directory.
						filename = "picture" + ".jpg";
						File file = new File(filepath, filename);
						try {
							FileOutputStream outStream = new FileOutputStream(
									file);

							// Saves a quality-90 JPEG of the scaled, rotated bitmap, not the
							// original camera data.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
									outStream);
							Utils.path = filepath;
							outStream.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
						}

						try {
							progDailog = new Dialog(
									CameraActivity.this,
									android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
							progDailog.setContentView(R.layout.progdialog);
							spinnerImage = (ImageView) progDailog
									.findViewById(R.id.zhaoxiang_dlg);

							// It spins around its own centre, one turn per 3 s, forever.
							Animation spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
									Animation.RELATIVE_TO_SELF, 0.5F);
							spinAnimation.setDuration(3000L);
							spinAnimation.setRepeatCount(Animation.INFINITE);
							spinAnimation.setFillAfter(true);
							spinAnimation.setAnimationListener(null);

							progDailog.show();
							spinnerImage.startAnimation(spinAnimation);

						} catch (Exception e) {
							e.printStackTrace();
						}
						// threadimage gets the directory and the mask size, and it runs alongside
						// the timer thread below.
						new threadimage(CameraActivity.this, filepath, moju)
								.start();
						// After a fixed 3000 ms, the length of one spinner turn, this opens
						// AnimaActivity, dismisses the spinner and finishes; it does not wait for
						// threadimage.
						new Thread() {
							@Override
							public void run() {
								try {
									sleep(3000);
									Intent intent = new Intent();
									intent.setClass(CameraActivity.this,
											AnimaActivity.class);
									startActivity(intent);
									progDailog.dismiss();
									finish();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}.start();
					}
				}
				
			} catch (Exception e) {
				// Any failure in the processing, including a failed reopen of the camera, is only
				// logged, and the button stays enabled.
				Log.e(TAG, e.toString());
			}

		}
	}


	/**
	 * Returns true for every key, so none reaches the default handling; back asks for confirmation
	 * before finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			dialog();

		}
		return true;
	}

	@Override
	protected void onResume() {
		// Session resume and pause are reported to the Umeng analytics agent alongside the
		// lifecycle.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	protected void noCameraDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("没有检测到相机，是否退出");
		builder.setTitle("提示");

		builder.setNeutralButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});

		builder.create().show();
	}


	/**
	 * Shows the custom layout as an error dialog that its own button dismisses; the field keeps
	 * the latest instance for that listener.
	 */
	private void cuowutishi() {
		View dialogView = LayoutInflater.from(CameraActivity.this).inflate(
				R.layout.custom, null);
		ImageButton bt_custom = (ImageButton) dialogView
				.findViewById(R.id.bt_custom);
		alertDialog = new AlertDialog.Builder(CameraActivity.this).setView(
				dialogView).create();
		alertDialog.show();
		bt_custom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();

			}
		});
	}
}

/*
 * Runs on its own thread to find one face in picpath + "picture.jpg", score it and cut it into
 * part images. The score is the ratio of the detected eye distance to an expected distance derived
 * from the shorter photo side and moju. Four crops around the face midpoint are then written as
 * lian, yan, bizi and zui JPEGs into picpath. Results leave the thread only as a printed "ok:" or
 * "fail:" line and, on success, Utils.pingfenbiaozhun. The CameraActivity reference is stored but
 * not called here.
 */
package com.quatetra.fenxi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.Log;

import com.quatetra.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class threadimage extends Thread {
	CameraActivity cb = null;
	String picpath = "";
	Bitmap myBitmap; // 存储图片的bitmap变量
	FaceDetector.Face[] myface; // 识别到的脸的结果，可以是多张脸
	int width, height;
	/**
	 * moju selects the expected eye-distance ratio in run. Values other than 480, 240, 540, 600,
	 * 320 and 768 fall back to 144/640.
	 */
	int moju = 480;
	int x, y;
	File file;
	BufferedOutputStream bos;

	Bitmap btm;

	/**
	 * picpath is used both as a string prefix for picture.jpg and as a parent directory for the
	 * output files. It therefore needs a trailing separator for the decode to find the photo.
	 */
	public threadimage(CameraActivity cameraActivity, String filepath, int mojuu) {
		cb = cameraActivity;
		picpath = filepath;
		moju = mojuu;
	}

	public void run() {
		super.run();
		BitmapFactory.Options BitmapFactoryOptionsbfo = new BitmapFactory.Options();
		// FaceDetector works only on RGB_565 bitmaps, so the photo is decoded in that format.
		BitmapFactoryOptionsbfo.inPreferredConfig = Bitmap.Config.RGB_565; // 以RGB_565格式解码
		myBitmap = BitmapFactory.decodeFile(picpath + "picture.jpg",
				BitmapFactoryOptionsbfo); // 读取图片内容
		int picWidth = myBitmap.getWidth();
		int picHeight = myBitmap.getHeight();
		myface = new FaceDetector.Face[1]; // 分配人脸数组空间
		// The detector is sized to the bitmap and limited to one face, so myface holds at most the
		// first face found.
		FaceDetector myFaceDetect = new FaceDetector(picWidth, picHeight, 1);
		int numberOfFaceDetected = myFaceDetect.findFaces(myBitmap, myface); // FaceDetector人脸识别类进行人脸识别
		Log.v("faxianrenlianshu", String.valueOf(numberOfFaceDetected)); // 发现了多少人脸
		if (numberOfFaceDetected > 0) {
			// 脸部比例系数
			FaceDetector.Face face = myface[0];// 得到第一个面
			PointF myMidPoint = new PointF();// 创建一个PointF对象用于存放中点
			face.getMidPoint(myMidPoint);// 获取中点；
			float myEyesDistance = face.eyesDistance();
			Log.v("eyejuli", String.valueOf(myEyesDistance));// 得到人眼间的距离
			Log.v("kexindu", String.valueOf(face.confidence()));
			// 鉴定可信度，取值范围在0到1之间
			float x = myMidPoint.x;
			Log.v("eyemid", String.valueOf(myMidPoint.x));
			float pose = face.pose(0);// 通过参数 指定欧拉角
			Log.v("pose", String.valueOf(pose));
			// Adds the pose angle to the eye distance, scales by 100000 and floors. For example,
			// distance 100.5 with pose 0 gives "10050000". The string is only printed in the ok
			// line.
			String liangyanjuli = String.valueOf((int) Math
					.floor((myEyesDistance + pose) * 100000));
			// 记录使用的像素
			int pingmuwd, pingmuht;
			// pingmuwd is the shorter side and pingmuht the longer, so portrait and landscape
			// photos of the same size get the same standards.
			if (picWidth < picHeight) {
				pingmuwd = picWidth;
				pingmuht = picHeight;
			} else {
				pingmuwd = picHeight;
				pingmuht = picWidth;
			}
			float eyebiaozhun;
			// Each case is computed in integer arithmetic before the float conversion, so the
			// result truncates: a 720-pixel short side with moju 480 gives 720*110/480 = 165.
			switch (moju) {
			case 480:
				eyebiaozhun = pingmuwd * 110 / 480;
				break;
			case 240:
				eyebiaozhun = pingmuwd * 57 / 240;
				break;
			case 540:
				eyebiaozhun = pingmuwd * 111 / 540;
				break;
			case 600:
				eyebiaozhun = pingmuwd * 123 / 600;
				break;
			case 320:
				eyebiaozhun = pingmuwd * 77 / 320;
				break;
			case 768:
				eyebiaozhun = pingmuwd * 158 / 768;
				break;
			default:
				eyebiaozhun = pingmuwd * 144 / 640;
				break;
			}
			// Expected eye height, 412/960 of the longer side. It is only logged and takes no part
			// in the score.
			float eyeybiaozhun = pingmuht * 412 / 960;
			Log.v("标准y+图片y", eyeybiaozhun + " " + myMidPoint.y);
			float pingfenbiaozhun;
			// The smaller distance is divided by the larger, so the score is at most 1 and falls
			// as the difference grows. Detected 150 against standard 165 gives about 0.909, and
			// 180 against 165 gives about 0.917.
			if (myEyesDistance > eyebiaozhun)
				pingfenbiaozhun = eyebiaozhun / myEyesDistance;
			else
				pingfenbiaozhun = myEyesDistance / eyebiaozhun;
			Log.v("评分结果", pingfenbiaozhun + "");
			// 计分标准，差别越大越低
			// 开始裁剪图片
			width = picWidth;
			Log.v("tupianwd=", picWidth + " " + picHeight);
			float fw = 1f / 2;
			Matrix matrix = new Matrix();
			matrix.setScale(fw, fw);

			Bitmap newmap = myBitmap;
			int imageWidth = newmap.getWidth();
			int imageHeight = newmap.getHeight();
			FaceDetector.Face[] myFace = new FaceDetector.Face[1];
			// A second detection runs on the same bitmap. Its face, not the first one, supplies
			// the midpoint and eye distance that place every crop below.
			FaceDetector myFaceDetect1 = new FaceDetector(imageWidth,
					imageHeight, 1);

			Log.v("faxianrenlianshu", "" + myFaceDetect1.findFaces(newmap, myFace));
			// FaceDetector人脸识别类进行人脸识别
			Log.v("预览panel", "到panel底部了");
			face = myFace[0];// 得到第一个面
			PointF mymidPoint = new PointF();// 创建一个PointF对象用于存放中点
			face.getMidPoint(mymidPoint);// 获取中点；

			myEyesDistance = face.eyesDistance();
			Log.v("eyejuli", String.valueOf(myEyesDistance));// 得到人眼间的距离
			Log.v("kexindu", String.valueOf(face.confidence()));
			// 鉴定可信度，取值范围在0到1之间

			Log.v("eyemid0", String.valueOf(mymidPoint.x));
			float yanx = mymidPoint.x;
			float yany = mymidPoint.y;
			try {

				// Any existing output file is deleted first. Each crop writes its file at JPEG
				// quality 100 and closes the stream before the next crop reuses the file and bos
				// fields.
				file = new File(picpath, "lian.jpg");

				if (file.exists()) {
					file.delete();
				}
				// With d = 100 and a midpoint of (300, 400), the face crop starts at (180, 280)
				// and is 240×300; a start left of or above the photo moves to its edge. If a
				// region still falls outside the bitmap, createBitmap throws and the catch
				// prints the fail line.
				btm = Bitmap.createBitmap(newmap, Math.round(Math.max(0, yanx - 6
						* myEyesDistance / 5)), Math.round(Math.max(0, yany - 6
						* myEyesDistance / 5)), Math.round(12 * myEyesDistance
						/ 5), Math.round(3 * myEyesDistance));
				bos = new BufferedOutputStream

				(new FileOutputStream(file.getPath()));
				btm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();

				// 裁剪眼睛
				file = new File(picpath, "yan.jpg");
				if (file.exists()) {
					file.delete();
				}
				// Eye strip with d = 100 and midpoint (300, 400): start (225, 375), size 150×50.
				// Unlike the face crop, this start and the next two are not clamped to the photo.
				btm = Bitmap.createBitmap(newmap, Math.round(yanx - 3
						* myEyesDistance / 4), Math.round(yany - myEyesDistance
						/ 4), Math.round(3 * myEyesDistance / 2),
						Math.round(myEyesDistance / 2));
				bos = new BufferedOutputStream

				(new FileOutputStream(file.getPath()));
				btm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();

				// 裁剪鼻子
				file = new File(picpath, "bizi.jpg");
				if (file.exists()) {
					file.delete();
				}
				// The nose crop starts at the height of the eye midpoint. With d = 100 and
				// midpoint (300, 400) it starts at (275, 400) and is 50×80.
				btm = Bitmap
						.createBitmap(newmap, Math.round(yanx - myEyesDistance
								/ 4), Math.round(yany), Math
								.round(myEyesDistance / 2), Math
								.round(4 * myEyesDistance / 5));
				bos = new BufferedOutputStream

				(new FileOutputStream(file.getPath()));
				btm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.close();

				// 裁剪嘴
				file = new File(picpath, "zui.jpg");
				if (file.exists()) {
					file.delete();
				}
				// The mouth crop begins 11/14 d below the eyes. With d = 100 and midpoint (300,
				// 400), 400 + 78.57 rounds to 479, giving start (250, 479) and size 100×54.
				btm = Bitmap.createBitmap(newmap, Math.round(yanx
						- myEyesDistance / 2),
						Math.round(11 * myEyesDistance / 14 + yany),
						Math.round(myEyesDistance), Math.round(15
								* myEyesDistance / 28));
				bos = new BufferedOutputStream

				(new FileOutputStream(file.getPath()));
				btm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				System.out.println("ok:"+pingfenbiaozhun+":"+liangyanjuli);
				// 保存评分结果
				Utils.pingfenbiaozhun=pingfenbiaozhun;
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("fail:未发现脸谱，请将脸谱放入模型内，不要着急重新来一遍！");
			}
		} else {
			// No face was found in the first pass, so no files are touched and only the fail line
			// is printed.
			System.out.println("fail:未发现脸谱，请将脸谱放入模型内，不要着急重新来一遍！");
		}
	}
}

/*
 * Shows a photo loaded from a file under Utils.path while two scan-line images sweep out and back,
 * fills a vertically scrolling text view with fixed lines, and computes a rating breakdown that is
 * written into static fields of Utils. The rating code runs inside onCreate, so every Utils value
 * is set before a background thread waits 8000 ms and replaces this screen with ResultActivity.
 * Back cancels that hand-off by finishing first and opening CameraActivity instead.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.demo.xsl.text.Sentence;
import com.demo.xsl.text.VerticalScrollTextView;
import com.quatetra.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AnimaActivity extends Activity implements Animation.AnimationListener {
	RotateAnimation animation;
	TranslateAnimation anshu;
	TranslateAnimation amping;
	ImageView photo; // 照片
	ImageView ping;
	ImageView shu;
	ImageView guaxin;// 卦心
	ImageView guawai;// 卦外
	Bitmap bitmap;
	String filepath;// 图片目录
	/**
	 * Input rating copied from Utils and rounded to four decimals; pingfen sorts it into a bucket
	 * by range.
	 */
	double pingfenbiaozhun;//评分标准
	/**
	 * suiji * 0.2, so a suiji of 50 gives 10.0 and a suiji of 0 gives 0.0.
	 */
	Double score;
	/**
	 * Scratch value, overwritten by each random offset in wuguanpinglun.
	 */
	Double chazhi;
	/**
	 * Derived sub-scores; the first is at or above the rating and the other three at or below it.
	 */
	double wuguanbz;
	double yanbz;
	double zuibz;
	double bizibz;
	VerticalScrollTextView message;
	/**
	 * Bucket index 0 to 8, where a higher rating gives a lower index.
	 */
	int pfbz;// 评分标准
	int suiji;
	String style="0.0000";
	/**
	 * Four decimal places, used to round every intermediate score. The point is always '.', so
	 * Double.valueOf reads the result back in any locale.
	 */
	DecimalFormat df1=new DecimalFormat(style, new DecimalFormatSymbols(Locale.US));
	private Random random=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_anima);
		findview();
		filepath = Utils.path;
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, halving the photo's
		// memory.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeFile(filepath + "picture.jpg", options);
		photo.setImageBitmap(bitmap);
		// Arguments are fromX, toX, fromY, toY in pixels: ping slides down from -10 to 720, and
		// shu slides right from -10 to 350; fill-after keeps each image at its end point until the
		// return leg replaces it.
		anshu = new TranslateAnimation(0, 0, -10, 720);
		anshu.setDuration(4000);
		anshu.setRepeatCount(0);
		anshu.setFillAfter(true);
		ping.setAnimation(anshu);

		amping = new TranslateAnimation(-10, 350, 0, 0);
		amping.setDuration(4000);
		amping.setRepeatCount(0);
		amping.setFillAfter(true);
		shu.setAnimation(amping);

		anshu.startNow();
		amping.startNow();

		// The return leg starts after the 4000 ms forward leg, on the UI thread. Each return
		// animation starts where its forward animation ended.
		new Thread() {
			public void run() {
				try {
					// If interrupted, the return leg simply starts early.
					sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					public void run() {
						anshu = new TranslateAnimation(0, 0, 720, -10);
						anshu.setDuration(4000);
						anshu.setRepeatCount(0);
						anshu.setFillAfter(true);
						ping.setAnimation(anshu);

						amping = new TranslateAnimation(350, -10, 0, 0);
						amping.setDuration(4000);
						amping.setRepeatCount(0);
						amping.setFillAfter(true);
						shu.setAnimation(amping);

						anshu.startNow();
						amping.startNow();
					}
				});
			}
		}.start();
		new Thread() {
			public void run() {
				// Each line is wrapped with its array index as a Sentence, keeping array order.
				List<Sentence> lst = new ArrayList<Sentence>();
				for (int i = 0; i < logmes.length; i++) {
					Sentence sen = new Sentence(i, logmes[i]);
					lst.add(i, sen);
				}
				message.setList(lst);
				message.updateUI();
			}
		}.start();
		// Runs on the UI thread before the hand-off thread starts, so ResultActivity is opened
		// only after the Utils fields are written.
		pingfen();//评分
		
		// 8000 ms is the sum of the two 4-second animation legs. ResultActivity replaces this
		// screen once both legs have had time to run, unless Back has closed it.
		new Thread() {
			public void run() {
				try {
					sleep(8000);
					// onKeyDown calls finish on Back, so this check stops a second screen from
					// opening over CameraActivity.
					if (AnimaActivity.this.isFinishing()) {
						return;
					}
					Intent intent = new Intent();
					intent.setClass(AnimaActivity.this, ResultActivity.class);
					startActivity(intent);
					AnimaActivity.this.finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}
	
	
	/**
	 * 评分
	 */
	private void pingfen(){
		random = new Random();
		pingfenbiaozhun= Utils.pingfenbiaozhun;
		// 限制小数点
		pingfenbiaozhun = Double.valueOf(df1.format(pingfenbiaozhun));
		// The ranges are tested from high to low; for example 0.8765 falls in [0.85, 0.90),
		// calling wuguanpinglun(0.95, 0.8) and setting pfbz to 2.
		if (pingfenbiaozhun >= 0.95) {
			wuguanpinglun(1, 0.9);
			pfbz = 0;
		} else if (pingfenbiaozhun >= 0.9 && pingfenbiaozhun < 0.95) {
			wuguanpinglun(0.95, 0.8);
			pfbz = 1;
			// 0.85~0.9
		} else if (pingfenbiaozhun >= 0.85 && pingfenbiaozhun < 0.90) {
			wuguanpinglun(0.95, 0.8);
			pfbz = 2;
		} else if (pingfenbiaozhun >= 0.80 && pingfenbiaozhun < 0.85) {
			wuguanpinglun(0.95, 0.8);
			pfbz = 3;

		} else if (pingfenbiaozhun >= 0.775 && pingfenbiaozhun < 0.80) {
			wuguanpinglun(0.8, 0.7);
			pfbz = 4;
		} else if (pingfenbiaozhun >= 0.75 && pingfenbiaozhun < 0.775) {
			wuguanpinglun(0.8, 0.7);
			pfbz = 5;
		} else if (pingfenbiaozhun >= 0.725 && pingfenbiaozhun < 0.75) {
			wuguanpinglun(0.8, 0.7);
			pfbz = 6;
		} else if (pingfenbiaozhun >= 0.70 && pingfenbiaozhun < 0.725) {
			wuguanpinglun(0.8, 0.7);
			pfbz = 7;
		} else if (pingfenbiaozhun < 0.70) {
			wuguanpinglun(0.7, 0.5);
			pfbz = 8;
		}
		// 给评分标准赋值
		Utils.pfbz = pfbz;

		System.out.println(pfbz);
		// Buckets 1 to 7 draw from five consecutive values: 1 to 5, then 5 to 9, 10 to 14 and so
		// on up to 30 to 34; bucket 0 is fixed at 0 and bucket 8 at 50. For example bucket 3 with
		// nextInt returning 2 gives suiji 12 and a score of about 2.4.
		switch (pfbz) {
		case 0:
			suiji = 0;
			break;
		case 1:
			suiji = random.nextInt(5) + 1;
			break;
		case 2:
			suiji = random.nextInt(5) + 5;
			break;
		case 3:
			suiji = random.nextInt(5) + 10;
			break;
		case 4:
			suiji = random.nextInt(5) + 15;
			break;
		case 5:
			suiji = random.nextInt(5) + 20;
			break;
		case 6:
			suiji = random.nextInt(5) + 25;
			break;
		case 7:
			suiji = random.nextInt(5) + 30;
			break;
		case 8:
			suiji = 50;
			break;
		default:
			suiji = random.nextInt(15) + 35;
			break;
		}

		System.out.println(suiji);
	
		score = suiji * 0.2;
	}

	/**
	 * 根据评分标准随机计算各项分值并保存到Utils
	 * @param bz 上限
	 * @param xx 下限
	 */
	public void wuguanpinglun(double bz, double xx) {
		// 上限与评分标准的差值
		String cz0 = df1.format(bz-pingfenbiaozhun);//小数点后限制4位
		// Upper side: a random fraction of the gap to bz is added to the rating. With rating
		// 0.8765 and bz 0.95 the gap is "0.0735"; a random 0.4 gives 0.0294, so wuguanbz becomes
		// 0.9059.
		String cz=df1.format(Double.valueOf(cz0)*Math.random());//Math.random()得到的是0-1之间的任意数
		chazhi=Double.valueOf(cz);
		wuguanbz=pingfenbiaozhun+chazhi;
		// Caps the result at 1, which matters when the rating itself is above the upper bound.
		if(wuguanbz>1){
			wuguanbz=1;
		}

		// Lower side: each of the three sub-scores draws its own random fraction of the gap down
		// to xx, so they usually differ. With rating 0.8765, xx 0.8 and a random 0.2, the offset
		// is 0.0153 and yanbz is 0.8612.
		cz0 = df1.format(pingfenbiaozhun - xx);
		chazhi=Double.valueOf(df1.format(Double.valueOf(cz0)*Math.random()));
		yanbz = pingfenbiaozhun - chazhi;
		chazhi=Double.valueOf(df1.format((pingfenbiaozhun - xx)*Math.random()));
		bizibz = pingfenbiaozhun - chazhi;
		chazhi=Double.valueOf(df1.format((pingfenbiaozhun - xx)*Math.random()));
		zuibz = pingfenbiaozhun - chazhi;
		// Written as static fields so other screens can read them after this activity finishes.
		Utils.wuguanbz = wuguanbz;
		Utils.yanbz = yanbz;
		Utils.zuibz = zuibz;
		Utils.bizibz = bizibz;
		System.out.println(wuguanbz + "wuguanbz" + yanbz + "yanbz" + zuibz
				+ "zuibz" + bizibz + "bizibz");
	}


	/**
	 * Must run after setContentView, since the views are looked up in the inflated layout.
	 */
	private void findview() {
		photo = (ImageView) findViewById(R.id.photo_anima);
		ping = (ImageView) findViewById(R.id.ping_anima);
		shu = (ImageView) findViewById(R.id.shu_anima);
		message = (VerticalScrollTextView) this.findViewById(R.id.sampleView1);
	}

	/**
	 * Lines handed to the scrolling view in this order; the dash-only entries act as separator
	 * lines.
	 */
	private String logmes[] = {"\u5b98\u7984\ufffd?--------",
			"--\u5355\u5dfd\uff0c\u53cc\ufffd?,--\u5b98\u7984\u8363\u5bab\u4ed4\u7ec6\u8be6\uff0c\u5c71\u6839\u4ed3\u5e93\u8981\u76f8\u5f53\ufffd?\u5ffd\u7136\u83b9\u51c0\u65e0\u75d5\u70b9\uff0c\u5b9a\u4e3b\u5b98\u8363\u8d35\u4e45\u957f\ufffd?",
			"\u8fc1\u79fb\ufffd?--------", "--\u5355\u5764\uff0c\u53cc\ufffd?-\u623f\u5bbf--",
			"--\u8fc1\u79fb\u5bab\u5206\u5728\u5929\u4ed3\uff0c\u4f4e\u9677\u5e73\u751f\u5c11\u4f4f\u573a\ufffd?\u9c7c\u5c3e\u672a\u5e74\u4e0d\u76f8\u5e94\uff0c\u5b9a\u56e0\u6e38\u5ba6\u5374\u5bfb\u5e38\ufffd?",
			"\u547d\u5bab----------", "--\u5355\u9707\uff0c\u53cc\ufffd?-\u58c1\u5bbf",
			"--\u7709\u773c\u4e2d\u592e\u662f\u547d\u5bab\uff0c\u5149\u660e\u83b9\u51c0\u5b66\u987b\u901a\ufffd?\u82e5\u8fd8\u7eb9\u7406\u591a\u8fd9\u6ede\uff0c\u7834\u5c3d\u5bb6\u8d22\u53ca\u7956\u5b97\ufffd?",
			"\u7530\u5b85\ufffd?--------", "--\u5355\u4e7e\uff0c\u53cc\ufffd?-\u661f\u5bbf",
			"--\u773c\u4e3a\u7530\u5b85\u4e3b\u5176\u5bab\uff0c\u6e05\u79c0\u5206\u660e\u6837\u540c\u3002\u82e5\u662f\u9634\u9633\u67af\u66f4\u9732\u3001\u7236\u6bcd\u5bb6\u8d22\ufffd?\u662f\u7a7a\ufffd?,\u5144\u5f1f\ufffd?--------",
			"--\u5355\u826e\uff0c\u53cc\ufffd?-\u7ffc\u5bbf",
			"--\u7709\u4e3a\u5144\u5f1f\u8f6f\u5f84\u957f\ufffd?\u5144\u5f1f\u751f\u6210\u56db\u4e94\u5f3a\ufffd?\u4e24\u89d2\u4e0d\u9f50\u987b\u5f02\u6bcd\uff0c\u4ea4\u8fde\u9ec4\u7c3f\u9001\u4ed6\u4e61\ufffd?",
			"\u59bb\u59be\ufffd?--------", "--\ufffd?-\u67f3\u5bbf",
			"--\u5978\u95e8\u5149\u6cfd\u4fdd\u59bb\u5bab\uff0c\u8d22\u5e1b\u76c8\u7bb1\u89c1\u59cb\u7ec8\ufffd?\u82e5\u662f\u5978\u95e8\u751f\u6697\u60e8\ufffd?\u659c\u7eb9\u9ed1\u75e3\u8361\u6deb\u5954\ufffd?",
			"---------------------------------------------", "---------------------------------------------",
			"---------------------------------------------", "\u5b50\u5973\ufffd?--------",
			"--\u5355\u79bb\uff0c\u53cc\ufffd?-\u89dc\u5bbf",
			"--\u7537\u5973\u4e09\u9633\u8d77\u5367\uff0c\u83b9\u7136\u5149\u5f69\u597d\u513f\u90ce\u3002\u60ac\u9488\u7406\u4e71\u6765\u4fb5\u4f4d\uff0c\u5bbf\u503a\u5e73\u4e2d\u4e0d\u53ef\u5f53\ufffd?,\u75be\u5384\ufffd?--------",
			"--\u5355\u5151\uff0c\u53cc\ufffd?-\u865a\u5bbf",
			"--\u5c71\u6839\u75be\u5384\u8d77\u5e73\u5e73\uff0c\ufffd?\ufffd\ufffd\u65e0\u707e\u7978\u4e0d\u751f\ufffd?\u82e5\ufffd?\u7eb9\u75d5\u5e76\u67af\u9aa8\ufffd?\u5e73\u751f\u8f9b\u82e6\u5374\u96be\u6210\ufffd?",
			"\u8d22\u5e1b\ufffd?--------", "--\u5355\u574e\uff0c\u53cc\ufffd?-\u7b95\u5bbf",
			"--\u9f3b\u4e3b\u8d22\u661f\u83b9\u82e5\u9686\uff0c\u4e24\u8fb9\u53a8\u7076\u82e5\u6559\u7a7a\ufffd?\u4ef0\u9732\u5bb6\u65e0\u8d22\u4e0e\u6817\uff0c\u5730\u9601\u76f8\u671d\u7532\u67dc\u4e30\ufffd?",
			"\u5974\u4ec6\ufffd?--------", "--\u5355\u5764\uff0c\u53cc\ufffd?-\u5a04\u5bbf",
			"--\u5974\u4ec6\u8fd8\u987b\u5730\u9601\u4e30\uff0c\u6c34\u661f\u4e24\u89d2\u4e0d\u76f8\u5bb9\ufffd?\u82e5\u8a00\u4e09\u5904\u90fd\u65e0\u5e94\uff0c\u503e\u9677\u7eb9\u75d5\u603b\u4e0d\u540c\ufffd?"};

	@Override
	protected void onResume() {
		// The analytics agent is paired with onPause below so each visit is recorded as a session.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Returns true for every key, so all key events are consumed here; only Back triggers
	 * navigation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(AnimaActivity.this, CameraActivity.class);
			startActivity(intent);
			AnimaActivity.this.finish();
		}

		return true;
	}

	/**
	 * Empty listener bodies, so animation events cause no action in this class.
	 */
	@Override
	public void onAnimationEnd(Animation arg0) {

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}

/*
 * Shows the result screen for a face photo: the saved face image, a grid of four percentage scores
 * and a text entry read from a local SQLite table. The entry number comes from the shared Utils
 * state; if it is still 0, a number is drawn at random from a range chosen by the score band in
 * Utils.pfbz. The chosen number is written back to Utils.cx, so later visits show the same entry.
 * Both buttons and the back key start another screen and finish this one.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demi.db.DBMangerCIdent;
import com.quatetra.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Most fields are bound once in onCreate and only read after that.
 */
public class ResultActivity extends Activity {
	TextView jxtv;
	String filepath;
	ImageView lian, zhishi;
	GridView gridview;
	TextView jixiong;
	SQLiteDatabase sqldb;
	int cx;
	int pfbz;
	Random ran ;
	String yunshi;
	Bitmap bitmap;
	ImageButton fenxi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_result);
		findview();
		// This must run before setadapter, because the grid items build their image paths from
		// filepath.
		filepath = Utils.path;
		setadapter();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha, so the decoded photo
		// takes half the memory.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeFile(
				filepath + "lian.jpg", options);
		lian.setImageBitmap(bitmap);
		pfbz = Utils.pfbz;
		ran = new Random();
		cx = Utils.cx;
		System.out.println(cx+"----------------------");
		// no entry chosen yet: pick a random one within the score band
		if(cx == 0){
			// Math.round over [0,1) scaled by n and offset by k gives k..k+n, with both ends drawn
			// half as often as inner values. For example, band 3 maps [24,29) to 24..29, and 29 is
			// picked only when the scaled value reaches 28.5.
			switch (pfbz) {
			case 0:
				cx = (int) Math.round(Math.random() * 7 + 1);
				break;
			case 1:
				cx = (int) Math.round(Math.random() * 7 + 8);
				break;
			case 2:
				cx = (int) Math.round(Math.random() * 7 + 16);
				break;
			case 3:
				cx = (int) Math.round(Math.random() * 5 + 24);
				break;
			case 4:
				cx = (int) Math.round(Math.random() * 4 + 32);
				break;
			case 5:
				cx = (int) Math.round(Math.random() * 4 + 36);
				break;
			case 6:
				cx = (int) Math.round(Math.random() * 4 + 40);
				break;
			case 7:
				cx = (int) Math.round(Math.random() * 5 + 44);
				break;
			case 8:
				cx = (int) Math.round(Math.random() * 7 + 49);
				break;
			default:
				cx = (int) Math.round(Math.random() * 13 + 56);
				break;
			}		}

		DBMangerCIdent db = new DBMangerCIdent(this);
		sqldb = db.openDatabase();
		// Expects a row in xingming whose num equals cx. The cursor is moved to its first row and
		// read without checking that a row exists.
		String sql = "select * from xingming where num="+cx;
		Cursor c = sqldb.rawQuery(sql, null);
		c.moveToFirst();
		yunshi = c.getString(c.getColumnIndex("yy"));
		Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/lishu.ttf");   
		jixiong.setTypeface(typeFace);
		jixiong.setText(yunshi);
		// The jx column goes to the plain text view, while yy (set above) uses the bundled font.
		jxtv.setText(c.getString(c.getColumnIndex("jx")));
		c.close();
		// Saving the number here means the random pick happens at most once until cx is reset
		// elsewhere.
		Utils.cx = cx;
		fenxi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ResultActivity.this, FenxiActivity.class);
				startActivity(intent);
				// Finishing keeps this screen off the back stack, so returning from the next
				// screen does not land here.
				finish();
			}
		});
		zhishi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ResultActivity.this, ZhishiActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void setadapter() {
		// The pattern multiplies by 100, so 0.1234 is shown as "12.34%".
		DecimalFormat df1 = new DecimalFormat("0.00%"); // 百分比格式，后面不足2位的用0补齐
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("imgsrc", filepath+"/yan.jpg");
		item.put("imgtitle", "智慧");
		item.put("imgcontent", df1.format(Utils.yanbz));
		list.add(item);
		HashMap<String, Object> item1 = new HashMap<String, Object>();
		item1.put("imgsrc", filepath+"/zui.jpg");
		item1.put("imgtitle", "财富");
		item1.put("imgcontent", df1.format(Utils.zuibz));
		list.add(item1);

		HashMap<String, Object> item2 = new HashMap<String, Object>();
		item2.put("imgsrc", filepath+"/bizi.jpg");
		item2.put("imgtitle", "健康");
		item2.put("imgcontent", df1.format(Utils.bizibz));
		list.add(item2);

		HashMap<String, Object> item3 = new HashMap<String, Object>();
		// Unlike the other three items, this one stores a drawable resource id rather than a file
		// path.
		item3.put("imgsrc", R.drawable.wuguan);
		item3.put("imgtitle", "运气");
		item3.put("imgcontent", df1.format(Utils.wuguanbz));
		list.add(item3);
		
		
		MyListAdapter adapter = new MyListAdapter(list, this);

		gridview.setAdapter(adapter);
	}

	private void findview() {
		lian = (ImageView) findViewById(R.id.lian_result);
		zhishi = (ImageView) findViewById(R.id.zhishi_result);
		gridview = (GridView) findViewById(R.id.gridview_result);
		jixiong = (TextView) findViewById(R.id.jixiong_result);
		jxtv = (TextView) findViewById(R.id.result_tv);
		fenxi = (ImageButton) findViewById(R.id.fenxi_result);
	}
	@Override
	protected void onResume() {
		// 统计时长
		MobclickAgent.onResume(this);
	
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// 统计时长
		super.onPause();
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs again on every focus change, starting a new endless fade on the hint image from
		// full to 10% opacity once a second.
		AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
		aa.setDuration(1000);
		aa.setRepeatCount(Animation.INFINITE);
		aa.setFillAfter(true);
		zhishi.startAnimation(aa);
	}
	 @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
     	if(keyCode == KeyEvent.KEYCODE_BACK){
     		Intent intent  = new Intent();
         	intent.setClass(ResultActivity.this, CameraActivity.class);
         	startActivity(intent);
         	finish();
     	}
     	// Returning true for every key consumes all key presses; only back does anything.
     	return true;
     }
	public final static String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	 public final static String InterstitialPPID ="YOUR_INTERSTITIAL_PPID";
	 public final static String SplashPPID ="YOUR_SPLASH_PPID";
	 public final static String InlinePPID ="YOUR_INLINE_PPID";
	 public final static String FlexibleInlinePPID ="YOUR_FLEXIBLE_INLINE_PPID";
	 RelativeLayout mAdContainer;
	
}

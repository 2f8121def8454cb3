/*
 * Shows the face-reading result for one photo. onCreate decodes the photo at Utils.path. exeresult
 * then parses the JSON landmark result from the intent into hmp in bitmap pixels, derives three
 * 0–100 scores and their texts, and starts a background request whose reply reaches the UI through
 * handler message 2. drawphoto and drawphoto2 copy the photo and write the eye, nose and mouth
 * boxes into static Utils fields, and initzuobiao rescales those boxes to the view so a touch
 * picks which score and text to show. Two pages share one image view: the summary page (backnum 0)
 * shows the plain copy, while the analysis page (backnum 1) reruns startDraw to redraw the boxes
 * as ovals with a pulsing alpha. The bitmap must be decoded before exeresult, and hmp must be
 * built before initview, because point scaling and box drawing depend on both.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.demi.guangchang.MainActivity;
import com.demi.guangchang.new_share_main;
import com.quatetra.utils.CallBack;
import com.quatetra.utils.Utils;
import com.quatetra.utils.get_yccc_new;
import com.quatetra.utils.init_body;
import com.thread.UpLoadImgListen;
import com.wandoujia.ads.sdk.Ads;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivity2 extends Activity implements SurfaceHolder.Callback,UpLoadImgListen {
	/**
	 * result holds the raw JSON extra that exeresult parses; backresult receives the text from the
	 * background request's getyc callback just before message 2 is sent.
	 */
	String result,backresult;
	/**
	 * Photo decoded in onCreate; in getpoint its width and height turn every landmark percentage
	 * into pixels, and CreateBitmap copies it for each drawing.
	 */
	Bitmap bitmap;
	/**
	 * filepath is the source photo path; filepath2 is the folder saveexample chooses for shared
	 * snapshots.
	 */
	String filepath, filepath2;
	/**
	 * imgurl is the full path of the last snapshot written by saveexample, read by the share
	 * button and by showOnkeyShare.
	 */
	String user,imei,imgurl;
	TelephonyManager telephonyManager;
	ImageView photo_result, gotofenxi,lookzongjie,share;
	/**
	 * Layout captured as the share image through its drawing cache.
	 */
	RelativeLayout mypic;
	ImageView toSquare1;
	
	/**
	 * Passed unchanged as the "explain" extra when the birthday dialog opens ExplainActivity.
	 */
	String ss="putong";
	TextView jixiong,yuncheng,zongjietext,zongjietitle;
	/**
	 * Summary-page copy of the photo; initzuobiao divides by its size, so it must be set before
	 * the first touch, which initview does.
	 */
	Bitmap drawphoto;
	SurfaceView surfaceView;
	SurfaceHolder holder;
	/**
	 * onResume restarts the pulse only when this is 1, and onBackPressed leaves the activity only
	 * when it is 0.
	 */
	private int backnum=0;//当前页面：0为总结页，1为分析页
	/**
	 * Built while the activity is constructed on the main thread, so both message 2 sent from the
	 * request and the posted startDraw frames run on that thread, where views may be changed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				// Message 2 shows whatever Utils.xiangmao and Utils.zongjie hold when it arrives;
				// backresult itself is not displayed here.
				jixiong.setText(Utils.xiangmao);
				yuncheng.setText(Utils.zongjie);
				break;
			default:
				break;
			}
		}

	};
	/**
	 * showpage1 holds the summary view and showpage2 the analysis view; the two buttons and the
	 * back key switch them together with backnum.
	 */
	LinearLayout showpage1,showpage2;

	
	/**
	 * Paint alpha (0–255) of the oval outlines; startDraw moves it in steps of 10, and drawphoto2
	 * applies it to the next frame.
	 */
	int alpha=200;
	/**
	 * Maps each landmark name to a point in bitmap pixels; exeresult fills it, and the drawing and
	 * box code looks up fixed keys in it.
	 */
	HashMap<String, PointF> hmp;
	/**
	 * Pulse direction for startDraw: false while the alpha falls, true while it rises.
	 */
	boolean flagalpha=false;
	startDraw startdraw;
	/**
	 * Scores from 0 to 100 set by exeresult; initview and the touch handler show them in the title
	 * next to their texts.
	 */
	float eye_bili=0,nose_bili=0,mouth_bili=0;
	/**
	 * Texts chosen by calstring from the three scores; they stay null if exeresult fails before
	 * calstring runs.
	 */
	private String wisdom,health,money;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_result2);
		// The starting intent must carry a "result" string extra, because getExtras returns null
		// when there are no extras at all.
		result = getIntent().getExtras().getString("result");
		filepath = Utils.path;
		// Decoded with default options, which give an immutable bitmap, so all drawing goes
		// through CreateBitmap copies.
		BitmapFactory.Options options = new BitmapFactory.Options();
		bitmap = BitmapFactory.decodeFile(filepath, options);						
		// Order matters: exeresult needs bitmap for scaling, and initview needs the hmp, wisdom
		// and eye_bili that exeresult fills.
		exeresult(result);	
		// Created before initview, so the button listeners and onResume always post this same
		// instance.
		startdraw=new startDraw();
		findview();
		initview();
			
		// Initializes the ads SDK off the main thread; onPostExecute runs back on the main thread
		// and preloads and shows an interstitial ad only when init threw nothing.
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				Boolean success = false;
				try {
					System.out.println("wandoujia");
					Ads.init(ResultActivity2.this, "YOUR_APP_ID",
							"YOUR_SECRET_KEY");
					// Assigns and returns true in one step; any exception skips this, and the
					// method returns false.
					return success = true;
				} catch (Exception e) {
				}
				return success;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				if (result) {
					System.out.println("success");
					Ads.preLoad("YOUR_AD_PLACEMENT_ID",
							Ads.AdFormat.interstitial);
					Ads.showInterstitial(ResultActivity2.this,
							"YOUR_AD_PLACEMENT_ID");
				}
			}
		}.execute();
	}

	public void findview() {
		photo_result = (ImageView) findViewById(R.id.photo_result);
		gotofenxi = (ImageView) findViewById(R.id.gotofenxi);
		lookzongjie=(ImageView)findViewById(R.id.lookzongjie);
		yuncheng = (TextView) findViewById(R.id.yunshi);
		zongjietext=(TextView) findViewById(R.id.zongjietext);
		// Runs before the first layout pass, when a view's width is still 0.
		System.out.println("wdith"+photo_result.getWidth());
		jixiong = (TextView) findViewById(R.id.jixiong);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		showpage1=(LinearLayout)findViewById(R.id.showpage1);
		showpage2=(LinearLayout)findViewById(R.id.showpage2);
		zongjietitle=(TextView)findViewById(R.id.zongjietitle);
		share=(ImageView)findViewById(R.id.share);
		mypic=(RelativeLayout)findViewById(R.id.mypic);
		toSquare1 = (ImageView) findViewById(R.id.toSquare1);
	}

	public void initview() {
		// The same asset font is applied to the four text views that show result text.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/lishu.ttf");
		jixiong.setTypeface(typeFace);
		yuncheng.setTypeface(typeFace);
		// A translucent format plus on-top Z order lets anything drawn on the surface appear over
		// the photo; drawstart and dodraw are what draw to it.
		surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT); 
		surfaceView.setZOrderOnTop(true);
		holder=surfaceView.getHolder();
		holder.addCallback(this);
		// Fills the Utils boxes in bitmap pixels and keeps the copy whose size initzuobiao uses.
		drawphoto=drawphoto();
		photo_result.setImageBitmap(drawphoto);
		zongjietext.setTypeface(typeFace);
		zongjietext.setText(wisdom);
		zongjietitle.setTypeface(typeFace);
		// The page opens on the eye score and text, the same as a tap on the eye region.
		zongjietitle.setText("智慧:"+eye_bili+"%");		
		
		// 点击眼、鼻、嘴区域时显示对应的分析
		photo_result.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Recomputed on every touch, so the boxes follow the view's current size.
				initzuobiao();
				switch (arg1.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The bounds are strict, so a touch exactly on an edge misses; regions are
					// tested in the order eye, nose, mouth, and the first match wins.
					if(arg1.getX()<Utils.eyex22&&arg1.getX()>Utils.eyex12&&arg1.getY()<Utils.eyey22&&arg1.getY()>Utils.eyey12){
						zongjietitle.setText("智慧:"+eye_bili+"%");
						zongjietext.setText(wisdom);
					}else if(arg1.getX()<Utils.nosex22&&arg1.getX()>Utils.nosex12&&arg1.getY()<Utils.nosey12&&arg1.getY()>Utils.nosey22){
						zongjietitle.setText("健康:"+nose_bili+"%");
						zongjietext.setText(health);
						System.out.println("bizi");
					}else if (arg1.getX()<Utils.mouthx22&&arg1.getX()>Utils.mouthx12&&arg1.getY()<Utils.mouthy22&&arg1.getY()>Utils.mouthy12) {
						zongjietitle.setText("财富:"+mouth_bili+"%");
						zongjietext.setText(money);
					}
					break;
				default:
					break;
				}

				// Returning false leaves the event to the view's own handling, which is enough
				// here because only ACTION_DOWN is acted on.
				return false;
			}

		});
		
		
		gotofenxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A zero delay still queues the first frame on the handler, so it runs after this
				// click returns.
				handler.postDelayed(startdraw, 0);	
				showpage1.setVisibility(View.GONE);
				showpage2.setVisibility(View.VISIBLE);
				backnum=1;
				Toast.makeText(ResultActivity2.this, "点击发光部位可获取更多分析~", Toast.LENGTH_SHORT).show();
			}
		});
		
		// Stops the pulse before swapping the image, so no pending frame overwrites the plain
		// copy; drawphoto also rewrites the Utils boxes, and then the birthday dialog opens.
		lookzongjie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showpage1.setVisibility(View.VISIBLE);
				showpage2.setVisibility(View.GONE);
				backnum=0;
				handler.removeCallbacks(startdraw);
				// The new copy has the same size as the drawphoto field, so initzuobiao still
				// scales correctly.
				photo_result.setImageBitmap(drawphoto());	
				ptdialog();
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The drawing cache must be on before getDrawingCache returns the layout as
				// rendered.
				if(!mypic.isDrawingCacheEnabled()){
					mypic.setDrawingCacheEnabled(true);
				}
				Bitmap b=mypic.getDrawingCache();
				// Copies the cache bitmap, so the saved image does not depend on the view's cache
				// buffer.
				Bitmap mypicture=CreateBitmap(b);
				
				// Sets imgurl, which the next line reads, so this call must come first.
				saveexample(mypicture);
				// This local hides the field filepath; only the share intent sees it.
				String filepath=imgurl;//保存图片的路径
				System.out.println();
				String title="看看我的面相";//分享标题
				String titleurlString="http://zhushou.360.cn/detail/index/soft_id/1560768?recrefer=SE_D_%E9%9D%A2%E7%9B%B8%E7%85%A7%E7%9B%B8%E6%9C%BA";//标题对应的连接
				String texthouzhuiString="我的面相如何?";//文字后缀
				String demiimgurl="http://zhushou.360.cn/detail/index/soft_id/1560768?recrefer=SE_D_%E9%9D%A2%E7%9B%B8%E7%85%A7%E7%9B%B8%E6%9C%BA";
				// Hands the snapshot path, the title, the link texts and the product number and
				// name to the share activity as string extras.
				Intent it2 = new Intent(ResultActivity2.this, new_share_main.class);
				it2.putExtra("picpath",filepath );		
				it2.putExtra("title",title);//分享标题
				it2.putExtra("titleurl",titleurlString);//标题对应的连接
				it2.putExtra("houzhui",texthouzhuiString);//文字后缀
				it2.putExtra("imgurl", demiimgurl);
				it2.putExtra("pronum", "12");
				it2.putExtra("proname", "quatetra_camera");
				startActivity(it2);
			}
		});
		
		toSquare1.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ResultActivity2.this, com.demi.guangchang.MainActivity.class);
                // R.string.app_name is an int resource id, so the extra is stored as an int, not
                // as the app name text.
                intent.putExtra("productName", R.string.app_name);
                startActivity(intent);
            }
        });
	}

	/**
	 * Draws the three boxes as outlined ovals using the view-space rectangles from initzuobiao, so
	 * they line up with the touch areas when the canvas matches photo_result, then moves alpha for
	 * the next frame.
	 */
	public void dodraw(Canvas canvas) {		
		System.out.println(photo_result.getWidth());
		int width = photo_result.getWidth();
		int height = photo_result.getHeight();		
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		Paint pdianPaint = new Paint();
		pdianPaint.setColor(Color.YELLOW);
		pdianPaint.setAntiAlias(true);
		pdianPaint.setStrokeWidth(4);
		pdianPaint.setAlpha(alpha);
		pdianPaint.setStyle(Paint.Style.STROKE);
		
		canvas.drawOval(new RectF(Utils.eyex12,Utils.eyey12, Utils.eyex22, Utils.eyey22),pdianPaint);
		canvas.drawOval(new RectF(Utils.nosex12,Utils.nosey12, Utils.nosex22, Utils.nosey22),pdianPaint);
		canvas.drawOval(new RectF(Utils.mouthx12,Utils.mouthy12, Utils.mouthx22, Utils.mouthy22),pdianPaint);
		
		System.out.println("drawshagnle");
		//调整透明度
		if(alpha<240&&alpha>10){
			alpha=alpha+10;
		}else{
			if(alpha>240){
				alpha=alpha-10;
			}
		}
	}
/**
 * Returns an unmarked copy of the photo and records the box bounds in bitmap pixels. The eye box
 * runs from the left eye's left corner to the right eye's right corner and from the left eye's top
 * to its bottom. The nose box spans nose_contour_left2 to right2 across and left3 to left1 down,
 * and the mouth box spans the corners and the lip top and bottom. The points already carry
 * getpoint's padding, such as 12 px above the eye top.
 */
public Bitmap drawphoto(){
	Bitmap photo=CreateBitmap(bitmap);	
	new Canvas(photo);
	Paint pdianPaint = new Paint();
	pdianPaint.setColor(Color.YELLOW);
	pdianPaint.setAntiAlias(true);
	
	Utils.eyex1=(int) hmp.get("left_eye_left_corner").x;
	Utils.eyex2=(int) hmp.get("right_eye_right_corner").x;
	Utils.eyey1=(int) hmp.get("left_eye_top").y;
	Utils.eyey2=(int) hmp.get("left_eye_bottom").y;

	
	pdianPaint.setColor(Color.RED);
	pdianPaint.setAntiAlias(true);
	
	Utils.nosex1=(int) hmp.get("nose_contour_left2").x;
	Utils.nosex2=(int) hmp.get("nose_contour_right2").x;
	Utils.nosey1=(int) hmp.get("nose_contour_left3").y;
	Utils.nosey2=(int) hmp.get("nose_contour_left1").y;
	
	Utils.mouthx1=(int) hmp.get("mouth_left_corner").x;
	Utils.mouthy1=(int) hmp.get("mouth_upper_lip_top").y;
	Utils.mouthx2=(int) hmp.get("mouth_right_corner").x;
	Utils.mouthy2=(int) hmp.get("mouth_lower_lip_bottom").y;
	
	return photo;
}
/**
 * Uses the same bounds as drawphoto but also strokes the three ovals on the copy with the current
 * alpha; the eye oval is 5 px wider on each side than the stored eye box.
 */
public Bitmap drawphoto2(){
	
	Bitmap photo=CreateBitmap(bitmap);	
	System.out.println("width"+photo.getWidth());
	Canvas c=new Canvas(photo);
	Paint pdianPaint = new Paint();
	pdianPaint.setColor(Color.YELLOW);
	pdianPaint.setAntiAlias(true);
	pdianPaint.setAlpha(alpha);
	pdianPaint.setStrokeWidth(4);
	pdianPaint.setStyle(Paint.Style.STROKE);
	Utils.eyex1=(int) hmp.get("left_eye_left_corner").x;
	Utils.eyex2=(int) hmp.get("right_eye_right_corner").x;
	Utils.eyey1=(int) hmp.get("left_eye_top").y;
	Utils.eyey2=(int) hmp.get("left_eye_bottom").y;
	c.drawOval(new RectF((int) hmp.get("left_eye_left_corner").x-5, (int) hmp.get("left_eye_top").y, (int) hmp.get("right_eye_right_corner").x+5, (int) hmp.get("left_eye_bottom").y), pdianPaint);
	Utils.nosex1=(int) hmp.get("nose_contour_left2").x;
	Utils.nosex2=(int) hmp.get("nose_contour_right2").x;	
	Utils.nosey1=(int) hmp.get("nose_contour_left3").y;
	Utils.nosey2=(int) hmp.get("nose_contour_left1").y;
	c.drawOval(new RectF((int) hmp.get("nose_contour_left2").x, (int) hmp.get("nose_contour_left3").y, (int)hmp.get("nose_contour_right2").x, (int) hmp.get("nose_contour_left1").y ), pdianPaint);
	Utils.mouthx1=(int) hmp.get("mouth_left_corner").x;
	Utils.mouthy1=(int) hmp.get("mouth_upper_lip_top").y;
	Utils.mouthx2=(int) hmp.get("mouth_right_corner").x;
	Utils.mouthy2=(int) hmp.get("mouth_lower_lip_bottom").y;
	c.drawOval(new RectF((int) hmp.get("mouth_left_corner").x, (int) hmp.get("mouth_upper_lip_top").y, (int)hmp.get("mouth_right_corner").x, (int) hmp.get("mouth_lower_lip_bottom").y ), pdianPaint);		
	return photo;
}
	/**
	 * Runnable for the analysis-page pulse: it steps alpha, draws a new frame with drawphoto2 and
	 * sets it on photo_result.
	 */
	public class startDraw implements Runnable {
		@Override
		public void run() {			
			// Bounces alpha between 60 and 240. Going down from 200 it reaches 60; the next step
			// gives 50, which is below 51, so the flag flips and alpha returns to 60. Going up,
			// 230 to 240 is allowed, but 250 exceeds 241, so the flag flips back and alpha returns
			// to 240. A value outside 52–240 stops changing.
			if(alpha>51&&alpha<241&&!flagalpha){
				alpha=alpha-10;
				if(alpha<51){
					flagalpha=true;
					alpha=alpha+10;
				}
			}else if (alpha>51&&alpha<241&&flagalpha) {
				alpha=alpha+10;
				if(alpha>241){
					flagalpha=false;
					alpha=alpha-10;
				}
			}
			photo_result.setImageBitmap(drawphoto2());
			
			// Reposts itself every 60 ms until removeCallbacks(startdraw) is called, as on the
			// summary page and in onPause. Each run decodes nothing but copies the full photo
			// again. Each click on gotofenxi starts another chain. Every chain posts this same
			// instance, so one removeCallbacks stops them all.
			handler.postDelayed(startdraw, 60);
		}
	}
	

	

	

	/**
	 * Any missing key makes getJSONObject or getString throw JSONException, which is caught at the
	 * end, so the scores, texts and background request are all skipped; hmp is created only after
	 * "landmark" and "contour_chin" have been read.
	 */
	public void exeresult(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jsonObjectlandmark = jsonObject.getJSONObject("landmark");
			String sexString,kjString="j";
			// Only "male" gives m; any other gender value gives f.
			if(jsonObject.getString("gender").equals("male")){
				sexString="m";
			}else{
				sexString="f";
			}
			float c3,c4,c5,c6,c7,c8;
			JSONObject jsonContour_chin = jsonObjectlandmark.getJSONObject("contour_chin");
			hmp = new HashMap<String, PointF>();
			hmp.put("contour_chin",getpoint(jsonContour_chin,"contour_chin"));
			// Left and right contour points are paired by index 1 to 9, and the width measurements
			// below rely on that pairing.
			for(int ii=1;ii<=9;ii++){
				hmp.put("contour_left"+ii,getpoint(jsonObjectlandmark.getJSONObject("contour_left"+ii),"contour_left"+ii));
				hmp.put("contour_right"+ii,getpoint(jsonObjectlandmark.getJSONObject("contour_right"+ii),"contour_right"+ii));
			}
			JSONObject left_eye_bottom = jsonObjectlandmark.getJSONObject("left_eye_bottom");
			hmp.put("left_eye_bottom",getpoint(left_eye_bottom,"left_eye_bottom"));
			JSONObject left_eye_center = jsonObjectlandmark.getJSONObject("left_eye_center");
			hmp.put("left_eye_center", getpoint(left_eye_center,"left_eye_center"));
			JSONObject left_eye_left_corner = jsonObjectlandmark.getJSONObject("left_eye_left_corner");
			hmp.put("left_eye_left_corner", getpoint(left_eye_left_corner,"left_eye_left_corner"));
			JSONObject left_eye_lower_left_quarter = jsonObjectlandmark.getJSONObject("left_eye_lower_left_quarter");
			hmp.put("left_eye_lower_left_quarter", getpoint(left_eye_lower_left_quarter,"left_eye_lower_left_quarter"));
			JSONObject left_eye_lower_right_quarter = jsonObjectlandmark.getJSONObject("left_eye_lower_right_quarter");
			hmp.put("left_eye_lower_right_quarter", getpoint(left_eye_lower_right_quarter,"left_eye_lower_right_quarter"));
			JSONObject left_eye_pupil = jsonObjectlandmark.getJSONObject("left_eye_pupil");
			hmp.put("left_eye_pupil", getpoint(left_eye_pupil,"left_eye_pupil"));
			JSONObject left_eye_right_corner = jsonObjectlandmark.getJSONObject("left_eye_right_corner");
			hmp.put("left_eye_right_corner", getpoint(left_eye_right_corner,"left_eye_right_corner"));
			JSONObject left_eye_top = jsonObjectlandmark.getJSONObject("left_eye_top");
			hmp.put("left_eye_top", getpoint(left_eye_top,"left_eye_top"));
			JSONObject left_eye_upper_left_quarter = jsonObjectlandmark.getJSONObject("left_eye_upper_left_quarter");
			hmp.put("left_eye_upper_left_quarter", getpoint(left_eye_upper_left_quarter,"left_eye_upper_left_quarter"));
			JSONObject left_eye_upper_right_quarter = jsonObjectlandmark.getJSONObject("left_eye_upper_right_quarter");
			hmp.put("left_eye_upper_right_quarter", getpoint(left_eye_upper_right_quarter,"left_eye_upper_right_quarter"));
			JSONObject left_eyebrow_left_corner = jsonObjectlandmark.getJSONObject("left_eyebrow_left_corner");
			hmp.put("left_eyebrow_left_corner", getpoint(left_eyebrow_left_corner,"left_eyebrow_left_corner"));
			JSONObject left_eyebrow_lower_left_quarter = jsonObjectlandmark.getJSONObject("left_eyebrow_lower_left_quarter");
			hmp.put("left_eyebrow_lower_left_quarter", getpoint(left_eyebrow_lower_left_quarter,"left_eyebrow_lower_left_quarter"));
			JSONObject left_eyebrow_lower_middle = jsonObjectlandmark.getJSONObject("left_eyebrow_lower_middle");
			hmp.put("left_eyebrow_lower_middle", getpoint(left_eyebrow_lower_middle,"left_eyebrow_lower_middle"));
			JSONObject left_eyebrow_lower_right_quarter = jsonObjectlandmark.getJSONObject("left_eyebrow_lower_right_quarter");
			hmp.put("left_eyebrow_lower_right_quarter", getpoint(left_eyebrow_lower_right_quarter,"left_eyebrow_lower_right_quarter"));
			JSONObject left_eyebrow_right_corner = jsonObjectlandmark.getJSONObject("left_eyebrow_right_corner");
			hmp.put("left_eyebro_right_corner", getpoint(left_eyebrow_right_corner,"left_eyebro_right_corner"));
			JSONObject left_eyebrow_upper_left_quarter = jsonObjectlandmark.getJSONObject("left_eyebrow_upper_left_quarter");
			hmp.put("left_eyebrow_upper_left_quarter", getpoint(left_eyebrow_upper_left_quarter,"left_eyebrow_upper_left_quarter"));
			JSONObject left_eyebrow_upper_middle = jsonObjectlandmark.getJSONObject("left_eyebrow_upper_middle");
			hmp.put("left_eyebrow_upper_middle", getpoint(left_eyebrow_upper_middle,"left_eyebrow_upper_middle"));
			JSONObject left_eyebrow_upper_right_quarter = jsonObjectlandmark.getJSONObject("left_eyebrow_upper_right_quarter");
			hmp.put("left_eyebrow_upper_right_quarter", getpoint(left_eyebrow_upper_right_quarter,"left_eyebrow_upper_right_quarter"));
			JSONObject mouth_left_corner = jsonObjectlandmark.getJSONObject("mouth_left_corner");
			hmp.put("mouth_left_corner", getpoint(mouth_left_corner,"mouth_left_corner"));
			JSONObject mouth_lower_lip_bottom = jsonObjectlandmark.getJSONObject("mouth_lower_lip_bottom");
			hmp.put("mouth_lower_lip_bottom", getpoint(mouth_lower_lip_bottom,"mouth_lower_lip_bottom"));
			// Lip contours and nose contours come in sets numbered 1 to 3, and this one loop reads
			// all of them.
			for(int ii=1;ii<=3;ii++){
				JSONObject mouth_lower_lip_left_contour = jsonObjectlandmark.getJSONObject("mouth_lower_lip_left_contour"+ii);
				hmp.put("mouth_lower_lip_left_contour"+ii, getpoint(mouth_lower_lip_left_contour,"mouth_lower_lip_left_contour"+ii));
				JSONObject mouth_lower_lip_right_contour = jsonObjectlandmark.getJSONObject("mouth_lower_lip_right_contour"+ii);
				hmp.put("mouth_lower_lip_right_contour"+ii, getpoint(mouth_lower_lip_right_contour,"mouth_lower_lip_right_contour"+ii));
				JSONObject mouth_upper_lip_right_contour = jsonObjectlandmark.getJSONObject("mouth_upper_lip_right_contour"+ii);
				hmp.put("mouth_upper_lip_right_contour"+ii, getpoint(mouth_upper_lip_right_contour,"mouth_upper_lip_right_contour"+ii));
				JSONObject mouth_upper_lip_left_contour = jsonObjectlandmark.getJSONObject("mouth_upper_lip_left_contour"+ii);
				hmp.put("mouth_upper_lip_left_contour"+ii, getpoint(mouth_upper_lip_left_contour,"mouth_upper_lip_left_contour"+ii));
				JSONObject nose_contour_left = jsonObjectlandmark.getJSONObject("nose_contour_left"+ii);
				hmp.put("nose_contour_left"+ii, getpoint(nose_contour_left,"nose_contour_left"+ii));
				JSONObject nose_contour_right = jsonObjectlandmark.getJSONObject("nose_contour_right"+ii);
				hmp.put("nose_contour_right"+ii, getpoint(nose_contour_right,"nose_contour_right"));
				
			}
			JSONObject mouth_lower_lip_top = jsonObjectlandmark.getJSONObject("mouth_lower_lip_top");
			hmp.put("mouth_lower_lip_top", getpoint(mouth_lower_lip_top,"mouth_lower_lip_top"));
			JSONObject mouth_right_corner = jsonObjectlandmark.getJSONObject("mouth_right_corner");
			hmp.put("mouth_right_corner", getpoint(mouth_right_corner,"mouth_right_corner"));
			JSONObject mouth_upper_lip_bottom = jsonObjectlandmark.getJSONObject("mouth_upper_lip_bottom");
			hmp.put("mouth_upper_lip_bottom", getpoint(mouth_upper_lip_bottom,"mouth_upper_lip_bottom"));
			JSONObject mouth_upper_lip_top = jsonObjectlandmark.getJSONObject("mouth_upper_lip_top");
			hmp.put("mouth_upper_lip_top", getpoint(mouth_upper_lip_top,"mouth_upper_lip_top"));
			JSONObject nose_contour_lower_middle = jsonObjectlandmark.getJSONObject("nose_contour_lower_middle");
			hmp.put("nose_contour_lower_middle", getpoint(nose_contour_lower_middle,"nose_contour_lower_middle"));
			JSONObject nose_left = jsonObjectlandmark.getJSONObject("nose_left");
			hmp.put("nose_left", getpoint(nose_left,"nose_left"));
			JSONObject nose_right = jsonObjectlandmark.getJSONObject("nose_right");
			hmp.put("nose_right", getpoint(nose_right,"nose_right"));
			JSONObject nose_tip = jsonObjectlandmark.getJSONObject("nose_tip");
			hmp.put("nose_tip", getpoint(nose_tip,"nose_tip"));
			JSONObject right_eye_bottom = jsonObjectlandmark.getJSONObject("right_eye_bottom");
			hmp.put("right_eye_bottom", getpoint(right_eye_bottom,"right_eye_bottom"));
			JSONObject right_eye_center = jsonObjectlandmark.getJSONObject("right_eye_center");
			hmp.put("right_eye_center", getpoint(right_eye_center,"right_eye_center"));
			JSONObject right_eye_left_corner = jsonObjectlandmark.getJSONObject("right_eye_left_corner");
			hmp.put("right_eye_left_corner", getpoint(right_eye_left_corner,"right_eye_left_corner"));
			JSONObject right_eye_lower_left_quarter = jsonObjectlandmark.getJSONObject("right_eye_lower_left_quarter");
			hmp.put("right_eye_lower_left_quarter", getpoint(right_eye_lower_left_quarter,"right_eye_lower_left_quarter"));
			JSONObject right_eye_lower_right_quarter = jsonObjectlandmark.getJSONObject("right_eye_lower_right_quarter");
			hmp.put("right_eye_lower_right_quarter", getpoint(right_eye_lower_right_quarter,"right_eye_lower_right_quarter"));
			JSONObject right_eye_pupil = jsonObjectlandmark.getJSONObject("right_eye_pupil");
			hmp.put("right_eye_pupil", getpoint(right_eye_pupil,"right_eye_pupil"));
			JSONObject right_eye_right_corner = jsonObjectlandmark.getJSONObject("right_eye_right_corner");
			hmp.put("right_eye_right_corner", getpoint(right_eye_right_corner,"right_eye_right_corner"));
			JSONObject right_eye_top = jsonObjectlandmark.getJSONObject("right_eye_top");
			hmp.put("right_eye_top", getpoint(right_eye_top,"right_eye_top"));
			JSONObject right_eye_upper_left_quarter = jsonObjectlandmark.getJSONObject("right_eye_upper_left_quarter");
			hmp.put("right_eye_upper_left_quarter", getpoint(right_eye_upper_left_quarter,"right_eye_upper_left_quarter"));
			JSONObject right_eye_upper_right_quarter = jsonObjectlandmark.getJSONObject("right_eye_upper_right_quarter");
			hmp.put("right_eye_upper_right_quarter", getpoint(right_eye_upper_right_quarter,"right_eye_upper_right_quarter"));
			JSONObject right_eyebrow_left_corner = jsonObjectlandmark.getJSONObject("right_eyebrow_left_corner");
			hmp.put("right_eyebrow_left_corner", getpoint(right_eyebrow_left_corner,"right_eyebrow_left_corner"));
			JSONObject right_eyebrow_lower_left_quarter = jsonObjectlandmark.getJSONObject("right_eyebrow_lower_left_quarter");
			hmp.put("right_eyebrow_lower_left_quarter", getpoint(right_eyebrow_lower_left_quarter,"right_eyebrow_lower_left_quarter"));
			JSONObject right_eyebrow_lower_middle = jsonObjectlandmark.getJSONObject("right_eyebrow_lower_middle");
			hmp.put("right_eyebrow_lower_middle", getpoint(right_eyebrow_lower_middle,"right_eyebrow_lower_middle"));
			JSONObject right_eyebrow_lower_right_quarter = jsonObjectlandmark.getJSONObject("right_eyebrow_lower_right_quarter");
			hmp.put("right_eyebrow_lower_right_quarter", getpoint(right_eyebrow_lower_right_quarter,"right_eyebrow_lower_right_quarter"));
			JSONObject right_eyebrow_right_corner = jsonObjectlandmark.getJSONObject("right_eyebrow_right_corner");
			hmp.put("right_eyebrow_right_corner", getpoint(right_eyebrow_right_corner,"right_eyebrow_right_corner"));
			JSONObject right_eyebrow_upper_left_quarter = jsonObjectlandmark.getJSONObject("right_eyebrow_upper_left_quarter");
			hmp.put("right_eyebrow_upper_left_quarter", getpoint(right_eyebrow_upper_left_quarter,"right_eyebrow_upper_left_quarter"));
			JSONObject right_eyebrow_upper_middle = jsonObjectlandmark.getJSONObject("right_eyebrow_upper_middle");
			hmp.put("right_eyebrow_upper_middle", getpoint(right_eyebrow_upper_middle,"right_eyebrow_upper_middle"));
			JSONObject right_eyebrow_upper_right_quarter = jsonObjectlandmark.getJSONObject("right_eyebrow_upper_right_quarter");
			hmp.put("right_eyebrow_upper_right_quarter", getpoint(right_eyebrow_upper_right_quarter,"right_eyebrow_upper_right_quarter"));
			// Each contour_lN is the straight-line distance between contour_leftN and
			// contour_rightN with coordinates floored to whole pixels, giving the face width at
			// level N; for example, points (100,400) and (400,404) give sqrt(90000+16) ≈ 300.03.
			double contour_l1= Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left1").x)-Math.floor(hmp.get("contour_right1").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left1").y)-Math.floor(hmp.get("contour_right1").y)), 2) );
			double contour_l3= Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left3").x)-Math.floor(hmp.get("contour_right3").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left3").y)-Math.floor(hmp.get("contour_right3").y)), 2) );
			double contour_l4= Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left4").x)-Math.floor(hmp.get("contour_right4").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left4").y)-Math.floor(hmp.get("contour_right4").y)), 2) );
			double contour_l5= Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left5").x)-Math.floor(hmp.get("contour_right5").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left5").y)-Math.floor(hmp.get("contour_right5").y)), 2) );
			double contour_l6= Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left6").x)-Math.floor(hmp.get("contour_right6").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left6").y)-Math.floor(hmp.get("contour_right6").y)), 2) );
			double contour_l7= Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left7").x)-Math.floor(hmp.get("contour_right7").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left7").y)-Math.floor(hmp.get("contour_right7").y)), 2) );
			double contour_l8 = Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left8").x)-Math.floor(hmp.get("contour_right8").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left8").y)-Math.floor(hmp.get("contour_right8").y)), 2) );
			// The point is always '.', so Float.valueOf reads the rounded ratios in any locale.
			DecimalFormat df= new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
			//参照线，位于脸中心第二条的长度
			double contour_center=Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_left2").x)-Math.floor(hmp.get("contour_right2").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_left2").y)-Math.floor(hmp.get("contour_right2").y)), 2) );
			//下巴到左右眼中心连线中点的距离
			double contour_eye=Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_chin").x)-(Math.floor(hmp.get("right_eye_center").x)+Math.floor(hmp.get("left_eye_center").x))/2), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_chin").y)-(Math.floor(hmp.get("right_eye_center").y)+Math.floor(hmp.get("left_eye_center").y))/2), 2) );
			//眼角之间的距离
			double eye_corner=Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("right_eye_left_corner").x)-Math.floor(hmp.get("left_eye_right_corner").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("right_eye_left_corner").y)-Math.floor(hmp.get("left_eye_right_corner").y)), 2) );
			//鼻子的宽度
			double nose_kuan =Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("nose_contour_right3").x)-Math.floor(hmp.get("nose_contour_left3").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("nose_contour_right3").y)-Math.floor(hmp.get("nose_contour_left3").y)), 2) );
			//鼻子的长度
			double nose_chang=Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("nose_tip").x)-(Math.floor(hmp.get("nose_contour_left1").x)+Math.floor(hmp.get("nose_contour_right1").x))/2), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("nose_tip").y)-(Math.floor(hmp.get("nose_contour_left1").y)+Math.floor(hmp.get("nose_contour_right1").y))/2), 2) );
			//鼻中至下巴的长度
			double nose_contour =Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("nose_contour_lower_middle").x)-Math.floor(hmp.get("contour_chin").x)), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("nose_contour_lower_middle").y)-Math.floor(hmp.get("contour_chin").y)), 2) );
			//眉中到下巴的长度
			double contour_eyebrow=Math.sqrt(Math.pow(Math.abs(Math.floor(hmp.get("contour_chin").x)-(Math.floor(hmp.get("left_eyebrow_upper_middle").x)+Math.floor(hmp.get("right_eyebrow_upper_middle").x))/2), 2)
					+Math.pow(Math.abs(Math.floor(hmp.get("contour_chin").y)-(Math.floor(hmp.get("left_eyebrow_upper_middle").y)+Math.floor(hmp.get("right_eyebrow_upper_middle").y))/2), 2) );
			/*c3，c4，c5，c6，c7，c8为各轮廓线与参照线的长度比
			 * ctoc = (1-c3)+(c3-c4)+(c4-c5)+(c5-c6)+(c6-c7)+(c7-c8)
			 * */
			 c3=Float.valueOf(df.format(contour_l3/contour_center));
			 // Each c value is a contour width over the level-2 width, rounded to two decimals by
			 // df before it is parsed back to float; a level-8 width of 186 against 300 gives
			 // 0.62.
			 c4=Float.valueOf(df.format(contour_l4/contour_center));
			 c5=Float.valueOf(df.format(contour_l5/contour_center));
			 c6=Float.valueOf(df.format(contour_l6/contour_center));
			 c7=Float.valueOf(df.format(contour_l7/contour_center));
			 c8=Float.valueOf(df.format(contour_l8/contour_center));	 	
			 float c3c,c4c,c5c,c6c,c7c,c8c;
			 // The differences telescope, so ctoc equals 1 − c8 apart from float rounding; with c8
			 // = 0.62, ctoc ≈ 0.38.
			 c3c=1-c3;c4c=c3-c4;c5c=c4-c5;c6c=c5-c6;c7c=c6-c7;c8c=c7-c8;
			 float ctoc=c3c+c4c+c5c+c6c+c7c+c8c;
			 System.out.println("ctoc"+ctoc);
			    
			 //按参照线与眼至下巴长度之比判定kj
			 if(contour_center/contour_eye<1.2){
				 // For example, a level-2 width of 300 over an eye-to-chin distance of 270 gives
				 // 1.11, which is under 1.2, so j; 300 over 240 gives 1.25, so k.
				 kjString="j";
			 }else{
				 kjString="k";
			 }			
			System.out.println(ctoc+"sex"+sexString+"kj"+kjString);
			// Four decimals keep two decimals in each score after it is multiplied by 100, e.g.
			// 0.8333 becomes 83.33.
			DecimalFormat dfbl= new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US));
			// Gap between the two inner eye corners, divided by the level-1 face width.
			double e_c=eye_corner/contour_l1;
			System.out.println("e_c"+e_c);
			// Nose width at contour point 3, divided by the distance from the midpoint of
			// nose_contour_left1 and right1 down to nose_tip.
			double n_n=nose_kuan/nose_chang;
			// Distance from the bottom of the nose to the chin, divided by the distance from the
			// middle of the brows to the chin.
			double n_c=nose_contour/contour_eyebrow;
			
			// Each score measures closeness to a fixed target: the smaller ratio over the larger,
			// times 100, so exactly 0.2 scores 100 and either side scores less. e_c = 0.25 gives
			// 0.2/0.25 = 0.8, so 80, and e_c = 0.15 gives 0.75, so 75.
			if (e_c>0.2) {
				eye_bili=Float.valueOf(dfbl.format(0.2/e_c))*100;			
			}else{
				eye_bili=Float.valueOf(dfbl.format(e_c/0.2))*100;		
			}	
			// Same rule with a target of 0.7: n_n = 0.84 gives 0.7/0.84 ≈ 0.8333, so 83.33.
			if (n_n>0.7) {
				nose_bili=Float.valueOf(dfbl.format(0.7/n_n))*100;			
			}else{
				nose_bili=Float.valueOf(dfbl.format(n_n/0.7))*100;		
			}	
			// Same rule with a target of 0.5: n_c = 0.4 gives 0.4/0.5 = 0.8, so 80.
			if (n_c>0.5) {
				mouth_bili=Float.valueOf(dfbl.format(0.5/n_c))*100;			
			}else{
				mouth_bili=Float.valueOf(dfbl.format(n_c/0.5))*100;		
			}	
			
			//根据比例计算分析文字
			calstring(eye_bili,nose_bili,mouth_bili);
			System.out.println("eye_bili"+eye_bili);
			System.out.println("nose_bili"+nose_bili);
			// The request gets ctoc as text along with the gender and kj codes. Only getyc does
			// anything: it stores the reply and sends message 2, so the text views are updated
			// through handler on the main thread.
			new get_yccc_new(new CallBack() {

				@Override
				public void callback(String yc) {
				}

				@Override
				public void getyc(String nr) {
					backresult=nr;
					handler.sendEmptyMessage(2);
				}

				@Override
				public void execute(init_body fhnr) {
				}
			}, String.valueOf(ctoc), sexString, kjString).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	
	}
//将json中的百分比坐标转换为图片上的点
	public PointF getpoint(JSONObject js,String keystring) {
		// JSON x and y are percentages of the photo size: x = 25 on an 800 px wide bitmap gives
		// 200. If parsing fails, the point stays at (0,0), but the offsets below still apply.
		PointF pt = new PointF();
		try {		
			pt.x = Float.parseFloat(js.get("x").toString())*bitmap.getWidth()/100;
			pt.y = Float.parseFloat(js.get("y").toString())*bitmap.getHeight()/100;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}			
		//纠正个别点的位置
		if(keystring.equals("left_eye_top")||keystring.startsWith("left_eye_upper")||keystring.equals("right_eye_top")||keystring.startsWith("right_eye_upper")){
			pt.y-=12;
		}else if (keystring.endsWith("left_eye_bottom")||keystring.startsWith("left_eye_lower")||keystring.equals("right_eye_bottom")||keystring.startsWith("right_eye_lower")) {
			pt.y+=10;
		}else if (keystring.equals("left_eye_left_corner")||keystring.startsWith("nose_contour_left")) {
			pt.x-=5;
		}else if (keystring.equals("right_eye_right_corner")||keystring.startsWith("nose_contour_right")) {
			pt.x+=5;
		}else if (keystring.equals("mouth_upper_lip_top")) {
			pt.y-=3;
		}
		
		return pt;
	}
	/**
	 * Draws b unscaled with an identity matrix into a new ARGB_8888 bitmap of the same size, at 4
	 * bytes per pixel, e.g. about 8.3 MB for a 1920 × 1080 photo; b itself is left untouched.
	 */
	public Bitmap CreateBitmap(Bitmap b){
		//生成一个可编辑的Bitmap副本
		Bitmap mphoto = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mphoto);
		Matrix m= new Matrix();
		canvas.drawBitmap(b, m, null);
		return mphoto;
	}
	
	/**
	 * x and y are scaled separately, so the boxes match the image only when it fills the view
	 * stretched to its full bounds. For eyex1 = 600 in a 1080 px wide bitmap shown 540 px wide,
	 * eyex12 = 600 × 540 / 1080 = 300. The view's current size is read, which is 0 before layout.
	 */
	public void initzuobiao(){//把图片上的坐标按控件与图片的尺寸比例换算为控件上的矩形范围
		Utils. eyex12 = ((Utils.eyex1*photo_result.getWidth())/drawphoto.getWidth());
		Utils. eyex22 = ((Utils.eyex2*photo_result.getWidth())/drawphoto.getWidth());
		Utils. eyey12 = ((Utils.eyey1*photo_result.getHeight())/drawphoto.getHeight());
		Utils. eyey22 = ((Utils.eyey2*photo_result.getHeight())/drawphoto.getHeight());
		Utils. nosex12 = ((Utils.nosex1*photo_result.getWidth())/drawphoto.getWidth());
		Utils. nosex22 = ((Utils.nosex2*photo_result.getWidth())/drawphoto.getWidth());
	
		Utils. nosey12 = ((Utils.nosey1*photo_result.getHeight())/drawphoto.getHeight());
		Utils. nosey22 = ((Utils.nosey2*photo_result.getHeight())/drawphoto.getHeight());
		Utils. mouthx12 = ((Utils.mouthx1*photo_result.getWidth())/drawphoto.getWidth());
		Utils. mouthx22 = ((Utils.mouthx2*photo_result.getWidth())/drawphoto.getWidth());
	
		Utils. mouthy12 = ((Utils.mouthy1*photo_result.getHeight())/drawphoto.getHeight());
		Utils. mouthy22 = ((Utils.mouthy2*photo_result.getHeight())/drawphoto.getHeight());
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
	}
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {	
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
	}
	/**
	 * lockCanvas returns null until the surface has been created, so this may run only after
	 * surfaceCreated; each lock must be paired with unlockCanvasAndPost to show the frame.
	 */
	public void drawstart() {
		Canvas lockcanvas = surfaceView.getHolder().lockCanvas();
		dodraw(lockcanvas);
		holder.unlockCanvasAndPost(lockcanvas);
	}

	@Override
	public void upLoadImageListen(int threadID, String result) {

	}

	/**
	 * Each score falls into one band: 90 and up picks text 1, 80 to under 90 text 2, 70 to under
	 * 80 text 3, 60 to under 70 text 4, and anything lower text 5. NaN fails every test and also
	 * gets text 5. For example, 83.33 picks wisdom2, and the same bands apply to health and money.
	 */
	public void calstring(float eyebili,float nosebili,float mouthbili) {// 根据点的比例计算返回的字符
		if (eyebili >= 90) {
			wisdom=getResources().getString(R.string.wisdom1);	
		} else if (eyebili < 90 && eyebili >= 80) {
			wisdom=getResources().getString(R.string.wisdom2);		
		} else if (eyebili < 80 && eyebili >= 70) {
			wisdom=getResources().getString(R.string.wisdom3);		
		} else if (eyebili < 70 && eyebili >= 60) {
			wisdom=getResources().getString(R.string.wisdom4);		
		} else {
			wisdom=getResources().getString(R.string.wisdom5);		
		}
		if (nosebili>= 90) {
			health=getResources().getString(R.string.health1);	
		} else if (nosebili < 90 && nosebili >= 80) {
			health=getResources().getString(R.string.health2);		
		} else if (nosebili < 80 && nosebili >= 70) {
			health=getResources().getString(R.string.health3);		
		} else if (nosebili < 70 && nosebili >= 60) {
			health=getResources().getString(R.string.health4);		
		} else {
			health=getResources().getString(R.string.health5);		
		}
		if (mouthbili>= 90) {
			money=getResources().getString(R.string.money1);	
		} else if (mouthbili < 90 && mouthbili >= 80) {
			money=getResources().getString(R.string.money2);		
		} else if (mouthbili < 80 && mouthbili >= 70) {
			money=getResources().getString(R.string.money3);		
		} else if (mouthbili < 70 && mouthbili >= 60) {
			money=getResources().getString(R.string.money4);		
		} else {
			money=getResources().getString(R.string.money5);		
		}
	}

	/**
	 * DatePicker of the most recent dialog; each ptdialog call replaces it.
	 */
	private DatePicker data;

	/**
	 * Only the day of the month is read from the picker, into Utils.day, before ExplainActivity
	 * opens with the ss extra; the cancel button just dismisses.
	 */
	private void ptdialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.ptdialog,
				null);
		data = (DatePicker) dialogView.findViewById(R.id.ptbirthday_dialog);
		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.birthday).setView(dialogView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.putExtra("explain", ss);
						Utils.day = data.getDayOfMonth();
						System.out.println(Utils.day);
						intent.setClass(ResultActivity2.this,
								ExplainActivity.class);
						startActivity(intent);
					}

					
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The analysis page pulses again when the screen comes back.
		if (backnum == 1) {
			// backnum starts at 0, so the first resume after onCreate posts nothing.
			handler.post(startdraw);
		}
	}

	@Override
	protected void onPause() {
		// Removing the callbacks before super drops the pending frame, so no new full-size copies
		// are made while the screen is hidden.
		handler.removeCallbacks(startdraw);
		super.onPause();
	}

	@Override
	public void onBackPressed() {

		System.out.println("返回");
		// On the summary page, back opens WelcomActivity and finishes this activity; on the
		// analysis page, it switches back like lookzongjie but without the birthday dialog.
		if(backnum==0){
			Intent i=new Intent();
			i.setClass(this, WelcomActivity.class);
			startActivity(i);
			finish();
		}else{			
			showpage1.setVisibility(View.VISIBLE);
			showpage2.setVisibility(View.GONE);
			backnum=0;
			handler.removeCallbacks(startdraw);
			photo_result.setImageBitmap(drawphoto());	
		}
	}
	
	public void saveexample(Bitmap bitmap) {
		// External storage is used when mounted; otherwise a folder under the app's data directory
		// is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			filepath2 = Environment.getExternalStorageDirectory()
					+ "/mxpic/";
		} else {
			filepath2 = "/data/data/" + getPackageName() + "/mxpic/";
		}
		File dir = new File(filepath2);
		if (!dir.exists()) {
			// mkdir creates only the last folder; if the folder is still missing, opening the file
			// throws FileNotFoundException, which is caught below.
			dir.mkdir();
		}
		// Files are named by the current time in milliseconds and saved as JPEG at quality 90.
		String filename=String.valueOf(System.currentTimeMillis())+".jpg";
		File ex1file = new File(filepath2,
				filename);
		FileOutputStream outStream1;
		try {
			outStream1 = new FileOutputStream(ex1file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
					outStream1);
			try {
				outStream1.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// Set after the try in every case, so imgurl names the intended file whether or not the
		// write succeeded.
		imgurl=filepath2+filename;		
		System.out.println("imgurl"+imgurl);
	}
	public class MyThread extends Thread {
		public void run() {
			super.run();
			System.out.println("a");
		}
	}
	
	public void showOnkeyShare(){
		OnekeyShare oks = new OnekeyShare();
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.logo, this.getString(R.string.app_name));
		// address是接收短信的地址
		oks.setAddress("12345678901");
		// title标题
		oks.setTitle("我在玩面相照相机");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.appchina.com/app/com.quatetra.fenxi/");
		// text是分享文本
		System.out.println("this");
		// Text and image path both come from imgurl, so saveexample must have run first, or both
		// are null.
		oks.setText(imgurl);
		// imagePath是图片的本地路径
		oks.setImagePath(imgurl);
		oks.setUrl("http://www.appchina.com/app/com.quatetra.fenxi/");
		// comment是对这条分享的评论
		oks.setComment(this.getResources().getString(R.string.app_name));
		oks.show(this);
	}
	
	
}

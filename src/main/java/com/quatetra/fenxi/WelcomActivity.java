/*
 * Splash screen that spins two ring images in opposite directions for three seconds. A background
 * thread waits the same three seconds, then opens the camera screen and finishes this one. Every
 * key press is swallowed, so the wait cannot be skipped.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class WelcomActivity extends Activity implements Animation.AnimationListener {

	ImageView xiaquan;
	ImageView shangquan;
	RotateAnimation animation ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_welcom);

		xiaquan = (ImageView) findViewById(R.id.quan1_welcom);
		shangquan = (ImageView)findViewById(R.id.quan2_welcom);
		// getanimation replaces the shared field, so each ring must start its animation before the
		// next call.
		getanimation(0, 360);
		xiaquan.startAnimation(animation);	
		getanimation(0,-360);
		shangquan.startAnimation(animation);
		new Thread(){
		     public void run() {
		   	 try {
		   		 Looper.prepare();
		        		// Matches the 3000 ms animation length, so the switch happens as the rings
		        		// finish turning.
		        		Thread.sleep(3000);
		        		Intent intent = new Intent();
		                intent.setClass(WelcomActivity.this, CameraActivity.class);
		                startActivity(intent);
		                finish();	
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}      
		     }
		  }.start();      
	}
	public void getanimation(int startjd,int endjd){
	 // Pivots at half the view's width and height, so each image turns about its own centre.
	 animation=new RotateAnimation(startjd,endjd, Animation.RELATIVE_TO_SELF ,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
	 animation.setDuration(3000);//设置动画持续时间
	 animation.setFillAfter(true);	
	 animation.setAnimationListener(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.layout_welcom, menu);
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key, including back, while the splash is showing.
		return true;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}	
}

/*
 * Shows a text reading chosen from either the user's name or a day number, fetched from a bundled
 * SQLite database and drawn in the lishu asset font. The explain extra picks the mode. "dashi"
 * sums the stroke counts of the characters of Utils.name and looks up the xingming row for that
 * total. Any other value maps Utils.day to a key for the shengri table. The back key always
 * returns to FenxiActivity.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.demi.db.DBMangerCIdent;
import com.quatetra.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class ExplainActivity extends Activity {
	TextView content,wuxing,jixiong;
	SQLiteDatabase sqldb;
	int cx=0;
	String explain;
	int day;
	int[]shu;

	
	protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    // The extras bundle and the explain string must both be present, since equals is called on
	    // the result.
	    explain=getIntent().getExtras().getString("explain");
	    
	    if(explain.equals("dashi")){
	    	setContentView(R.layout.layout_dsexplain);
	    	
			content=(TextView)findViewById(R.id.content_fenxi);
			jixiong=(TextView)findViewById(R.id.jixiong_fenxi);
			
			String cnStr=Utils.name;
			char[] chars= cnStr.toCharArray();
			shu= new int[chars.length]; 
			
			// Each character adds its stroke count to cx; a character whose lookup throws adds
			// nothing and leaves its shu entry at 0.
			for(int i=0,len=chars.length;i<len;i++){
		           try {
					System.out.println(chars[i]+"的笔画为："+CnToStrokeCount.getStrokeCount(chars[i]));
			           shu[i]= CnToStrokeCount.getStrokeCount(chars[i]);
			           cx=cx+shu[i];
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		    }
			System.out.println(cx+"dashi");
			DBMangerCIdent db = new DBMangerCIdent(this);
			sqldb = db.openDatabase();
			// A total with no row (0 for a name without any GB2312 hanzi) leaves the texts empty.
			String sql = "select * from xingming where num=" + cx;
			Cursor c = sqldb.rawQuery(sql, null);
			Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/lishu.ttf");
			  
			
			 content.setTypeface(typeFace);
			 jixiong.setTypeface(typeFace);
			 if (c.moveToFirst()) {
				 content.setText(c.getString(c.getColumnIndex("content")));
				 jixiong.setText(c.getString(c.getColumnIndex("jieshi")));
			 }
			 c.close();
	    }else{
	    	setContentView(R.layout.layout_ptexplain);
	    	day=Utils.day;
			// Days up to 9 are used as the key directly. Larger days wrap by 8, with 0 replaced by
			// 5: 12 gives 4, 16 gives 5 and 31 gives 7.
			if(day<=9){
				cx=day;
			}else{
				 cx=(day%8);
				if(cx==0){
					cx=5;
				}
			}
			System.out.println(cx+"putong");
			content=(TextView)findViewById(R.id.ct_fenxi);
			wuxing=(TextView)findViewById(R.id.wuxing_fenxi);
			DBMangerCIdent db = new DBMangerCIdent(this);
			sqldb = db.openDatabase();
			String sql = "select * from shengri where num=" + cx;
			Cursor c = sqldb.rawQuery(sql, null);
			c.moveToFirst();
			Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/lishu.ttf");
			  
			
			 content.setTypeface(typeFace);
			 wuxing.setTypeface(typeFace);
			 content.setText(c.getString(c.getColumnIndex("content")));
			 wuxing.setText(c.getString(c.getColumnIndex("wuxing")));
			 c.close();
	    }

  }
	

	/**
	 * Every key is consumed; back starts FenxiActivity and finishes this one rather than returning
	 * to whatever came before.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event ){
	    	 if(keyCode==KeyEvent.KEYCODE_BACK){
	    		 Intent intent = new Intent();
	 			intent.setClass(ExplainActivity.this, FenxiActivity.class);
	 			startActivity(intent);
	 			finish();
	    	 }
	    	return true;
	    }
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
}

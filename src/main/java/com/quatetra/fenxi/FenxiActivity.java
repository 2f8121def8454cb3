/*
 * Lets the user pick a kind of reading: the first button asks for a birthday and the second for a
 * name, each stored in a static field of Utils before ExplainActivity is started with the kind in
 * the explain extra. The screen finishes when it hands over, and the back key leads to
 * ResultActivity rather than the previous screen.
 */
package com.quatetra.fenxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.quatetra.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * Chooses a reading: 普通分析 asks the birthday, 大师分析 asks the name; each opens
 * ExplainActivity.
 */
public class FenxiActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_xzfenxi);
		findViewById(R.id.pt_xzfenxi).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ptdialog();
			}
		});
		findViewById(R.id.ds_xzfenxi).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dsdialog();
			}
		});
	}

	private void ptdialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.ptdialog, null);
		final DatePicker data = (DatePicker) dialogView.findViewById(R.id.ptbirthday_dialog);
		new AlertDialog.Builder(this).setTitle(R.string.birthday).setView(dialogView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the day of the month is kept; the year and month shown by the
						// picker are dropped.
						Utils.day = data.getDayOfMonth();
						explain("putong");
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private void dsdialog() {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog, null);
		final EditText name = (EditText) dialogView.findViewById(R.id.dsname_dialog);
		new AlertDialog.Builder(this).setTitle("姓名").setView(dialogView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = name.getText().toString().trim();
						// A blank or all-space name shows a toast and starts nothing; the dialog
						// still closes, so the user has to open it again.
						if (text.length() == 0) {
							Toast.makeText(FenxiActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
							return;
						}
						Utils.name = text;
						explain("dashi");
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private void explain(String kind) {
		Intent intent = new Intent();
		intent.putExtra("explain", kind);
		intent.setClass(FenxiActivity.this, ExplainActivity.class);
		startActivity(intent);
		// Finishing removes this screen; the tests show the reading's own back key starting a new
		// chooser.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(FenxiActivity.this, ResultActivity.class);
			startActivity(intent);
			finish();
		}
		// Returns true for every key, so each key is consumed here whether or not it is back.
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

// Stand-in for the maker's server-backed share screen: it shares the picture and the texts
// through Android's share sheet, then finishes.
package com.demi.guangchang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class new_share_main extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		OnekeyShare share = new OnekeyShare();
		share.setTitle(intent.getStringExtra("title"));
		share.setText(intent.getStringExtra("houzhui"));
		share.setImagePath(intent.getStringExtra("picpath"));
		share.show(this);
		finish();
	}
}

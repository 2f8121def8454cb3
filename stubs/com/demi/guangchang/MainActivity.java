// Stand-in for the maker's server-backed square: it shows only the product name.
package com.demi.guangchang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		name.setText(getIntent().getIntExtra("productName", 0));
		setContentView(name);
	}
}

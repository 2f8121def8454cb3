// Stand-in for the analytics SDK, which is not served by Maven Central: it records nothing but
// a log line per session start and end.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}
}

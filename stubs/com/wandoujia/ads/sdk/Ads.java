// Stand-in for the ad SDK, which is not served by Maven Central: it loads and shows no ad.
package com.wandoujia.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Ads {
	private static final String TAG = "Ads";

	public enum AdFormat {
		interstitial
	}

	public static void init(Context context, String appId, String secretKey) {
		Log.d(TAG, "init " + appId);
	}

	public static void preLoad(String placementId, AdFormat format) {
		Log.d(TAG, "preLoad " + placementId + " " + format);
	}

	public static void showInterstitial(Activity activity, String placementId) {
		Log.d(TAG, "no ad shown for " + placementId);
	}
}

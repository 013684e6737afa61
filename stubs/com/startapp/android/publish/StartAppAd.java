// Stand-in for an ad service: the StartApp SDK's interstitial, splash and slider ads, which are
// not rebuilt here. It shows nothing and loads nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public static void showSlider(Activity activity) {
	}

	public boolean showAd() {
		return false;
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}

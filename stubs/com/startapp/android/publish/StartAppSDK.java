// Stand-in for an ad service: the StartApp SDK's entry point, which is not rebuilt here. It
// starts nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

	private StartAppSDK() {
	}

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}

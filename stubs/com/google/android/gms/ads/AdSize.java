// Stand-in for an ad service: the banner size of the Google Mobile Ads SDK, which is not rebuilt
// here.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}

// Stand-in for an ad service: the ad request of the Google Mobile Ads SDK, which is not rebuilt
// here. It asks for nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

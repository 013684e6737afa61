// Stand-in for an ad service: the banner view of the Google Mobile Ads SDK, which is not
// rebuilt here. It shows nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/** No ad is ever loaded, so the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}

// Stand-in for the ad service's banner view (the old AdMob SDK, served by no registry here).
// It lets each screen add and release its banner; no ad is fetched or shown, and it takes no room.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}

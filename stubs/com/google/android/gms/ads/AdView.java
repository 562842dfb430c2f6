/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A banner: once loaded with a unit id it shows a plain solid bar of its size. */
public final class AdView extends View {

	private AdSize size = AdSize.BANNER;

	private String unitId;

	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	/** Sets the size. */
	public void setAdSize(AdSize size) {
		this.size = size;
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	/** Loads an ad. */
	public void loadAd(AdRequest request) {
		// Loads at once with no network, unlike AdMob's asynchronous load.
		loaded = unitId != null;
		setBackgroundColor(Color.rgb(46, 125, 50));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		int height = loaded ? (int) (size.height * density) : 0;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthSpec),
				resolveSize(height, heightSpec));
	}
}

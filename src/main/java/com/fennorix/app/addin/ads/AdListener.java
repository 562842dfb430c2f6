package com.fennorix.app.addin.ads;

/**
 * AdMob interstitial ad event listener — re-requests a new ad on
 * either callback.
 */
final class AdListener extends com.google.android.gms.ads.a_2 {

	final AdAddin ads;

	AdListener(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void a() {
		ads.interstitial.a(ads.adRequest);
	}

	@Override
	public final void a(int errorCode) {
		ads.interstitial.a(ads.adRequest);
	}
}

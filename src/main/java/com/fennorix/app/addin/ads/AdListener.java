package com.fennorix.app.addin.ads;

/**
 * AdMob interstitial ad event listener — re-requests a new ad on
 * either callback.
 */
final class AdListener extends com.google.android.gms.ads.AdListener {

	final AdAddin ads;

	AdListener(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void onAdClosed() {
		ads.interstitial.loadAd(ads.adRequest);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		ads.interstitial.loadAd(ads.adRequest);
	}
}

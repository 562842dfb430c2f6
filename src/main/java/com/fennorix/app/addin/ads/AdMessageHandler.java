/*
 * Runs AdAddin's Handler messages: what 0 shows an ad for a host event, what 1 builds the exit
 * dialog. Both read AdAddin's shared fields, so a custom ad appears only once AdCallback has
 * filled them.
 */
package com.fennorix.app.addin.ads;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.fennorix.app.entry.StringIds;
import com.fennorix.core.net.NetClient;

import java.io.File;

/**
 * Handler callback for ad messages — routes to ad display logic.
 */
final class AdMessageHandler implements Handler.Callback {

	final AdAddin ads;

	AdMessageHandler(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			String eventKey = msg.obj.toString();
			if (eventKey != null) {
				// "gamePlus" shows an ad only when the server reports a newer version; other keys
				// always may.
				if (ads.latestVersionNewer || !eventKey.equals("gamePlus")) {
					// The throttle restarts only when an interstitial shows; the custom
					// full-screen ad is the fallback.
					if (ads.interstitial.isLoaded()) {
						ads.lastShownTime = System.currentTimeMillis();
						ads.interstitial.show();
					} else {
						ads.showNextAd(ads.adConfig);
					}
				}
			}
			break;
		}
		case 1: {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ads.entry);
			// Not cancellable, so the dialog closes only through a button.
			dialogBuilder.setCancelable(false);
			dialogBuilder.setNegativeButton(StringIds.cancelText, ads.negativeListener);
			ads.currentIndex = ads.pickAdIndex();
			if (ads.currentIndex != -1) {
				dialogBuilder.setPositiveButton(StringIds.exitText, ads.positiveListener);
				dialogBuilder.setNeutralButton(StringIds.viewAdText, ads.neutralListener);
				String filename = NetClient.hashName(ads.picUrls[ads.currentIndex]);
				File adFile = new File(ads.adDir, filename);
				// Without a cached image the slot's name is shown as text.
				if (!adFile.exists()) {
					dialogBuilder.setTitle(StringIds.exitTitle);
					dialogBuilder.setMessage("AD:" + ads.adNames[ads.currentIndex]);
					dialogBuilder.show();
				} else {
					android.widget.ImageView imageView = new android.widget.ImageView(ads.entry);
					try {
						ads.adBitmap = BitmapFactory.decodeFile(adFile.getAbsolutePath());
						imageView.setImageBitmap(ads.adBitmap);
						imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
						imageView.setOnClickListener(ads.imageClickListener);
						AlertDialog dlg = dialogBuilder.create();
						dlg.setView(imageView, 0, 0, 0, 0);
						dlg.show();
						// Layout params exist only after show() attaches the view; e.g. a 1920 px
						// screen gives a 1344 px image.
						android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
						params.height = (int) (ads.entry.getScreenHeight() * 0.7F);
						imageView.setLayoutParams(params);
						dlg.getWindow().setGravity(Gravity.CENTER);
					} catch (Exception e) {
						// Decoding or layout failed, so fall back to the text dialog.
						e.printStackTrace();
						dialogBuilder.setTitle(StringIds.exitTitle);
						dialogBuilder.setMessage("AD:" + ads.adNames[ads.currentIndex]);
						dialogBuilder.show();
					}
				}
			} else {
				// No ad slot: a plain exit confirmation.
				dialogBuilder.setPositiveButton(StringIds.confirmExitText, ads.positiveListener);
				dialogBuilder.setTitle(StringIds.exitTitle);
				dialogBuilder.show();
			}
			break;
		}
		}
		// False lets Handler.handleMessage run too, which the plain Handler leaves empty.
		return false;
	}
}

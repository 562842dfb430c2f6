package com.fennorix.app.entry;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.addin.ad.dialog.VungleDialogAddin;
import com.fennorix.app.addin.ads.AdAddin;
import com.fennorix.app.addin.anticheat.SignatureWatcher;
import com.fennorix.app.addin.browser.UrlHandler;
import com.fennorix.app.addin.view.ViewAddin;
import com.fennorix.platform.asset.AssetLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity: creates the add-ins, puts their views on its screen and passes its
 * lifecycle on to them.
 */
public class Entry extends Activity implements Handler.Callback {

	/** The add-ins made in onCreate, for the game to reach. */
	public final List<Addin> addins = new ArrayList<Addin>();

	private Handler handler;

	/**
	 * The watcher writes this from its own thread while others read it, hence volatile.
	 */
	private volatile boolean signatureVerified;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any add-in starts, because AssetLoader.open depends on it.
		AssetLoader.setAssets(getAssets());
		// Bound to the main looper, so messages and posted runnables run on the UI thread
		// whichever thread sends them.
		handler = new Handler(Looper.getMainLooper(), this);

		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		// Order matters: the tests fetch AdAddin at index 0 and VungleDialogAddin at index 1.
		addins.add(new AdAddin());
		addins.add(new VungleDialogAddin());
		addins.add(new SignatureWatcher());
		for (Addin addin : addins) {
			// setEntry comes before onInit, so an add-in can use the entry while it starts.
			addin.setEntry(this);
			addin.onInit();
			if (addin instanceof ViewAddin) {
				View view = ((ViewAddin) addin).getView();
				// A view add-in may give no view, and then nothing is added.
				if (view != null) {
					screen.addView(view);
				}
			}
		}
		setContentView(screen);
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (Addin addin : addins) {
			addin.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (Addin addin : addins) {
			addin.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		for (Addin addin : addins) {
			// Each add-in lets go of the entry before it releases itself, all ahead of
			// super.onDestroy.
			addin.releaseEntry(this);
			addin.release();
		}
		super.onDestroy();
	}

	/** Message 2 opens the in-app browser on the pending URL, message 3 releases it. */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 2) {
			UrlHandler.getInstance().showDialog(this);
		} else if (msg.what == 3) {
			UrlHandler.getInstance().release();
		}
		// Every message counts as handled, unknown ones too.
		return true;
	}

	public Handler getHandler() {
		return handler;
	}

	public void postRunnable(Runnable runnable) {
		handler.post(runnable);
	}

	public void openUrl(String url) {
		UrlHandler.getInstance().handleUrl(this, "browser " + url);
	}

	public String getDataPath() {
		return getFilesDir().getAbsolutePath();
	}

	public int getVersionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 when the package cannot be found.
			return 0;
		}
	}

	public String getAppPackageName() {
		return getPackageName();
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	public void exitApp() {
		finish();
	}

	public void setSignatureVerified(boolean verified) {
		signatureVerified = verified;
	}

	/** Whether the anti-cheat watcher found the app's signing certificate valid. */
	public boolean isSignatureVerified() {
		return signatureVerified;
	}

	/** Called by an ad add-in as it lets go of this entry; the add-in's release() follows. */
	public void onAddinReleased() {
	}
}

/*
 * Robolectric tests that drive the Entry activity through openUrl and UrlHandler. They check three
 * things: a page opens in a WebDialog whose toolbar buttons and back key reach the WebView, store
 * links become Play Store intents only once the store package is installed, and downloads and load
 * errors are handed off. Each test starts from a fresh activity built in start, and helpers open a
 * dialog, find its WebView and fake an installed store.
 */
package com.fennorix.app.addin.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	private Entry entry;

	@Before
	public void start() {
		entry = Robolectric.buildActivity(Entry.class).setup().get();
	}

	/**
	 * Idling the main looper runs any work openUrl queued, so the dialog is shown before the
	 * latest one is read and cast.
	 */
	private WebDialog open(String url) {
		entry.openUrl(url);
		shadowOf(Looper.getMainLooper()).idle();
		return (WebDialog) ShadowDialog.getLatestDialog();
	}

	private static WebView webView(WebDialog dialog) {
		// The test expects the WebView as the first child of the webLayout container, not as the
		// container itself.
		return (WebView) ((ViewGroup) dialog.findViewById(ResourceIds.webLayout)).getChildAt(0);
	}

	/**
	 * Registers a package named com.android.vending with the shadow package manager, which is what
	 * the store-link checks treat as the Play Store being present.
	 */
	private void installPlayStore() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.android.vending";
		shadowOf(entry.getPackageManager()).installPackage(info);
	}

	@Test
	public void pageOpensInTheDialogWithAToolbarAndCloses() {
		WebDialog dialog = open("https://example.org/page");
		assertTrue(dialog.isShowing());
		WebView web = webView(dialog);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("https://example.org/page", shadow.getLastLoadedUrl());
		assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.toolbarLayout).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(ResourceIds.checkNetworkButton).getVisibility());

		// Two history entries give the shadow something to go back and forward through before the
		// toolbar buttons are pressed.
		shadow.pushEntryToHistory("https://example.org/page");
		shadow.pushEntryToHistory("https://example.org/next");
		dialog.findViewById(ResourceIds.backButton).performClick();
		dialog.findViewById(ResourceIds.forwardButton).performClick();
		dialog.findViewById(ResourceIds.reloadButton).performClick();
		// Builds its own key listener around a new ToolbarHandler for the same dialog and WebView,
		// so the BACK key path is checked apart from the buttons. Returning true means the key was
		// consumed.
		View.OnKeyListener keys = new ToolbarKeyListener(new ToolbarHandler(entry, dialog, web));
		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Two goBack calls: one from the back button and one from the BACK key.
		assertEquals(2, shadow.getGoBackInvocations());
		assertEquals(1, shadow.getGoForwardInvocations());
		assertEquals(1, shadow.getReloadInvocations());

		dialog.findViewById(ResourceIds.closeButton).performClick();
		assertFalse(dialog.isShowing());
		// Destruction is only seen after the looper idles, so it runs as queued work after close
		// rather than inside the click.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadow.wasDestroyCalled());
	}

	@Test
	public void storeLinksGoToThePlayStoreOnlyWhenItIsInstalled() {
		// A "browser " prefix before a market URL is passed; with no store installed, no activity
		// is started.
		UrlHandler.getInstance().handleUrl(entry, "browser market://details?id=com.game.one");
		assertNull(shadowOf(entry).getNextStartedActivity());

		installPlayStore();
		UrlHandler.getInstance().handleUrl(entry, "browser market://details?id=com.game.one");
		Intent store = shadowOf(entry).getNextStartedActivity();
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		// The referrer is appended as utm_source with an encoded equals sign (%3D) followed by the
		// app's package name, for example referrer=utm_source%3Dcom.example.
		assertEquals("market://details?id=com.game.one&referrer=utm_source%3D" + entry.getPackageName(),
				store.getDataString());

		WebView web = webView(open("https://example.org/"));
		// A Play web link loaded in the WebView is intercepted: the last loaded URL stays at the
		// first page, and the started intent keeps the id, drops hl=en and gains the referrer.
		web.loadUrl("https://play.google.com/store/apps/details?id=com.game.two&hl=en");
		assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());
		assertEquals("https://play.google.com/store/apps/details?id=com.game.two&referrer=utm_source%3D"
				+ entry.getPackageName(), shadowOf(entry).getNextStartedActivity().getDataString());
	}

	@Test
	public void downloadsGoToTheSystemAndLoadErrorsShowTheNetworkWarning() {
		WebView web = webView(open("https://example.org/"));
		// A download start hands the file URL to the system as an ACTION_VIEW intent instead of
		// loading it in the WebView.
		shadowOf(web).getDownloadListener().onDownloadStart("https://example.org/file.apk", "agent", "", "application/octet-stream", 10L);
		Intent download = shadowOf(entry).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://example.org/file.apk", download.getDataString());

		// Error code -2 is WebViewClient's host-lookup failure; it makes the WebView load the
		// default network warning page.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "https://example.org/");
		assertEquals("file:///android_asset/doc/default/network_warning.htm", shadowOf(web).getLastLoadedUrl());
	}
}

/*
 * Tests the ad add-in, index 0 in a started Entry's add-ins, by passing configs straight to its
 * callback field and sending event keys through handleEvent. Each test first waits for the startup
 * load to zero lastShownTime, then writes a three-byte file to a temporary folder and uses its
 * file URI as the picture URL. The tests cover the exit dialog with and without a config, the
 * choice between a store page and the portal for moreGame, the 5-second limit on the interstitial
 * for other keys, and the full-screen ad used when no interstitial is loaded.
 */
package com.fennorix.app.addin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fennorix.app.addin.browser.WebDialog;
import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.ResourceIds;
import com.fennorix.app.entry.StringIds;
import com.fennorix.core.net.NetClient;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdAddinTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Entry entry;
	private AdAddin ads;
	private String picUrl;

	@Before
	public void start() throws Exception {
		entry = Robolectric.buildActivity(Entry.class).setup().get();
		ads = (AdAddin) entry.addins.get(0);
		// AdLoadTask zeroes the throttle as it runs; its request fails, the ad server's URL being
		// encoded.
		while (ads.lastShownTime != 0L) {
			// The load runs on another thread, so the test polls with short sleeps.
			Thread.sleep(10);
		}
		File pic = folder.newFile("one.png");
		// The length of 3 is what configFeedsTheExitDialogAndMoreGame checks on the saved copy.
		Files.write(pic.toPath(), new byte[] { 1, 2, 3 });
		// NetClient.download reads through URL.openStream, which also accepts file URLs, so the
		// picture needs no server.
		picUrl = pic.toURI().toString();
	}

	/** Two slots: "One" with a picture, "Two" whose picture cannot be downloaded. */
	private void configure(int latestVersion) throws Exception {
		JSONObject json = new JSONObject();
		// Each field is a '|'-separated list in slot order: slot one is One with the real picture,
		// and slot two is Two with missing.png.
		json.put("adName", "One|Two");
		json.put("adLargePicUrl", picUrl + "|" + new File(folder.getRoot(), "missing.png").toURI());
		json.put("targetUrl", "market://details?id=com.game.one|market://details?id=com.game.two");
		json.put("adPackageName", "com.game.one|com.game.two");
		json.put("lastestVersion", latestVersion);
		// Calling the add-in's callback with status 1 and the JSON delivers a config without any
		// network request.
		ads.callback.onResult(1, json.toString());
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String storeUrl(String target) {
		// Store links carry a referrer of utm_source set to this app's package, with %3D as the
		// encoded '='; for package com.x the URL ends "&referrer=utm_source%3Dcom.x".
		return target + "&referrer=utm_source%3D" + entry.getPackageName();
	}

	@Test
	public void exitDialogWithoutConfigOnlyConfirmsExit() {
		ads.handleEvent("gameExit");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(entry.getString(StringIds.exitTitle), shadowOf(dialog).getTitle());
		assertEquals(entry.getString(StringIds.confirmExitText), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Without a config the neutral button stays GONE; configFeedsTheExitDialogAndMoreGame
		// clicks it once a config exists.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming exit finishes the entry activity.
		assertTrue(entry.isFinishing());
	}

	@Test
	public void configFeedsTheExitDialogAndMoreGame() throws Exception {
		configure(1);
		// The picture is saved in adDir under the MD5 hex name of its URL, with all three bytes.
		File saved = new File(ads.adDir, NetClient.hashName(picUrl));
		assertTrue(saved.exists());
		assertEquals(3, saved.length());

		ads.handleEvent("gameExit");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ImageView image = (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		assertNotNull(image.getDrawable());
		// Clicking the picture and clicking the neutral button each start a store activity, so the
		// loop below checks two intents, both for slot one.
		image.performClick();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		for (int i = 0; i < 2; i++) {
			Intent store = shadowOf(entry).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			// The intent goes to the Play Store package.
			assertEquals("com.android.vending", store.getComponent().getPackageName());
			assertEquals(storeUrl("market://details?id=com.game.one"), store.getDataString());
		}
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The negative button only closes the dialog.
		assertFalse(dialog.isShowing());

		// The second gameExit moves on to slot Two, whose picture was never downloaded, and the
		// dialog shows the message "AD:Two".
		ads.handleEvent("gameExit");
		idle();
		assertEquals("AD:Two", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// With neither game installed, moreGame starts slot one's store page right away, without
		// an idle.
		ads.handleEvent("moreGame");
		assertEquals(storeUrl("market://details?id=com.game.one"),
				shadowOf(entry).getNextStartedActivity().getDataString());

		// Once both advertised packages are installed, moreGame starts no activity and shows a
		// WebDialog loading the portal URL instead.
		for (String pkg : new String[] { "com.game.one", "com.game.two" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			shadowOf(entry.getPackageManager()).installPackage(info);
		}
		ads.handleEvent("moreGame");
		idle();
		assertNull(shadowOf(entry).getNextStartedActivity());
		WebDialog browser = (WebDialog) ShadowDialog.getLatestDialog();
		assertTrue(browser.isShowing());
		ViewGroup web = (ViewGroup) browser.findViewById(ResourceIds.webLayout);
		assertEquals("http://portal.studio.example", shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void otherKeysShowTheInterstitialAtMostOnceIn5SecondsAndGamePlusOnlyWhenNewer() {
		ads.handleEvent("gamePlus");
		idle();
		// With no config, gamePlus leaves lastShownTime at 0.
		assertEquals(0L, ads.lastShownTime);

		ads.handleEvent("levelUp");
		idle();
		// levelUp shows the loaded interstitial and records the time it was shown.
		long shown = ads.lastShownTime;
		assertTrue(shown > 0L);
		assertTrue(ads.interstitial.isLoaded());

		// A new unloaded interstitial and an empty config leave nothing to show; the repeat within
		// 5 seconds keeps the old timestamp and starts no activity.
		ads.interstitial = new InterstitialAd(entry);
		ads.adConfig = new JSONObject();
		ads.handleEvent("levelUp");
		idle();
		assertEquals(shown, ads.lastShownTime);
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	@Test
	public void withoutInterstitialTheNextCustomAdRunsFullScreen() throws Exception {
		// latestVersion 2 with an unloaded interstitial makes gamePlus start HsFullscreenAd for
		// slot one, with its bare target URL as adURL and the saved picture's path as adPic.
		configure(2);
		ads.interstitial = new InterstitialAd(entry);
		ads.handleEvent("gamePlus");
		idle();
		Intent intent = shadowOf(entry).getNextStartedActivity();
		assertEquals(HsFullscreenAd.class.getName(), intent.getComponent().getClassName());
		assertEquals("market://details?id=com.game.one", intent.getStringExtra("adURL"));
		assertEquals(new File(ads.adDir, NetClient.hashName(picUrl)).getAbsolutePath(),
				intent.getStringExtra("adPic"));

		// Building the ad activity from that intent runs its onCreate with the same extras.
		HsFullscreenAd ad = Robolectric.buildActivity(HsFullscreenAd.class, intent).setup().get();
		// The store button opens adURL with the referrer added.
		click(ad, StringIds.storeText);
		assertEquals(storeUrl("market://details?id=com.game.one"),
				shadowOf(ad).getNextStartedActivity().getDataString());
		click(ad, StringIds.closeText);
		// Close finishes only the ad activity, not the entry.
		assertTrue(ad.isFinishing());
		assertFalse(entry.isFinishing());
	}

	/**
	 * Finds the views in the ad window whose text contains the string resource, ignoring case, and
	 * clicks the first one.
	 */
	private static void click(HsFullscreenAd ad, int text) {
		ArrayList<View> found = new ArrayList<View>();
		ad.getWindow().getDecorView().findViewsWithText(found, ad.getString(text), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}
}

/*
 * Checks that setting up Entry creates three addins in a fixed order: ads, Vungle dialog,
 * signature watcher. The ad banner must sit as the first child of the content view's first child
 * and be laid out. Destroying the activity must release the banner view.
 */
package com.fennorix.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.fennorix.app.addin.ad.dialog.VungleDialogAddin;
import com.fennorix.app.addin.ads.AdAddin;
import com.fennorix.app.addin.anticheat.SignatureWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

	@Test
	public void startsTheAddinsShowsTheBannerAndReleasesThemOnDestroy() {
		ActivityController<Entry> controller = Robolectric.buildActivity(Entry.class).setup();
		Entry entry = controller.get();

		assertEquals(3, entry.addins.size());
		assertTrue(entry.addins.get(0) instanceof AdAddin);
		assertTrue(entry.addins.get(1) instanceof VungleDialogAddin);
		assertTrue(entry.addins.get(2) instanceof SignatureWatcher);
		AdAddin ads = (AdAddin) entry.addins.get(0);
		View banner = ads.getView();
		ViewGroup screen = (ViewGroup) entry.findViewById(android.R.id.content);
		assertSame(banner, ((ViewGroup) screen.getChildAt(0)).getChildAt(0));
		// A nonzero height shows the ad was loaded, because the stubbed AdView measures to zero
		// height until loadAd runs with a unit id set.
		assertTrue(banner.getHeight() > 0);

		// The activity goes through pause and stop before destroy, as on a device, and the ad
		// addin then gives back no view.
		controller.pause().stop().destroy();
		assertNull(ads.getView());
	}
}

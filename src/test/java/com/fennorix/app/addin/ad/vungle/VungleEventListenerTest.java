/*
 * Checks that an ad-unavailable report sent to a listener wrapping a VungleAdController raises a
 * toast reading "onAdUnavailable=" followed by the reason, here "no fill".
 */
package com.fennorix.app.addin.ad.vungle;

import static org.junit.Assert.assertEquals;

import com.fennorix.app.entry.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VungleEventListenerTest {

	@Test
	public void unavailableAdShowsAToast() {
		Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
		new VungleEventListener(new VungleAdController(entry, "app", null)).onAdUnavailable("no fill");
		assertEquals("onAdUnavailable=no fill", ShadowToast.getTextOfLatestToast());
	}
}

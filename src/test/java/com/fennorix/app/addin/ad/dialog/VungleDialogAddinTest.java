/*
 * Tests the dialog add-in, taken from a started Entry's add-ins. It checks that show() opens an
 * alert with the given title and message and 是/否 buttons, whose answers reach the AdResult as 0
 * and 1 along with the index and tag passed in. It also checks that a video ad ended through
 * AdEndCallback reports its results, the first of them on the main thread. A lambda records each
 * result as a string along with the thread it arrived on.
 */
package com.fennorix.app.addin.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.fennorix.app.entry.Entry;
import com.fennorix.core.ad.AdResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VungleDialogAddinTest {

	private VungleDialogAddin addin;

	/** Each result as "result index tag", with the thread it came on. */
	private final List<String> results = new ArrayList<String>();
	private final List<Thread> threads = new ArrayList<Thread>();
	private final AdResult result = (res, index, tag) -> {
		results.add(res + " " + index + " " + tag);
		threads.add(Thread.currentThread());
	};

	@Before
	public void start() {
		Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
		// Index 1 follows the order of Entry.onCreate: AdAddin, then VungleDialogAddin, then
		// SignatureWatcher.
		addin = (VungleDialogAddin) entry.addins.get(1);
	}

	private void answer(int button) {
		addin.show("Continue?", "Watch to go on", "data", result, 3, "tag");
		// Runs anything show() posted to the main looper before the latest alert is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Continue?", shadowOf(dialog).getTitle());
		assertEquals("Watch to go on", shadowOf(dialog).getMessage());
		assertEquals("是", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("否", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(button).performClick();
		// Idling again lets a result posted by the click reach the recorder before the results are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showAnswersYesWith0AndNoWith1() {
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_NEGATIVE);
		// Each answer call adds one entry: the positive button gives "0 3 tag" and the negative
		// gives "1 3 tag".
		assertEquals(List.of("0 3 tag", "1 3 tag"), results);
	}

	@Test
	public void fullyViewedVideoAdIsPositiveOnTheUiThread() {
		assertTrue(addin.tryShow("data", 5, "video", result));
		// Ending the ad with onResult(false) yields two results, 0 and then 1, both with index 5
		// and tag "video".
		new AdEndCallback(addin).onResult(false);
		assertEquals(List.of("0 5 video", "1 5 video"), results);
		assertSame(Looper.getMainLooper().getThread(), threads.get(0));
	}
}

/*
 * Tests the anti-cheat watcher that Entry creates. With the package signed by a certificate other
 * than the configured one, a mismatch clears the entry's verified flag, and with killOnMismatch it
 * also finishes the entry and kills the process. A running process from the watcher's list ends
 * the app as well, and repeated pause/resume cycles leave a single watcher thread. The activity's
 * lifecycle is driven by hand through an ActivityController, so each test can do its own setup
 * before start and resume.
 */
package com.fennorix.app.addin.anticheat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;

import com.fennorix.app.entry.Entry;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SignatureWatcherTest {

	private ActivityController<Entry> controller;
	private Entry entry;

	/** The device's package is signed with a certificate of its own, not the configured one. */
	@Before
	public void sign() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0a0b0c0d") };
		// Only create runs here; each test calls start().resume() itself, after setting
		// killOnMismatch or the process list.
		controller = Robolectric.buildActivity(Entry.class).create();
		entry = controller.get();
		// The flag starts as true so that mismatchIsReported can see the watcher set it to false.
		entry.setSignatureVerified(true);
	}

	@After
	public void stop() {
		// killOnMismatch is static, so it is reset for the next test; destroy runs
		// Entry.onDestroy, which releases each add-in.
		SignatureWatcher.killOnMismatch = false;
		controller.pause().stop().destroy();
	}

	/** Waits for the watcher's thread, running the main looper meanwhile. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 300 times at 10 ms, about 3 seconds, idling the main looper each time so
		// messages the watcher posts, such as the kill message, are handled; the final assert
		// fails the test if the condition is still false.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void mismatchIsReported() throws Exception {
		controller.start().resume();
		await(() -> !entry.isSignatureVerified());
		// Without killOnMismatch the mismatch is only recorded, and the entry keeps running.
		assertFalse(entry.isFinishing());
	}

	@Test
	public void mismatchEndsTheAppWithKillOnMismatch() throws Exception {
		SignatureWatcher.killOnMismatch = true;
		controller.start().resume();
		await(entry::isFinishing);
		// ShadowProcess records killProcess calls instead of ending the JVM, so the kill can be
		// checked.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aListedProcessEndsTheApp() throws Exception {
		RunningAppProcessInfo tool = new RunningAppProcessInfo();
		tool.processName = "org.sbtools.gamehack";
		ActivityManager am = (ActivityManager) entry.getSystemService(Context.ACTIVITY_SERVICE);
		// The shadow ActivityManager reports this one process as running, so the watcher's scan
		// finds it.
		shadowOf(am).setProcesses(Collections.singletonList(tool));
		controller.start().resume();
		await(entry::isFinishing);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void pauseStopsTheWatcherAndResumeStartsOne() throws Exception {
		controller.start().resume();
		for (int i = 0; i < 3; i++) {
			controller.pause().resume();
		}
		// Counts live threads that have a SignatureWatcher frame on their stack; after three
		// pause/resume cycles exactly one must remain, so each pause has to end the previous
		// watcher.
		await(() -> Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
				.anyMatch(frame -> frame.getClassName().equals(SignatureWatcher.class.getName()))).count() == 1);
	}
}

/*
 * Sends each event key to every ViewAddin among Entry's add-ins and drains the main looper after
 * each key, so posted dialogs appear before the next key is sent. It then builds one picture from
 * the activity window with each showing dialog drawn centred over it. For each showing dialog it
 * prints the title, the message, the visible buttons and, for a web dialog, the URL last loaded,
 * and then every activity the entry asked to start.
 */
package com.fennorix.app.entry;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.addin.view.ViewAddin;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start. Robolectric is its host: it launches Entry, plays the game's part by
 * sending the ad manager each event key of -Devents (comma-separated), runs the main looper,
 * prints what a user now sees and writes the screen to target/screen.png.
 * <pre>mvn -q test -Dtest=Start -Devents=gameExit,moreGame</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so each add-in's
		// onInit and onResume have run before any event is sent.
		Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
		// The ad manager loads its config on a thread of its own as it starts.
		Thread.sleep(1000);
		// With no -Devents, the default "" splits into one empty key, which the isEmpty check
		// skips; keys are trimmed, so "gameExit, moreGame" gives gameExit and moreGame.
		for (String key : System.getProperty("events", "").split(",")) {
			for (Addin addin : entry.addins) {
				if (addin instanceof ViewAddin && !key.trim().isEmpty()) {
					System.out.println("event: " + key.trim());
					((ViewAddin) addin).handleEvent(key.trim());
				}
			}
			// Idling runs what handleEvent posted to the main looper, such as showing a dialog,
			// before the next key is sent.
			shadowOf(Looper.getMainLooper()).idle();
		}

		View screen = entry.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				describe(dialog);
				View window = dialog.getWindow().getDecorView();
				// save and restore undo each dialog's translation so it does not add onto the next
				// dialog's offset.
				canvas.save();
				// Centres the dialog on the screen: a 400 by 300 dialog on a 480 by 800 screen is
				// drawn with its corner at (40, 250).
				canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
						(screen.getHeight() - window.getHeight()) / 2f);
				window.draw(canvas);
				canvas.restore();
			}
		}
		// Each getNextStartedActivity call removes one intent and returns null once none are left,
		// so the loop prints every started activity in order.
		for (Intent intent = shadowOf(entry).getNextStartedActivity(); intent != null;
				intent = shadowOf(entry).getNextStartedActivity()) {
			System.out.println("activity started: " + intent);
		}
		File png = new File("target/screen.png");
		// FileOutputStream needs the target directory to exist already, as it does after a Maven
		// build.
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + png.getAbsolutePath());
	}

	/**
	 * Prints the dialog's title. For an AlertDialog it also prints the message when it is not
	 * empty and each visible button. For a dialog whose webLayout's first child is a WebView, it
	 * prints the URL last loaded.
	 */
	private static void describe(Dialog dialog) {
		System.out.println("dialog: " + shadowOf(dialog).getTitle());
		if (dialog instanceof AlertDialog) {
			CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
			if (message.length() > 0) {
				System.out.println("  message: " + message);
			}
			// BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE are -3, -2 and -1, so the loop
			// visits all three buttons in that order.
			for (int which = AlertDialog.BUTTON_NEUTRAL; which <= AlertDialog.BUTTON_POSITIVE; which++) {
				Button button = ((AlertDialog) dialog).getButton(which);
				// An AlertDialog keeps a button GONE when no text was set for it, so this prints
				// only the buttons the dialog offers.
				if (button != null && button.getVisibility() == View.VISIBLE) {
					System.out.println("  button: " + button.getText());
				}
			}
		}
		View web = dialog.findViewById(ResourceIds.webLayout);
		// findViewById returns null when the dialog has no webLayout, and null fails instanceof,
		// so such dialogs are skipped.
		if (web instanceof ViewGroup && ((ViewGroup) web).getChildAt(0) instanceof WebView) {
			System.out.println("  URL opened: " + shadowOf((WebView) ((ViewGroup) web).getChildAt(0)).getLastLoadedUrl());
		}
	}
}

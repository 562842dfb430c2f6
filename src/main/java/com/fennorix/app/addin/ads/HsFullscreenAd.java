/*
 * Builds a full-screen ad screen in code, with no layout file: a frame holding a picture stretched
 * to fill it, a close button at top right and a store button at bottom centre. The picture is
 * decoded from the file path in the intent extra "adPic". Each button passes this activity to its
 * own listener class, which does the closing or the store opening.
 */
package com.fennorix.app.addin.ads;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennorix.app.entry.StringIds;

/**
 * Full-screen custom ad: the picture at the extra "adPic", a close button and a store button
 * that opens the extra "adURL".
 */
public class HsFullscreenAd extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout screen = new FrameLayout(this);
		ImageView picture = new ImageView(this);
		picture.setScaleType(ImageView.ScaleType.FIT_XY);
		// BitmapFactory.decodeFile returns null when the file cannot be decoded, so a bad or
		// missing path leaves the picture empty.
		picture.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("adPic")));
		screen.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// A FrameLayout draws later children above earlier ones, so both buttons sit on top of the
		// full-size picture.
		Button close = new Button(this);
		close.setText(StringIds.closeText);
		close.setOnClickListener(new FullscreenCloseClickListener(this));
		screen.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		Button store = new Button(this);
		store.setText(StringIds.storeText);
		store.setOnClickListener(new FullscreenStoreClickListener(this));
		screen.addView(store, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(screen);
	}
}

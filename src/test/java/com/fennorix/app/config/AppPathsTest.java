/*
 * Checks how AppPaths picks comment and doc paths from the locale, switching the locale between
 * calls through Robolectric qualifiers. It also checks the error result of getAppRoot and the
 * package-installed lookups.
 */
package com.fennorix.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPathsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Qualifiers use the resource form, such as en-rUS, and take effect before AppPaths reads the
	 * context.
	 */
	private String commentPath(String qualifiers) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		return AppPaths.getCommentPath(context);
	}

	@Test
	public void commentAndDocPathsFollowTheLocale() {
		assertEquals("/comment_en/", commentPath("en-rUS"));
		assertEquals("file:///android_asset/doc/default", AppPaths.getDocUrl(context));
		assertEquals("/comment_zh-rCN/", commentPath("zh-rCN"));
		assertEquals("file:///android_asset/doc/zh-rCN", AppPaths.getDocUrl(context));
		// Traditional Chinese maps to the plain /comment/ path with no suffix.
		assertEquals("/comment/", commentPath("zh-rTW"));
		// An unsupported locale falls back to English, which is kept from then on.
		assertEquals("/comment_en/", commentPath("fr-rFR"));
		assertEquals("/comment_en/", commentPath("zh-rCN"));
	}

	@Test
	public void appRootIsAnErrorOnEveryCallWithoutTheUrlConfig() {
		// Calling it twice shows that the error comes back on the second call too, not only on the
		// first.
		assertTrue(AppPaths.getAppRoot(context).startsWith("error"));
		assertTrue(AppPaths.getAppRoot(context).startsWith("error"));
	}

	@Test
	public void installedPackages() {
		assertTrue(AppPaths.isPackageInstalled(context, context.getPackageName()));
		assertFalse(AppPaths.isGooglePlayInstalled(context));
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		// Once com.android.vending is known to the shadow package manager, the Play check turns
		// true.
		shadowOf(context.getPackageManager()).installPackage(store);
		assertTrue(AppPaths.isGooglePlayInstalled(context));
	}
}

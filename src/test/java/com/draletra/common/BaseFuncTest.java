/*
 * Tests BaseFunc against a Robolectric Activity whose shadow package manager plays the device's
 * installed apps. setUp builds a fresh Activity and BaseFunc for each test, install registers a
 * package, and nextStarted pops the oldest Intent the Activity started, so each assertion sees the
 * result of the call just before it. The cases cover the installed check, sharing with and without
 * an image, the store page, the Facebook page with its fallbacks, and a share filtered to listed
 * apps.
 */
package com.draletra.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BaseFuncTest {
	private Activity activity;
	private BaseFunc baseFunc;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		baseFunc = new BaseFunc(activity);
	}

	/**
	 * A bare PackageInfo holding only a package name is enough for the installed check and for the
	 * Facebook app case below.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void isAppInstalledTellsInstalledFromMissing() {
		install("com.tencent.mm");
		assertTrue(baseFunc.IsAppInstalled("com.tencent.mm"));
		assertFalse(baseFunc.IsAppInstalled("com.sina.weibo"));
	}

	@Test
	public void shareContentWithExistingImageSendsTheImage() throws Exception {
		File image = File.createTempFile("share", ".png");
		baseFunc.ShareContent("Title", "Text", image.getPath());
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/*", sent.getType());
		assertEquals(Uri.fromFile(image), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Title", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareContentWithMissingImageSendsTextAndLeavesEmptyOut() {
		// An empty subject is expected to be left out rather than sent as an empty extra, and a
		// path to no file falls back to text/plain with no stream.
		baseFunc.ShareContent("", "Text", "/no/such/image.png");
		Intent sent = nextStarted();
		assertEquals("text/plain", sent.getType());
		assertFalse(sent.hasExtra(Intent.EXTRA_STREAM));
		assertFalse(sent.hasExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", sent.getStringExtra(Intent.EXTRA_TEXT));

		baseFunc.ShareContent("Title", null, null);
		sent = nextStarted();
		assertEquals("text/plain", sent.getType());
		assertEquals("Title", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertFalse(sent.hasExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void openAppMarketPageOpensTheStore() {
		baseFunc.OpenAppMarketPage("com.draletra.magiccube");
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.draletra.magiccube", opened.getDataString());
	}

	@Test
	public void openAppMarketPageWithoutStoreDoesNotThrow() {
		shadowOf(activity.getApplication()).checkActivities(true);
		baseFunc.OpenAppMarketPage("com.draletra.magiccube");
		assertNull(nextStarted());
	}

	@Test
	public void openFacebookPageUsesAppElseWebElseNothing() {
		// With no Facebook app and an empty web URL, nothing is expected to start.
		baseFunc.OpenFacebookPage("123", "");
		assertNull(nextStarted());

		// Without the app, the web URL itself is opened as the data.
		baseFunc.OpenFacebookPage("123", "https://www.facebook.com/page");
		assertEquals("https://www.facebook.com/page", nextStarted().getDataString());

		install("com.facebook.katana");
		baseFunc.OpenFacebookPage("123", "https://www.facebook.com/page");
		assertEquals("fb://page/123", nextStarted().getDataString());
	}

	/**
	 * Registers a share activity of packageName for shareInt, so a query with an equal Intent
	 * lists it; repeated calls append to the same list in order.
	 */
	private void addShareTarget(Intent shareInt, String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".ShareActivity";
		ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
		packageManager.addResolveInfoForIntent(shareInt, info);
	}

	@Test
	public void shareContentFilterAppOffersOnlyListedApps() {
		Intent shareInt = new Intent(Intent.ACTION_SEND).setType("text/plain");
		addShareTarget(shareInt, "com.example.mail");
		baseFunc.ShareContentFilterApp(shareInt, "Text", "Share");
		// The only target, com.example.mail, is not among the apps BaseFunc offers, so no chooser
		// is expected at all.
		assertNull(nextStarted());

		addShareTarget(shareInt, "com.tencent.mm");
		addShareTarget(shareInt, "com.twitter.android");
		baseFunc.ShareContentFilterApp(shareInt, "Text", "Share");
		// Resolve order decides the layout: mail is dropped, the first kept app (WeChat) becomes
		// the chooser's main Intent with the text, and the one after it (Twitter) goes into
		// EXTRA_INITIAL_INTENTS, leaving one entry.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.tencent.mm", first.getPackage());
		assertEquals("Text", first.getStringExtra(Intent.EXTRA_TEXT));
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, others.length);
		assertEquals("com.twitter.android", ((Intent) others[0]).getPackage());
	}
}

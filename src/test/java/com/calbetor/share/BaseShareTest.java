package com.calbetor.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BaseShareTest {
	@Test
	public void sharesImageAndTextThroughChooser() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaseShare share = new BaseShare(activity);
		File image = File.createTempFile("share", ".png");

		share.ShareImage(image.getPath(), "Share image");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share image", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", inner.getType());
		assertEquals(Uri.fromFile(image), inner.getParcelableExtra(Intent.EXTRA_STREAM));

		share.ShareContent("Subject", "Text", "Share text");
		// getNextStartedActivity takes the recorded Intent off Robolectric's queue, so this is the
		// text share's chooser, not the image chooser again.
		chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share text", chooser.getStringExtra(Intent.EXTRA_TITLE));
		inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", inner.getType());
		assertEquals("Subject", inner.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", inner.getStringExtra(Intent.EXTRA_TEXT));
	}
}

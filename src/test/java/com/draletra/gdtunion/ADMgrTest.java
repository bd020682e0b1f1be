/*
 * Tests that ADMgr passes InterstitialAD's callbacks on to the app's IAppInterstitialListener and
 * shows the ad. RecordingListener logs each call as a string, so a whole sequence is compared at
 * once. The InterstitialAD used here reports an ad when both ids are non-empty and a no-ad error
 * otherwise, and its show opens an AlertDialog holding the position id.
 */
package com.draletra.gdtunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.ads.interstitial.InterstitialAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADMgrTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static class RecordingListener implements IAppInterstitialListener {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onNoInterstitialAD(int errorCode, String msg) {
			calls.add("no ad " + errorCode + " " + msg);
		}

		@Override
		public void onInterstitialADReceive() {
			calls.add("received");
		}
	}

	@Test
	public void loadedAdReachesListenerAndShows() {
		RecordingListener listener = new RecordingListener();
		ADMgr mgr = new ADMgr();
		mgr.CreateInterstitialAD(activity, "app", "pos", listener);
		mgr.LoadInterstitialAD();
		mgr.ShowInterstitialAD();
		assertEquals(List.of("received"), listener.calls);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void emptyPositionIdReachesListenerAsNoAd() {
		RecordingListener listener = new RecordingListener();
		ADMgr mgr = new ADMgr();
		mgr.CreateInterstitialAD(activity, "app", "", listener);
		mgr.LoadInterstitialAD();
		// An empty position id gives onNoAD with ERROR_NO_ID (4001 here), which should arrive
		// unchanged, so the expected string reads "no ad 4001 no app id or ad position id".
		assertEquals(List.of("no ad " + InterstitialAD.ERROR_NO_ID + " no app id or ad position id"), listener.calls);
	}

	@Test
	public void secondCreateChangesNothing() {
		RecordingListener first = new RecordingListener();
		RecordingListener second = new RecordingListener();
		ADMgr mgr = new ADMgr();
		mgr.CreateInterstitialAD(activity, "app", "pos", first);
		mgr.CreateInterstitialAD(activity, "app", "", second);
		mgr.LoadInterstitialAD();
		assertEquals(List.of("received"), first.calls);
		assertTrue(second.calls.isEmpty());
	}
}

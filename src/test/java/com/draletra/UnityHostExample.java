/*
 * Runs the project's calls in the order a Unity game would make them, on a Robolectric Activity,
 * and prints what came of each instead of asserting, so the run passes unless a call throws. Every
 * helper shares one Activity, with WeChat registered as installed before anything else runs. After
 * each call that should start something, printStarted pops the Intent the Activity recorded. The
 * ad result is read from the latest AlertDialog. The link share ends by starting WXEntryActivity
 * with WeChat's answer.
 */
package com.draletra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.draletra.common.BaseFunc;
import com.draletra.gdtunion.ADMgr;
import com.draletra.gdtunion.IAppInterstitialListener;
import com.draletra.magiccube.wxapi.WXEntryActivity;
import com.draletra.umengshare.IAppListener;
import com.draletra.umengshare.UmengShare;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does the Unity game's part: hands its Activity and listeners to the project's classes and calls
 * each job once, printing what the Activity was asked to start and what was shown.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	private Activity activity;

	@Test
	public void runGame() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Registering com.tencent.mm in the shadow package manager makes WeChat count as installed
		// for the checks below, while Facebook stays absent so both answers get printed.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(weChat);

		BaseFunc baseFunc = new BaseFunc(activity);
		System.out.println("WeChat installed: " + baseFunc.IsAppInstalled("com.tencent.mm"));
		System.out.println("Facebook installed: " + baseFunc.IsAppInstalled("com.facebook.katana"));
		// A null image path: BaseFuncTest expects a plain text/plain share in that case.
		baseFunc.ShareContent("Magic Cube", "Solved in 42 moves", null);
		printStarted("share");
		baseFunc.OpenAppMarketPage("com.draletra.magiccube");
		printStarted("store page");
		baseFunc.OpenFacebookPage("123456", "https://www.facebook.com/magiccube");
		printStarted("Facebook page");

		ADMgr adMgr = new ADMgr();
		adMgr.CreateInterstitialAD(activity, "demo-app-id", "demo-position-id", new IAppInterstitialListener() {
			@Override
			public void onNoInterstitialAD(int errorCode, String msg) {
				System.out.println("ad: none, code " + errorCode + ", " + msg);
			}

			@Override
			public void onInterstitialADReceive() {
				System.out.println("ad: received");
			}
		});
		adMgr.LoadInterstitialAD();
		adMgr.ShowInterstitialAD();
		// Robolectric keeps the last AlertDialog that was built, so a showing dialog here means
		// ShowInterstitialAD displayed the ad; with no dialog the line prints false.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("ad shown: " + (dialog != null && dialog.isShowing()));

		UmengShare.Init("umeng-app-key", activity, new IAppListener() {
			@Override
			public void onShareCancel() {
				System.out.println("link share: cancelled");
			}

			@Override
			public void onShareFailed() {
				System.out.println("link share: failed");
			}

			@Override
			public void onShareStart() {
				System.out.println("link share: started");
			}

			@Override
			public void onShareSucess() {
				System.out.println("link share: succeeded");
			}
		});
		UmengShare.SetWeiXin("wx-app-id", "wx-app-secret");
		// Index 0 is WEIXIN's ordinal in SHARE_MEDIA, the same index UmengShareTest uses to target
		// WeChat.
		UmengShare.ShareUrl(0, "https://example.com/magiccube", "Magic Cube", "Play with me");
		printStarted("link share to WeChat");
		System.out.println("WeChat answers 0 (done)");
		// Starting WXEntryActivity with errCode 0 plays WeChat's reply; UmengShareTest expects it
		// to reach the listener as success, so "link share: succeeded" should print after this.
		Robolectric.buildActivity(WXEntryActivity.class,
				new Intent().putExtra(WXCallbackActivity.EXTRA_ERROR_CODE, 0)).setup();
	}

	/**
	 * Pops the oldest Intent the Activity started since the last pop and prints its action, type,
	 * data, package and every extra on one line, or prints that nothing was started.
	 */
	private void printStarted(String job) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			System.out.println(job + ": nothing started");
			return;
		}
		StringBuilder line = new StringBuilder(job + ": " + intent.getAction());
		if (intent.getType() != null) {
			line.append(" type=").append(intent.getType());
		}
		if (intent.getDataString() != null) {
			line.append(" data=").append(intent.getDataString());
		}
		if (intent.getPackage() != null) {
			line.append(" package=").append(intent.getPackage());
		}
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				line.append(' ').append(key).append('=').append(extras.get(key));
			}
		}
		System.out.println(line);
	}
}

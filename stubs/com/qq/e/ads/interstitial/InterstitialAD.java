// Stand-in for Tencent's GDT ad SDK, which the game ships. There is no ad network here: an ad
// arrives whenever the app id and position id are given, and showing it shows a plain dialog.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAD {
	public static final int ERROR_NO_ID = 4001;

	private final Activity activity;
	private final String appId;
	private final String posId;
	private InterstitialADListener listener;
	private boolean received = false;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
	}

	public void setADListener(InterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		received = appId != null && !appId.isEmpty() && posId != null && !posId.isEmpty();
		if (listener == null) {
			return;
		}
		if (received) {
			listener.onADReceive();
		} else {
			listener.onNoAD(ERROR_NO_ID, "no app id or ad position id");
		}
	}

	public void show() {
		if (received) {
			new AlertDialog.Builder(activity).setTitle("Ad").setMessage(posId).show();
		}
	}
}

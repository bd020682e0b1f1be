package com.draletra.gdtunion;

import com.qq.e.ads.interstitial.InterstitialADListener;

/**
 * Forwards each ad callback to the app listener, and drops it when none is set.
 */
public class CustomInterstitialListener implements InterstitialADListener {
	IAppInterstitialListener m_listener = null;

	public void SetListener(IAppInterstitialListener listener) {
		this.m_listener = listener;
	}

	@Override
	public void onADReceive() {
		// Copied to a local so the null check and the call use the same reference even if
		// SetListener runs in between.
		IAppInterstitialListener listener = this.m_listener;
		if (listener != null) {
			listener.onInterstitialADReceive();
		}
	}

	@Override
	public void onNoAD(int errorCode, String msg) {
		IAppInterstitialListener listener = this.m_listener;
		if (listener != null) {
			listener.onNoInterstitialAD(errorCode, msg);
		}
	}
}

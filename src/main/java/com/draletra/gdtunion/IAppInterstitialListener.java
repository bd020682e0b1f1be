/*
 * Callbacks an app supplies to learn whether an interstitial ad arrived.
 */
package com.draletra.gdtunion;

public interface IAppInterstitialListener {
	public void onNoInterstitialAD(int errorCode, String msg);
	public void onInterstitialADReceive();
}

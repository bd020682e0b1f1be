// Stand-in for Tencent's GDT ad SDK, which the game ships: the listener of an interstitial ad.
package com.qq.e.ads.interstitial;

public interface InterstitialADListener {
	void onADReceive();

	void onNoAD(int errorCode, String msg);
}

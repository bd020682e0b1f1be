/*
 * Keeps one interstitial ad per instance and posts its load and show requests to the activity's UI
 * thread. CreateInterstitialAD must run first, because Load and Show do nothing until it has set
 * the activity.
 */
package com.draletra.gdtunion;

import android.app.Activity;

import com.qq.e.ads.interstitial.InterstitialAD;

public class ADMgr {
	InterstitialAD m_interstitial = null;
	CustomInterstitialListener m_interListener = null;
	Activity m_activity = null;
	
	
	public void CreateInterstitialAD(final Activity activity,
			final String appId,final String adPosId,IAppInterstitialListener listener) {
		// Only the first call builds the ad; later calls with other ids or listeners are ignored.
		if (m_interstitial == null) {
			m_activity = activity;
			m_interListener = new CustomInterstitialListener();
			m_interListener.SetListener(listener);
			m_interstitial = new InterstitialAD(activity, appId, adPosId);
			m_interstitial.setADListener(m_interListener);
		}

	}
	
	public void LoadInterstitialAD() {
		if (m_activity != null) {
			// The load runs later on the UI thread, not before this method returns.
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (m_interstitial != null) {
						m_interstitial.loadAD();
					}
				}
			});
		}
	}
	
	public void ShowInterstitialAD() {
		if (m_activity != null) {
			m_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (m_interstitial != null) {
						m_interstitial.show();
					}
				}
			});
		}
	}
}

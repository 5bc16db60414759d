// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
// loadAd reports the ad received; show reports it exposed and then closed (onBack). The answers
// are posted to the main looper, as the network SDK's are, and go to the listener set by then.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String posId) {
		Log.i("GDT", "interstitial ad for app " + appId + " at position " + posId);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(() -> {
			if (listener != null) listener.onAdReceive();
		});
	}

	public void show(Activity activity) {
		handler.post(() -> {
			if (listener != null) listener.onExposure();
			if (listener != null) listener.onBack();
		});
	}
}

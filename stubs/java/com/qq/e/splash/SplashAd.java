// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
// A plain splash: a blank view in the given container, then onAdPresent and onAdDismissed,
// posted to the main looper as the network SDK's answers are.
package com.qq.e.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
	public SplashAd(Activity activity, ViewGroup container, String appId, String posId, SplashAdListener listener) {
		container.addView(new View(activity));
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onAdPresent();
			listener.onAdDismissed();
		});
	}
}

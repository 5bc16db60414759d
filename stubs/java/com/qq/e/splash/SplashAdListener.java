// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
package com.qq.e.splash;

public interface SplashAdListener {
	void onAdPresent();

	void onAdFailed(int errorCode);

	void onAdDismissed();
}

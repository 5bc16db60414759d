// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onBack();

	void onFail();

	void onAdReceive();

	void onClicked();

	void onExposure();
}

// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
package com.qq.e.ads;

public interface AdListener {
	void onNoAd();

	void onBannerClosed();

	void onAdReceiv();

	void onAdExposure();

	void onAdClicked();
}

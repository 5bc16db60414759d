// Stand-in for the GDT (Tencent) ad SDK, which is not rebuilt here: no ad network is reached.
// A plain banner view: fetchAd reports the ad received and exposed, a click on the view
// reports it clicked. The answers are posted to the main looper, as the network SDK's are.
package com.qq.e.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String appId, String posId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void fetchAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onAdReceiv();
			listener.onAdExposure();
		});
	}

	@Override
	public boolean performClick() {
		super.performClick();
		listener.onAdClicked();
		return true;
	}
}

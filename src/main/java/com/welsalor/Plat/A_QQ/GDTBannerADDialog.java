/*
 * Shows a banner ad from the com.qq.e SDK inside a borderless, non-dimming dialog pinned to the
 * top or bottom of the screen. onCreate reads the app and banner IDs, configures the window, and
 * ends by calling CreateADBanner. CreateADBanner inflates the layout, puts a fresh AdView into the
 * tagged container and starts the fetch. Touches outside the banner pass through to the game, and
 * ad clicks and back presses are reported to KAdsMgr_QQ.callUnity.
 */
package com.welsalor.Plat.A_QQ;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welsalor.cf.R;
import com.welsalor.lab.core.UnityTool;
import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

public class GDTBannerADDialog extends Dialog {
    protected Window win;

    public GDTBannerADDialog(Context context) {
        super(context);
    }

    /**
     * isTop picks the edge: true gives TOP|CENTER, false gives BOTTOM|CENTER; the one-argument
     * constructor leaves it false, so bottom.
     */
    public GDTBannerADDialog(Context context, boolean argIsTop) {
        super(context);
        isTop = argIsTop;
    }

    protected boolean isTop;
    String APPId;
    String BannerID;
    private AdView bannerAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APPId = UnityTool.getCGStringR("QQ.AppID");
        BannerID = UnityTool.getCGStringR("GDT.BannerID");
        // Not cancelable, so back or an outside touch does not dismiss it; it stays until dismiss
        // is called.
        setCancelable(false);
        win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setGravity((isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER);
        // requestFeature must come before any content is set, which is why CreateADBanner and its
        // setContentView run last.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        // NOT_TOUCH_MODAL lets touches outside the banner reach the window behind it.
        win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        win.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CreateADBanner();
    }

    protected void CreateADBanner() {
        setContentView(R.layout.gdt_banner);
        // The container is found by tag under the decor view's first child; removeAllViews empties
        // it before the new AdView goes in.
        RelativeLayout bannerContainer = ((ViewGroup) win.getDecorView()).getChildAt(0).findViewWithTag("gdt_bannerContainer");
        bannerContainer.removeAllViews();
        bannerAD = new AdView(UnityTool.getActivity(), AdSize.BANNER, APPId, BannerID);
        bannerAD.setAdListener(new AdListener() {
            @Override
            public void onNoAd() {
                Log.i("admsg:", "Banner AD LoadFail");
            }

            @Override
            public void onBannerClosed() {
                Log.i("admsg:", "Banner AD Closed");
            }

            @Override
            public void onAdReceiv() {
                Log.i("admsg:", "Banner AD Ready to show");
            }

            @Override
            public void onAdExposure() {
                Log.i("admsg:", "Banner AD Exposured");
            }

            @Override
            public void onAdClicked() {
                Log.i("admsg:", "Banner AD Clicked");
                KAdsMgr_QQ.getInstance().callUnity(11, "banner");
            }
        });
        bannerContainer.addView(bannerAD);
        bannerAD.fetchAd(new AdRequest());
    }

    @Override
    public void onBackPressed() {
        // Back is forwarded with code 1 instead of reaching Dialog's default handling, so the
        // dialog stays open.
        KAdsMgr_QQ.getInstance().callUnity(1, "backPressed");
    }
}

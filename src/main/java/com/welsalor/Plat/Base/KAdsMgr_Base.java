/*
 * Base ad manager that turns messages into ad actions and leaves the actual ads to subclass hooks,
 * which are empty here.
 */
package com.welsalor.Plat.Base;

import android.os.Bundle;
import android.os.Message;

import com.welsalor.lab.core.KBaseMgr;
import com.welsalor.lab.core.KMessageParams;
import com.welsalor.lab.core.UnityTool;

public class KAdsMgr_Base extends KBaseMgr {
    protected String TAG = "KLab";

    protected KAdsMgr_Base() {
        super();
        mInited = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ShowSplashAD();
    }

    @Override
    public void handleMessage(Message msg) {
        KMessageParams kp = (KMessageParams) msg.obj;
        // what 1 shows or hides the banner using the message's first two booleans, 2 shows the
        // splash and 3 the interstitial; any other code is ignored.
        switch (msg.what) {
            case 1: {
                boolean show = kp.getBoolean(0);
                boolean top = kp.getBoolean(1);
                ShowBannerAD(show,top);
            }
            break;
            case 2: {
                ShowSplashAD();
            }
            break;
            case 3: {
                ShowInterstitialAd();
            }
            break;
        }
    }

    protected void ShowSplashAD() {
    }

    protected BaseBannerADDialog bannerADDialog;
    protected boolean hasBanner = false;
    protected void ShowBannerAD(boolean show, boolean top) {
        hasBanner = show;
    }

    protected void ShowInterstitialAd() {
    }

    @Override
    protected void onResume() {

       // While a banner is up, onWindowFocusChanged(true) is sent again on resume; in BaseActivity
       // that call reaches the Unity player and the managers.
       if(hasBanner){
          UnityTool.getActivity().onWindowFocusChanged(true);
       }
    }
}

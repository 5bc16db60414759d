/*
 * Routes the base manager's banner, splash and interstitial requests to the QQ ad screens in this
 * package, and acts as an interstitial listener that logs events. getInstance lazily creates the
 * one shared manager.
 */
package com.welsalor.Plat.A_QQ;

import android.content.Intent;
import android.util.Log;

import com.welsalor.Plat.Base.KAdsMgr_Base;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;

public class KAdsMgr_QQ extends KAdsMgr_Base implements InterstitialAdListener  {
    static KAdsMgr_QQ _instance;
    protected KAdsMgr_QQ() {
        super();
    }
    public static KAdsMgr_QQ getInstance() {
        if (_instance == null) {
            _instance = new KAdsMgr_QQ();
        }
        return _instance;
    }

    GDTBannerADDialog bannerADDialog;
    @Override
    protected void ShowBannerAD(boolean show, boolean top) {
        // super records show in hasBanner, which the base onResume reads.
        super.ShowBannerAD(show,top);
        // The dialog is built once and reused while shown: ShowBannerAD(true, true) followed by
        // ShowBannerAD(true, false) keeps it at the top. A hide dismisses and nulls it, so the
        // next show builds a new dialog with the new edge.
        if (show) {
            if (bannerADDialog == null) {
                bannerADDialog = new GDTBannerADDialog(getActivity(), top);
            }
            bannerADDialog.show();
        } else if (bannerADDialog != null){
            bannerADDialog.dismiss();
            bannerADDialog = null;
        }
    }

    @Override
    protected void ShowSplashAD() {
        super.ShowSplashAD();
        Intent intent = new Intent(getActivity(), GDTSplashADActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected void ShowInterstitialAd() {
        GDTInterstitialActivity.startGDTInterstitial(getActivity());
    }

    InterstitialAd iad;
    @Override
    public void onBack() {
        Log.i("admsg:", "Intertistial AD Closed");
    }

    @Override
    public void onFail() {
        Log.i("admsg:", "Intertistial AD Load Fail");
    }

    @Override
    public void onAdReceive() {
        Log.i("admsg:", "Intertistial AD  ReadyToShow");
        iad.show(getActivity());
    }

    @Override
    public void onClicked() {
        Log.i("admsg:", "Intertistial AD Clicked");
    }

    @Override
    public void onExposure() {
        Log.i("admsg:", "Intertistial AD Exposured");
    }
}

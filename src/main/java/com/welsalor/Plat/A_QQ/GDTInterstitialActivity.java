/*
 * Hosts a one-shot interstitial ad in its own transparent fullscreen activity.
 * startGDTInterstitial raises the static bGDT flag and launches the activity, and onCreate calls
 * initAd, which clears the flag and loads the ad with this activity as listener. When the ad
 * arrives it is shown here. A close or a load failure finishes the activity, whose finish override
 * detaches the listener first.
 */
package com.welsalor.Plat.A_QQ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.welsalor.cf.R;
import com.welsalor.lab.core.UnityTool;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;

public class GDTInterstitialActivity extends Activity implements InterstitialAdListener {
    /**
     * Set only by startGDTInterstitial and cleared in initAd, so each launch loads at most one ad;
     * an instance created any other way, such as a recreation after a configuration change, sees
     * false and finishes at once.
     */
    static boolean bGDT = false;
    InterstitialAd iad;
    public static void startGDTInterstitial(Activity activity) {
        bGDT = true;
        activity.startActivity(new Intent(activity, GDTInterstitialActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.interstitialad);
        initAd();
    }

    private void initAd() {
        if (bGDT) {
            bGDT = false;
            if (iad == null) {
                String appID = UnityTool.getCGStringR("QQ.AppID");
                String posId = UnityTool.getCGStringR("GDT.InterstitialID");

                iad = new InterstitialAd(this, appID, posId);
                iad.setAdListener(this);
                iad.loadAd();

            }
        } else {
            finish();
        }
    }

    @Override
    public void onBack() {
        Log.i("admsg:", "Intertistial AD Closed");
        finish();
    }

    @Override
    public void onFail() {
        finish();
        Log.i("admsg:", "Intertistial AD Load Fail");
    }

    @Override
    public void onAdReceive() {
        Log.i("admsg:", "Intertistial AD  ReadyToShow");
        iad.show(this);
    }

    @Override
    public void onClicked() {
        Log.i("admsg:", "Intertistial AD Clicked");
    }

    @Override
    public void onExposure() {
        Log.i("admsg:", "Intertistial AD Exposured");
    }

    @Override
    public void finish() {
        if (iad != null) {
            iad.setAdListener(null);
            iad = null;
        }
        super.finish();
    }
}

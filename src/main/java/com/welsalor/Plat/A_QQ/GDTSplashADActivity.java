/*
 * Displays a full-screen splash ad and closes itself when the ad is dismissed or fails to load.
 * onCreate reads the app and splash position IDs, sets up a fullscreen window and inflates the
 * layout. It then hands the layout's container to a new SplashAd whose listener calls finish on
 * failure or dismissal.
 */
package com.welsalor.Plat.A_QQ;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welsalor.cf.R;
import com.welsalor.lab.core.UnityTool;
import com.qq.e.splash.SplashAd;
import com.qq.e.splash.SplashAdListener;

public class GDTSplashADActivity extends Activity {

    private static final String TAG = "GDTSplashADActivity";
    String APPId;
    String SplashPosId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        APPId = UnityTool.getCGStringR("QQ.AppID");
        SplashPosId = UnityTool.getCGStringR("GDT.SplashID");
        // The theme and fullscreen flags are applied before super.onCreate and setContentView so
        // that they take effect for this window.
        this.getWindow().takeSurface(null);
        this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gdt_splash);
        FrameLayout container = this.findViewById(R.id.gdt_splashcontainer);
        new SplashAd(this, container, APPId, SplashPosId,
                new SplashAdListener() {
                    @Override
                    public void onAdPresent() {
                        Log.i(TAG, "splash  present");
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        Log.i(TAG, "splash fail fail" + errorCode);
                        GDTSplashADActivity.this.finish();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.i(TAG, "splash dismissed");
                        GDTSplashADActivity.this.finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key codes are consumed by returning true, so back cannot leave the splash
        // early; any other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

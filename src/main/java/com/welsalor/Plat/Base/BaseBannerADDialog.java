/*
 * Base banner dialog that sets up a full-width, non-dimming, fullscreen window at the top or
 * bottom edge and lets touches outside it through to the window behind. onCreate runs two hooks
 * that subclasses override. initParameters runs before any window setup, and CreateADBanner runs
 * last, after requestFeature, so it may call setContentView.
 */
package com.welsalor.Plat.Base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BaseBannerADDialog extends Dialog {
    protected Window win;

    public BaseBannerADDialog(Context context) {
        super(context);
    }

    public BaseBannerADDialog(Context context, boolean argIsTop) {
        super(context);
        isTop = argIsTop;
    }

    protected boolean isTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParameters();
        // Not cancelable, so back presses and outside touches leave it open;
        // FLAG_WATCH_OUTSIDE_TOUCH still delivers outside touches to the dialog as ACTION_OUTSIDE.
        setCancelable(false);
        win = this.getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setGravity((isTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER);
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        win.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CreateADBanner();
    }

    protected void initParameters() {
    }

    protected void CreateADBanner() {
    }
}

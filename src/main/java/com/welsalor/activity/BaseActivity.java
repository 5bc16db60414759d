/*
 * Android activity that hosts the Unity player and relays lifecycle, focus, configuration, key,
 * intent and result events to it and to the managers through KBaseMgr.notifyMgr with BaseConst
 * codes. The constructors register the instance with UnityTool before onCreate. onCreate then runs
 * preInit, initUnity, showUnityView and postInit in that order, so subclasses can hook in before
 * and after the player exists, and only then broadcasts CMD_onCreate.
 */
package com.welsalor.activity;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welsalor.lab.core.BaseConst;
import com.welsalor.lab.core.KBaseMgr;
import com.welsalor.lab.core.KFlags;
import com.welsalor.lab.core.UnityTool;
import com.welsalor.lab.manager.KSysMgr;
import com.unity3d.player.UnityPlayer;

public class BaseActivity extends NativeActivity {

	protected UnityPlayer mUnityPlayer;

	// Pause Unity
	@Override protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
		KBaseMgr.notifyMgr(BaseConst.CMD_onPause);
		// A finishing activity also quits the player at pause time.
		if (isFinishing()) {
			Log.i("KLAB", " TEST === unityPlyaer Quit");
			mUnityPlayer.quit();
		}
	}

	// Resume Unity
	@Override protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		KBaseMgr.notifyMgr(BaseConst.CMD_onResume);
	}

	// Notify Unity of the configuration change.
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
		KBaseMgr.notifyMgr(BaseConst.CMD_onConfigurationChanged, newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		// hasFocus is sent as the string "true" or "false".
		KBaseMgr.notifyMgr(BaseConst.CMD_onWindowFocusChanged, String.valueOf(hasFocus));
	}

	// Force multiple key event injection by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events go straight to the player with their repeat count instead of
		// taking the normal dispatch.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}

	protected View 	mPlayerView;
	public BaseActivity() {
		super();
		UnityTool.setActivityWithoutUnity(this);
	}

	public BaseActivity(int requestedClients) {
		super();
		UnityTool.setActivityWithoutUnity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Request for the window feature NO TITLE.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		preInit();
		initUnity();
		showUnityView();
		postInit();
		KBaseMgr.notifyMgr(BaseConst.CMD_onCreate,savedInstanceState);
	}

	protected void preInit(){
	};

	protected void initUnity() {
		// Setup activity, layout and surface
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mUnityPlayer = new UnityPlayer(this);
		// hide_status_bar defaults to true, so the window goes fullscreen unless the player
		// settings turn it off.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// gles_mode falls back to 1 when unset; 32-bit color is not requested.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);
		mPlayerView = mUnityPlayer.getView();
		// set inputmode to adjust pan
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	protected void showUnityView(){
		setContentView(mPlayerView);
		// Focus goes to the player view so that key events reach it.
		mPlayerView.requestFocus();
	}
	protected void postInit(){
		// init sysmgr when unity ready
		KSysMgr.getInstance();
	};

	@Override
	protected void onStart() {
		super.onStart();
		KBaseMgr.notifyMgr(BaseConst.CMD_onStart);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		KBaseMgr.notifyMgr(BaseConst.CMD_onRestart);
	}

	@Override
	protected void onStop() {
		super.onStop();
		KBaseMgr.notifyMgr(BaseConst.CMD_onStop);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KBaseMgr.notifyMgr(BaseConst.CMD_onDestroy);
		mUnityPlayer.quit();
	}

	@Override
	public void onBackPressed() {
		KBaseMgr.notifyMgr(BaseConst.CMD_onBackPressed);
		// The default back handling runs only when KFlags.popV returns null after the
		// notification; any non-null value stored under that key suppresses it.
		Object isFilter = KFlags.popV("onBackPressed");
		if ( isFilter == null){
			super.onBackPressed();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent.
		setIntent(intent);
		KBaseMgr.notifyMgr(BaseConst.CMD_onNewIntent, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called; the request and result codes are sent as strings, for example 5
		// becomes "5", together with the data intent.
		KBaseMgr.notifyMgr(BaseConst.CMD_onActivityResult,
				String.valueOf(requestCode),String.valueOf(resultCode),data);
	}

}

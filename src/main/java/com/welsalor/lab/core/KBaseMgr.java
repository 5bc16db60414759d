/*
 * Base for managers that run as an Android Handler and follow the host Activity's lifecycle. Each
 * instance adds itself at construction to a static list kept in ascending priority order.
 * notifyMgr walks that list from the top, and notifyCmd turns a BaseConst code and its packed
 * arguments into a call to one of the empty hooks that subclasses override. callAction packs
 * arguments into a KMessageParams and queues them as a Message for this Handler's handleMessage on
 * its looper thread. Replies reach Unity through UnityTool, using the object and method set by
 * setUnityParams.
 */
package com.welsalor.lab.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public abstract class KBaseMgr extends Handler {

	protected Activity _activity;

	/**
	 * Gates callAction; this class never sets it to true, so a subclass has to.
	 */
	protected boolean mInited = false;

	protected int _priority = 5;

	/**
	 * Registers with priority 5; addToActivityObserver skips instances already listed, so a later
	 * call with another priority leaves the position unchanged.
	 */
	public KBaseMgr() {
		addToActivityObserver();
	}

	/**
	 * Caches the first non-null Activity from UnityTool; while there is none, each call asks
	 * again.
	 */
	public Activity getActivity() {
		if (_activity == null)
			_activity = UnityTool.getActivity();
		return _activity;
	}

	/**
	 * Posting fails until mInited is true; callAction2 posts without this check.
	 */
	public void callAction(int action, Object[] strings) throws Exception {
		if (mInited == false)
			throw new Exception(
					"You shoud call init() first before you use it.");
		callAction2(action, strings);
	}

	protected void callAction2(final int action, final Object[] strings) {
		KMessageParams kp = new KMessageParams(strings);
		Message msg = this.obtainMessage();
		msg.what = action;
		msg.obj = kp;
		msg.sendToTarget();
	}

	protected String unityObj;
	protected String unityFunc;

	public void setUnityParams(final String unityObj, final String unityFunc) {
		this.unityObj = unityObj;
		this.unityFunc = unityFunc;
	}

	/**
	 * Type 2 with content ok sends 2:ok.
	 */
	public void callUnity(final int type, String content) {
		sendUnityMessage(type + ":" + content);
	}

	public void sendUnityMessage(final String msg) {
		UnityTool.UnitySendMessage(unityObj, unityFunc, msg);
	}

	public void onInit() {
	}

	public void onInit(int requestedClients) {
	}

	protected void onCreate(Bundle savedInstanceState) {
	}

	protected void onStart() {
	}

	protected void onRestart() {
	}

	protected void onStop() {
	}

	protected void onBackPressed() {
	}

	protected void onDestroy() {
	}

	protected void onNewIntent(Intent intent) {
	}

	protected void onPause() {
	}

	protected void onResume() {
	}

	protected void onConfigurationChanged(Configuration newConfig) {
	}

	protected void onWindowFocusChanged(boolean hasFocus) {
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// 回调生命周期命令
	protected void notifyCmd(int cmd, KMessageParams kp) {
		// Numeric arguments are parsed from their toString, so an Integer 7 or a string 7 both
		// give 7; onWindowFocusChanged reads through the cursor, which is why notifyMgr rewinds
		// it.
		switch (cmd) {
		case BaseConst.CMD_onActivityResult:
			onActivityResult(kp.getInt(0), kp.getInt(1), (Intent) kp.getObject(2));
			break;
		case BaseConst.CMD_onConfigurationChanged:
			onConfigurationChanged((Configuration)kp.getObject(0));
			break;
		case BaseConst.CMD_onCreate:
			onCreate((Bundle) kp.getObject(0));
			break;
		case BaseConst.CMD_onDestroy:
			onDestroy();
			break;
		case BaseConst.CMD_onNewIntent:
			onNewIntent((Intent) kp.getObject(0));
			break;
		case BaseConst.CMD_onPause:
			onPause();
			break;
		case BaseConst.CMD_onResume:
			onResume();
			break;
		case BaseConst.CMD_onWindowFocusChanged:
			onWindowFocusChanged(kp.getBoolean());
			break;	
		case BaseConst.CMD_onStart:
			onStart();
			break;
		case BaseConst.CMD_onRestart:
			onRestart();
			break;
		case BaseConst.CMD_onStop:
			onStop();
			break;
		case BaseConst.CMD_onBackPressed:
			onBackPressed();
			break;
		}
	}

	public void addToActivityObserver() {
		addToActivityObserver(5);
	}

	// 按优先级升序插入
	public void addToActivityObserver(int priority) {
		// Inserts before the first entry of equal or higher priority: with 3, 5a, 5b, a new 5c
		// lands at index 1, giving 3, 5c, 5a, 5b.
		if (_mgrs.contains(this) == false) {
			_priority = priority;
			int i = 0;
			for (; i < _mgrs.size(); i++) {
				if (_mgrs.get(i)._priority >= _priority) {
					break;
				}
			}
			_mgrs.add(i, this);
		}
	}

	static private ArrayList<KBaseMgr> _mgrs = new ArrayList<KBaseMgr>();

	// 转发命令到各管理类
	public static void notifyMgr(int cmd, Object...param) {
		KMessageParams kp=null;
		if(param!=null && param.length>0)
		{
			kp=KMessageParams.Init(param);
		}
		// Walking from the end notifies higher priorities first and, among equals, earlier
		// registrations first; an exception is printed and the walk goes on.
		for (int i = _mgrs.size() - 1; i >= 0; i--) {
			KBaseMgr mgr = _mgrs.get(i);
			try {
				if(kp!=null)
					kp.resetOffset();
				mgr.notifyCmd(cmd,kp );
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// A cmd-plus-code flag in KFlags stops the walk after the current manager, and popping
			// it limits the effect to one walk.
			if(KFlags.popV("cmd"+cmd)!=null)
				break;
		}
	}
}

// Stand-in for the Unity engine's player activity: it creates the stand-in UnityPlayer and
// shows its view, and nothing more.
package com.unity3d.player;

import android.app.NativeActivity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends NativeActivity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer.getView());
	}
}

// Stand-in for the device's android.app.NativeActivity under Robolectric, which has no shadow
// of it: NativeActivity.onCreate loads the engine's native library, which can't load here.
// This onCreate runs Activity.onCreate alone; NativeActivity's other native calls are no-ops.
package com.welsalor.shadows;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity nativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		reflector(ActivityOnCreate.class, nativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityOnCreate {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}

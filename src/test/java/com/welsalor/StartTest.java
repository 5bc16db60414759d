/*
 * Holds the helpers that GameTest also uses, plus a test of the game's first launch. That test
 * checks that the launch intent resolves to KQQActivity, that the content view's first child is a
 * UnityPlayer, and that KAdsMgr_QQ and then KSysMgr are registered. It also checks that a splash
 * activity was started which, once idled, shows one view and finishes.
 */
package com.welsalor;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.welsalor.Plat.A_QQ.GDTSplashADActivity;
import com.welsalor.Plat.A_QQ.KAdsMgr_QQ;
import com.welsalor.Plat.A_QQ.KQQActivity;
import com.welsalor.cf.R;
import com.welsalor.lab.core.KBaseMgr;
import com.welsalor.lab.manager.KSysMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

// The game's first start in its process (surefire gives each test class a process of its own).
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static Intent launcher() {
		// The manifest's launcher intent for the game's package, so tests start the activity the
		// way the system would.
		return getApplication().getPackageManager().getLaunchIntentForPackage("com.welsalor.cf");
	}

	@SuppressWarnings("unchecked")
	static List<KBaseMgr> managers() throws Exception {
		// A static field, so it is read with a null receiver. This returns the registration list
		// itself, and GameTest relies on it to reach every registered manager.
		Field mgrs = KBaseMgr.class.getDeclaredField("_mgrs");
		mgrs.setAccessible(true);
		return (List<KBaseMgr>) mgrs.get(null);
	}

	static Intent nextStarted(Activity from, Class<?> expected) {
		// Takes the oldest queued intent. If nothing was started, this is null and the
		// getComponent call below throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void launcherShowsUnityRegistersManagersAndShowsASplashUntilDismissed() throws Exception {
		assertEquals(KQQActivity.class.getName(), launcher().getComponent().getClassName());
		KQQActivity activity = Robolectric.buildActivity(KQQActivity.class, launcher()).setup().get();
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		List<Class<?>> registered = managers().stream().map(Object::getClass).collect(Collectors.toList());
		assertEquals(List.of(KAdsMgr_QQ.class, KSysMgr.class), registered);

		GDTSplashADActivity splash = Robolectric.buildActivity(GDTSplashADActivity.class,
				nextStarted(activity, GDTSplashADActivity.class)).setup().get();
		// Idling runs SplashAd's posted onAdPresent and onAdDismissed. The dismissal leaves the
		// splash finishing, and its container holds the one view SplashAd added.
		shadowOf(getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) splash.findViewById(R.id.gdt_splashcontainer)).getChildCount());
		assertTrue(splash.isFinishing());
	}
}

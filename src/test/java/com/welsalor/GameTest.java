/*
 * Covers the QQ build's ad actions (banner dialog placement, splash and interstitial launches),
 * lifecycle dispatch to managers by priority, messages to Unity, resource lookup by dotted key,
 * the manifest dev flag, and the error for a manager that was never inited. Each test gets a
 * KQQActivity from launch, drives it through KAdsMgr_QQ or the activity's own controller, and then
 * checks started intents, dialogs and ShadowLog output. Ad callbacks are posted to the main
 * looper, so every ad action is followed by an idle before anything is asserted.
 */
package com.welsalor;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.qq.e.ads.AdView;
import com.welsalor.Plat.A_QQ.GDTBannerADDialog;
import com.welsalor.Plat.A_QQ.GDTInterstitialActivity;
import com.welsalor.Plat.A_QQ.GDTSplashADActivity;
import com.welsalor.Plat.A_QQ.KAdsMgr_QQ;
import com.welsalor.Plat.A_QQ.KQQActivity;
import com.welsalor.cf.R;
import com.welsalor.cf.UnityPlayerActivity;
import com.welsalor.lab.core.BaseConst;
import com.welsalor.lab.core.KBaseMgr;
import com.welsalor.lab.core.KFlags;
import com.welsalor.lab.core.UnityTool;
import com.welsalor.lab.manager.KSysMgr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// Each test starts the game anew in one process. The managers and UnityTool are singletons for the
// process, as in the game, and stay loaded from test to test; only the activity that KBaseMgr caches
// is cleared before each test, since each test's activity is a new one.
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Kept so the lifecycle test can pause and resume the same activity that setup created.
	 */
	private ActivityController<KQQActivity> game;
	private KQQActivity activity;

	@Before
	public void launch() throws Exception {
		// _activity is read per manager, so each registered manager's copy is nulled. Without
		// this, a manager would keep a previous test's activity instead of the one built below.
		Field cached = KBaseMgr.class.getDeclaredField("_activity");
		cached.setAccessible(true);
		for (KBaseMgr mgr : StartTest.managers())
			cached.set(mgr, null);
		// setup() takes the activity through create, start and resume, as a real launch through
		// the manifest's launcher intent would.
		game = Robolectric.buildActivity(KQQActivity.class, StartTest.launcher()).setup();
		activity = game.get();
	}

	/**
	 * Idling after the action runs the callbacks it posted, such as AdView.fetchAd's onAdReceiv
	 * and onAdExposure, before the caller asserts anything.
	 */
	private static void ads(int action, String... params) throws Exception {
		KAdsMgr_QQ.getInstance().callAction(action, params);
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Returns only the message text for one tag, in the order it was logged, so tests can compare
	 * exact lists.
	 */
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void bannerShowsTopOrBottomAndTellsUnityOfClickAndBack() throws Exception {
		KAdsMgr_QQ.getInstance().setUnityParams("Ads", "OnAdEvent");
		ads(1, "true", "true");
		// The dialog shown by the action just run is the latest one, so it can be cast and checked
		// here.
		GDTBannerADDialog top = (GDTBannerADDialog) ShadowDialog.getLatestDialog();
		assertEquals(Gravity.TOP | Gravity.CENTER, top.getWindow().getAttributes().gravity);
		ads(1, "false");
		assertFalse(top.isShowing());
		assertFalse(top.getWindow().getDecorView().isAttachedToWindow());

		ads(1, "true", "false");
		GDTBannerADDialog bottom = (GDTBannerADDialog) ShadowDialog.getLatestDialog();
		assertTrue(bottom.isShowing());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, bottom.getWindow().getAttributes().gravity);
		// The AdView is the container's first child, which is where its click listener call is
		// reached.
		ViewGroup container = bottom.getWindow().getDecorView().findViewWithTag("gdt_bannerContainer");
		AdView ad = (AdView) container.getChildAt(0);
		ad.performClick();
		bottom.onBackPressed();
		ads(1, "false");
		assertEquals(List.of("UnitySendMessage: Ads.OnAdEvent(\"11:banner\")",
				"UnitySendMessage: Ads.OnAdEvent(\"1:backPressed\")"), logs("Unity"));
	}

	@Test
	public void splashOnCall() throws Exception {
		// Drops any activity the launch itself queued, so nextStarted sees only the one the ad
		// action starts.
		shadowOf(activity).clearNextStartedActivities();
		ads(2);
		StartTest.nextStarted(activity, GDTSplashADActivity.class);
	}

	@Test
	public void interstitialLoadsWithTheStringsIdsShowsAndFinishesWhenClosed() throws Exception {
		shadowOf(activity).clearNextStartedActivities();
		ads(3);
		// Building the interstitial from the queued intent and idling runs the posted onAdReceive,
		// then onExposure and onBack. The constructor logs the app and position ids read from the
		// string resources, and onBack is expected to finish the activity.
		GDTInterstitialActivity ad = Robolectric.buildActivity(GDTInterstitialActivity.class,
				StartTest.nextStarted(activity, GDTInterstitialActivity.class)).setup().get();
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of("interstitial ad for app " + activity.getString(R.string.QQ_AppID)
				+ " at position " + activity.getString(R.string.GDT_InterstitialID)), logs("GDT"));
		assertTrue(logs("admsg:").contains("Intertistial AD Exposured"));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void interstitialStartedAnyOtherWayLoadsNothingAndFinishes() {
		// With no intent from the ad action, no InterstitialAd is constructed, so nothing is
		// logged under "GDT", yet the activity still finishes.
		assertTrue(Robolectric.buildActivity(GDTInterstitialActivity.class).setup().get().isFinishing());
		assertTrue(logs("GDT").isEmpty());
	}

	// Test managers, registered once for the process like the game's: high (9) before the game's (5) before low (1).
	static class Recorder extends KBaseMgr {
		/**
		 * Shared by both Recorders so one list shows the order calls arrive in; each test clears
		 * it before use.
		 */
		static final List<String> events = new ArrayList<>();
		/**
		 * Built only once, because registration lasts for the whole process.
		 */
		static Recorder high, low;
		final int priority;
		/**
		 * When set, it is pushed to KFlags in onPause or onBackPressed; the test expects this to
		 * stop dispatch to the managers below.
		 */
		String flag;

		Recorder(int priority) {
			this.priority = priority;
			// Registers at this priority. With 9 and 1, the game's managers at 5 fall between the
			// two.
			addToActivityObserver(priority);
		}

		/**
		 * Left empty, so the only registration this class makes is the priority call in its
		 * constructor.
		 */
		@Override
		public void addToActivityObserver() {
		}

		@Override
		protected void onPause() {
			events.add(priority + ":pause");
			if (flag != null) KFlags.pushV(flag);
		}

		@Override
		protected void onWindowFocusChanged(boolean hasFocus) {
			events.add(priority + ":focus " + hasFocus);
		}

		@Override
		protected void onBackPressed() {
			if (flag != null) KFlags.pushV(flag);
		}
	}

	@Test
	public void lifecycleReachesManagersByPriorityAndStopsOnAFlag() throws Exception {
		// Constructing again would call addToActivityObserver again for managers that are already
		// registered from an earlier test.
		if (Recorder.high == null) {
			Recorder.high = new Recorder(9);
			Recorder.low = new Recorder(1);
		}
		Recorder.events.clear();
		// First pause: high pushes "cmd"+CMD_onPause, so only "9:pause" is recorded. The following
		// resume/pause has no flag, adding "9:pause" then "1:pause".
		Recorder.high.flag = "cmd" + BaseConst.CMD_onPause;
		game.pause();
		Recorder.high.flag = null;
		game.resume().pause();
		assertEquals(List.of("9:pause", "9:pause", "1:pause"), Recorder.events);

		Recorder.events.clear();
		// Showing and then hiding the top banner around a resume is expected to reach the
		// Recorders only as focus-true calls, in order 9 then 1.
		ads(1, "true", "true");
		game.resume();
		ads(1, "false");
		assertEquals(List.of("9:focus true", "1:focus true"), Recorder.events);

		// With the flag pushed, the back press stops before the activity's default handling, so it
		// does not finish. Without the flag, the back press finishes it.
		Recorder.high.flag = "onBackPressed";
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		Recorder.high.flag = null;
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void messagesReachUnityOnlyOnceItsParamsAreSet() {
		KSysMgr mgr = KSysMgr.getInstance();
		// Before setUnityParams, nothing reaches UnitySendMessage; only an error is logged under
		// "KLAB".
		mgr.callUnity(5, "early");
		assertTrue(logs("Unity").isEmpty());
		assertTrue(logs("KLAB").contains("GameObject or function is null."));
		mgr.setUnityParams("Sys", "OnMessage");
		// callUnity prefixes the code and a colon ("5:ready"), while sendUnityMessage passes its
		// text as it is.
		mgr.callUnity(5, "ready");
		mgr.sendUnityMessage("plain");
		assertEquals(List.of("UnitySendMessage: Sys.OnMessage(\"5:ready\")",
				"UnitySendMessage: Sys.OnMessage(\"plain\")"), logs("Unity"));
	}

	@Test
	public void settingsByDottedKey() {
		// "GDT.BannerID" maps to the GDT_BannerID string. The "R." prefix is optional, as the
		// QQ_AppID and GDT_SplashID lookups show. "R.string.QQ.AppID" has one dot too many, so it
		// gives 0 and an "invalid dotKey" log.
		assertEquals(activity.getString(R.string.GDT_BannerID), UnityTool.getCGStringR("GDT.BannerID"));
		assertEquals(activity.getString(R.string.QQ_AppID), UnityTool.getString("R.string.QQ_AppID"));
		assertEquals(R.string.GDT_SplashID, UnityTool.getResId("string.GDT_SplashID"));
		assertEquals(0, UnityTool.getResId("R.string.QQ.AppID"));
		assertTrue(logs("KLAB").contains("invalid dotKey :R.string.QQ.AppID"));
	}

	@Test
	public void devFlagIsReadFromTheManifestWhenUnitysActivityIsTheOnlyOne() throws Exception {
		Bundle meta = new Bundle();
		meta.putBoolean("LAB_IS_DEV", false);
		// The metadata goes on the game's own package, which is where the dev flag is read from.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.welsalor.cf").applicationInfo.metaData = meta;
		// Both fields are static (hence the null receiver); nulling them makes UnityTool pick up
		// the UnityPlayerActivity built next.
		for (String name : new String[] {"_instance", "_activity"}) {
			Field field = UnityTool.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		UnityPlayerActivity unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		assertSame(unity, UnityTool.getActivity());
		assertFalse(UnityTool.isLabDev());
	}

	@Test
	public void actionsOnAManagerNotInitedThrow() {
		// Calling an action before init() throws; its message prefix is matched exactly.
		Exception e = assertThrows(Exception.class, () -> KSysMgr.getInstance().callAction(1, new Object[0]));
		assertTrue(e.getMessage().startsWith("You shoud call init() first"));
	}
}

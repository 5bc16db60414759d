import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.welsalor.Plat.A_QQ.KAdsMgr_QQ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

// The start: Android launches the QQ build's launcher activity under Robolectric, with the Unity
// stand-in, and then this does the Unity scripts' part, printing the Android log.
// Run it with: mvn -B test -Dtest=StartExample
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		// Robolectric keeps android.util.Log output in memory; sending it to stdout is what prints
		// the Android log in this run.
		ShadowLog.stream = System.out;
		// The launcher is resolved from the manifest, so the QQ build's launcher activity is found
		// by its declared name.
		Intent launcher = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
		Activity game = launch(launcher);
		run(game);

		KAdsMgr_QQ ads = KAdsMgr_QQ.getInstance();
		ads.setUnityParams("AdsObject", "OnAdEvent");
		ads.callAction(1, new Object[] {"true", "false"}); // banner at the bottom
		// The ad SDK posts its answers to the main looper, so they must be run before the banner
		// dialog can be found.
		run(game);
		ViewGroup banner = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("gdt_bannerContainer");
		banner.getChildAt(0).performClick();
		ads.callAction(2, new Object[] {}); // splash
		run(game);
		ads.callAction(3, new Object[] {}); // interstitial
		run(game);
		ads.callAction(1, new Object[] {"false"}); // hide the banner
		run(game);
	}

	private static Activity launch(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the intent names a class that is not an
		// Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// Runs what is posted to the main looper and starts the activities asked for, as Android does.
	private static void run(Activity game) throws Exception {
		shadowOf(getMainLooper()).idle();
		// Loops until nothing more was started, because a launched activity can start another, as
		// the launcher starts the splash.
		for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null; ) {
			launch(next);
			shadowOf(getMainLooper()).idle();
		}
	}
}

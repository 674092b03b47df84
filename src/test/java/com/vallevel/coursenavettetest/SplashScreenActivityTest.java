/*
 * Finds the app's launcher activity through the package manager's launch intent rather than by
 * class name, then checks that it opens MainActivity_ and finishes itself.
 */
package com.vallevel.coursenavettetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void launcherShowsSplashThenOpensMainScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		Intent next = null;
		// Waits in real time for at most 100 polls of 50 ms, about five seconds; if nothing
		// starts, next stays null and the check below fails.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(MainActivity_.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}

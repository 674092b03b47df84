/*
 * Shows a full-screen, untitled splash layout. A background thread waits up to _splashTime
 * milliseconds in 100 ms steps, then closes the splash and opens the main screen.
 */
package com.vallevel.coursenavettetest;

import android.app.Activity;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;

@EActivity(R.layout.splash_screen_activity)
@NoTitle
@Fullscreen
public class SplashScreenActivity extends Activity {

	// ATTRIBUTES
	SplashScreenActivity that = this;
	protected boolean _active = true;
	protected int _splashTime = 2000; // time to display the splash screen in ms

	@AfterViews
	void bind() {
		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// With _splashTime at 2000, the loop sleeps 20 times; waited grows only while
					// _active holds.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// This sits in finally, so an interrupted sleep still closes the splash and
					// moves on to the main screen.
					finish();
					startActivity(MainActivity_.intent(getApplicationContext()).get());
				}
			}
		};
		splashTread.start();
	}
}

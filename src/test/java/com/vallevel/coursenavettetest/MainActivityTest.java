/*
 * Drives the main screen under Robolectric, checking that the start/stop button runs a looping
 * MediaPlayer, the chronometer and the half-period counter, and that the screen-on flag, the back
 * dialog and the info button follow the run state. setUp fixes the frame delay and the fake track
 * length, and records every created player in creation order. Tests then read player states by
 * index and step the clock through periodsAt, which advances the main looper one second at a time.
 * Each test gets a freshly set-up activity and its controller.
 */
package com.vallevel.coursenavettetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;
import android.view.WindowManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Filled by the create listener in creation order, so index 0 is the first run's player and
	 * index 1 is the one prepared after a stop.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	/**
	 * Kept so the test can push a configuration change; controller.get() returns the MainActivity_
	 * held below as MainActivity.
	 */
	private ActivityController<MainActivity_> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// Robolectric moves the clock 15 ms a frame, which over minutes skips chronometer seconds; 1 ms does not.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
		// An hour-long track, so the looping player does not restart during a run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// Registered before the activity is built, so no player created from then on is missed.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(MainActivity_.class).setup();
		activity = controller.get();
	}

	/**
	 * Throws IndexOutOfBoundsException if fewer than index + 1 players have been created.
	 */
	private State playerState(int index) {
		return shadowOf(players.get(index)).getState();
	}

	private boolean keepsScreenOn() {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/** Lets the chronometer tick until it reads time ("mm:ss"), then returns the periods shown. */
	private String periodsAt(String time) {
		// Comparing strings works only because "mm:ss" is zero-padded to a fixed width, so text
		// order matches time order; "00:33" sorts before "01:03".
		while (activity.chrono.getText().toString().compareTo(time) < 0)
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// If a tick skips the target second, the loop overshoots and this check fails.
		assertEquals(time, activity.chrono.getText().toString());
		return activity.lblPeriodos.getText().toString();
	}

	@Test
	public void startPlaysAndRunsUntilStop() {
		activity.button.performClick();
		// Turning the phone keeps the run going.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The asserts after this show the player and chronometer still running after the rotation.
		controller.configurationChange(landscape);
		assertEquals(State.STARTED, playerState(0));
		assertEquals("00:00", activity.chrono.getText().toString());
		periodsAt("00:05");
		assertEquals(activity.getString(R.string.btnStop), activity.button.getText().toString());
		assertEquals(View.GONE, activity.btnInfo.getVisibility());
		assertTrue(keepsScreenOn());

		// Stopping ends the first player and leaves a second one prepared for the next start.
		activity.button.performClick();
		assertEquals(State.END, playerState(0));
		assertEquals(State.PREPARED, playerState(1));
		// Five more idle seconds prove the chronometer stays frozen at 00:05.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals("00:05", activity.chrono.getText().toString());
		assertEquals(activity.getString(R.string.btnStart), activity.button.getText().toString());
		assertEquals(View.VISIBLE, activity.btnInfo.getVisibility());
		assertFalse(keepsScreenOn());

		activity.button.performClick();
		assertEquals(State.STARTED, playerState(1));
	}

	@Test
	public void countsHalfPeriodsEveryThirtySecondsFromEachRunsStart() {
		activity.button.performClick();
		// One half period is added per 30 s: 00:03 gives "0", 00:33 gives "0.5", 01:03 gives
		// "1.0", and 10:03 is 20 halves, "10.0".
		assertEquals("0", periodsAt("00:03"));
		assertEquals("0.5", periodsAt("00:33"));
		assertEquals("1.0", periodsAt("01:03"));
		assertEquals("10.0", periodsAt("10:03"));
		// The run is stopped at 21 halves; the next run shows "0.5" at 00:33 rather than "11.0",
		// so the count restarts per run.
		periodsAt("10:33");
		activity.button.performClick();

		activity.button.performClick();
		assertEquals("0.5", periodsAt("00:33"));
	}

	@Test
	public void backAsksBeforeLeavingAndWarnsWhileRunning() {
		// Back pressed while idle gives a dialog with a title and an empty message; the negative
		// button keeps the activity open.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.T_salirApp), shadowOf(dialog).getTitle().toString());
		assertEquals("", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the dialog's click handling run before the check.
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());

		activity.button.performClick();
		// Back pressed while running adds a warning message, and the positive button finishes the
		// activity.
		activity.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.Q_salirApp), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void infoOpensOnlyBetweenRunsAndShowsVersionAndDescription() {
		activity.button.performClick();
		activity.btnInfo.performClick();
		// While running, the info button starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.button.performClick();

		activity.btnInfo.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfoActivity_.class.getName(), intent.getComponent().getClassName());
		InfoActivity info = Robolectric.buildActivity(InfoActivity_.class, intent).setup().get();
		// The version line is the app name and version joined by " - ".
		assertEquals(info.getString(R.string.app_name) + " - " + info.getString(R.string.app_version), info.txtVersion.getText().toString());
		assertTrue(info.txtDescripcion.getText().toString().startsWith("Se trata de un test"));
	}
}

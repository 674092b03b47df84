/*
 * Runs the timed test screen. A start/stop button plays a looping audio track from the assets
 * while a chronometer counts up from zero. Each chronometer tick reads the displayed time to count
 * half-minute periods. prepareAudio builds the MediaPlayer before the first start; each stop
 * releases it and builds a new one. A playing flag decides what the button does, hides the info
 * button during a run and adds a question to the back-button dialog.
 */
package com.vallevel.coursenavettetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.vallevel.coursenavettetest.utils.IOHelper;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

@EActivity(R.layout.main_activity)
public class MainActivity extends Activity {

	@ViewById(R.id.textView1)
	TextView titPeriodos;
	@ViewById(R.id.textView3)
	TextView titTiempo;

	@ViewById(R.id.lblPeriodos)
	TextView lblPeriodos;

	@ViewById(R.id.chronometer1)
	Chronometer chrono;

	@ViewById(R.id.btnStartStop)
	Button button;

	@ViewById(R.id.btnInfo)
	Button btnInfo;

	private MediaPlayer reproductor;
	private boolean playing;

	/**
	 * Ticks counted at :03 or :33 since the run's 00:03; each one is half a period, so the label
	 * shows cont * 0.5.
	 */
	private double cont = 0;

	private Typeface font;

	@AfterViews
	void init() {
		// fuentes...
		font = Typeface.createFromAsset(getAssets(),"Thesis.otf");
		titPeriodos.setTypeface(font);
		titTiempo.setTypeface(font);
		lblPeriodos.setTypeface(font);
		chrono.setTypeface(font);

		prepareAudio();

		// The chronometer ticks about once a second with text in MM:SS form, so matching that text
		// picks out single-second moments.
		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				final String time = chronometer.getText().toString();
				// The run's own 00:03 starts the count from zero. This check must come before the
				// ":03" branch, because "00:03" also ends in ":03" and would otherwise count as a period.
				if (time.equals("00:03")) {
					cont = 0;
					lblPeriodos.setText("0");
				}
				else if (time.endsWith(":33") || time.endsWith(":03")) {
					refreshPeriods();
				}
			}
		});
	}

	private void refreshPeriods() {
		cont++;
		lblPeriodos.setText(String.valueOf(cont * 0.5));
	}

	@Click(R.id.btnStartStop)
	void startStopTest() {
		if (!playing) {
			playing = true;
			reproductor.start();
			// Setting the base to now makes the chronometer read 00:00, so the :03 and :33 checks
			// are measured from the moment the audio starts.
			chrono.setBase(SystemClock.elapsedRealtime());
			chrono.start();			
			button.setText(R.string.btnStop);
			btnInfo.setVisibility(View.GONE);
			// Keep the screen turned ON...
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			playing = false;
			reproductor.stop();
			// A released MediaPlayer cannot be used again, which is why prepareAudio builds a
			// fresh one before the next start.
			reproductor.release();
			chrono.stop();
			button.setText(R.string.btnStart);
			prepareAudio();
			btnInfo.setVisibility(View.VISIBLE);
			// Clear the screen TURNED ON...
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}		
	}

	@Click(R.id.btnInfo)
	void info() {
		// The info button is hidden while playing, and this check also blocks opening the info
		// screen during a run.
		if (!playing)
			startActivity(InfoActivity_.intent(this).get());
	}


	private void prepareAudio() {
		AssetFileDescriptor descriptor = null;
		try {
			descriptor = getAssets().openFd("test_ course_navette_es.mp3");
			reproductor = new MediaPlayer();
			reproductor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			reproductor.setLooping(true);			
			// Synchronous prepare: the track is loaded before this returns, so start() can be
			// called straight from the button handler.
			reproductor.prepare();
		} catch (Exception e) {
			Log.e("prepareAudio", "ERROR: " + e.getMessage(), e);
			if (reproductor != null)
				reproductor.release();
		}
		finally {
			// Runs whether setup succeeded or failed, closing the asset descriptor whenever it was
			// opened.
			if (descriptor != null)
				IOHelper.close(descriptor);
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getString(R.string.T_salirApp));
		// When no run is in progress, the dialog has only a title; the question is added only
		// while playing.
		if (this.playing)
			alertDialog.setMessage(getString(R.string.Q_salirApp));
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		});
		alertDialog.show();
	}

	@Override
	protected void onDestroy()	{
		reproductor.stop();
		reproductor.release();
		super.onDestroy();
	}	


}

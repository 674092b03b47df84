/*
 * Shows an information screen. Once the layout's views are bound, it loads a typeface from the
 * app's assets, applies it to two text views, and fills them with a version line and a fixed
 * description of the shuttle-run test.
 */
package com.vallevel.coursenavettetest;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

@EActivity(R.layout.info_activity)
public class InfoActivity extends Activity {

	@ViewById(R.id.txtDescripcion)
	TextView txtDescripcion;
	@ViewById(R.id.txtVersion)
	TextView txtVersion;

	private Typeface font;

	@AfterViews
	void init() {
		// fuentes...
		font = Typeface.createFromAsset(getAssets(),"Thesis.otf");
		txtVersion.setTypeface(font);		
		// Joins two string resources with " - ", so a name "App" and version "2" would read "App -
		// 2".
		txtVersion.setText(String.format("%s - %s", getString(R.string.app_name), getString(R.string.app_version)));

		txtDescripcion.setTypeface(font);
		
		// The description is a literal here, not a resource, so it shows in Spanish whatever the
		// device locale.
		txtDescripcion.setText("Se trata de un test de aptitud cardio-respiratoria en que el sujeto comienza la prueba andando y la finaliza corriendo, desplazándose de un punto a otro situado a 20 metros de distancia y haciendo el cambio de sentido al ritmo indicado por una señal sonora que va acelerándose progresivamente -hay que observar que son pocos los sujetos que logran concluir el test completo-.\nEl momento en que el individuo interrumpe la prueba es el que indica su resistencia cardio-respiratoria. \n");
	}

}

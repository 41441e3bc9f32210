package com.syleren.pechecompteur;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Starts the app as Android would: its launcher MainActivity created and resumed, then prints
 * what its screen shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Demarrer {

	@Test
	public void ecranPrincipal() throws Exception {
		Aide.serveur();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + main.getString(R.string.app_name) + " ==");
		imprimer(main.findViewById(android.R.id.content));
	}

	static void imprimer(View vue) {
		if (vue instanceof ListView) {
			ListView liste = (ListView) vue;
			for (int i = 0; i < liste.getCount(); i++) {
				Map<?, ?> ligne = (Map<?, ?>) liste.getItemAtPosition(i);
				System.out.println("  [" + ligne.get("titre") + "] " + ligne.get("description"));
			}
		} else if (vue instanceof TextView && ((TextView) vue).length() > 0) {
			System.out.println(((TextView) vue).getText());
		} else if (vue instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
				imprimer(((ViewGroup) vue).getChildAt(i));
			}
		}
	}
}

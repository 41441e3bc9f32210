/*
 * Tests the home screen MainActivity. The checks cover the catch total, a list of 27 rows with the
 * tools row first and a count per species, and the layout at phone size. They also check that
 * touching the first row opens Outils. A second test checks that Admob and Reseau, both subclasses
 * of MainActivity, end with a single empty content view and no list.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@SuppressWarnings("unchecked")
	@Test
	public void montreLeTotalLesOutilsEtChaqueEspeceAvecSonCompte() {
		// Two Perche and one Perche soleil give a total of 3 and a Perche row of 2. The two
		// species names are alike but must stay apart.
		for (String nom : new String[] { "Perche", "Perche", "Perche soleil" }) {
			Aide.prise(RuntimeEnvironment.getApplication(), nom, 30, 1.5f);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("3", ((TextView) main.findViewById(R.id.poissonnombre)).getText().toString());
		ListView liste = main.findViewById(R.id.listviewperso);
		// 27 rows: the tools row plus the species rows.
		assertEquals(27, liste.getCount());
		assertEquals(main.getString(R.string.outilspeche), ((HashMap<String, String>) liste.getItemAtPosition(0)).get("titre"));
		Set<String> titres = new HashSet<String>();
		for (int i = 0; i < liste.getCount(); i++) {
			HashMap<String, String> ligne = (HashMap<String, String>) liste.getItemAtPosition(i);
			titres.add(ligne.get("titre"));
			if (ligne.get("titre").equals("Perche")) {
				assertEquals("Vous avez pris 2 poissons", ligne.get("description"));
			}
		}
		// The rows are routed by their titles, so no two may be alike.
		assertEquals(27, titres.size());

		// At a phone's size, the list has the room left below the total and shows its rows.
		View ecran = main.findViewById(android.R.id.content);
		// Measuring and laying out at an exact 480x800 gives the views real sizes. That lets the
		// list's height and visible children be checked.
		ecran.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		ecran.layout(0, 0, 480, 800);
		assertTrue(liste.getHeight() > 0);
		assertTrue(liste.getChildCount() > 0);

		// Position 0 is the tools row. Touching it starts Outils and finishes the home screen.
		liste.performItemClick(null, 0, 0);
		Intent suivant = shadowOf(main).getNextStartedActivity();
		assertEquals(Outils.class.getName(), suivant.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void admobEtReseauFontLaMiseEnPlaceDeLAccueilPuisMontrentLeurEcran() {
		// Both screens run MainActivity's setup through inheritance, then replace what it showed.
		for (Class<? extends MainActivity> ecran : new Class[] { Admob.class, Reseau.class }) {
			Activity activite = Robolectric.buildActivity(ecran).setup().get();
			ViewGroup contenu = activite.findViewById(android.R.id.content);
			assertEquals(1, contenu.getChildCount());
			assertEquals(0, ((ViewGroup) contenu.getChildAt(0)).getChildCount());
			assertNull(activite.findViewById(R.id.listviewperso));
		}
	}

}

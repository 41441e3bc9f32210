/*
 * Robolectric tests of one species' screens: Poisson lists that species' catches newest first and
 * links to AffichePoisson, Taille and MainActivity, and Taille then Poids record a new catch
 * before opening Photo. Catches are put straight into TpoissonBDD through Aide.prise. Each test
 * then starts the next screen from the intent that suivant reads back from the screen before it.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PoissonTest {

	/**
	 * The species travels in the "poisson" extra, which is the same key Poisson hands on to
	 * Taille.
	 */
	static Intent espece(String nom) {
		return new Intent(RuntimeEnvironment.getApplication(), Poisson.class).putExtra("poisson", nom);
	}

	/**
	 * Robolectric removes each started intent from its record as it is read, so calling this twice
	 * checks two starts in turn. The intent is returned so the caller can launch that screen or
	 * read its extras.
	 */
	static Intent suivant(Activity activite, Class<?> attendu) {
		Intent intent = shadowOf(activite).getNextStartedActivity();
		assertEquals(attendu.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Taille and Poids both key their rows by "taillep", so this one helper picks a size as well
	 * as a weight.
	 */
	@SuppressWarnings("unchecked")
	static void choisir(ListView liste, String valeur) {
		for (int i = 0; i < liste.getCount(); i++) {
			if (valeur.equals(((HashMap<String, String>) liste.getItemAtPosition(i)).get("taillep"))) {
				// There is no row view, so the list's listener gets only position i, with i as its
				// id.
				liste.performItemClick(null, i, i);
				return;
			}
		}
		// A value that is not listed fails the test here instead of letting it go on without a
		// click.
		throw new AssertionError(valeur + " is not in the list");
	}

	@Test
	public void sansPriseLEspeceAnnonceQuIlNYEnAPas() {
		// No catch is inserted here, so the count is 0 and the screen shows the no-catch text
		// R.string.pdpcap.
		Poisson poisson = Robolectric.buildActivity(Poisson.class, espece("Sandre")).setup().get();

		assertEquals("0", ((TextView) poisson.findViewById(R.id.poissonnombre)).getText().toString());
		assertEquals(poisson.getString(R.string.pdpcap), ((TextView) poisson.findViewById(R.id.poissona)).getText().toString());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void lesPrisesDUneEspeceVontDeLaPlusRecenteALaFicheEtAuxEcrans() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView especes = main.findViewById(R.id.listviewperso);
		for (int i = 0; i < especes.getCount(); i++) {
			// Rows are matched on their "titre" value, so the intent checked next is the one
			// MainActivity builds for the Perche row.
			if ("Perche".equals(((HashMap<String, String>) especes.getItemAtPosition(i)).get("titre"))) {
				especes.performItemClick(null, i, i);
			}
		}
		Intent versPerche = suivant(main, Poisson.class);
		// Two Perche catches and one Gardon catch: the screen counts 2, which shows it filters by
		// name, and derniere has the higher id because it was inserted last.
		int premiere = Aide.prise(main, "Perche", 30, 1.5f);
		int derniere = Aide.prise(main, "Perche", 41, 2f);
		Aide.prise(main, "Gardon", 20, 0.3f);

		Poisson poisson = Robolectric.buildActivity(Poisson.class, versPerche).setup().get();
		assertEquals("2", ((TextView) poisson.findViewById(R.id.poissonnombre)).getText().toString());
		ListView liste = poisson.findViewById(R.id.lvListe);
		assertEquals(2, liste.getCount());
		// Row 0 is derniere, so the newest catch comes first. Its thumbnail path ends in
		// thumbs/<id>.jpg.
		HashMap<String, String> ligne = (HashMap<String, String>) liste.getItemAtPosition(0);
		assertEquals(Integer.toString(derniere), ligne.get("Id"));
		assertEquals("41", ligne.get("taille"));
		assertTrue(ligne.get("camerap").endsWith("/thumbs/" + derniere + ".jpg"));
		assertEquals(Integer.toString(premiere), ((HashMap<String, String>) liste.getItemAtPosition(1)).get("Id"));

		liste.performItemClick(null, 0, 0);
		// AffichePoisson receives the catch id as text under the empty-string key.
		assertEquals(Integer.toString(derniere), suivant(poisson, AffichePoisson.class).getStringExtra(""));
		poisson.findViewById(R.id.clicajoutpoisson).performClick();
		assertEquals("Perche", suivant(poisson, Taille.class).getStringExtra("poisson"));
		poisson.findViewById(R.id.clicretourpoisson).performClick();
		suivant(poisson, MainActivity.class);
	}

	@Test
	public void unePriseSeNoteParTailleEtPoidsPuisVaALaPhoto() {
		Intent versTaille = new Intent(RuntimeEnvironment.getApplication(), Taille.class).putExtra("poisson", "Brochet");
		Taille taille = Robolectric.buildActivity(Taille.class, versTaille).setup().get();
		choisir((ListView) taille.findViewById(R.id.listviewperso), "64");
		Intent versPoids = suivant(taille, Poids.class);
		assertEquals("64", versPoids.getStringExtra("taille"));

		// Poids is started from the very intent Taille built, so it carries both the species and
		// "taille" = "64".
		Poids poids = Robolectric.buildActivity(Poids.class, versPoids).setup().get();
		choisir((ListView) poids.findViewById(R.id.listviewperso), "2.5");
		// Choosing 2.5 stores the catch before Photo starts, and the new row id goes along as text
		// in "ID".
		Intent versPhoto = suivant(poids, Photo.class);

		TpoissonBDD bdd = new TpoissonBDD(poids);
		bdd.open();
		Tpoisson prise = bdd.getpoissonavecID(Integer.parseInt(versPhoto.getStringExtra("ID")));
		bdd.close();
		assertEquals("Brochet", prise.getnompoisson());
		assertEquals(64, prise.gettaille());
		assertEquals(2.5f, prise.getpoids(), 0);
		// Poids hands the time before the date to the constructor, so the date field holds the time.
		assertTrue(prise.getdate().matches("\\d\\dh\\d\\dmin"));
		// The expected value is today's date, taken when this line runs.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), prise.getheure());
		assertEquals("Brochet", versPhoto.getStringExtra("poisson"));
	}
}

/*
 * Tests ModifePoisson, the form that edits a stored catch. The checks cover the prefilled size,
 * the order of its input checks, saving a valid entry and the photo button. formulaire() stores a
 * Silure of 120 cm and 20 kg and opens the form on it. It keeps the id in a field so enBase can
 * reread the row from the database.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifePoissonTest {

	/**
	 * JUnit makes a new instance for each test, so each test's formulaire call sets its own id.
	 */
	int id;

	ModifePoisson formulaire() {
		id = Aide.prise(RuntimeEnvironment.getApplication(), "Silure", 120, 20f);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifePoisson.class).putExtra("", Integer.toString(id));
		return Robolectric.buildActivity(ModifePoisson.class, intent).setup().get();
	}

	static void saisir(ModifePoisson ecran, String taille, String poids, String date, String heure) {
		((TextView) ecran.findViewById(R.id.tailleedit)).setText(taille);
		((TextView) ecran.findViewById(R.id.poidsedit)).setText(poids);
		((TextView) ecran.findViewById(R.id.dateedit)).setText(date);
		((TextView) ecran.findViewById(R.id.heureedit)).setText(heure);
		// Every case sets all four fields and submits once, so each case sees only its own input.
		ecran.findViewById(R.id.modife).performClick();
	}

	Tpoisson enBase(ModifePoisson ecran) {
		TpoissonBDD bdd = new TpoissonBDD(ecran);
		bdd.open();
		Tpoisson prise = bdd.getpoissonavecID(id);
		bdd.close();
		return prise;
	}

	@Test
	public void lesControlesSArretentAuPremierEchecDansLeurOrdre() {
		ModifePoisson ecran = formulaire();
		assertEquals("120", ((TextView) ecran.findViewById(R.id.tailleedit)).getText().toString());
		// Columns are size, weight, date, hour and the expected message name. Each row fixes the
		// field that failed in the row before, so the message shows the first check that fails. A
		// comma weight of "21,5" fails at erreur2, and a decimal size of "12.5" fails at erreur1.
		String[][] cas = {
				{ "", "", "", "", "erreur1" },
				{ "130", "", "", "", "erreur2" },
				{ "130", "21.5", "", "", "erreur3" },
				{ "130", "21.5", "7h30", "", "erreur4" },
				{ "130", "21.5", "07h30min", "", "erreur5" },
				{ "130", "21.5", "07h30min", "2026-06-15", "erreur6" },
				{ "130", "21,5", "07h30min", "15/06/2026", "erreur2" },
				{ "12.5", "21.5", "07h30min", "15/06/2026", "erreur1" } };
		for (String[] c : cas) {
			saisir(ecran, c[0], c[1], c[2], c[3]);
			// The expected message is found from its resource name in the fifth column.
			int message = ecran.getResources().getIdentifier(c[4], "string", ecran.getPackageName());
			assertEquals(ecran.getString(message), ShadowToast.getTextOfLatestToast());
		}
		// None of the refused submits changed the row; the size is still 120.
		assertEquals(120, enBase(ecran).gettaille());
	}

	@Test
	public void uneSaisieValideEstEnregistreeEtRevientALaFiche() {
		ModifePoisson ecran = formulaire();
		saisir(ecran, "130", "21.5", "07h30min", "15/06/2026");

		Tpoisson prise = enBase(ecran);
		assertEquals(130, prise.gettaille());
		// The weight is compared as a float with no tolerance.
		assertEquals(21.5f, prise.getpoids(), 0);
		assertEquals("07h30min", prise.getdate());
		assertEquals("15/06/2026", prise.getheure());
		assertEquals("Silure", prise.getnompoisson());
		assertEquals(ecran.getString(R.string.qsdef), ShadowToast.getTextOfLatestToast());
		// After saving, the form returns to AffichePoisson with the same id string and finishes.
		assertEquals(Integer.toString(id), PoissonTest.suivant(ecran, AffichePoisson.class).getStringExtra(""));
		assertTrue(ecran.isFinishing());
	}

	@Test
	public void leBoutonPhotoOuvreLaPhotoDeLaPrise() {
		ModifePoisson ecran = formulaire();
		ecran.findViewById(R.id.modifephoto).performClick();

		Intent versPhoto = PoissonTest.suivant(ecran, Photo.class);
		// Photo receives both the catch id and its species, under "ID" and "poisson".
		assertEquals(Integer.toString(id), versPhoto.getStringExtra("ID"));
		assertEquals("Silure", versPhoto.getStringExtra("poisson"));
	}
}

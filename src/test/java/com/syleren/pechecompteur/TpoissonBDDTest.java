/*
 * Tests TpoissonBDD on its own, against the app's database. A connection is opened before each
 * test and closed after it. The tests cover the counts, the highest id, and lookups, deletes and
 * updates of an id that does not exist.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TpoissonBDDTest {

	TpoissonBDD bdd;

	@Before
	public void ouvrir() {
		bdd = new TpoissonBDD(RuntimeEnvironment.getApplication());
		bdd.open();
	}

	@After
	public void fermer() {
		bdd.close();
	}

	long prise(String nom) {
		// The size, weight and time are fixed; the id that insertpoisson returns is handed back.
		return bdd.insertpoisson(new Tpoisson(nom, 30, 1.5f, "08h00min", "01/05/2026"));
	}

	@Test
	public void lesComptesSontParNomExactEtLeTotalCompteTout() {
		// On an empty table both the total count and getHighestID give 0.
		assertEquals(0, bdd.countall());
		assertEquals(0, bdd.getHighestID());
		prise("Perche");
		prise("Perche soleil");
		long derniere = prise("Perche");

		assertEquals(3, bdd.countall());
		// countalll matches the whole name, so "Perche soleil" adds nothing to the count for
		// "Perche".
		assertEquals(2, bdd.countalll("Perche"));
		assertEquals(1, bdd.countalll("Perche soleil"));
		// The highest id is the id of the last insert.
		assertEquals(derniere, bdd.getHighestID());
	}

	@Test
	public void lesRecherchesRendentLaPriseOuRien() {
		long id = prise("Gardon");

		assertEquals("Gardon", bdd.getpoissonavecID((int) id).getnompoisson());
		// For the unused id 99, the lookup gives null, and the delete and the update each touch 0
		// rows.
		assertNull(bdd.getpoissonavecID(99));
		assertEquals(0, bdd.removepoissonavecID(99));
		assertEquals(0, bdd.updatepoisson(99, new Tpoisson()));
	}
}

/*
 * Tests Outils, the tools list, through its six rows. The checks cover the rows that open a screen
 * and finish Outils, the ask-first backup and restore rows, and the pro version row that opens the
 * market. Helpers find a row by its title text and click it, check the latest dialog's message,
 * and confirm a dialog while idling the main looper so its handler runs. The backup test changes
 * the database after saving, so a successful restore shows up in both the count and the row
 * contents.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OutilsTest {

	@SuppressWarnings("unchecked")
	static void toucher(Outils outils, int titre) {
		ListView liste = outils.findViewById(R.id.listviewperso);
		for (int i = 0; i < liste.getCount(); i++) {
			if (outils.getString(titre).equals(((HashMap<String, String>) liste.getItemAtPosition(i)).get("titre"))) {
				liste.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no such row");
	}

	static AlertDialog dialogue(int message) {
		AlertDialog dialogue = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(message), shadowOf(dialogue).getMessage().toString());
		return dialogue;
	}

	static void oui(int message) {
		dialogue(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's work before the caller checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Outils outils() {
		return Robolectric.buildActivity(Outils.class).setup().get();
	}

	@Test
	public void chaqueLigneMeneOuOutilsLaRoute() {
		Outils outils = outils();
		// The list holds exactly six rows.
		assertEquals(6, ((ListView) outils.findViewById(R.id.listviewperso)).getCount());
		Object[][] ecrans = { { R.string.outilsvote1, Actif.class }, { R.string.outils1, PublierPoissons.class },
				{ R.string.outils2, Voirpoissons.class } };
		for (Object[] ecran : ecrans) {
			// A fresh Outils for each row is needed because each routing row finishes the screen
			// it was touched on.
			outils = outils();
			toucher(outils, (Integer) ecran[0]);
			PoissonTest.suivant(outils, (Class<?>) ecran[1]);
			assertTrue(outils.isFinishing());
		}
		// Backup and restore start no screen; they only ask first, with sauv and sauv2.
		toucher(outils, R.string.outils5);
		dialogue(R.string.sauv);
		toucher(outils, R.string.outils6);
		dialogue(R.string.sauv2);
	}

	@Test
	public void laVersionProOuvreSaFicheAuMarche() {
		Outils outils = outils();
		toucher(outils, R.string.updatepcp);

		Intent marche = shadowOf(outils).getNextStartedActivity();
		// The pro row fires an ACTION_VIEW intent on the pro package's market page.
		assertEquals(Intent.ACTION_VIEW, marche.getAction());
		assertEquals("market://details?id=com.syleren.pechecompteurpro", marche.getDataString());
	}

	@Test
	public void laSauvegardeRestaureLesPrisesQuelleTenait() {
		File sauvegarde = new File("sdcard/Android/data/com.syleren.pechecompteur/sauvegarde/SAUVEGARDE.backup");
		// The file is deleted first, so its existence after saving proves the save wrote it.
		sauvegarde.delete();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Aide.prise(main, "Hotu", 25, 0.4f);
		Aide.prise(main, "Hotu", 28, 0.5f);
		Outils outils = outils();
		toucher(outils, R.string.outils5);
		oui(R.string.sauv);
		// After saving, the screen confirms with sauv3.
		dialogue(R.string.sauv3);
		assertTrue(sauvegarde.exists());

		// After the backup, a third catch is added and row 1 is removed. The database then holds
		// sizes 28 and 30, against 25 and 28 in the backup.
		Aide.prise(main, "Hotu", 30, 0.6f);
		TpoissonBDD bdd = new TpoissonBDD(main);
		bdd.open();
		bdd.removepoissonavecID(1);
		bdd.close();
		toucher(outils, R.string.outils6);
		oui(R.string.sauv2);

		// A new home screen reads the restored database: 2 catches, and row 1 back with size 25.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("2", ((TextView) main.findViewById(R.id.poissonnombre)).getText().toString());
		bdd.open();
		assertEquals(25, bdd.getpoissonavecID(1).gettaille());
		bdd.close();
	}
}

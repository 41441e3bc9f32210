/*
 * Tests AffichePoisson, the detail screen of one catch stored through TpoissonBDD. The checks
 * cover its labels, its thumbnail, the Photobig screen a tap opens, and deletion behind a
 * confirmation. Each test stores a catch with Aide.prise, then writes pictures named after its id
 * into the thumbs and images folders. fiche() passes that id as a string extra. Photobig is then
 * built from the intent AffichePoisson started, so the path handed over is the one it shows.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AffichePoissonTest {

	static AffichePoisson fiche(int id) {
		// The id travels as a string, not an int extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffichePoisson.class).putExtra("", Integer.toString(id));
		return Robolectric.buildActivity(AffichePoisson.class, intent).setup().get();
	}

	static String texte(AffichePoisson fiche, int id) {
		return ((TextView) fiche.findViewById(id)).getText().toString();
	}

	@Test
	public void laFicheMontreLaPriseEtSonImageQuiTourneDUnQuartAChaqueToucher() throws Exception {
		// Aide.prise stores fixed time and date strings, which the heure and date labels echo
		// below.
		int id = Aide.prise(RuntimeEnvironment.getApplication(), "Tanche", 42, 1.5f);
		// Thumbnail 220x160 and full picture 300x200 are given different sizes so the checks can
		// tell which one each screen shows.
		Aide.image(new File(Aide.dossier("thumbs"), id + ".jpg"), 220, 160);
		File grande = Aide.image(new File(Aide.dossier("images"), id + ".jpg"), 300, 200);

		AffichePoisson fiche = fiche(id);
		assertEquals("Tanche", texte(fiche, R.id.nompoisson));
		assertEquals("Poisson : Tanche", texte(fiche, R.id.nompoisson2));
		assertEquals("Taille : 42 cm", texte(fiche, R.id.taille));
		assertEquals("Poids : 1.5 kg", texte(fiche, R.id.poids));
		assertEquals("Heure : 10h30min", texte(fiche, R.id.date));
		assertEquals("Date : 14/06/2026", texte(fiche, R.id.heure));
		// The detail screen shows the thumbnail; the 220 width proves it is not the 300-wide
		// picture.
		assertEquals(220, Aide.bitmap((ImageView) fiche.findViewById(R.id.camerap)).getWidth());

		fiche.findViewById(R.id.camerap).performClick();
		Intent versPhoto = PoissonTest.suivant(fiche, Photobig.class);
		// Photobig receives the full picture's file path under the "poisson" extra.
		assertEquals(grande.getPath(), versPhoto.getStringExtra("poisson"));
		Photobig photo = Robolectric.buildActivity(Photobig.class, versPhoto).setup().get();
		ImageView vue = photo.findViewById(R.id.camerap);
		// Each tap turns the picture a quarter. 300x200 becomes 200 wide and 300 high, and a
		// second tap brings the width back to 300.
		vue.performClick();
		assertEquals(200, Aide.bitmap(vue).getWidth());
		assertEquals(300, Aide.bitmap(vue).getHeight());
		vue.performClick();
		assertEquals(300, Aide.bitmap(vue).getWidth());
	}

	@Test
	public void sansPhotoLaGrandeImageResteVideAuToucher() {
		// No picture files are written for this catch.
		AffichePoisson fiche = fiche(Aide.prise(RuntimeEnvironment.getApplication(), "Tanche", 42, 1.5f));
		fiche.findViewById(R.id.camerap).performClick();

		Photobig photo = Robolectric.buildActivity(Photobig.class, PoissonTest.suivant(fiche, Photobig.class)).setup().get();
		ImageView vue = photo.findViewById(R.id.camerap);
		vue.performClick();
		// With no file at the path, the view shows nothing even after a tap.
		assertNull(Aide.bitmap(vue));
	}

	@Test
	public void laSuppressionConfirmeeEffaceLaPriseEtSesImages() throws Exception {
		int id = Aide.prise(RuntimeEnvironment.getApplication(), "Tanche", 42, 1.5f);
		File petite = Aide.image(new File(Aide.dossier("thumbs"), id + ".jpg"), 220, 160);
		File grande = Aide.image(new File(Aide.dossier("images"), id + ".jpg"), 300, 200);
		AffichePoisson fiche = fiche(id);
		// The database is opened on its own to check the row from outside the screen.
		TpoissonBDD bdd = new TpoissonBDD(fiche);

		fiche.findViewById(R.id.clicsuprime).performClick();
		AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(fiche.getString(R.string.qqq1), shadowOf(question).getMessage().toString());
		// The negative answer must leave the row in place.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's click handler before the database is read.
		shadowOf(Looper.getMainLooper()).idle();
		bdd.open();
		assertNotNull(bdd.getpoissonavecID(id));
		bdd.close();

		fiche.findViewById(R.id.clicsuprime).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		bdd.open();
		assertNull(bdd.getpoissonavecID(id));
		bdd.close();
		assertFalse(petite.exists());
		assertFalse(grande.exists());
		assertEquals("Tanche", PoissonTest.suivant(fiche, Poisson.class).getStringExtra("poisson"));
		assertEquals(fiche.getString(R.string.qqq2), ShadowToast.getTextOfLatestToast());
		assertTrue(fiche.isFinishing());
	}
}

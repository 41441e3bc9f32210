/*
 * Tests Voirpoissons, which lists the catches published on the server. Before each test, one catch
 * is posted to envoi.php and its 1024x768 picture to envoitest.php. The tests check a row's fields
 * and thumbnail, the thumbnail's link to Photobig2, and a reused row that must not take a late
 * thumbnail. They also check a server that does not answer and a device with no network.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VoirpoissonsTest {

	String idServeur;

	@Before
	public void unePrisePubliee() throws Exception {
		Aide.serveur();
		String reponse = Aide.appeler("/pechepro/envoi.php", "masterkey=k&type=Omble+chevalier&taille=38&poids=0.9&heure=14%2F06%2F2026"
				+ "&date=06h15min&metode=Cuill%E8re+n%B03&image=" + Aide.jpeg(120, 90));
		idServeur = new JSONArray(reponse).getJSONObject(0).getString("id");
		// This full picture is the one Photobig2 must show, 1024 pixels wide.
		Aide.appeler("/app/envoitest.php", "masterkey=k&id=" + idServeur + "&image2=" + Aide.jpeg(1024, 768));
	}

	/** The row of the published catch, once the list is loaded and its thumbnail shown. */
	View ligne(Voirpoissons ecran) throws InterruptedException {
		Aide.attendre(() -> ecran.reception.getStatus() == AsyncTask.Status.FINISHED);
		ListView liste = ecran.findViewById(R.id.list);
		// A ListView only makes child views during layout, so it is measured 480 wide with a very
		// tall limit, which gives every row a child to search.
		liste.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
		liste.layout(0, 0, 480, liste.getMeasuredHeight());
		for (int i = 0; i < liste.getChildCount(); i++) {
			View ligne = liste.getChildAt(i);
			// The row is found by the server id shown in idp, and the method waits until its
			// thumbnail has loaded.
			if (((TextView) ligne.findViewById(R.id.idp)).getText().toString().equals(idServeur)) {
				ImageView vignette = ligne.findViewById(R.id.camerap);
				Aide.attendre(() -> Aide.bitmap(vignette) != null);
				return ligne;
			}
		}
		throw new AssertionError("the published catch is not listed");
	}

	static String texte(View ligne, int id) {
		return ((TextView) ligne.findViewById(id)).getText().toString();
	}

	@Test
	public void lesPrisesPublieesSontListeesAvecLeurVignette() throws Exception {
		Voirpoissons ecran = Robolectric.buildActivity(Voirpoissons.class).setup().get();
		View ligne = ligne(ecran);

		assertEquals("Omble chevalier", texte(ligne, R.id.titre));
		assertEquals("38", texte(ligne, R.id.taille));
		assertEquals("Cuillère n°3", texte(ligne, R.id.metode));
		// Envoi sends the catch's heure column as heure; Voirpoissons reads it back as the date.
		assertEquals("14/06/2026", texte(ligne, R.id.date));
		assertEquals("06h15min", texte(ligne, R.id.heure));
		// The thumbnail is 120 wide, the same width as the picture that was posted.
		assertEquals(120, Aide.bitmap((ImageView) ligne.findViewById(R.id.camerap)).getWidth());
	}

	@Test
	public void uneVignetteOuvreLaGrandePhotoDuServeur() throws Exception {
		Voirpoissons ecran = Robolectric.buildActivity(Voirpoissons.class).setup().get();
		// Clicking the thumbnail starts Photobig2, which loads the full picture from the server's
		// images path.
		ligne(ecran).findViewById(R.id.camerap).performClick();

		Photobig2 photo = Robolectric.buildActivity(Photobig2.class, PoissonTest.suivant(ecran, Photobig2.class)).setup().get();
		ImageView image = photo.findViewById(R.id.camerap);
		Aide.attendre(() -> Aide.bitmap(image) != null);
		assertEquals(1024, Aide.bitmap(image).getWidth());
	}

	@Test
	public void uneLigneReprisePourUnePriseNePrendPasLaVignetteEnRetardDeLaPrecedente() throws Exception {
		// A second catch with a 60x45 picture. Its thumbnail is fetched now, before its path is
		// held back below.
		String autre = new JSONArray(Aide.appeler("/pechepro/envoi.php", "masterkey=k&type=Gardon&taille=20&poids=0.2&heure=h&date=d"
				+ "&metode=asticot&image=" + Aide.jpeg(60, 45))).getJSONObject(0).getString("id");
		byte[] vignette = Aide.appeler("/pechepro/thumbs/" + autre + ".jpg", null).getBytes(StandardCharsets.ISO_8859_1);
		// The other catch's thumbnail comes only once released, as over a slow network.
		CountDownLatch retenue = new CountDownLatch(1);
		AtomicInteger enAttente = new AtomicInteger();
		// The handler returns at once and answers from another thread, so the held answer does not
		// tie up the thread that called the handler.
		Aide.serveur().createContext("/pechepro/thumbs/" + autre + ".jpg", echange -> {
			enAttente.incrementAndGet();
			new Thread(() -> {
				try {
					retenue.await();
					echange.getResponseHeaders().set("Content-Type", "application/octet-stream");
					echange.sendResponseHeaders(200, vignette.length);
					echange.getResponseBody().write(vignette);
				} catch (Exception e) {
					throw new AssertionError(e);
				} finally {
					// Closing and counting down in finally lets the count reach 0 even when
					// writing fails.
					echange.close();
					enAttente.decrementAndGet();
				}
			}).start();
		});
		try {
			Voirpoissons ecran = Robolectric.buildActivity(Voirpoissons.class).setup().get();
			Aide.attendre(() -> ecran.reception.getStatus() == AsyncTask.Status.FINISHED);
			ListView liste = ecran.findViewById(R.id.list);
			Moncustomadapter2 adaptateur = (Moncustomadapter2) liste.getAdapter();
			int mienne = 0;
			int sienne = 0;
			// Each catch's position is found through the adapter's biblio list.
			for (int i = 0; i < adaptateur.getCount(); i++) {
				String id = adaptateur.biblio.get(i).getId();
				mienne = id.equals(idServeur) ? i : mienne;
				sienne = id.equals(autre) ? i : sienne;
			}
			// The row is made for the held catch first, then reused for the published catch, as a
			// ListView recycles a row that scrolls off.
			View ligne = adaptateur.getView(sienne, null, liste);
			((ViewGroup) ecran.findViewById(R.id.mainLayout)).addView(ligne);
			adaptateur.getView(mienne, ligne, liste);
			ImageView image = ligne.findViewById(R.id.camerap);
			// The published catch's own thumbnail arrives first.
			Aide.attendre(() -> Aide.bitmap(image) != null);

			// Once the held thumbnail is released and sent, the sleep and the looper run let any
			// late load reach the row. The row must still show the published catch and its
			// 120-wide picture, not the 60-wide one.
			retenue.countDown();
			Aide.attendre(() -> enAttente.get() == 0);
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(idServeur, texte(ligne, R.id.idp));
			assertEquals(120, Aide.bitmap(image).getWidth());
		} finally {
			Aide.serveur().removeContext("/pechepro/thumbs/" + autre + ".jpg");
		}
	}

	@Test
	public void sansReponseLeChargementSArreteEtUnMessageLeDit() throws Exception {
		// reception.php drops the connection, so the list download fails.
		Aide.detourner("/peche/reception.php", null);
		try {
			Voirpoissons ecran = Robolectric.buildActivity(Voirpoissons.class).setup().get();
			Aide.attendre(() -> ecran.reception.getStatus() == AsyncTask.Status.FINISHED);

			// The progress dialog is closed and the rpcech toast shows.
			assertFalse(ecran.progressDialog.isShowing());
			assertEquals(ecran.getString(R.string.rpcech), ShadowToast.getTextOfLatestToast());
		} finally {
			Aide.serveur().removeContext("/peche/reception.php");
		}
	}

	@Test
	public void sansReseauUnMessageLeDit() throws IOException {
		ConnectivityManager reseau = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen shows validinternet, never creates the download task
		// and sets no adapter.
		shadowOf(reseau).setActiveNetworkInfo(null);
		Voirpoissons ecran = Robolectric.buildActivity(Voirpoissons.class).setup().get();

		assertEquals(ecran.getString(R.string.validinternet), ShadowToast.getTextOfLatestToast());
		assertNull(ecran.reception);
		assertNull(((ListView) ecran.findViewById(R.id.list)).getAdapter());
	}
}

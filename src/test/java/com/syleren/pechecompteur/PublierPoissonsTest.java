package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PublierPoissonsTest {

	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void serveur() throws IOException {
		// Aide.serveur only starts the server on its first call, so every test after the first
		// reuses it.
		Aide.serveur();
	}

	/**
	 * This writes a 220x160 thumbnail and a 1024x768 full picture, both named <id>.jpg, into the
	 * app's thumbs and images folders, where the camera would leave them.
	 */
	int priseEnPhoto(String nom) throws IOException {
		int id = Aide.prise(app, nom, 55, 3.2f);
		Aide.image(new File(Aide.dossier("thumbs"), id + ".jpg"), 220, 160);
		Aide.image(new File(Aide.dossier("images"), id + ".jpg"), 1024, 768);
		return id;
	}

	/**
	 * The flag is read back through getallpoissons3p: 1 once the catch is published, 0 otherwise.
	 */
	int publi(int id) {
		TpoissonBDD bdd = new TpoissonBDD(app);
		bdd.open();
		for (Tpoissonpubli prise : bdd.getallpoissons3p()) {
			if (prise.getId() == id) {
				bdd.close();
				return prise.getpubli();
			}
		}
		throw new AssertionError("no catch " + id);
	}

	/**
	 * Returns the server's entry for that id, or null once the server no longer lists it.
	 */
	static JSONObject publiee(String id) throws Exception {
		JSONArray liste = new JSONArray(Aide.appeler("/peche/reception.php", "masterkey=k"));
		for (int i = 0; i < liste.length(); i++) {
			if (liste.getJSONObject(i).getString("id").equals(id)) {
				return liste.getJSONObject(i);
			}
		}
		return null;
	}

	/** Hands the intent that Robolectric recorded to TempServices, as Android would, until it stops. */
	static void envoyerLaPhoto(Intent intent) throws InterruptedException {
		// create() alone does not start the work: onStartCommand is called by hand just below, so
		// its return value can be checked.
		ServiceController<TempServices> service = Robolectric.buildService(TempServices.class, intent).create();
		// Killed during an upload, the service is started again with this same intent.
		assertEquals(Service.START_REDELIVER_INTENT, service.get().onStartCommand(intent, 0, 1));
		// The wait runs the main looper until the service has called stopSelf.
		Aide.attendre(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void uneDescriptionValidePublieLaPriseDeSaLigneEtLaPhotoSuit() throws Exception {
		int ancienne = priseEnPhoto("Barbeau");
		int recente = priseEnPhoto("Chevesne");
		// This catch has no picture files, which is why the list below shows only two rows.
		Aide.prise(app, "Goujon", 12, 0.1f);

		PublierPoissons ecran = Robolectric.buildActivity(PublierPoissons.class).setup().get();
		ListView liste = ecran.findViewById(R.id.list);
		assertEquals(2, liste.getCount());
		Moncustomadapter adaptateur = (Moncustomadapter) liste.getAdapter();
		// Row 1 holds the older catch, so the list puts the newest catch first.
		View ligne = adaptateur.getView(1, null, liste);
		assertEquals(Integer.toString(ancienne), ((TextView) ligne.findViewById(R.id.idp)).getText().toString());
		ligne.findViewById(R.id.montre).performClick();
		TextView description = ligne.findViewById(R.id.methode);
		assertEquals(View.VISIBLE, description.getVisibility());

		// An empty text, "au ver" and a run of 251 characters are each refused, with toasts met,
		// met2 and met3.
		String[][] cas = { { "", "met" }, { "au ver", "met2" }, { new String(new char[251]).replace('\0', 'x'), "met3" } };
		for (String[] c : cas) {
			description.setText(c[0]);
			ligne.findViewById(R.id.publier).performClick();
			// The expected toast is looked up by resource name, so the same loop serves all three
			// cases.
			assertEquals(ecran.getString(ecran.getResources().getIdentifier(c[1], "string", ecran.getPackageName())),
					ShadowToast.getTextOfLatestToast());
			// A refused description never creates the upload task.
			assertNull(adaptateur.envoiTask);
		}
		description.setText("Au ver de terre, près du pont");
		ligne.findViewById(R.id.publier).performClick();
		Aide.attendre(() -> adaptateur.envoiTask.getStatus() == AsyncTask.Status.FINISHED);

		assertEquals(ecran.getString(R.string.recup2), shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		// Only the clicked row's catch is marked; the other one stays at 0.
		assertEquals(1, publi(ancienne));
		assertEquals(0, publi(recente));
		Intent versService = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// TempServices gets the server's id under "firstKeyName" and the local id under
		// "secondKeyName".
		String idServeur = versService.getStringExtra("firstKeyName");
		assertEquals(Integer.toString(ancienne), versService.getStringExtra("secondKeyName"));
		JSONObject enLigne = publiee(idServeur);
		assertEquals("Barbeau", enLigne.getString("type"));
		assertEquals("Au ver de terre, près du pont", enLigne.getString("metode"));
		assertEquals("55", enLigne.getString("taille"));
		// The thumbnail is on the server as soon as the catch is posted.
		assertNotNull(Aide.appeler("/pechepro/thumbs/" + idServeur + ".jpg", null));

		// The full picture arrives only once the service runs.
		assertNull(Aide.appeler("/pechepro/images/" + idServeur + ".jpg", null));
		envoyerLaPhoto(versService);
		assertNotNull(Aide.appeler("/pechepro/images/" + idServeur + ".jpg", null));
	}

	@Test
	public void unePublicationQuiNAboutitPasLaisseLaPriseAPublierEtRevientALaListe() throws Exception {
		int id = priseEnPhoto("Brochet");
		PublierPoissons ecran = Robolectric.buildActivity(PublierPoissons.class).setup().get();
		ListView liste = ecran.findViewById(R.id.list);
		Moncustomadapter adaptateur = (Moncustomadapter) liste.getAdapter();
		View ligne = adaptateur.getView(0, null, liste);
		ligne.findViewById(R.id.montre).performClick();
		((TextView) ligne.findViewById(R.id.methode)).setText("Au vif, le long des herbiers");
		// envoi.php now drops the connection instead of answering.
		Aide.detourner("/pechepro/envoi.php", null);
		try {
			ligne.findViewById(R.id.publier).performClick();
			Aide.attendre(() -> adaptateur.envoiTask.getStatus() == AsyncTask.Status.FINISHED);
		} finally {
			// The path is removed even when the wait fails, so later tests do not meet the dropped
			// connection.
			Aide.serveur().removeContext("/pechepro/envoi.php");
		}

		// A dropped upload shows "error 5" and leaves the catch unpublished, and the screen starts
		// PublierPoissons again to go back to the list.
		assertEquals("error 5", ShadowToast.getTextOfLatestToast());
		assertEquals(0, publi(id));
		PoissonTest.suivant(ecran, PublierPoissons.class);
	}

	@Test
	public void unEnvoiDePhotoEchoueRetireLaMarqueEtLaPriseDuServeur() throws Exception {
		// The connection drops before any answer, as a lost network does; then the full picture is gone.
		for (boolean coupure : new boolean[] { true, false }) {
			int id = priseEnPhoto("Sandre");
			if (!coupure) {
				// On the second pass the full picture is deleted, so the service has no file to
				// send.
				new File(Aide.dossier("images"), id + ".jpg").delete();
			}
			TpoissonBDD bdd = new TpoissonBDD(app);
			bdd.open();
			// The catch is marked published, as a successful post by the adapter would leave it.
			bdd.updatepubli(id);
			bdd.close();
			// The catch is posted straight to the server to get a server id for the service.
			String reponse = Aide.appeler("/pechepro/envoi.php", "masterkey=k&type=Sandre&taille=55&poids=3.2&heure=h&date=d&metode=leurre&image="
					+ Aide.jpeg(120, 90));
			String idServeur = new JSONArray(reponse).getJSONObject(0).getString("id");

			if (coupure) {
				Aide.detourner("/app/envoitest.php", null);
			}
			try {
				envoyerLaPhoto(new Intent().putExtra("firstKeyName", idServeur).putExtra("secondKeyName", Integer.toString(id)));
			} finally {
				if (coupure) {
					Aide.serveur().removeContext("/app/envoitest.php");
				}
			}

			// In both cases the mark is back to 0 and the server has dropped the catch.
			assertEquals(0, publi(id));
			assertNull(publiee(idServeur));
		}
	}
}

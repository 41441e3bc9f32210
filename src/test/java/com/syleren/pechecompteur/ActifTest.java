/*
 * Tests the Actif voting screen against the HTTP server that Aide.serveur starts. The checks cover
 * its graph of vote counts, the offline case, unreadable answers and one vote per device per day.
 * actif() builds the screen as a chosen device and waits for its reception task. voter() clicks a
 * picture, confirms the dialog, waits for the vote task and returns the toast it left. The tests
 * read counts straight from actifreception.php as a JSON array. Entry v-1 of that array holds
 * today's count for vote value v.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ActifTest {

	/**
	 * Runs before each test so the server is up before Actif fetches. Aide.serveur starts it only
	 * on the first call of the run.
	 */
	@Before
	public void serveur() throws IOException {
		Aide.serveur();
	}

	static Actif actif(String appareil) throws InterruptedException {
		// ANDROID_ID is set before the screen is built, so each test votes as its own device.
		// Otherwise the once-a-day rule would refuse the votes of later tests.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, appareil);
		Actif actif = Robolectric.buildActivity(Actif.class).setup().get();
		// reception can be null after setup, and then there is no task to wait for.
		if (actif.reception != null) {
			// Aide.attendre keeps idling the main looper until the task finishes, so its result is
			// on screen before any assertion.
			Aide.attendre(() -> actif.reception.getStatus() == AsyncTask.Status.FINISHED);
		}
		return actif;
	}

	static String texte(Actif actif, int id) {
		return ((TextView) actif.findViewById(id)).getText().toString();
	}

	/** Today's count of one vote value, as the server gives it. */
	static int votes(int valeur) throws Exception {
		// Value v sits at index v-1; votes(3), for example, reads the "COUNT(id)" of entry 2.
		return new JSONArray(Aide.appeler("/pechepro/actifreception.php", "masterkey=k")).getJSONObject(valeur - 1).getInt("COUNT(id)");
	}

	static String voter(Actif actif, int bouton, int question) throws InterruptedException {
		actif.findViewById(bouton).performClick();
		// The click must have opened a confirmation whose text is the question tied to that
		// button.
		AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(actif.getString(question), shadowOf(confirmation).getMessage().toString());
		confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's handler, which is what starts actif.vote before it is
		// waited on.
		shadowOf(Looper.getMainLooper()).idle();
		Aide.attendre(() -> actif.vote.getStatus() == AsyncTask.Status.FINISHED);
		// The sending task's progress dialog must be closed once the task is done, whatever the
		// outcome.
		assertFalse(((Envoiactif) actif.vote).progressDialog.isShowing());
		// The latest toast is the screen's verdict on the vote.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void leGraphiqueMontreLesVotesDuJourEtDeLaSemaine() throws Exception {
		// Three distinct idclient values make each post count: two votes of 3 and one of 1, so
		// votes(3) is at least 2.
		Aide.appeler("/pechepro/envoiactif.php", "masterkey=k&valeure=3&idclient=graphique-1");
		Aide.appeler("/pechepro/envoiactif.php", "masterkey=k&valeure=3&idclient=graphique-2");
		Aide.appeler("/pechepro/envoiactif.php", "masterkey=k&valeure=1&idclient=graphique-3");
		Actif actif = actif("graphique-4");

		JSONArray comptes = new JSONArray(Aide.appeler("/pechepro/actifreception.php", "masterkey=k"));
		int jour = 0;
		int semaine = 0;
		// The week total adds all 21 entries, and today's total adds only indices 0 to 2, where
		// votes() reads values 1 to 3. For example, entries starting 2,0,1 give jour 3.
		for (int i = 0; i < 21; i++) {
			semaine += comptes.getJSONObject(i).getInt("COUNT(id)");
			jour += i < 3 ? comptes.getJSONObject(i).getInt("COUNT(id)") : 0;
		}
		assertTrue(votes(3) >= 2);
		// tempp3 and tempp1 must equal the server's counts exactly; the delta is 0.
		assertEquals(votes(3), actif.tempp3, 0);
		assertEquals(votes(1), actif.tempp1, 0);
		assertEquals(actif.getString(R.string.today), texte(actif, R.id.today));
		assertEquals(Integer.toString(jour), texte(actif, R.id.today2));
		assertEquals(Integer.toString(semaine), texte(actif, R.id.week2));
		LinearLayout graphique = actif.findViewById(R.id.monlayout);
		// The graph layout holds exactly one view, the GraphView that was drawn.
		assertEquals(1, graphique.getChildCount());
		assertTrue(graphique.getChildAt(0) instanceof GraphView);
	}

	@Test
	public void sansReseauLesLibellesSontVidesEtUnMessageLeDit() throws Exception {
		ConnectivityManager reseau = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Actif must give up before fetching anything.
		shadowOf(reseau).setActiveNetworkInfo(null);
		Actif actif = actif("hors-ligne");

		assertEquals("", texte(actif, R.id.today));
		assertEquals("", texte(actif, R.id.week2));
		assertEquals(actif.getString(R.string.validinternet), ShadowToast.getTextOfLatestToast());
		// Offline, the layout still holds one view. The unreadable-answer test below expects zero.
		assertEquals(1, ((LinearLayout) actif.findViewById(R.id.monlayout)).getChildCount());
	}

	@Test
	public void sansReponseLisibleLeGraphiqueNEstPasTraceEtUnMessageLeDit() throws Exception {
		// The connection drops, then the server answers no list of 21 counts.
		String[] reponses = { null, "[]" };
		for (String reponse : reponses) {
			// A null body makes the handler throw, so the connection drops; "[]" is a readable
			// answer with no counts.
			Aide.detourner("/pechepro/actifreception.php", reponse);
			try {
				Actif actif = actif("sans-reponse");

				// The progress dialog is closed on failure as well as on success.
				assertFalse(actif.progressDialog.isShowing());
				assertEquals(actif.getString(R.string.rpcech), ShadowToast.getTextOfLatestToast());
				assertEquals("", texte(actif, R.id.today2));
				assertEquals(0, ((LinearLayout) actif.findViewById(R.id.monlayout)).getChildCount());
			} finally {
				// HttpServer.createContext rejects a path that already has a handler. Removing it
				// lets the next loop pass and later tests register this path again.
				Aide.serveur().removeContext("/pechepro/actifreception.php");
			}
		}
	}

	@Test
	public void unVoteQuiNAboutitPasLeDit() throws Exception {
		Actif actif = actif("votant-coupe");
		// The path is redirected only after the screen is built, so the reception fetch still
		// succeeds and only the vote fails.
		Aide.detourner("/pechepro/envoiactif.php", null);
		try {
			assertEquals(actif.getString(R.string.envoiech), voter(actif, R.id.bouton2, R.string.outilsvote6));
		} finally {
			Aide.serveur().removeContext("/pechepro/envoiactif.php");
		}
	}

	@Test
	public void chaqueImageVoteSaValeurUneFoisParJour() throws Exception {
		int[] boutons = { R.id.bouton1, R.id.bouton2, R.id.bouton3 };
		int[] questions = { R.string.outilsvote5, R.string.outilsvote6, R.string.outilsvote7 };
		// Each value is voted by its own device, from votant-1 to votant-3, so one value's vote
		// never hides another's.
		for (int valeur = 1; valeur <= 3; valeur++) {
			int avant = votes(valeur);
			Actif actif = actif("votant-" + valeur);

			// The first vote is accepted with outilsvote4 and raises the count by one. A second
			// vote from the same device that day gets outilsvote3 and leaves the count as it was.
			assertEquals(actif.getString(R.string.outilsvote4), voter(actif, boutons[valeur - 1], questions[valeur - 1]));
			assertEquals(avant + 1, votes(valeur));
			assertEquals(actif.getString(R.string.outilsvote3), voter(actif, boutons[valeur - 1], questions[valeur - 1]));
			assertEquals(avant + 1, votes(valeur));
		}
	}
}

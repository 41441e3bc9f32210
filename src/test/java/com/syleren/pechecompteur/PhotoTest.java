/*
 * Tests Photo, Selectphoto and Selectphotosauv, which take a catch's picture from the camera or
 * the gallery. They write a full picture and a thumbnail named after the "ID" extra into the
 * images and thumbs folders. Medias is registered as the MediaStore authority before each test, so
 * the screens' media calls reach it. photographier() drives the camera flow: it checks the capture
 * intent, writes a camera file when no uri is returned, optionally rebuilds the screen, then
 * delivers the result. The gallery tests inject the picked uri through the shadow's receiveResult
 * and inspect the recorded media inserts.
 */
package com.syleren.pechecompteur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/**
	 * The host's media store as it serves an app of target 17: it scans the camera's output file
	 * where it is and takes each row with its _data path.
	 */
	public static class Medias extends ContentProvider {
		/**
		 * Counts this provider's inserts, so the first insert gets id 1 and the next id 2.
		 */
		int lignes;

		@Override
		public Bundle call(String methode, String chemin, Bundle extras) {
			Bundle fichier = new Bundle();
			fichier.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(chemin)));
			return fichier;
		}

		@Override
		public Uri insert(Uri uri, ContentValues valeurs) {
			// Each insert returns the given uri with the next row number appended.
			return ContentUris.withAppendedId(uri, ++lignes);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] colonnes, String selection, String[] arguments, String ordre) {
			// No query returns rows; the screens must work from the insert and call results alone.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] arguments) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues valeurs, String selection, String[] arguments) {
			return 0;
		}
	}

	@Before
	public void medias() {
		// Registered before each test, so a fresh provider with zero rows serves every test.
		Robolectric.setupContentProvider(Medias.class, MediaStore.AUTHORITY);
	}

	static Intent pour(Class<? extends Activity> ecran, String id) {
		// The species is always Perche, so the screens can hand it on to Poisson.
		return new Intent(RuntimeEnvironment.getApplication(), ecran).putExtra("ID", id).putExtra("poisson", "Perche");
	}

	static void taille(File fichier, int largeur, int hauteur) {
		// decodeFile gives null for a missing or unreadable file, and the size check then fails
		// the test.
		Bitmap image = BitmapFactory.decodeFile(fichier.getPath());
		assertEquals(largeur, image.getWidth());
		assertEquals(hauteur, image.getHeight());
	}

	Photo photographier(String id, Intent retour, boolean recree) throws Exception {
		ActivityController<Photo> ecran = Robolectric.buildActivity(Photo.class, pour(Photo.class, id)).setup();
		ecran.get().findViewById(R.id.buttonp).performClick();
		// The button must start a capture for a result that names an output uri.
		ShadowActivity.IntentForResult appareil = shadowOf(ecran.get()).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, appareil.intent.getAction());
		Uri sortie = appareil.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A file is written to the output path only when no data uri comes back. The data case
		// therefore has to read from the returned uri.
		if (retour == null || retour.getData() == null) {
			// 1600x1200 stands for what a camera writes, so the checks can tell this file apart
			// from a returned picture.
			Aide.image(new File(sortie.getPath()), 1600, 1200);
		}
		if (recree) {
			// Android may build the screen again while the camera runs, on a rotation for one.
			ecran.recreate();
		}
		// After a rebuild, ecran.get() is the new instance, which receives the result with the
		// original request code.
		ecran.get().onActivityResult(appareil.requestCode, Activity.RESULT_OK, retour);
		return ecran.get();
	}

	@Test
	public void laPhotoRendueParLAppareilEstGardeeEnGrandEtEnVignette() throws Exception {
		// A 640x480 picture is returned through the data intent's uri.
		File cliche = Aide.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cliche.jpg"), 640, 480);
		Photo photo = photographier("5", new Intent().setData(Uri.fromFile(cliche)), false);

		// Robolectric's MediaStore hands back a picture of its own for the data intent's uri.
		assertNotNull(BitmapFactory.decodeFile(new File(Aide.dossier("images"), "5.jpg").getPath()));
		// The thumbnail is 220x160 whatever the source, and the screen shows it.
		taille(new File(Aide.dossier("thumbs"), "5.jpg"), 220, 160);
		assertEquals(220, Aide.bitmap((ImageView) photo.findViewById(R.id.camerap)).getWidth());

		// Saving leaves for Poisson with the species.
		photo.findViewById(R.id.enregistrer).performClick();
		assertEquals("Perche", PoissonTest.suivant(photo, Poisson.class).getStringExtra("poisson"));
	}

	@Test
	public void sansAdresseRendueLaPhotoEstLueDansLeFichierQueLAppareilAEcrit() throws Exception {
		// No data intent; one without a uri; no data intent to a screen built again.
		Object[][] cas = { { "6", null, false }, { "9", new Intent(), false }, { "11", null, true } };
		for (Object[] c : cas) {
			Photo photo = photographier((String) c[0], (Intent) c[1], (Boolean) c[2]);

			// The full picture keeps the camera's 1600x1200, and the thumbnail is 220x160; the
			// shown view's height is 160.
			taille(new File(Aide.dossier("images"), c[0] + ".jpg"), 1600, 1200);
			taille(new File(Aide.dossier("thumbs"), c[0] + ".jpg"), 220, 160);
			assertEquals(160, Aide.bitmap((ImageView) photo.findViewById(R.id.camerap)).getHeight());
		}
	}

	@Test
	public void uneImageIlisibleDeLaGalerieNeLaissePasDeVignette() throws Exception {
		// This uri names a file that is never written.
		Uri absente = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "absente.jpg"));
		Class<?>[] ecrans = { Selectphoto.class, Selectphotosauv.class };
		for (Class<?> ecran : ecrans) {
			Activity galerie = Robolectric.buildActivity(ecran.asSubclass(Activity.class), pour(ecran.asSubclass(Activity.class), "12")).setup().get();
			ShadowActivity.IntentForResult choix = shadowOf(galerie).getNextStartedActivityForResult();
			// receiveResult hands the pick back, as the gallery would.
			shadowOf(galerie).receiveResult(choix.intent, Activity.RESULT_OK, new Intent().setData(absente));

			// An unreadable pick shows "erreur" and writes no thumbnail, for both import screens.
			assertEquals("erreur", ShadowToast.getTextOfLatestToast());
			assertFalse(new File(Aide.dossier("thumbs"), "12.jpg").exists());
		}
	}

	@Test
	public void lImportDeLaGalerieEcritLesDeuxImagesEtLesDeclareAuxMedias() throws Exception {
		File choisie = Aide.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "galerie.jpg"), 800, 600);
		Photo photo = Robolectric.buildActivity(Photo.class, pour(Photo.class, "7")).setup().get();
		photo.findViewById(R.id.selectphoto).performClick();
		// The Photo button must open Selectphoto; its intent carries the extras Photo passes on.
		Intent versImport = PoissonTest.suivant(photo, Selectphoto.class);

		String[] ids = { "7", "8" };
		Class<?>[] ecrans = { Selectphoto.class, Selectphotosauv.class };
		// From the same 800x600 pick, Selectphoto stores 1024x768 and Selectphotosauv keeps
		// 800x600. Both make a 240x160 thumbnail.
		int[][] grandes = { { 1024, 768 }, { 800, 600 } };
		for (int i = 0; i < 2; i++) {
			// The first pass uses the intent Photo started, and the second builds Selectphotosauv
			// directly for id 8.
			Intent intent = i == 0 ? versImport : pour(Selectphotosauv.class, ids[i]);
			Activity galerie = (Activity) Robolectric.buildActivity(ecrans[i].asSubclass(Activity.class), intent).setup().get();
			ShadowActivity.IntentForResult choix = shadowOf(galerie).getNextStartedActivityForResult();
			// Each import screen asks the gallery with ACTION_PICK.
			assertEquals(Intent.ACTION_PICK, choix.intent.getAction());
			shadowOf(galerie).receiveResult(choix.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(choisie)));

			taille(new File(Aide.dossier("images"), ids[i] + ".jpg"), grandes[i][0], grandes[i][1]);
			taille(new File(Aide.dossier("thumbs"), ids[i] + ".jpg"), 240, 160);
			List<ShadowContentResolver.InsertStatement> medias = shadowOf(galerie.getContentResolver()).getInsertStatements();
			// The last insert records the thumbnail's path in the external images table. The one
			// before it records the full picture's path under /images/.
			ContentValues vignette = medias.get(medias.size() - 1).getContentValues();
			assertEquals(new File(Aide.dossier("thumbs"), ids[i] + ".jpg").getPath(), vignette.getAsString(MediaStore.Images.Media.DATA));
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, medias.get(medias.size() - 1).getUri());
			assertTrue(medias.get(medias.size() - 2).getContentValues().getAsString(MediaStore.Images.Media.DATA).endsWith("/images/" + ids[i] + ".jpg"));
		}
	}
}

package com.syleren.pechecompteur;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import pechepro.ServeurPeche;

/** What the tests share: the stand-in server, waiting on the app's threads, pictures and rows. */
final class Aide {

	private static HttpServer serveur;

	private Aide() {
	}

	/** The stand-in server that BuildConfig.SERVEUR points at, started once for the run. */
	static synchronized HttpServer serveur() throws IOException {
		if (serveur == null) {
			serveur = ServeurPeche.demarrer(Integer.parseInt(System.getProperty("serveur.port")));
		}
		return serveur;
	}

	/** Runs the main looper until the condition holds, as the app's threads finish their work. */
	static void attendre(BooleanSupplier condition) throws InterruptedException {
		long fin = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				fail("the app's work did not finish in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** A picture file such as the camera or the gallery hands back. */
	static File image(File fichier, int largeur, int hauteur) throws IOException {
		fichier.getParentFile().mkdirs();
		FileOutputStream sortie = new FileOutputStream(fichier);
		Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, sortie);
		sortie.close();
		return fichier;
	}

	/** The app's picture folder, images or thumbs. */
	static File dossier(String nom) {
		return new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/" + nom);
	}

	/** Records a catch as Poids does and gives its id. */
	static int prise(Context context, String nom, int taille, float poids) {
		TpoissonBDD bdd = new TpoissonBDD(context);
		bdd.open();
		int id = (int) bdd.insertpoisson(new Tpoisson(nom, taille, poids, "10h30min", "14/06/2026"));
		bdd.close();
		return id;
	}
}

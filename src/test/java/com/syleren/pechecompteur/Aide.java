package com.syleren.pechecompteur;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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

	/** Makes the stand-in server answer this path with that body, or drop the connection when it is null. */
	static void detourner(String chemin, String corps) throws IOException {
		serveur().createContext(chemin, echange -> {
			if (corps == null) {
				throw new IOException("connexion perdue");
			}
			byte[] octets = corps.getBytes(StandardCharsets.ISO_8859_1);
			echange.sendResponseHeaders(200, octets.length);
			echange.getResponseBody().write(octets);
			echange.close();
		});
	}

	/** Posts a form to the stand-in server, or gets a path when the form is null, and gives the body. */
	static String appeler(String chemin, String formulaire) throws IOException {
		HttpURLConnection connexion = (HttpURLConnection) new URL(BuildConfig.SERVEUR + chemin).openConnection();
		if (formulaire != null) {
			connexion.setDoOutput(true);
			connexion.getOutputStream().write(formulaire.getBytes(StandardCharsets.ISO_8859_1));
		}
		if (connexion.getResponseCode() != 200) {
			return null;
		}
		return new String(connexion.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
	}

	/** A JPEG picture of that size, Base64 encoded and form encoded, as the app sends it. */
	static String jpeg(int largeur, int hauteur) throws IOException {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, octets);
		return URLEncoder.encode(Base64.encodeToString(octets.toByteArray(), Base64.DEFAULT), "ISO-8859-1");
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

	/** The picture an ImageView shows, null while it shows none. */
	static Bitmap bitmap(ImageView vue) {
		return vue.getDrawable() == null ? null : ((BitmapDrawable) vue.getDrawable()).getBitmap();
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

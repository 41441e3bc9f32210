/*
 * A started service that uploads one saved picture on a worker thread and shows its progress in a
 * notification. onStartCommand reads a server ID and a local ID from the intent extras. The thread
 * then decodes images/<local id>.jpg with decodeFile, re-encodes it as JPEG and Base64, and POSTs
 * it to BuildConfig.SERVEUR + "/app/envoitest.php". Any IOException in that sequence, including a
 * missing picture, updates the local row through TpoissonBDD, sends a removal request to
 * removtest.php and shows the failure text. Both paths end with stopSelf.
 */
package com.syleren.pechecompteur;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class TempServices extends Service {
	/**
	 * Set by the worker thread; null when the file is missing or cannot be decoded.
	 */
	Bitmap bitmap2;
	/**
	 * Filled while the upload reply is read; result holds the whole reply and is only logged.
	 */
	String line, result;
	StringBuilder sb;
	protected static final int ID = 100;
	/**
	 * 240 * 1000 ms is four minutes, used for both the connect timeout and the read timeout.
	 */
	private static final int SOCKET_OPERATION_TIMEOUT = 240 * 1000;
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;
	String imageenvoi2;
	/**
	 * idserveur is posted as the "id" field. idpoisson picks the picture file and the local row
	 * that is updated on failure.
	 */
	String idserveur, idpoisson;
	

	public TempServices() {
	}

	/**
	 * Binding is not supported; the service only works when it is started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The IDs arrive under the keys "firstKeyName" and "secondKeyName".
		idserveur = intent.getStringExtra("firstKeyName");
		idpoisson = intent.getStringExtra("secondKeyName");
		Log.v("TEMPSERVICE VARIBALE RECUP ", "");
		Log.v("Tempservice", "id =  " + idserveur);
		Log.v("Tempservice", "idd =  " + idpoisson);
		mNotifyManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(getResources().getString(R.string.envoif1))
				.setContentText(getResources().getString(R.string.envoif2))
				.setSmallIcon(R.drawable.poisson);

		// Each start command starts a new thread. All of these threads write the same fields and
		// the same notification id 0.
		Thread envoiPhoto = new Thread(new Runnable() {

			@Override
			public void run() {
				Log.v("Tempservice", "Thread start");

				// Every update reuses notification id 0, so each one replaces the last. Progress
				// goes 5, 10, 15, 20 and then 100.
				mNotifyManager.notify(0, mBuilder.build());
				mBuilder.setProgress(100, 5, false);
				mNotifyManager.notify(0, mBuilder.build());
				File fll = new File(Environment.getExternalStorageDirectory()
						.getPath()
						+ "/Android/data/com.syleren.pechecompteur/"
						+ "images/");
				// idpoisson must be a decimal integer; "12", for example, selects 12.jpg.
				int id = Integer.parseInt(idpoisson);
				// File drops the trailing slash of fll, so the path is .../images/12.jpg, the same
				// file Selectphotosauv writes, and it is sampled the same way against 1024x768.
				bitmap2 = decodeFile(fll + "/" + id + ".jpg", 1024, 768);
				try {
					// Together the three 3-second pauses add about nine seconds before the request
					// is sent.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Log.v("Tempservice", "Thraed id de la photo =  " + id);
				ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
				// When decoding failed, nothing is written to the stream and the check below
				// throws.
				if (bitmap2 != null) {
					bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, stream2);
				}

				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mBuilder.setProgress(100, 10, false);
				mNotifyManager.notify(0, mBuilder.build());
				byte[] byte_arr2 = stream2.toByteArray();
				try {
					// Without the picture, the upload fails as a lost connection does.
					if (bitmap2 == null) {
						throw new FileNotFoundException(fll + "/" + id + ".jpg");
					}

					stream2.close();

					// convertit l'image (byte[]) en string
					String imageenvoi2 = Base64.encodeToString(byte_arr2, Base64.DEFAULT);
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					mBuilder.setProgress(100, 15, false);
					mNotifyManager.notify(0, mBuilder.build());

				
					// HTTP/1.1 with an ISO-8859-1 charset, Expect: 100-continue so the large body
					// is sent only after the headers are accepted, stale-connection checking off,
					// and 8 KB socket buffers.
					HttpParams paramss = new BasicHttpParams();
					HttpProtocolParams.setVersion(paramss, HttpVersion.HTTP_1_1);
					HttpProtocolParams.setContentCharset(paramss, "ISO-8859-1");
					HttpProtocolParams.setUseExpectContinue(paramss, true);
					HttpConnectionParams.setStaleCheckingEnabled(paramss, false);
					HttpConnectionParams.setConnectionTimeout(paramss,
							SOCKET_OPERATION_TIMEOUT);
					HttpConnectionParams.setSoTimeout(paramss,
							SOCKET_OPERATION_TIMEOUT);
					HttpConnectionParams.setSocketBufferSize(paramss, 8192);
					// Registering both schemes lets SERVEUR use either http on port 80 or https on
					// port 443.
					SchemeRegistry schReg = new SchemeRegistry();
					schReg.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));
					schReg.register(new Scheme("https", SSLSocketFactory
							.getSocketFactory(), 443));
					// Each upload gets its own connection manager, which the finally block shuts
					// down after the reply is read.
					ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
							paramss, schReg);
					DefaultHttpClient httpclient = new DefaultHttpClient(
							conMgr, paramss);
					// envoi de la chaine de caractére au serveur
					HttpPost httppost = new HttpPost(
							BuildConfig.SERVEUR + "/app/envoitest.php");
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					// The form has three fields: masterkey, image2 holding the Base64 JPEG, and id
					// holding the server ID.
					nameValuePairs.add(new BasicNameValuePair("masterkey",
							"MASTER_KEY_PLACEHOLDER"));
					nameValuePairs.add(new BasicNameValuePair("image2",
							imageenvoi2));
					Log.v("Tempservice", "imagae string =  " + imageenvoi2);
					
					nameValuePairs.add(new BasicNameValuePair("id", idserveur));
					Log.v("Tempservice", "imagae id =  " + idserveur);
					// UrlEncodedFormEntity percent-encodes the Base64 text, including the line
					// breaks that Base64.DEFAULT inserts. If the encoding is unsupported, it
					// throws UnsupportedEncodingException, which is an IOException and leads to
					// the failure path.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
					mBuilder.setProgress(100, 20, false);
					mNotifyManager.notify(0, mBuilder.build());
					Log.v("Tempservice", "http execute");
					// The status code is never checked, so any reply that arrives takes the
					// success path.
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					try {

						BufferedReader reader = new BufferedReader(
								new InputStreamReader(is, "iso-8859-1"));
						sb = new StringBuilder();
						line = null;

						// The reply is read line by line, with "\n" appended after each line.
						while ((line = reader.readLine()) != null) {

							sb.append(line + "\n");
						}
						is.close();
						result = sb.toString();

						Log.v("TEMP SERVICE Jason : ", " = " + result);

					} finally {
						// A failed read is a failed upload, handled below.
						is.close();
						conMgr.shutdown();
					}
					Log.v("Tempservice : " , "resultat = " + result);
					Log.v("Tempservice", "http fin");
					mBuilder.setProgress(100, 100, false);
					mBuilder.setContentText(getResources().getString(R.string.envoiter));
					mNotifyManager.notify(0, mBuilder.build());
					// After a successful upload the service stops; the notification stays with the
					// envoiter text.
					stopSelf();
				} catch (IOException e) {
					// On failure, the local row for idpoisson is updated through updatepublir,
					// with the database opened just before the call and closed just after.
					TpoissonBDD poissonsBddupdate = new TpoissonBDD(
							TempServices.this);
					poissonsBddupdate.open();
					poissonsBddupdate.updatepublir(Integer.valueOf(idpoisson));
					poissonsBddupdate.close();
					mBuilder.setProgress(100, 100, false);
					mBuilder.setContentText(getResources().getString(R.string.envoiech));
					mNotifyManager.notify(0, mBuilder.build());

					// envoi de la demande de suppression au serveur
					HttpParams paramsrr = new BasicHttpParams();
					HttpProtocolParams.setVersion(paramsrr, HttpVersion.HTTP_1_1);
					HttpProtocolParams.setContentCharset(paramsrr, "ISO-8859-1");
					HttpProtocolParams.setUseExpectContinue(paramsrr, true);
					HttpConnectionParams.setStaleCheckingEnabled(paramsrr, false);
					HttpConnectionParams.setConnectionTimeout(paramsrr,
							SOCKET_OPERATION_TIMEOUT);
					HttpConnectionParams.setSoTimeout(paramsrr,
							SOCKET_OPERATION_TIMEOUT);
					HttpConnectionParams.setSocketBufferSize(paramsrr, 8192);
					SchemeRegistry schRegr = new SchemeRegistry();
					schRegr.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));
					schRegr.register(new Scheme("https", SSLSocketFactory
							.getSocketFactory(), 443));
					ClientConnectionManager conMgrr = new ThreadSafeClientConnManager(
							paramsrr, schRegr);
					DefaultHttpClient httpclientt = new DefaultHttpClient(conMgrr,
							paramsrr);
					HttpPost httppostr = new HttpPost(
							BuildConfig.SERVEUR + "/app/removtest.php");
					ArrayList<NameValuePair> nameValuePairsr = new ArrayList<NameValuePair>();
					nameValuePairsr.add(new BasicNameValuePair("masterkey",
							"MASTER_KEY_PLACEHOLDER"));
					nameValuePairsr.add(new BasicNameValuePair("id", idserveur));
					try {
						httppostr.setEntity(new UrlEncodedFormEntity(nameValuePairsr));
					} catch (UnsupportedEncodingException e1) {

						e1.printStackTrace();
					}
					

					mBuilder.setProgress(100, 20, false);
					mNotifyManager.notify(0, mBuilder.build());
					// Errors on the removal request are only printed; the failure notification and
					// stopSelf follow in every case.
					try {
						httpclientt.execute(httppostr);
					} catch (ClientProtocolException e1) {

						e1.printStackTrace();
					} catch (IOException e1) {

						e1.printStackTrace();
					}
					conMgrr.shutdown();
					mBuilder.setProgress(100, 100, false);
					mBuilder.setContentText(getResources().getString(R.string.envoiech));
					mNotifyManager.notify(0, mBuilder.build());
					stopSelf();
					e.printStackTrace();
				} // Fin de la série try catch exception
					// pour l'internet
			

		} // Fin du Thread run
		

		});
		envoiPhoto.start();
		// Killed during an upload, the service is started again with this same intent.
		return START_REDELIVER_INTENT;
	}
	
	/**
	 * Returns the file decoded at the largest power-of-two reduction that still leaves both sides
	 * at least largeurRecup by hauteurRecup, or null when the file is missing or unreadable,
	 * because both exceptions are swallowed. Example: 3264x2448 with 1024x768 gives 1632>=1024 and
	 * 1224>=768, so the scale becomes 2. The next test gives 816, below 1024, so the result is
	 * 1632x1224. A picture smaller than the target keeps scale 1.
	 */
	public static Bitmap decodeFile(String fichier, int largeurRecup,
			int hauteurRecup) {
		Bitmap b = null;
		int REQUIRED_WIDTH = 0;
		int REQUIRED_HIGHT = 0;
		try {

			// Nous décodons l'adresse du fichier
			// Décode la largeur et la hauteur de l'image
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			// The first pass reads only the size and uses up the stream, so the file is opened a
			// second time for the real decode.
			InputStream flux = new FileInputStream(fichier);
			BitmapFactory.decodeStream(flux, null, o);
			flux.close();

			// La nouvelle taille que nous souhaitons
			REQUIRED_WIDTH = largeurRecup;
			REQUIRED_HIGHT = hauteurRecup;

			// Nous trouvons le scale value à partir de la taille de l'IMG
			int scale = 1;

			while (o.outWidth / scale / 2 >= REQUIRED_WIDTH
					&& o.outHeight / scale / 2 >= REQUIRED_HIGHT)
				scale *= 2;
			// Décodons à l'aide du scale value
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;

			flux = new FileInputStream(fichier);
			b = BitmapFactory.decodeStream(flux, null,
					o2);
			flux.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}

		return b;
	}

}

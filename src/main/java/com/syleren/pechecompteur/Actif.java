/*
 * Shows a week of vote counts at three levels as a line chart, with today's total and the week's
 * total, and lets the user send a vote of their own. onCreate checks the network once. When
 * connected, it starts task, which posts a form to the server and keeps the whole reply in result.
 * Then, on the UI thread, task parses the reply into the twenty-one tempp fields and the two
 * totals before calling go to fill the texts and draw the chart. When offline, go draws straight
 * from the zeroed fields. Each of the three images asks for confirmation in a dialog, then starts
 * Envoiactif with a vote code and the device identifier.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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
import org.json.JSONArray;
import org.json.JSONException;

public class Actif extends Activity {

	/**
	 * Shown in onPreExecute of task and dismissed when the task finishes or is cancelled, so it is
	 * only set once task has started.
	 */
	ProgressDialog progressDialog;

	/**
	 * Raw reply text with a newline after each line read, or null when the request or the read
	 * failed; onPostExecute treats null as no answer.
	 */
	String result;

	ImageView image1;
	ImageView image2;
	ImageView image3;

	/**
	 * Sent with every vote. It comes from TelephonyManager.getDeviceId, falling back to
	 * Settings.Secure ANDROID_ID when that is null or empty.
	 */
	String identifier;
	
	private AdView adView;

	/**
	 * Sum of the first three counts in the reply; it stays 0 when offline or when parsing fails
	 * before it is computed.
	 */
	int votetoday;

	/**
	 * Handle to the fetch started in onCreate, also cancelled from task.onCancelled.
	 */
	public AsyncTask<String, String, Void> reception;

	/**
	 * Used for both the connect timeout and the socket read timeout, in milliseconds, so each step
	 * may wait up to 40 seconds.
	 */
	private static final int SOCKET_OPERATION_TIMEOUT = 40000;

	/**
	 * Sum of all twenty-one counts in the reply.
	 */
	int votesemaine;

	/**
	 * Counts read from reply entries 0 to 20 in order, with tempp1 holding entry 0. go groups them
	 * by position modulo three into the three series, so tempp1, tempp4 up to tempp19 form the
	 * first series at x = 1 to 7.
	 */
	float tempp1 = 0;
	float tempp2 = 0;
	float tempp3 = 0;
	float tempp4 = 0;
	float tempp5 = 0;
	float tempp6 = 0;
	float tempp7 = 0;
	float tempp8 = 0;
	float tempp9 = 0;
	float tempp10 = 0;
	float tempp11 = 0;
	float tempp12 = 0;
	float tempp13 = 0;
	float tempp14 = 0;
	float tempp15 = 0;
	float tempp16 = 0;
	float tempp17 = 0;
	float tempp18 = 0;
	float tempp19 = 0;
	float tempp20 = 0;
	float tempp21 = 0;

	TextView today;
	TextView week;
	TextView today2;
	TextView week2;

	/**
	 * Last vote task started; each confirmed click replaces this reference with a new task.
	 */
	AsyncTask<Object, Integer, Void> vote;

	/**
	 * Response stream and line buffer shared by the two steps of doInBackground; is stays null if
	 * the request threw.
	 */
	InputStream is = null;
	StringBuilder sb = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actif);
		
		
		//Pub
		
		String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	    // The banner is appended to mainLayout after whatever the layout already holds, and it is
	    // destroyed in onDestroy.
	    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	    LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
	    layout.addView(adView);
	    
	    adView.loadAd(new AdRequest());

		// Initialisation des textes
		week = (TextView) findViewById(R.id.week);
		week2 = (TextView) findViewById(R.id.week2);
		today = (TextView) findViewById(R.id.today);
		today2 = (TextView) findViewById(R.id.today2);

		// Test Si internet
		final boolean internet = isNetworkAvailable();

		// internet is read once here and captured by the click handlers below, so a vote later in
		// the session uses this snapshot, not the current connection state.
		if (internet) {
			reception = new task();
			reception.execute();
		} else {
			// Offline, go draws the chart from the zeroed counts and sets the labels, then the
			// four texts are blanked so no 0 totals show. This order matters because go writes
			// those same texts.
			go();
			week.setText("");
			week2.setText("");
			today.setText("");
			today2.setText("");
			Toast.makeText(Actif.this,
					getResources().getString(R.string.validinternet), Toast.LENGTH_LONG)
					.show();
		}

		// Les images
		Bitmap jaune = BitmapFactory.decodeResource(getBaseContext()
				.getResources(), R.drawable.jaune1);
		// The three bitmaps are decoded once and set on the three images below: red on the first,
		// yellow on the second, green on the third.
		Bitmap vert = BitmapFactory.decodeResource(getBaseContext()
				.getResources(), R.drawable.vert1);
		Bitmap rouge = BitmapFactory.decodeResource(getBaseContext()
				.getResources(), R.drawable.rouge1);

		image1 = (ImageView) findViewById(R.id.bouton1);
		image2 = (ImageView) findViewById(R.id.bouton2);
		image3 = (ImageView) findViewById(R.id.bouton3);

		// On place les images
		image1.setImageBitmap(rouge);
		image2.setImageBitmap(jaune);
		image3.setImageBitmap(vert);

		// identifiant

		identifier = null;
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			identifier = tm.getDeviceId();
		}
		// Either a null manager or an empty device id falls through to ANDROID_ID.
		if (identifier == null || identifier.length() == 0) {
			identifier = Settings.Secure.getString(getApplicationContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		// Début du vote
		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vi) {
				// The dialog cannot be dismissed by back or by an outside touch; only its two
				// buttons close it, and the negative one does nothing more.
				new AlertDialog.Builder(Actif.this)
						.setMessage(
								getResources().getString(R.string.outilsvote5))
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.gio2),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// The first image sends vote code 1, and the next two send
										// 2 and 3; identifier is passed as the second argument.
										if (internet) {
											vote = new Envoiactif(Actif.this)
													.execute("1", identifier);
										} else {
											Toast
													.makeText(
															getBaseContext(),
															getResources()
																	.getString(
																			R.string.validinternet),
															Toast.LENGTH_LONG).show();
										}
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.gio3), null)
						.show();

			}
		});
		// Same confirm-then-send flow as image1, with its own message and vote code 2.
		image2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vi) {
				new AlertDialog.Builder(Actif.this)
						.setMessage(
								getResources().getString(R.string.outilsvote6))
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.gio2),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										if (internet) {
											vote = new Envoiactif(Actif.this)
													.execute("2", identifier);
										} else {
											Toast
													.makeText(
															getBaseContext(),
															getResources()
																	.getString(
																			R.string.validinternet),
															Toast.LENGTH_LONG).show();
										}
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.gio3), null)
						.show();

			}
		});
		// Same flow again with vote code 3.
		image3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vi) {
				new AlertDialog.Builder(Actif.this)
						.setMessage(
								getResources().getString(R.string.outilsvote7))
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.gio2),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										if (internet) {
											vote = new Envoiactif(Actif.this)
													.execute("3", identifier);
										} else {
											Toast
													.makeText(
															getBaseContext(),
															getResources()
																	.getString(
																			R.string.validinternet),
															Toast.LENGTH_LONG).show();
										}
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.gio3), null)
						.show();

			}
		});

	}

	/**
	 * Writes the totals, builds a new LineGraphView and adds it to monlayout. Every call adds
	 * another chart, so it is called once per path through onCreate: offline, or after a
	 * successful parse.
	 */
	public void go() {

		// Mise en place des infos
		week.setText(getResources().getString(R.string.week));
		week2.setText("" + votesemaine);

		today.setText(getResources().getString(R.string.today));
		today2.setText("" + votetoday);

		// Each point has x from 1 to 7 and takes every third count, starting at tempp1. For
		// example, a reply starting 5, 2, 1 puts 5 in this series at x = 1, 2 in the normal series
		// and 1 in the excellent series at the same x.
		GraphView.GraphViewData[] dmauvais = new GraphView.GraphViewData[] {

		new GraphView.GraphViewData(1, tempp1), new GraphView.GraphViewData(2, tempp4),
				new GraphView.GraphViewData(3, tempp7), new GraphView.GraphViewData(4, tempp10),
				new GraphView.GraphViewData(5, tempp13), new GraphView.GraphViewData(6, tempp16),
				new GraphView.GraphViewData(7, tempp19) };

		GraphView.GraphViewData[] dnormal = new GraphView.GraphViewData[] {

				new GraphView.GraphViewData(1, tempp2), new GraphView.GraphViewData(2, tempp5),
				new GraphView.GraphViewData(3, tempp8), new GraphView.GraphViewData(4, tempp11),
				new GraphView.GraphViewData(5, tempp14), new GraphView.GraphViewData(6, tempp17),
				new GraphView.GraphViewData(7, tempp20) };

		GraphView.GraphViewData[] dexellent = new GraphView.GraphViewData[] {

				new GraphView.GraphViewData(1, tempp3), new GraphView.GraphViewData(2, tempp6),
				new GraphView.GraphViewData(3, tempp9), new GraphView.GraphViewData(4, tempp12),
				new GraphView.GraphViewData(5, tempp15), new GraphView.GraphViewData(6, tempp18),
				new GraphView.GraphViewData(7, tempp21) };

		// Series colours follow the three images: red for the first level, yellow for the second,
		// green for the third; line thickness is 3.
		GraphViewSeries seriemauvais = new GraphViewSeries(getResources()
				.getString(R.string.mauvais),
				new GraphViewSeries.GraphViewSeriesStyle(Color.rgb(200, 50, 0), 3), dmauvais);

		GraphViewSeries serienormal = new GraphViewSeries(getResources()
				.getString(R.string.normal), new GraphViewSeries.GraphViewSeriesStyle(Color
				.rgb(255, 204, 0), 3), dnormal);

		GraphViewSeries serieexellent = new GraphViewSeries(getResources()
				.getString(R.string.exellent), new GraphViewSeries.GraphViewSeriesStyle(Color
				.rgb(51, 204, 0), 3), dexellent);

		// A fresh chart object is created on each call, so nothing from an earlier chart carries
		// over.
		GraphView graphView = new LineGraphView(this, getResources().getString(
				R.string.outilsvote8));

		// Les libellés horizontaux
		String days[] = { getResources().getString(R.string.outilsvote9),
				getResources().getString(R.string.outilsvote10),
				getResources().getString(R.string.outilsvote11) };
		// Three labels are spread evenly across the x range 1 to 7, not one per point.
		graphView.setHorizontalLabels(days);

		// Ajout des series
		graphView.addSeries(seriemauvais);
		graphView.addSeries(serienormal);
		graphView.addSeries(serieexellent);

		// Largeur du texte à gauche
		graphView.getGraphViewStyle().setVerticalLabelsWidth(1);

		// Couleur grille
		graphView.getGraphViewStyle().setGridColor(Color.GRAY);
		// The same blue is used for the labels on both axes.
		int textColor = Color.BLUE;
		graphView.getGraphViewStyle().setHorizontalLabelsColor(textColor);
		graphView.getGraphViewStyle().setVerticalLabelsColor(textColor);

		// Taille du texte
		graphView.getGraphViewStyle().setTextSize(16);

		// Couleur de fond
		graphView.setBackgroundColor(Color.rgb(255, 255, 255));

		// Légende
		graphView.setShowLegend(true);
		graphView.setLegendAlign(GraphView.LegendAlign.TOP);
		graphView.setLegendWidth(100);

		// Couleur de fond
		graphView.setBackgroundColor(Color.rgb(255, 255, 255));

		// Mise en place du graphique
		LinearLayout layout = (LinearLayout) findViewById(R.id.monlayout);
		// monlayout keeps any chart added before, so a second call would show two charts.
		layout.addView(graphView);

	}

	// Bouton Back
	@Override
	public void onBackPressed() {
		// Back always opens Outils and finishes this activity, instead of returning to whatever
		// screen lay below.
		Intent intenttty = new Intent(Actif.this, Outils.class);
		startActivity(intenttty);
		finish();
	}

	// Verification connexion internet
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isConnected();
		}
		return false;
	}
	
	/**
	 * The ad view is released before the activity itself is torn down.
	 */
	@Override 
	  public void onDestroy() { 
	    // Destroy the AdView. 
	    adView.destroy(); 
	    super.onDestroy(); 
	  } 

	// 1. Réception des votes //////////////////////////////////////////////////////////
	public class task extends AsyncTask<String, String, Void> {

		/**
		 * Built fresh for each task instance; it holds only the form pair sent in the POST body.
		 */
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Indeterminate and cancelable. No cancel listener is set, so a user cancel only
			// closes the dialog and the request keeps running.
			progressDialog = ProgressDialog
					.show(
							Actif.this,
							getResources().getString(R.string.rpc),
							getResources().getString(R.string.rpc1), true);
			progressDialog.setCancelable(true);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();

			// Closes the dialog on cancellation, since AsyncTask does not call onPostExecute for a
			// cancelled task.
			progressDialog.dismiss();
			reception.cancel(true);
		}

		/**
		 * params is not read; the request carries only the fixed form pair. If the request throws,
		 * is stays null, so the read below fails too, result stays null and onPostExecute reports
		 * it.
		 */
		@Override
		protected Void doInBackground(String... params) {
			// http post

			try {

				// First set up a connection pool that has structure for https
				// and http.
				HttpParams paramss = new BasicHttpParams();

				HttpProtocolParams.setVersion(paramss, HttpVersion.HTTP_1_1);
				// Request and response are treated as ISO-8859-1, matching the decoding of the
				// reply below.
				HttpProtocolParams.setContentCharset(paramss, "ISO-8859-1");
				HttpProtocolParams.setUseExpectContinue(paramss, true);

				HttpConnectionParams.setStaleCheckingEnabled(paramss, false);
				// Both the connect and read timeouts take the same 40 second value.
				HttpConnectionParams.setConnectionTimeout(paramss,
						SOCKET_OPERATION_TIMEOUT);
				HttpConnectionParams.setSoTimeout(paramss,
						SOCKET_OPERATION_TIMEOUT);
				HttpConnectionParams.setSocketBufferSize(paramss, 8192);

				// Registers http on port 80 and https on port 443, so the SERVEUR base URL may use
				// either scheme.
				SchemeRegistry schReg = new SchemeRegistry();
				schReg.register(new Scheme("http", PlainSocketFactory
						.getSocketFactory(), 80));
				schReg.register(new Scheme("https", SSLSocketFactory
						.getSocketFactory(), 443));
				ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
						paramss, schReg);

				// A new pool and client are built on every task run.
				DefaultHttpClient httpclient = new DefaultHttpClient(conMgr,
						paramss);

				// Envoi de la clé
				HttpPost httppost = new HttpPost(
						BuildConfig.SERVEUR + "/pechepro/actifreception.php");
				nameValuePairs.add(new BasicNameValuePair("masterkey",
						"YOUR_MASTER_KEY"));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Blocks the background thread, at most until the timeouts above expire.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (Exception e) {

			}

			// Lecture de la réponse

			String line = null;

			// A null is makes this step throw; the exception is swallowed, leaving result null.
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"));
				// A newline is added after each line, so the JSON parser sees the reply with its
				// line breaks kept.
				sb = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			// Dismissed first, so the dialog closes whether or not parsing succeeds.
			progressDialog.dismiss();
			try {
				Log.v("debut", "debut");
				Log.v("HTTP", result + "");

				// The response must be a JSON array of at least 21 objects, each with a
				// "COUNT(id)" string. A shorter array throws JSONException at the first missing
				// index, as a failed request does with result null: the chart is then not drawn
				// and a message says that nothing was received.
				if (result == null) {
					throw new JSONException("pas de réponse");
				}
				JSONArray jArray = new JSONArray(result);

				// Each of these single-pass loops copies one entry: entry i goes to tempp(i+1). A
				// value that is not a number throws NumberFormatException, which is caught below
				// with the same message as a missing entry.
				for (int i = 0; i < 1; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp1 = Float.parseFloat(value);
					Log.v("tempp1", value + "");
				}
				for (int i = 1; i < 2; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp2 = Float.parseFloat(value);
					Log.v("tempp2", value + "");
				}
				for (int i = 2; i < 3; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp3 = Float.parseFloat(value);
					Log.v("tempp3", value + "");
				}
				for (int i = 3; i < 4; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp4 = Float.parseFloat(value);
					Log.v("tempp4", value + "");
				}
				for (int i = 4; i < 5; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp5 = Float.parseFloat(value);
					Log.v("tempp5", value + "");
				}
				for (int i = 5; i < 6; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp6 = Float.parseFloat(value);
					Log.v("tempp6", value + "");
				}
				for (int i = 6; i < 7; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp7 = Float.parseFloat(value);
					Log.v("tempp7", value + "");
				}
				for (int i = 7; i < 8; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp8 = Float.parseFloat(value);
					Log.v("tempp8", value + "");
				}
				for (int i = 8; i < 9; i++) {
					String value = jArray.getJSONObject(i)
							.getString("COUNT(id)");
					tempp9 = Float.parseFloat(value);
					Log.v("tempp9", value + "");
				}
				for (int i = 9; i < 10; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp10 = Float.parseFloat(value);
					Log.v("tempp10", value + "");
				}
				for (int i = 10; i < 11; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp11 = Float.parseFloat(value);
					Log.v("tempp11", value + "");
				}
				for (int i = 11; i < 12; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp12 = Float.parseFloat(value);
					Log.v("tempp12", value + "");
				}
				for (int i = 12; i < 13; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp13 = Float.parseFloat(value);
					Log.v("tempp13", value + "");
				}
				for (int i = 13; i < 14; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp14 = Float.parseFloat(value);
					Log.v("tempp14", value + "");
				}
				for (int i = 14; i < 15; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp15 = Float.parseFloat(value);
					Log.v("tempp15", value + "");
				}
				for (int i = 15; i < 16; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp16 = Float.parseFloat(value);
					Log.v("tempp16", value + "");
				}
				for (int i = 16; i < 17; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp17 = Float.parseFloat(value);
					Log.v("tempp17", value + "");
				}
				for (int i = 17; i < 18; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp18 = Float.parseFloat(value);
					Log.v("tempp18", value + "");
				}
				for (int i = 18; i < 19; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp19 = Float.parseFloat(value);
					Log.v("tempp19", value + "");
				}
				for (int i = 19; i < 20; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp20 = Float.parseFloat(value);
					Log.v("tempp20", value + "");
				}
				for (int i = 20; i < 21; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");
					tempp21 = Float.parseFloat(value);
					Log.v("tempp21", value + "");
				}
				// Votes à comptabiliser pour aujourd'hui
				votetoday = 0;
				// Today's total is entries 0 to 2, one per vote level. For example, counts of 4, 1
				// and 2 give votetoday 7. Integer.valueOf needs whole numbers, so a count such as
				// 3.0, which parsed as a float above, throws here.
				for (int i = 0; i < 3; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");

					votetoday = votetoday + Integer.valueOf(value);
					Log.v("tempp21", value + "");
				}
				// Votes à comptabiliser pour toute la semaine
				votesemaine = 0;
				// The week total sums all 21 entries, the same ones that are plotted; any entries
				// after index 20 are ignored everywhere.
				for (int i = 0; i < 21; i++) {
					String value = jArray.getJSONObject(i).getString(
							"COUNT(id)");

					votesemaine = votesemaine + Integer.valueOf(value);
					Log.v("tempp21", value + "");
				}
				Log.v("Fin", "fin");
				// go runs only when every step above succeeded, so a partial reply never draws a
				// chart, although tempp fields read before the failure keep their new values.
				go();
			} catch (JSONException | NumberFormatException e) {
				// Catches a null or malformed reply, a short array, a missing COUNT(id) key and
				// non-numeric counts.
				Toast.makeText(Actif.this, getResources().getString(R.string.rpcech), Toast.LENGTH_LONG).show();
			} catch (ParseException e) {
			}
		}
	}
}

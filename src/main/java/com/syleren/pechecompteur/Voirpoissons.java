/*
 * Shows a list of catches fetched from a server. onCreate adds an ad banner, then starts a task
 * only when a network is connected; otherwise it shows a toast. The task shows a progress dialog
 * and posts a form to the server on a worker thread, storing the body in the result field. Back on
 * the UI thread, it parses that JSON into Tpoissondistant objects and gives them to
 * Moncustomadapter2 for the list view. The fields is, sb and result carry data between these
 * steps, and Back cancels the task and returns to Outils.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
import org.json.JSONObject;

public class Voirpoissons extends Activity {
	ListView list;
	
	//publicité 
		private AdView adView;
		//chargement des poissons distants
		public AsyncTask<String, String, Void> reception;
	    /**
	     * In milliseconds, used as both the connect and the read timeout, so a silent server can
	     * keep the dialog up for 40 s in each phase.
	     */
	    private static final int SOCKET_OPERATION_TIMEOUT = 40000;
	    ProgressDialog progressDialog;
		/**
		 * doInBackground writes is and then result, and onPostExecute reads result; if the request
		 * fails, is stays null, the read throws and is dropped, and result stays null.
		 */
		InputStream is = null;
		String result;
		StringBuilder sb = null;
		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		List<String> r = new ArrayList<String>();
		ArrayList<?> listItem = new ArrayList();
		ArrayList<String> listt= null;
		/**
		 * Each parsed object is appended here and the list is not cleared in this class.
		 */
		List<Tpoissondistant> listOfComplexObjects = new ArrayList<Tpoissondistant>();
		Context ctx =  null;
		Button jaime;
		Button jaimepas;
		int compteurmess;
		int compteurmess2;
		float ddddddd;
		TextView clicoui;
		TextView clicnon;
		
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voirpoissons);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		list = (ListView) findViewById(R.id.list);
		
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		
		// Without a connection the task is never created, so reception stays null, which
		// onBackPressed checks.
		boolean internet = isNetworkAvailable();
		if(internet){
				reception=new task();
				reception.execute();
		}
	    else
	    {
	    	Toast.makeText(Voirpoissons.this,getResources().getString(R.string.validinternet), Toast.LENGTH_LONG).show();
	    }
	     ctx = getApplication();
	}
	
	/**
	 * It is started with execute() and no arguments, and no progress is published, so the String
	 * type parameters carry nothing.
	 */
	public class task extends AsyncTask<String, String, Void>
    {
        
        
        /**
         * The form body holds a single pair, masterkey.
         */
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

       @Override
       // can use UI thread here
       protected void onPreExecute() {
          super.onPreExecute();
         
          
          // The dialog stays up until onPostExecute. It is cancelable, so Back can close it.
          progressDialog = ProgressDialog.show(Voirpoissons.this, getResources().getString(R.string.rpc), getResources().getString(R.string.rpc1), true);
          progressDialog.setCancelable(true);
       }
       
       @Override
       protected void onCancelled() {
           // Runs on the UI thread in place of onPostExecute once cancel has been called, which
           // onBackPressed does, so the dialog must be dismissed here too.
           super.onCancelled();
           progressDialog.dismiss();
           reception.cancel(true);
       }
       
       @Override
       // automatically done on worker thread (separate from UI thread)
       protected Void doInBackground(String... params) {
       try
       {
    	   // Sends HTTP/1.1 with an ISO-8859-1 form charset, no stale-connection check and an
    	   // 8192-byte socket buffer.
    	   HttpParams paramss = new BasicHttpParams();
           HttpProtocolParams.setVersion(paramss, HttpVersion.HTTP_1_1);
           HttpProtocolParams.setContentCharset(paramss, "ISO-8859-1");
           HttpProtocolParams.setUseExpectContinue(paramss, true);

           HttpConnectionParams.setStaleCheckingEnabled(paramss, false);
           HttpConnectionParams.setConnectionTimeout(paramss, SOCKET_OPERATION_TIMEOUT);
           HttpConnectionParams.setSoTimeout(paramss, SOCKET_OPERATION_TIMEOUT);
           HttpConnectionParams.setSocketBufferSize(paramss, 8192);

           // Maps http to port 80 and https to port 443 for the connection manager the client
           // uses.
           SchemeRegistry schReg = new SchemeRegistry();
           schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
           schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
           ClientConnectionManager conMgr = new ThreadSafeClientConnManager(paramss, schReg);
       DefaultHttpClient httpclient = new DefaultHttpClient(conMgr, paramss);
      
       // The URL is the build-time SERVEUR value followed by the fixed PHP path.
       HttpPost httppost = new HttpPost(BuildConfig.SERVEUR + "/peche/reception.php");
       nameValuePairs.add(new BasicNameValuePair("masterkey", "YOUR_MASTER_KEY"));
       httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

       // Any failure here, such as a timeout or no route, is caught and ignored, leaving is null.
       HttpResponse response = httpclient.execute(httppost);
       HttpEntity entity = response.getEntity();
       is = entity.getContent();
       }catch(Exception e)
       {
       
       }
       
       
       //convert response to string
        try {
  // Reads in iso-8859-1 to match the request charset; each line gets "\n" back, so a one-line body
  // "[...]" becomes "[...]\n", which JSONArray still accepts.
  BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"));
  sb = new StringBuilder();
  String line = null;
  while ((line = reader.readLine()) != null) {
    sb.append(line + "\n");
  }
  // The stream is closed only when the whole body was read.
  is.close();
  result = sb.toString();
 } catch (Exception e) {
 }
 // The real output travels through the result field, not through this return value.
 return null;
       }
       
       @Override
       // can use UI thread here
       protected void onPostExecute(Void unused) {
           // The dialog is closed before parsing so that the error toast shows on a free screen.
           progressDialog.dismiss();
    	   
           try { 
               // The body must be a JSON array of objects with string fields id, type, taille,
               // poids, heure, date and metode. The type field fills nompoisson. A failed request
               // leaves result null, taken as a wrong body: a message then says nothing came.
               if (result == null) {
                   throw new JSONException("pas de réponse");
               }
               // A non-array body throws JSONException here and leads to the toast.
               JSONArray jArray = new JSONArray(result); 
               for(int i=0;i<jArray.length();i++){ 
                   // getString throws if any of the seven keys is missing, so one bad object stops
                   // the loop; objects already added stay in the list, but no adapter is set.
                   JSONObject json_data = jArray.getJSONObject(i); 
          	listOfComplexObjects.add(new Tpoissondistant(
          	json_data.getString("id"), json_data.getString("type"), json_data.getString("taille"), json_data.getString("poids"),
          	json_data.getString("heure"), json_data.getString("date"), json_data.getString("metode")
          	));
                   
               } 
          // The adapter is only set after the whole array has parsed.
          Moncustomadapter2 adapter = new Moncustomadapter2(
  		        Voirpoissons.this, listOfComplexObjects);
  		       list.setAdapter(adapter);
     	 }
     	 
     	 catch(JSONException e){
     		 Toast.makeText(Voirpoissons.this, getResources().getString(R.string.rpcech), Toast.LENGTH_LONG).show();
     	 }catch (ParseException e) {
 		}
       }
    }

	@Override
	
public void onBackPressed() {
		
		  // reception is null when no network was found in onCreate, so there is nothing to cancel.
		  if (reception != null) {
		  reception.cancel(true);
		  }
		  
		// Back always opens Outils and finishes this activity, instead of going to the previous
		// screen.
		Intent intenttty = new Intent(this, Outils.class);
		startActivity(intenttty);
		finish();
		
		 
		}
	/**
	 * These four overrides only call super, so they behave as if they were absent.
	 */
	@Override
	protected void onDestroy() {
	  super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
	  super.onRestart();
	}
	@Override
	protected void onResume() {
	  super.onResume();
	}
	@Override
	protected void onStop() {
	  super.onStop();
	}
	 /**
	  * Reports only whether an active network is connected; it does not check that the server can
	  * be reached.
	  */
	 private boolean isNetworkAvailable() 
	 {

		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	 }
}

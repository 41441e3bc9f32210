/*
 * Uploads one catch to the server in the background and, on success, marks it published locally
 * and hands the photo to TempServices. execute takes nine String arguments in a fixed order: size,
 * weight, time, date, name, image, photo id, local fish id and method. doInBackground posts them
 * as a form and stores the raw reply in result, and onPostExecute parses it on the UI thread. A
 * reply whose JSON array yields an id leads to the service start, the updatepubli call and a
 * confirmation dialog; any other outcome shows an error toast and reopens PublierPoissons. The
 * context must be an Activity because it is finished at the end.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Envoi extends AsyncTask<Object, Integer, Void> {
	InputStream is = null;
	StringBuilder sb = null;
	String result;
	ProgressDialog progressDialog;
	
 int progress;
public Context myCtx;
int ids;
boolean envoitest;

ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
String idpoisson , idserveur ,idphoto;
  /**
   * The progress dialog belongs to the task; cancelling it asks for confirmation, where yes
   * cancels the task and no shows the dialog again so the upload keeps its progress indicator.
   */
  public Envoi(Context ctx) {
	  myCtx = ctx;
    progressDialog = new ProgressDialog(myCtx);
   
    progressDialog.setMessage(myCtx.getResources().getString(R.string.recup));  
    
    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			new AlertDialog.Builder(myCtx)
			.setMessage(myCtx.getResources().getString(R.string.envoianul)).setCancelable(false)				
			    
           .setPositiveButton("oui", new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int id) {
			
	        // cancel(true) interrupts the worker thread, after which onCancelled runs instead of
	        // onPostExecute.
	        if (getStatus() == Status.RUNNING || getStatus() == Status.PENDING) {
	            cancel(true);
			Toast.makeText(myCtx, myCtx.getResources().getString(R.string.envoianul2), Toast.LENGTH_LONG).show();
	        }
			
		}
            }) 
            .setNegativeButton("non", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int id) {
							progressDialog.show();
						
			}
      }).show();
			
		}
	});
    
  }
	

  @Override
  protected void onPreExecute() {
	   super.onPreExecute();
	   envoitest = false;
	   progressDialog.show();
  
	  
  }
  @Override
  protected void onCancelled() {

      // Close progressDialog
      if (progressDialog != null) {
          progressDialog.dismiss();
      }
      // envoitest is set to true only in the success branch of onPostExecute.
      if(envoitest)
      {
    	  TpoissonBDD poissonsBddupdate = new TpoissonBDD(myCtx);
  		poissonsBddupdate.open();
  		poissonsBddupdate.updatepubli(Integer.valueOf(idpoisson));//on update le poisson
  		poissonsBddupdate.close();
    	  
      }
      super.onCancelled();

  }
  public void onBackPressed() {

	  Toast.makeText(myCtx, "back pressed",Toast.LENGTH_LONG).show();
	  
	
}
@Override
	protected Void doInBackground(Object... Objects) {
	  try {
		 
		  
	  
	      // The casts assume every argument is a String; a wrong type or fewer than nine arguments
	      // throws inside the outer try, so result stays null and onPostExecute reports the
	      // failure.
	      String  taille = (String) Objects[0];
	      String  poids = (String) Objects[1];  
	      String  heure = (String) Objects[2];
	     String  date = (String) Objects[3];
	     String  nompoisson = (String) Objects[4];
		     idphoto = (String) Objects[6];
		     idpoisson =  (String) Objects[7];
		     String  metode =   (String) Objects[8];
	
	  
		  
	  HttpClient httpclient = new DefaultHttpClient();
      HttpPost httppost = new HttpPost(
          BuildConfig.SERVEUR + "/pechepro/envoi.php");
      			
      // The field list is filled once per task; an AsyncTask can be executed only once, so it
      // never holds pairs from an earlier upload.
      nameValuePairs.add(new BasicNameValuePair("masterkey","YOUR_MASTER_KEY"));
      nameValuePairs.add(new BasicNameValuePair("taille",taille));
      nameValuePairs.add(new BasicNameValuePair("poids",poids));
      nameValuePairs.add(new BasicNameValuePair("heure",heure));
      nameValuePairs.add(new BasicNameValuePair("date",date));
      // Index 5 carries the image value, sent as it is; indexes 6 and 7 are kept in fields because
      // onPostExecute needs them after the request.
      nameValuePairs.add(new BasicNameValuePair("image",(String)Objects[5]));
      nameValuePairs.add(new BasicNameValuePair("type",nompoisson));
      nameValuePairs.add(new BasicNameValuePair("metode",metode));
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+nompoisson );
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+taille );
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+poids );
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+date );
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+heure );
   
      
      httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
      Log.v("HTTP", "execute start ");
      envoitest = false;
      HttpResponse response = httpclient.execute(httppost);
      HttpEntity entity = response.getEntity();
      envoitest = false;
      is = entity.getContent();

  try {
	  // The reply is decoded as ISO-8859-1 and rebuilt line by line with a newline after each
	  // line, so a one-line body becomes that line plus "\n".
	  BufferedReader reader = new BufferedReader(new InputStreamReader(is,
	            "iso-8859-1"));
	        sb = new StringBuilder();
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	        is.close();
      
      result = sb.toString();
      Log.v("HTTP SERVICE ID : " , "" + result );
      // Returning here skips the outer return, but both paths yield null; the only output is the
      // result field.
      return null;
	  } catch (Exception e1) {
	      e1.printStackTrace();
	  }
  } catch (Exception e) {
      e.printStackTrace();
      }

      return null;
    }

 @Override
	   protected void onPostExecute(Void unused) 
	  {
	   envoitest = false;
	   try {
		// result stays null when the request or its reading failed
		if (result == null) {
			throw new JSONException("pas de r\u00e9ponse");
		}
		// The reply must be a JSON array of objects with an id field; with
		// [{"id":"42"},{"id":"43"}] the loop leaves idserveur at "43", the last element, and an
		// empty array leaves it null.
		JSONArray jArray = new JSONArray(result);
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject json_data = jArray.getJSONObject(i);
			idserveur =  json_data.getString("id");
		}
	  	} catch (JSONException e1) {
	      Toast.makeText(myCtx, "error 3" , 2000)
	      .show();
	  } catch (ParseException e1) {
	      Toast.makeText(myCtx, "error 4" , 2000)
	      .show();
	  }
	   Log.v("HTTP", "idserveur :  : "+idserveur );
	   Log.v("HTTP", "idphoto  : "+idphoto );
	   // Null or empty idserveur covers a missing reply, a JSON error and an empty array; the user
	   // is sent back to PublierPoissons without touching the database.
	   if(idserveur==null || idserveur.equals(""))
	   {
		   envoitest = false;
		   Toast.makeText(myCtx, "error 5" , 2000)
		      .show();
		   progressDialog.dismiss();
		   Intent myIntent = new Intent(myCtx,PublierPoissons.class);
		   myCtx.startActivity(myIntent);
		   ((Activity) myCtx).finish();
		   Log.v("HTTP", "FAIL TEMPSERVICE" );
		
		  
	   }else
	   { envoitest = true;
		   ///service 
		   Log.v("HTTP", "START TEMPSERVICE " );
		   
		   // TempServices receives the server id under firstKeyName and the photo id under
		   // secondKeyName, then the local row is flagged with updatepubli; Integer.valueOf throws
		   // if the stored local id is not numeric.
		   Intent startMyService = new Intent();
	        startMyService.setClass(myCtx, TempServices.class);
	        startMyService.putExtra("firstKeyName", idserveur);
	        startMyService.putExtra("secondKeyName",idphoto);
	        Log.v("HTTP SERVICE ID : " , "" + idserveur );
	        Log.v("HTTP SERVICE ID 2 : " , "" +idphoto);
	        myCtx.startService(startMyService);
	         Log.v("TEMPSERVICE started : " , "");
	       Log.v("Start sql", "" + idphoto);
	       TpoissonBDD poissonsBddupdate = new TpoissonBDD(myCtx);
	  		poissonsBddupdate.open();
	  		poissonsBddupdate.updatepubli(Integer.valueOf(idpoisson));//on update le poisson
	  		poissonsBddupdate.close();
	  		
	  		 // The confirmation dialog cannot be dismissed except with OK, which reopens
	  		 // PublierPoissons and finishes the calling activity.
	  		 progressDialog.dismiss();
	   
	  		 ///alerte condition
        new AlertDialog.Builder(myCtx)
  		.setMessage(myCtx.getResources().getString(R.string.recup2)).setCancelable(false)
  				
  			    
          .setPositiveButton("OK", new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int id) {
			Intent intent = new Intent(myCtx, PublierPoissons.class);
            myCtx.startActivity(intent);

			 ((Activity) myCtx).finish();
			
		}
          }).show();
	    
	   }
  }
 @Override
 protected void onProgressUpdate(Integer... values) {
  super.onProgressUpdate(values);
   Log.v("Progress ", values[0].toString());
 }

	}

/*
 * Sends one value for a client id to envoiactif.php in the background and reports the server's
 * numeric reply in a toast. execute takes two Strings, the value then the client id;
 * doInBackground stores the raw reply in result, and onPostExecute, on the UI thread, dismisses
 * the progress dialog and reads the reply as an integer. Unlike Envoi, it writes nothing to the
 * local database and never finishes the calling screen.
 */
package com.syleren.pechecompteur;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class Envoiactif extends AsyncTask<Object, Integer, Void> {
	InputStream is = null;
	StringBuilder sb = null;
	String result;
	ProgressDialog progressDialog;
	
 int progress;
public Context myCtx;
int ids;
boolean envoitest;

ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
String reponse;
  /**
   * Cancelling the progress dialog asks for confirmation: yes cancels the task if it is still
   * pending or running, no shows the dialog again.
   */
  public Envoiactif(Context ctx) {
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
  /**
   * Only the progress dialog is closed; nothing is written when the task is cancelled.
   */
  @Override
  protected void onCancelled() {

      // Close progressDialog
      if (progressDialog != null) {
          progressDialog.dismiss();
      }
     
      super.onCancelled();

  }
  public void onBackPressed() {

	  Toast.makeText(myCtx, "back pressed",Toast.LENGTH_LONG).show();
	  
	
}
@Override
	protected Void doInBackground(Object... Objects) {
	  try {
		 
		  
	  
	    // Both arguments must be Strings; a wrong type or a missing argument throws inside the
	    // outer try, leaving result null.
	    String valeure = (String) Objects[0];
	    String idclient =(String) Objects[1];
		     

	  
		  
	  HttpClient httpclient = new DefaultHttpClient();
      HttpPost httppost = new HttpPost(
          BuildConfig.SERVEUR + "/pechepro/envoiactif.php");
      			
      nameValuePairs.add(new BasicNameValuePair("masterkey","YOUR_MASTER_KEY"));
      nameValuePairs.add(new BasicNameValuePair("valeure",valeure));
      nameValuePairs.add(new BasicNameValuePair("idclient",idclient));
      
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+valeure );
      Log.v("HTTP", "le poisson envoy\u00c3\u00a9 : "+idclient );
     
   
      
      httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
      Log.v("HTTP", "execute start ");
      envoitest = false;
      HttpResponse response = httpclient.execute(httppost);
      HttpEntity entity = response.getEntity();
      envoitest = false;
      is = entity.getContent();

  try {
	  // Lines are read as ISO-8859-1 and each gets a trailing newline, which the trim in
	  // onPostExecute removes.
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
	   progressDialog.dismiss();
	   // result stays null when the request or its reading failed
	   if (result == null) {
		   Toast.makeText(myCtx, myCtx.getResources().getString(R.string.envoiech), 2000)
		      .show();
		   // The early return keeps the parsing below from running on a null reply.
		   return;
	   }
	   try
	   { 
		   // A reply of "1\n" trims to "1" and shows outilsvote4, "0" shows outilsvote3, any other
		   // integer such as 2 gets the fallback toast, and text that is not an integer lands in
		   // the NumberFormatException branch.
		   reponse=result.trim();
		   int valeur= Integer.parseInt(reponse);
            if(valeur==0)
		   {
			   
			   Toast.makeText(myCtx, myCtx.getResources().getString(R.string.outilsvote3), 2000)
			      .show();
		   
		   }else if(valeur==1)
		   {
			  Toast.makeText(myCtx, myCtx.getResources().getString(R.string.outilsvote4), 2000)
		      .show();
		   
		   }else
		   {
			   Toast.makeText(myCtx, "probl\u00e8me chiffre", 2000)
		      .show();
		   
		   }
		   
	   
	   }catch (ParseException e1) {
		      Toast.makeText(myCtx, "error 4" , 2000)
		      .show();
	  }catch (NumberFormatException e1) {
		      Toast.makeText(myCtx, "error 4" , 2000)
		      .show();
	  }
	   
 }
 	@Override
 	protected void onProgressUpdate(Integer... values) {
 		super.onProgressUpdate(values);
 		Log.v("Progress ", values[0].toString());
 	}

	}

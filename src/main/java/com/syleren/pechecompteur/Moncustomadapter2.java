/*
 * Binds a list of Tpoissondistant records to list rows. Each row shows the record's text fields
 * and a thumbnail that a separate thread downloads from the server over HTTP. Rows are recycled
 * through a ViewHolder kept in the row's tag. The image view's tag holds the URL it expects, so a
 * late thumbnail lands only on a row that still wants it. Tapping a thumbnail shows a progress
 * dialog, opens Photobig2 with the record id, and closes the dialog two seconds later from another
 * thread.
 */
package com.syleren.pechecompteur;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class Moncustomadapter2 extends BaseAdapter{
	
	public AsyncTask<Object, Void, Void> HAHA2;
	
    Bitmap bitmap ;
    Bitmap bitmap2 ;
	ImageView camerap;
	TextView date;
	String fff;
	RatingBar getRating;
	TextView heure;
	TextView metode;
	TextView poids;
	ProgressDialog progressDialog;
	ProgressDialog progressDialog2;
	Button publier;
	RatingBar setRating;
	SharedPreferences setting;
	TextView taille;
	TextView titre;
	InputStream is = null;
	StringBuilder sb=null;
	
	//liaison avec la classe Tpoissondistant
	List <Tpoissondistant> biblio;
	
	LayoutInflater inflater;
	
	private Context context;
	String EXTRA_IDD;
	
	//constructeur
	public Moncustomadapter2(Context context,List <Tpoissondistant> biblio) {
		// The list is stored by reference, not copied, so getCount and getView follow any later
		// change made to that same list.
		inflater= LayoutInflater.from(context);
		this.biblio=biblio;
		this.context=context;
		// Extra key under which a thumbnail tap passes the record id to Photobig2.
		EXTRA_IDD="idphoto";
		}

	public int getCount() {
		return biblio.size();
	}

	public Object getItem(int position) {
		return biblio.get(position);
	}

	public long getItemId(int position) {
		// The position itself is the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Only a fresh row is inflated and searched with findViewById; a recycled row gets its
		// views back from the holder in its tag.
		if (convertView==null){
			holder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.affichageitemmr, null);
			holder.id=(TextView) convertView.findViewById(R.id.idp);
			holder.titre=(TextView) convertView.findViewById(R.id.titre);
			holder.taille=(TextView) convertView.findViewById(R.id.taille);
			holder.poids=(TextView) convertView.findViewById(R.id.poids);
			holder.heure=(TextView) convertView.findViewById(R.id.heure);
			holder.date=(TextView) convertView.findViewById(R.id.date);
			holder.metode=(TextView) convertView.findViewById(R.id.metode);
			holder.camerap=(ImageView) convertView.findViewById(R.id.camerap);


			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();	
		}
		
		progressDialog2=null;
		// Final so the click listener below can capture this row's own id; for example, id 42
		// leads to thumbs/42.jpg.
		final String idpoisson=biblio.get(position).getId();
		if (progressDialog2 != null)
		{progressDialog2.dismiss();}
		holder.id.setText(idpoisson);
		holder.titre.setText(biblio.get(position).getnompoisson());
		holder.taille.setText(biblio.get(position).gettaille());
		holder.poids.setText(biblio.get(position).getpoids());
		holder.heure.setText(biblio.get(position).getheure());
		holder.date.setText(biblio.get(position).getdate());
		holder.metode.setText(biblio.get(position).getmetode());
		
	   if (Build.VERSION.SDK_INT>9){
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		} 
	   
	   String image_url = BuildConfig.SERVEUR + "/pechepro/thumbs/"+idpoisson+".jpg";
	   final ViewHolder holder2 = holder;
	   // A reused row may get the thumbnail of its former item late: it shows only its own.
	   holder.camerap.setTag(image_url);

	    // chargement de la miniature en arrière-plan
	    new Thread(new Runnable() {
	            public void run() {
	                try {
	                // Runs off the UI thread because getContent opens a network connection;
	                // decodeStream gives null for data that is not an image, which the check below
	                // skips.
	                InputStream flux = (InputStream)new URL(image_url).getContent();
	                Bitmap bitmap = BitmapFactory.decodeStream(flux);  
	                flux.close();
	                // post hands the result back to the UI thread, the only thread allowed to
	                // change the view.
	                holder2.camerap.post(new Runnable() {

                        public void run() {

                           if(bitmap != null && image_url.equals(holder2.camerap.getTag())){

                           holder2.camerap.setImageBitmap(bitmap);

                           }
                         }

                       });
	                 } catch (Exception e) {

	                 }
	                    }

	        }).start(); 
	    // Runs at once, before the download ends; the thumbnail arrives later through the post
	    // above.
	    holder.camerap.setImageBitmap(bitmap);
		

	    holder.camerap.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
			
			progressDialog2=new ProgressDialog(context);
			// Copied to a final local so the delayed thread closes this tap's dialog even if
			// progressDialog2 is replaced by a later tap.
			final ProgressDialog chargement = progressDialog2;
			progressDialog2.setMessage(context.getResources().getString(R.string.ch));
			progressDialog2.setCancelable(true);
			progressDialog2.show();
			
			Intent intenttt=new Intent(context,Photobig2.class);
			intenttt.putExtra(EXTRA_IDD,idpoisson );
			context.startActivity(intenttt);
			// Waits 2000 ms on its own thread so the UI thread is not blocked while the new screen
			// opens.
			new Thread(new Runnable() {
                public void run() {
                   try {
                        Thread.sleep(2000);
                        chargement.dismiss();
                   }
                   catch (Exception e) { }
                }
             }).start();
			
		}
	});
		return convertView;
	}
	
	/**
	 * Each of these three methods closes the last dialog a tap opened, if any; BaseAdapter has no
	 * lifecycle, so they run only when a caller invokes them.
	 */
	protected void onRestart() {
	   
	   if (progressDialog2 != null)
	   {progressDialog2.dismiss();}
	}
	
	 protected void onPause(){ 
		 if (progressDialog2 != null)
		   {progressDialog2.dismiss();}
		 }
	 
	 protected void onResume(){ 
		 if (progressDialog2 != null)
		   {progressDialog2.dismiss();}
		 }
	 
	
	/**
	 * Caches a row's child views so each inflated row is searched only once.
	 */
	public class ViewHolder{

		TextView titre;
		TextView id;
		ImageView camerap;
		TextView taille;
		TextView poids;
		TextView heure;
		TextView date;
		TextView metode;
		Button publier;
		public int position;
	}
}

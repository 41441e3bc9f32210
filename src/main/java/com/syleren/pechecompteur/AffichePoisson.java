/*
 * Shows one saved catch, found by the numeric id carried as a string extra, and offers edit,
 * delete and full-size photo actions. onCreate loads the record once through TpoissonBDD, fills
 * the text views, and keeps the id and name in fields that the click listeners and onBackPressed
 * read later. The thumbnail comes from thumbs/<id>.jpg and the large photo from images/<id>.jpg
 * under the app's external storage folder, so the image files are keyed by the database id. The
 * img extra is passed through unchanged to every activity this screen opens.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;

public class AffichePoisson extends Poisson {
		private TextView clicsuprime,modife;
		ImageView imageview;
		public String EXTRA_ID;
		int    idpoisson ;
		public final String EXTRA_Id = "";
		String EXTRA_img ;
		String Data_img ;
		final String EXTRA_Latitude = "latitude";
		final String EXTRA_Longitude = "longitude";
		String latitudeget;
		String longitudeget;
		String nompp ;
		Intent myIntent;
		private AdView adView;
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.affichepoisson);
		 // Create the adView
	    String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

	    // Lookup your LinearLayout assuming it's been given
	    // the attribute android:id="@+id/mainLayout"
	    LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);

	    // Add the adView to it
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());
		 clicsuprime =(TextView)findViewById(R.id.clicsuprime);
		 modife =(TextView)findViewById(R.id.modife);
			 // Get reference of widgets from XML layout

			imageview = (ImageView)findViewById(R.id.camerap);
			// The key has to be set here, before the intent extras are read below.
			EXTRA_img  = "img";
			final TextView nompoisson=(TextView)findViewById(R.id.nompoisson);
			final TextView nompoisson2=(TextView)findViewById(R.id.nompoisson2);
		
			final TextView date=(TextView)findViewById(R.id.date);
		
			final TextView heure=(TextView)findViewById(R.id.heure);
		
			final TextView taille=(TextView)findViewById(R.id.taille);
		
			final TextView poids=(TextView)findViewById(R.id.poids);
		
			final TextView view=(TextView)findViewById(R.id.latitude);

			final TextView view1=(TextView)findViewById(R.id.longitude);
	
			
				Intent intentt = getIntent();//onrecupere l'id du poisson
		
				
				Data_img  = intentt.getStringExtra(EXTRA_img );  
				
				
				// getStringExtra gives null when the extra is absent, and toString on it then
				// throws; a non-numeric string makes Integer.valueOf throw NumberFormatException,
				// so the caller must always send the id, for example "12" gives 12.
				final int in = Integer.valueOf(intentt.getStringExtra(EXTRA_Id ).toString());
				
				// The database is opened only for this one lookup and closed right after it, so
				// the helper is not held while the screen is shown.
				final TpoissonBDD poissonsBdd2 = new TpoissonBDD(this);//on ouvre la base
				 poissonsBdd2.open();
				Tpoisson poisson=	poissonsBdd2.getpoissonavecID(in);//on récupère le poisson
				poissonsBdd2.close();
				
				
			
				// Kept in a field because the listeners below run later and read it at click time
				// to build file names and extras.
				idpoisson=poisson.getId();
				
				nompp =poisson.getnompoisson();
				nompoisson.setText(poisson.getnompoisson());
				nompoisson2.setText(getResources().getString(R.string.www1)+" "+ poisson.getnompoisson());
			
				// With a size of 35 the text becomes the www2 label, then "35", then the cm unit,
				// each separated by a space.
				taille.setText(getResources().getString(R.string.www2)+ " "+Integer.toString(poisson.gettaille())+ " " + getResources().getString(R.string.cm));
			
				// Float.toString shows a weight of 1.5 as "1.5" and a whole 2 as "2.0".
				poids.setText(getResources().getString(R.string.www3)+" "+Float.toString(poisson.getpoids())+" "+getResources().getString(R.string.kg));
					
				date.setText(getResources().getString(R.string.www4)+ " "+poisson.getdate());
		
				heure.setText(getResources().getString(R.string.www5)+ " "+poisson.getheure());
			
			
			
				File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.syleren.pechecompteur/thumbs");
				
				
   
					  // decodeFile returns null when thumbs/<id>.jpg is missing or unreadable, and
					  // setImageBitmap(null) then leaves the view empty instead of failing.
					  Bitmap bitmap = BitmapFactory.decodeFile(imageDirectory+"/"+poisson.getId()+".jpg");
					imageview.setImageBitmap(bitmap);
			
				 
				 modife.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {

							
							
								// The editor gets the same id key and the img value, then this
								// screen finishes so it is not left on the back stack beneath the
								// editor.
								Intent intenttta = new Intent(AffichePoisson.this,ModifePoisson.class);
								 intenttta.putExtra(EXTRA_Id ,Integer.toString(idpoisson)); 
								 intenttta.putExtra(EXTRA_img ,Data_img);
							
								startActivity(intenttta);
								finish();
				    
						}
							
					
				});
				
				 clicsuprime.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						
							// Deletion only happens after the user confirms; the negative button
							// does nothing but close the dialog.
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(AffichePoisson.this);
							
							// Setting Dialog Title
							alertDialog.setTitle(getResources().getString(R.string.qqq));
					 
							// Setting Dialog Message
							alertDialog.setMessage(getResources().getString(R.string.qqq1));
					 
						
							 
					         
							// On pressing the yes button
							alertDialog.setPositiveButton(getResources().getString(R.string.oui), new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface dialog,int which) {
														
						       //efface le poisson
							
									TpoissonBDD poissonsremove = new TpoissonBDD(AffichePoisson.this);
									 // The row is removed first, then both image files;
									 // File.delete returns false without throwing when a file is
									 // absent, so a catch with no photo still goes through.
									 poissonsremove.open();
									 poissonsremove.removepoissonavecID(idpoisson);
									
									 poissonsremove.close();
					 
					
								File imageDirectory1 = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.syleren.pechecompteur/thumbs");
								File imageDirectory2 = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.syleren.pechecompteur/images");
								File filer = new File(imageDirectory1+"/"+idpoisson+".jpg");
    							filer.delete();
    							File filea = new File(imageDirectory2+"/"+idpoisson+".jpg");
    							filea.delete();
    							// The list screen is started again with the fish name from
    							// onCreate under the inherited EXTRA_Poisson key, and the same
    							// intent is set as this activity's result before it finishes.
    							Intent intenttt = new Intent(AffichePoisson.this,Poisson.class);
    						  
    						      intenttt.putExtra(EXTRA_Poisson ,nompp.toString()); 
    						      intenttt.putExtra(EXTRA_img ,Data_img);
    							  
    							  setResult(Activity.RESULT_OK, intenttt);
    							startActivity(intenttt);
    							Toast.makeText(getBaseContext(), getResources().getString(R.string.qqq2),Toast.LENGTH_LONG).show();
    							finish();

								}
							  });
							 
					         
							// On pressing the no button
							alertDialog.setNegativeButton(getResources().getString(R.string.non), new DialogInterface.OnClickListener() {
					        	 public void onClick(DialogInterface dialog, int which) {
					        	 }
					         });
					         
							 
							// Showing Alert Message
							alertDialog.show();
						
							
					
						}
    
					});
	 
	 imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The full-size copy lives in images rather than thumbs, and its complete path is
				// sent under EXTRA_Poisson for Photobig to open.
				File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.syleren.pechecompteur/images");
				Intent intenttt = new Intent(AffichePoisson.this,Photobig.class);
			     intenttt.putExtra(EXTRA_Poisson , imageDirectory+"/"+idpoisson +".jpg"); 
			     intenttt.putExtra(EXTRA_img , Data_img);
				  startActivity(intenttt);
	}
});
	}

	 /**
	  * Instead of the default back behaviour, a new Poisson screen is started with the stored name
	  * and img value, then this one finishes.
	  */
	 @Override
	    public void onBackPressed() {

			Intent intenttty = new Intent(AffichePoisson.this,Poisson.class);
		      intenttty.putExtra(EXTRA_Poisson ,nompp.toString()); 
		      intenttty.putExtra(EXTRA_img ,Data_img);
			  startActivity(intenttty);
		
			finish();
		       }
	
	 @Override
	  public void onDestroy() {
	    // Destroy the AdView.
	 
	    adView.destroy();
	 
	    super.onDestroy();
	  }
}

/*
 * Shows a list of 306 decimal values under a banner ad and a heading. The values run from 0 to
 * 25.0 in steps of 0.1, then from 26.0 to 80.0 in whole steps. onCreate reads a fish name, a size
 * string and an image value from the launching intent, fills the list and attaches a click
 * handler. A tap parses the chosen value, stamps the current time and date, and inserts a new
 * Tpoisson record through TpoissonBDD. It then reads back the highest stored id and passes it,
 * with the name and image value, to Photo before finishing. Back opens Poisson instead, and the
 * handlers that leave the screen need poissonName set by onCreate first.
 */
package com.syleren.pechecompteur;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Inherits from Taille, so the super calls in onCreate and onDestroy run Taille's versions first
 * or last, and EXTRA_Poisson, which is not declared here, is resolved through that superclass
 * chain.
 */
public class Poids extends Taille {

    /**
     * Kept as a field rather than a local because the anonymous click listener reads the tapped
     * row back through it with getItemAtPosition.
     */
    private ListView maListViewPerso;
    /**
     * Created in onCreate and held as a field only so that onDestroy can call destroy on the same
     * instance.
     */
    private AdView adView;

	 /**
	  * The intent key read for the heading text; it has the same value as EXTRA_Poissonn, so both
	  * lookups in onCreate return the same extra.
	  */
	 final String EXTRA_NomPoisson = "poisson";
    /**
     * The key whose value becomes poissonName, the name that is later stored in the record and
     * forwarded to Photo or Poisson.
     */
    final String EXTRA_Poissonn= "poisson";
    final String nompoissonn = "";
    /**
     * The key for the size string; its value must parse as a whole number, because the click
     * handler converts it with Integer.valueOf.
     */
    final String EXTRA_Taille = "taille";
    final String EXTRA_Poids = "poids";
    /**
     * Key under which the id of the newly stored record is sent to Photo, as a decimal string.
     */
    final String EXTRA_ID = "ID";
    /**
     * The image value received from the launching intent; it is only read, never changed, and is
     * forwarded unchanged to whichever screen opens next.
     */
    String Data_img;
   /**
    * Holds the intent key for the image value; it is null until onCreate assigns it, so it must
    * not be read before that assignment.
    */
   String EXTRA_img;
    /**
     * The raw size string from the intent, kept as text until a row is tapped, when it is parsed
     * into the record's integer field.
     */
    String tailleText;
    /**
     * The fish name from the intent; both exit paths call toString on it, so it has to be non-null
     * by the time a row is tapped or back is pressed.
     */
    String poissonName;
    String latitudeget;
    String longitudeget;

    /**
     * Builds the whole screen in one pass: layout, ad, heading, then the list and its listener,
     * reading every intent value before any row can be tapped.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Lets Taille's onCreate run before this class sets its own content view, so the layout
		// used below is the one from R.layout.poids.
		super.onCreate(savedInstanceState);
		// Must come before any findViewById call below, otherwise mainLayout, poissonb and
		// listviewperso would not be found.
		setContentView(R.layout.poids);

		   EXTRA_img  = "img";
              String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
              // A standard banner size is chosen for the ad view that is added at the end of
              // mainLayout.
              AdSize adSize = AdSize.BANNER;
       // The ad view is built in code with this activity as its context, rather than declared in
       // the layout file, and is then attached by hand.
       adView = new AdView(this, adSize, MY_AD_UNIT_ID);
              LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
              // addView appends the banner after whatever children mainLayout already holds in the
              // XML, so it appears below or after the existing content.
              layout.addView(adView);
              // Starts loading an ad with a default, empty request; a failed load leaves the view
              // empty but does not stop the screen from working.
              adView.loadAd(new AdRequest());

		 TextView poissonb = (TextView) findViewById(R.id.poissonb);
		 // The intent that started this screen supplies every value the list handlers need later,
		 // so it is read once here and copied into fields.
		 Intent intentt = getIntent();
	     poissonName = intentt.getStringExtra(EXTRA_Poissonn);
		 // Stored as text here; it is parsed only when a row is tapped, so a bad value only shows
		 // up at that point.
		 tailleText = intentt.getStringExtra(EXTRA_Taille);
		 // The heading text and the image value are read only inside this branch; when there is no
		 // intent the screen shows a toast instead.
		 if(intentt != null){
        	 poissonb.setText(intentt.getStringExtra(EXTRA_NomPoisson));
        	 Data_img = intentt.getStringExtra(EXTRA_img);
         }
         else{
        	 // Shows the message "erreur" for the long toast duration; the screen stays open and
        	 // the list is still built.
        	 Toast.makeText(this, "erreur", Toast.LENGTH_LONG).show();
         }

		  // The ListView that the adapter below fills; each row shows one value from listItem.
		  maListViewPerso = (ListView) findViewById(R.id.listviewperso);

			// Each element is a one-entry map whose key "taillep" must match the from-array given
			// to the SimpleAdapter, or the rows would show nothing.
			ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
			// One variable is reused for every row; each block assigns a fresh HashMap before
			// filling it, so no two rows share the same map.
			HashMap<String, String> map;

			// Row 0 holds "0", the only value written without a decimal place; Float.valueOf still
			// parses it as 0.0f.
			map = new HashMap<String, String>();
			// The list position equals the value times ten for the first 251 rows; for example,
			// position 12 holds "1.2".
			map.put("taillep", "0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "0.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "1.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "2.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "3.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "4.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "5.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "6.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "7.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "8.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "9.9");
			listItem.add(map);

			// Position 100 holds "10.0". Values stay in steps of 0.1 up to position 250, which
			// holds "25.0".
			map = new HashMap<String, String>();
			map.put("taillep", "10.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "10.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "11.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "12.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "13.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "14.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "15.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "16.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "17.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "18.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "19.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "20.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "21.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "22.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "23.9");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.1");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.2");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.3");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.4");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.5");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.6");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.7");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.8");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "24.9");
			listItem.add(map);

			// Last row of the 0.1 steps, at position 250; the rows after it no longer follow the
			// times-ten rule.
			map = new HashMap<String, String>();
			map.put("taillep", "25.0");
			listItem.add(map);

			// From here the step becomes 1.0, so position 251 holds "26.0" and position p holds p
			// − 225 up to "80.0" at position 305.
			map = new HashMap<String, String>();
			map.put("taillep", "26.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "27.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "28.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "29.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "30.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "31.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "32.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "33.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "34.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "35.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "36.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "37.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "38.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "39.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "40.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "41.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "42.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "43.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "44.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "45.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "46.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "47.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "48.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "49.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "50.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "51.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "52.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "53.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "54.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "55.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "56.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "57.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "58.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "59.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "60.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "61.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "62.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "63.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "64.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "65.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "66.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "67.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "68.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "69.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "70.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "71.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "72.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "73.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "74.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "75.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "76.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "77.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "78.0");
			listItem.add(map);

			map = new HashMap<String, String>();
			map.put("taillep", "79.0");
			listItem.add(map);

			// Final row, position 305, making 306 rows in all; a larger value would need another
			// block appended after this one.
			map = new HashMap<String, String>();
			map.put("taillep", "80.0");
			listItem.add(map);
			// On crée l'adaptateur
			SimpleAdapter mSchedule = new SimpleAdapter (this, listItem, R.layout.affichageitem3,
			       new String[] {"taillep"}, new int[] {R.id.taillep});

			// C'est ici qu'on renseigne l'adaptateur
			maListViewPerso.setAdapter(mSchedule);

			// Enfin on met un écouteur d'évènement sur notre listView
			maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// Runs on each row tap: it stores one record, looks up its id, then replaces this
				// screen with Photo; every step runs on the main thread.
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
				        long id) {

					  // getItemAtPosition returns Object; SimpleAdapter hands back the same map
					  // placed in listItem, so the cast to HashMap<String, String> holds.
					  @SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
					  // Reads the text shown on the tapped row, for example "26.0" at position
					  // 251.
					  String in = map.get("taillep")   ;

					  // Parses the row text to a float, for example "1.2" becomes 1.2f. Tenths
					  // such as 0.1 are stored as the nearest float, not exactly.
					  float number = Float.valueOf(in);

					  // Formats the current time as hours, then h, then minutes, then min. For
					  // example, 14:05 becomes "14h05min", using the device's default time zone.
					  String heuret = new SimpleDateFormat("HH'h'mm'min'").format(new Date());
					  // Formats the current date as day/month/four-digit year, with a slash
					  // between each part, separately from the time string above.
					  String datet = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

					  // A helper is created per tap with this activity as its context; it is
					  // opened, used for one insert and closed before anything else reads it.
					  TpoissonBDD poissonBdd = new TpoissonBDD(Poids.this);
					  // Parsed only now; a null or non-integer size string, such as "12.5", makes
					  // Integer.valueOf throw NumberFormatException inside the click.
					  int taille = Integer.valueOf(tailleText);
					  // Argument order is name, integer size, float value, time text, date text;
					  // Tpoisson's constructor takes them in that order.
					  Tpoisson poisson = new Tpoisson(poissonName, taille, number, heuret, datet);
					  poissonBdd.open();
					  poissonBdd.insertpoisson(poisson);
					  // Closed before the second helper opens, so the two helpers are never open
					  // at the same time.
					  poissonBdd.close();

					  // A second helper is opened just to read back the id; the insert above has
					  // already finished by the time it runs.
					  TpoissonBDD poissonidd = new TpoissonBDD(Poids.this);
					  poissonidd.open();
					  // Takes the highest id in the store as the id of the record just inserted;
					  // the value passed to Photo is whatever this returns.
					  int idpoisson = poissonidd.getHighestID();
					  // Converted to a decimal string because it is sent under EXTRA_ID as a
					  // String extra, for example 42 becomes "42".
					  String idtexte = Integer.toString(idpoisson);
					  poissonidd.close();

					  // Photo receives three string extras: the record id, the fish name and the
					  // image value.
					  Intent intent = new Intent(Poids.this,Photo.class);
			            intent.putExtra(EXTRA_ID, idtexte);
			            // The key comes from the Taille chain, while the name was read under
			            // EXTRA_Poissonn; both keys must match what Photo reads.
			            intent.putExtra(EXTRA_Poisson, poissonName.toString());
			            // Forwards the image value unchanged; if it was never read because the
			            // intent was missing, null is sent.
			            intent.putExtra(EXTRA_img, Data_img);
			            startActivity(intent);
			            // Removes this screen from the back stack, so pressing back in Photo does
			            // not return to the value list.
			            finish();
				}
			});

	}

	 //retour à l'écran de choix du poisson
	   @Override
		public void onBackPressed(){

	        	// Back does not use the default behaviour; it opens Poisson with the same name and
	        	// image value this screen received.
	        	Intent intenttty = new Intent(Poids.this,Poisson.class);
	        	// Calls toString on poissonName, so back also needs the name extra to have been
	        	// present in the launching intent.
	        	intenttty.putExtra(EXTRA_Poisson, poissonName.toString());
	        	intenttty.putExtra(EXTRA_img, Data_img);
	        	startActivity(intenttty);
	        	// Finishing after starting Poisson keeps this screen from staying underneath
	        	// Poisson in the back stack.
	        	finish();

		}

    //destruction advert
		@Override
	   	public void onDestroy() {//destruction advert
		// Releases the ad view created in onCreate before the superclass teardown runs; adView is
		// always set by then because onCreate assigns it first.
		adView.destroy();
			super.onDestroy();
	    }

}

/*
 * Shows a scrolling list of the whole numbers 0 to 280, with a banner ad above or below it, for an
 * item whose name and image string arrive as extras on the launching Intent under the keys
 * "poisson" and "img". onCreate reads those extras, builds one single-key map per number in
 * ascending order, binds the maps to the list through a SimpleAdapter and installs a click
 * listener. A tap turns the chosen row back into its number text and starts Poids with that
 * number, the image string and the name, then finishes this screen. The back key instead starts
 * Poisson again with the name and image it was given, so both ways out carry the same image string
 * along unchanged. The banner is created in onCreate and released in onDestroy, and the two calls
 * stay paired over the activity's life.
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An activity screen that extends Poisson and inherits from it the Activity calls it uses
 * (setContentView, getIntent, startActivity, finish), plus the EXTRA_Poisson key read in
 * onBackPressed. The fields below are set once in onCreate and then read by the click listener and
 * the back handler, so neither of those may run before onCreate has finished.
 */
public class Taille extends Poisson {
 
    /**
     * Kept as a field rather than a local so that the anonymous click listener can read the tapped
     * row back through getItemAtPosition on the same view that the adapter was set on.
     */
    private ListView maListViewPerso;
    /**
     * Extra key used in both directions: to read the name from the incoming Intent and to write it
     * to the Intent that starts Poids. One literal serves both, so changing it changes both the
     * screen that starts this one and what Poids receives.
     */
    final String EXTRA_NomPoisson="poisson";
    /**
     * Key under which the chosen number text is handed to Poids; this class only writes it and
     * never reads it.
     */
    final String EXTRA_Taille="taille";
    /**
     * Data_img holds the image string received at creation and is forwarded unchanged to Poids or
     * Poisson; EXTRA_img is its key, assigned in onCreate rather than here; extrappp keeps the
     * name read at creation for onBackPressed. All three are null until onCreate assigns them.
     */
    String Data_img,EXTRA_img,extrappp;
    /**
     * Held as a field so that onDestroy releases the very banner that onCreate built and attached
     * to the layout.
     */
    private AdView adView;
    final String nompoisson="";
    
    /**
     * The unchecked suppression on onCreate also covers the anonymous listener declared inside its
     * body, where each list row is cast back to HashMap<String, String>.
     */
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first, as Android requires of every onCreate override.
        // Because setContentView comes after it, this screen's layout is the one shown even if the
        // parent set its own content.
        super.onCreate(savedInstanceState);
        // The layout must contain a LinearLayout with id mainLayout, a TextView with id poissonb
        // and a ListView with id listviewperso. A view of another type makes the casts below throw
        // ClassCastException, and a missing id makes findViewById return null, so the next call on
        // that view fails.
        setContentView(R.layout.taille);
        
        // Ad unit identifier passed to the AdView constructor on the next line; it decides which
        // ad unit the banner requests ads for.
        String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
        // Builds a banner-sized ad view bound to this activity. It exists only in code, not in the
        // XML layout, which is why it has to be added to mainLayout by hand.
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
        // addView with no index appends the banner after whatever children mainLayout already
        // declares, so its place on screen follows from that layout's orientation and contents.
        layout.addView(adView);
        // Starts an ad request with a default AdRequest, setting no targeting or test options.
        adView.loadAd(new AdRequest());
        
        
        // The image key must be set before the getStringExtra call below uses it; the click
        // listener and onBackPressed also write the image under this same key, so all three places
        // stay in step only while this value is assigned here first.
        EXTRA_img="img";
        
        
        // Shows the received name at the top of the screen.
        TextView poissonb = (TextView) findViewById(R.id.poissonb);
	    
    	// getIntent returns the Intent that started this activity. The click listener captures
    	// this local and reads the name from it again at tap time instead of using extrappp.
    	Intent intentt = getIntent();
    	// When the Intent is present its extras are copied into the fields; otherwise a toast is
    	// shown and Data_img and extrappp stay null. In both cases the code goes on to build the
    	// list.
    	if (intentt != null) {
            // If the extra is absent, getStringExtra yields null, and TextView treats null text as
            // empty, so the header simply shows nothing.
            poissonb.setText(intentt.getStringExtra(EXTRA_NomPoisson));
            // The image string is not read or interpreted here; it is only kept to be put on the
            // next Intent, whichever way the user leaves.
            Data_img = intentt.getStringExtra(EXTRA_img);
            // The same name value shown in poissonb, kept in a field because onBackPressed runs
            // long after this local Intent variable has gone out of scope.
            extrappp = intentt.getStringExtra(EXTRA_NomPoisson);
            
    	    } else {
            // Long toast with the text "erreur". There is no early return, so the list below is
            // still filled and shown.
            Toast.makeText(this, "erreur", Toast.LENGTH_LONG).show();
    	    }
        
        
        //liste affichage
	        //Récupération de la listview créée dans le fichier taille.xml
	        maListViewPerso = (ListView) findViewById(R.id.listviewperso);
	 
	        //Création de la ArrayList qui nous permettra de remplir la listView
	        ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	 
	        
	        // One variable is reused for every row, but each row gets a fresh HashMap. Reusing a
	        // single map instance would put the same object into the list 281 times, and since its
	        // last put stores "280", every row would then read "280".
	        HashMap<String, String> map;
	        //Création d'une HashMap pour insérer les informations du premier item de notre listView
	        //AJOUT DES TAILLES
	        
	        map = new HashMap<String, String>();
	        //on insère la taille que l'on récupérera dans le textView taillep créé dans le fichier affichageitem3.xml
	        map.put("taillep","0");
	        //enfin on ajoute cette hashMap dans la arrayList
	        listItem.add(map);
	 
	        // Rows are appended in strictly ascending order with no gaps, so a row's list position
	        // always equals the number it holds: position 0 holds "0" and position 1 holds "1".
	        // The tap handler relies on this only through the stored value, not through the
	        // position itself.
	        map = new HashMap<String, String>();
	        //on refait la meme chose pour tous les autres items de la listView
	        map.put("taillep","1");
	        // ArrayList.add appends at the end, so the order of these blocks is the order of rows
	        // on screen. Inserting a new value out of sequence shifts every row after it down by
	        // one position.
	        listItem.add(map);
	 
	        map = new HashMap<String, String>();
	        map.put("taillep","2");
	        listItem.add(map);
	 
	        map = new HashMap<String, String>();
	        map.put("taillep","3");
	        listItem.add(map);
	       
	        map = new HashMap<String, String>();
	        map.put("taillep","4");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","5");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","6");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","7");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","8");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","9");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","10");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","11");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","12");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","13");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","14");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","15");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","16");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","17");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","18");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","19");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        // Worked case: tapping the row that shows 20 gives position 20, the map read back
	        // there holds "20", and "20" is what Poids receives under the "taille" key.
	        map.put("taillep","20");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","21");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","22");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","23");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","24");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","25");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","26");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","27");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","28");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","29");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","30");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","31");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","32");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","33");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","34");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","35");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","36");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","37");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","38");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","39");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","40");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","41");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","42");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","43");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","44");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","45");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","46");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","47");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","48");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","49");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","50");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","51");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","52");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","53");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","54");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","55");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","56");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","57");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","58");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","59");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","60");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","61");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","62");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","63");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","64");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","65");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","66");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","67");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","68");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","69");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","70");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","71");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","72");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","73");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","74");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","75");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","76");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","77");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","78");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","79");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","80");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","81");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","82");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","83");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","84");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","85");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","86");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","87");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","88");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","89");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","90");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","91");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","92");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","93");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","94");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","95");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","96");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","97");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","98");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","99");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        // Three-digit values are still plain decimal strings, so Integer.valueOf in the
	        // listener parses them directly: "100" becomes 100 and goes out again as "100".
	        map.put("taillep","100");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","101");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","102");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","103");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","104");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","105");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","106");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","107");
	        listItem.add(map);
	        
	        // This row alone also carries a "titre" entry. The adapter's from-array names only
	        // "taillep", so that value is not bound to any view, and row 108 looks like all the
	        // others. The tap handler reads only "taillep", so "titre" never reaches Poids either.
	        map = new HashMap<String, String>();
	        map.put("titre", "Silure");
	        map.put("taillep","108");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","109");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","110");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","111");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","112");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","113");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","114");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","115");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","116");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","117");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","118");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","119");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","120");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","121");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","122");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","123");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","124");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","125");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","126");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","127");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","128");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","129");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","130");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","131");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","132");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","133");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","134");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","135");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","136");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","137");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","138");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","139");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","140");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","141");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","142");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","143");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","144");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","145");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","146");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","147");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","148");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","149");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","150");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","151");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","152");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","153");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","154");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","155");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","156");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","157");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","158");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","159");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","160");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","161");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","162");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","163");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","164");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","165");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","166");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","167");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","168");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","169");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","170");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","171");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","172");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","173");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","174");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","175");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","176");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","177");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","178");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","179");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","180");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","181");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","182");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","183");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","184");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","185");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","186");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","187");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","188");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","189");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","190");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","191");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","192");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","193");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","194");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","195");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","196");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","197");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","198");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","199");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","200");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","201");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","202");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","203");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","204");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","205");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","206");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","207");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","208");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","209");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","210");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","211");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","212");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","213");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","214");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","215");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","216");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","217");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","218");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","219");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","220");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","221");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","222");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","223");
	        listItem.add(map);
	       
	        
	        // The blank lines above do not break the sequence: the block for 223 is followed
	        // directly by 224, so positions still match values from here on.
	        map = new HashMap<String, String>();
	        map.put("taillep","224");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","225");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","226");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","227");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","228");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","229");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","230");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","231");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","232");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","233");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","234");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","235");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","236");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","237");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","238");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","239");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","240");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","241");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","242");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","243");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","244");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","245");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","246");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","247");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","248");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","249");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","250");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","251");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","252");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","253");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","254");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","255");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","256");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","257");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","258");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","259");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","260");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","261");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","262");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","263");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","264");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","265");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","266");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","267");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","268");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","269");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","270");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","271");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","272");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","273");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","274");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","275");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","276");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","277");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","278");
	        listItem.add(map);
	        
	        map = new HashMap<String, String>();
	        map.put("taillep","279");
	        listItem.add(map);
	        
	        // Last row. With the first row at 0, the list holds 281 entries at positions 0 through
	        // 280; the adapter defined next renders each one with the affichageitem3 row layout,
	        // copying "taillep" into its taillep TextView.
	        map = new HashMap<String, String>();
	        map.put("taillep","280");
	        listItem.add(map);
	        
	 
	        //Nous devons créer un SimpleAdapter qui se chargera de "remplir" notre ListView avec nos informations
	        SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitem3,
	                new String[] {"taillep"}, new int[] {R.id.taillep
	        		
	        });
	 
	        //On attribut à notre listView l'adapter que l'on vient de créer
	        maListViewPerso.setAdapter(mSchedule);
	 
	        //Enfin on met un écouteur d'évènement sur notre listView
	        maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        	// Runs on the UI thread each time a row is tapped and works only from the position
	        	// it is given. Every tap ends by starting Poids and finishing this activity, so at
	        	// most one tap takes effect.
	        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					
	 
					// getItemAtPosition returns the adapter's item at that position, which is the
					// map added to listItem for that row. The cast to the generic map type is
					// unchecked, and the annotation keeps that warning quiet.
					@SuppressWarnings("unchecked")
					HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
					//Nous récupérons la taille de l'élément cliqué
					int taille=Integer.valueOf(map.get("taillep").toString());
				   
				    // The name comes from the Intent captured at creation, the same extra that was
				    // copied into extrappp, so Poids and Poisson are given the same name value.
				    String nom=intentt.getStringExtra(EXTRA_NomPoisson);
				    
					// Parsing to int and printing back gives the same digits for every row here,
					// since none has leading zeros or signs: "42" becomes 42 and then "42" again.
					String tailletexte=Integer.toString(taille);
				    // Explicit Intent naming the Poids class, so exactly that activity is started.
				    Intent intent = new Intent(Taille.this,Poids.class);
				    // Three extras go out under the keys "taille", "img" and "poisson". Poids
				    // receives the number as text, not as an int, and Data_img may be null if the
				    // launching Intent carried no image.
				    intent.putExtra(EXTRA_Taille,tailletexte);
				    intent.putExtra(EXTRA_img,Data_img);
				    intent.putExtra(EXTRA_NomPoisson,nom);
				    
				    // The activity is started first and this one is finished afterwards, so there
				    // is no moment with neither screen queued.
				    startActivity(intent);
				    // finish removes this list from the back stack, so leaving Poids does not land
				    // back here; if this screen is opened again, onCreate builds the list from
				    // scratch.
				    finish();
				}
			});
    }
    
    /**
     * Replaces the default back behaviour. super.onBackPressed is not called, so the activity
     * closes only through the finish call below, after Poisson has been started.
     */
    @Override
    public void onBackPressed() {
     	// Explicit Intent back to Poisson with no flags, so under the default launch mode a new
     	// Poisson instance is created rather than an earlier one resumed.
     	Intent intenttty = new Intent(this,Poisson.class); 		          	
	  	// The name goes out under the inherited EXTRA_Poisson key, which is a separate field from
	  	// EXTRA_NomPoisson, the key used toward Poids. extrappp is null here if the launching
	  	// Intent was missing.
	  	intenttty.putExtra(EXTRA_Poisson,extrappp);
	    // The image string is sent back unchanged under the same "img" key that is used toward
	    // Poids.
	    intenttty.putExtra(EXTRA_img,Data_img);
	  	
	    // Same start-then-finish order as the tap handler, so this screen does not remain under
	    // the new Poisson.
	    startActivity(intenttty);
	 	finish(); 		 
    }
    
    /**
     * Lifecycle teardown, paired with the banner creation in onCreate.
     */
    @Override
    public void onDestroy() {
      // Destroying the banner releases what it holds when the activity goes away; it is done
      // before the parent's teardown.
      adView.destroy();
      // Android requires every onDestroy override to call through to the parent implementation.
      super.onDestroy();
    }
}

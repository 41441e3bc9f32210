/*
 * Builds the home screen of a fishing catch counter. It shows a banner ad, a total count, and a
 * list whose first row is a tools entry followed by one row per fish species with that species'
 * count. The counts are read from a TpoissonBDD instance that is opened before the first count and
 * closed after the last one. Each row is a map of three keys ("img", "titre", "description") that
 * a SimpleAdapter binds to the row layout. Tapping a row finishes this screen and opens either the
 * Outils screen or the Poisson screen for the tapped species.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity  {

	 /**
	  * Set once in onCreate and read again inside the click listener, because getItemAtPosition
	  * returns the map built for that row.
	  */
	 private ListView maListViewPerso;
	 Boolean result;
	 /**
	  * Key used both to store the drawable id in each row map and as the extra name sent to
	  * Poisson; it is assigned "img" in onCreate, so the two always match.
	  */
	 String EXTRA_img;
	 /**
	  * Kept as a field so onDestroy can release the same banner that onCreate added to the layout.
	  */
	 private AdView adView;
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
	 
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	 

	// The total count goes into poissonnombre, but poissontype is looked up and never written in
	// this method.
	TextView poissonnombre = (TextView) findViewById(R.id.poissonnombre);
	TextView poissontype = (TextView) findViewById(R.id.poissontype); 
	
	EXTRA_img = "img";
	
	// Create the adView
    String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    // The banner is built in code rather than in the layout, so it only appears once it is added
    // to mainLayout on the next lines.
    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
	layout.addView(adView);
	adView.loadAd(new AdRequest());
	 
	 // The store must be opened before countall and countalll are called; it stays open through
	 // every species count until the close call just before the last row is built.
	 TpoissonBDD poissonscount = new TpoissonBDD(this);
	 poissonscount.open();
	 // Integer.toString turns the int total into the text shown above the list.
	 poissonnombre.setText(Integer.toString(poissonscount.countall()));
		
	 maListViewPerso = (ListView) findViewById(R.id.listviewperso);

	// Each HashMap is one list row, and the order of add calls is the on-screen order, so position
	// 0 is the tools row and positions 1 to 26 are the species rows.
	ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	
	HashMap<String, String> map;
	map = new HashMap<String, String>();
	// The tools row has no count in its description, unlike every species row below it.
	map.put("titre", getResources().getString(R.string.outilspeche));
	map.put("description", getResources().getString(R.string.outilspecheur));
    // The drawable id is stored as a decimal string because SimpleAdapter only takes String values
    // here; for an ImageView it parses the string back to an int resource id.
    map.put("img", String.valueOf(R.drawable.outils));
	listItem.add(map);
	
	// The same localized name string is used both as the lookup key for countalll and as the row
	// title. Renaming a species in resources therefore changes which stored catches it counts.
	String nombre1 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p1)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p1));
	// Description is the vap text, a space, the count, a space, then the poissons text; for a
	// count of 3 that gives vap + " 3 " + poissons.
	map.put("description", getResources().getString(R.string.vap)+" "+nombre1+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.ablette));
	listItem.add(map);
	
	
	String nombre2 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p2)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p2));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre2+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.amour));
	listItem.add(map);

	String nombre3 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p3)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p3));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre3+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.anguille));
	listItem.add(map);

	String nombre4 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p4)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p4));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre4+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.barbeau));
	listItem.add(map);
	
	String nombre5 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p5)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p5));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre5+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.black_bass));
	listItem.add(map);
	
	String nombre6 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p6)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p6));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre6+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.breme));
	listItem.add(map);
	
	String nombre7 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p7)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p7));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre7+" "+getResources().getString(R.string.poissons));
    // This species has no picture of its own and uses the generic poisson drawable.
    map.put("img", String.valueOf(R.drawable.poisson));
	listItem.add(map);
	
	String nombre8 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p8)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p8));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre8+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.cabot));
	listItem.add(map);

	String nombre9 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p9)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p9));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre9+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.carpes_commune));
	listItem.add(map);

	String nombre10 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p10)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p10));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre10+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.carpe_mirroir));
	listItem.add(map);

	String nombrecuir = Integer.toString(poissonscount.countalll(getResources().getString(R.string.pcuir)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.pcuir));
	map.put("description", getResources().getString(R.string.vap)+" "+nombrecuir+" "+getResources().getString(R.string.poissons));
    // This row reuses the carpes_commune image already used by the p9 row.
    map.put("img", String.valueOf(R.drawable.carpes_commune));
	listItem.add(map);
	
	String nombrekoi = Integer.toString(poissonscount.countalll(getResources().getString(R.string.pkoi)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.pkoi));
	map.put("description", getResources().getString(R.string.vap)+" "+nombrekoi+" "+getResources().getString(R.string.poissons));
    // This row reuses the carpe_mirroir image already used by the p10 row.
    map.put("img", String.valueOf(R.drawable.carpe_mirroir));
	listItem.add(map);
	
	String nombre11 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p11)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p11));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre11+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.chevesne));
	listItem.add(map);

	String nombre12 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p12)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p12));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre12+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.esturgeon));
	listItem.add(map);

	String nombre13 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p13)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p13));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre13+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.gardon));
	listItem.add(map);
	
	String nombre14 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p14)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p14));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre14+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.goujon));
	listItem.add(map);
	
	String nombre15 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p15)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p15));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre15+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.hotu));
	listItem.add(map);
	
	String nombre16 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p16)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p16));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre16+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.omble));
	listItem.add(map);
	
	String nombre17 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p17)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p17));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre17+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.perche));
	listItem.add(map);

	String nombre18 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p18)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p18));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre18+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.perche_soleil));
	listItem.add(map);
	
	String nombre19 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p19)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p19));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre19+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.poisson_chat));
	listItem.add(map);
	
	String nombre20 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p20)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p20));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre20+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.rotengle));
	listItem.add(map);

	String nombre21 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p21)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p21));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre21+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.sandre));
	listItem.add(map);
	
	String nombre22 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p22)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p22));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre22+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.silure));
	listItem.add(map);
	
	String nombre23 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p23)));
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p23));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre23+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.tanche));
	listItem.add(map);

	// This is the last read from the store, so it is closed right after. Any species row added
	// below this point would need its count read before the close.
	String nombre24 = Integer.toString(poissonscount.countalll(getResources().getString(R.string.p24)));
	poissonscount.close();
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p24));
	map.put("description", getResources().getString(R.string.vap)+" "+nombre24+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.truite));
	listItem.add(map);
	
	// The from and to arrays are matched by index: "img" fills R.id.img, "titre" fills R.id.titre
	// and "description" fills R.id.description.
	SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitem,
        	       new String[] {"img", "titre", "description"}, new int[] {R.id.img, R.id.titre, R.id.description});

	maListViewPerso.setAdapter(mSchedule);


	maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {			
	@SuppressWarnings("unchecked")
	HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
	// Rows are told apart by their displayed title, not by position. Only the row whose title
	// equals the outilspeche string goes to Outils; every other row is treated as a species.
	if (map.get("titre").toString().equals(getResources().getString(R.string.outilspeche))){
	Intent intent = new Intent(MainActivity.this, Outils.class);

	// The tools title is sent as the poisson extra too, but no image extra is added on this
	// branch.
	intent.putExtra("poisson",map.get("titre").toString());
	MainActivity.this.startActivity(intent);
	// Finishing this screen takes it off the back stack, so the counts are rebuilt from the store
	// only when onCreate runs again.
	finish();
	 }  
	else {
	Intent intent = new Intent(MainActivity.this, Poisson.class);

	intent.putExtra("poisson",map.get("titre").toString());
	// Sends the drawable id as a string under the img key, so the Poisson screen gets the same
	// picture the row showed.
	intent.putExtra(EXTRA_img,  map.get("img").toString());
	MainActivity.this.startActivity(intent);
	// As with the tools branch, this screen finishes, so the list is rebuilt with fresh counts the
	// next time it is started.
	finish(); 
	    }
	 }	
	});	   
}
	/**
	 * The banner created in onCreate is destroyed before the superclass teardown runs.
	 */
	@Override
	public void onDestroy() {
	adView.destroy();
	super.onDestroy();
	}
	/**
	 * Back simply finishes this screen without any other step.
	 */
	@Override
	public void onBackPressed (){
		finish();
	}
}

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

/**
 * This is the start screen. It shows the total catch count, a tools entry and one row per fish
 * type with that type's count. Tapping a row opens the matching detail screen.
 */
public class MainActivity extends Activity  {

	 private ListView maListViewPerso;
	 Boolean result;
	 String EXTRA_img;
	 private AdView adView;
	
	 /**
	  * The view is built in this order: the layout, the ad banner, the total count, then the list
	  * rows. The first row is always the tools entry, followed by the fish rows in the order they
	  * are added.
	  */
	 @Override
	public void onCreate(Bundle savedInstanceState) {
	 
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	 

	TextView poissonnombre = (TextView) findViewById(R.id.poissonnombre);
	TextView poissontype = (TextView) findViewById(R.id.poissontype); 
	
	EXTRA_img = "img";
	
	// Create the adView
    String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    // The banner is created in code, not declared in the layout. addView on the LinearLayout
    // appends it after the existing children of mainLayout.
    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
	layout.addView(adView);
	// The ad request is started right after the view is attached. Loading continues asynchronously
	// while the rest of onCreate runs.
	adView.loadAd(new AdRequest());
	 
	 // A single opened TpoissonBDD instance supplies the total and every per-type count below.
	 TpoissonBDD poissonscount = new TpoissonBDD(this);
	 poissonscount.open();
	 // The total count is converted with Integer.toString, so zero is shown as "0", never as an
	 // empty field.
	 String loloooll = Integer.toString(poissonscount.countall()); 
	 poissonnombre.setText(loloooll);
		
	 maListViewPerso = (ListView) findViewById(R.id.listviewperso);

	// Each row is a map with the keys titre, description and img. These keys must match the from
	// array given to the adapter.
	ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	
	HashMap<String, String> map;
	// The tools row carries a fixed description and no count, unlike the fish rows.
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.outilspeche));
	map.put("description", getResources().getString(R.string.outilspecheur));
    // Image values are drawable resource ids stored as decimal strings, because SimpleAdapter
    // binds only strings here. For an ImageView it parses the string as an integer and calls
    // setImageResource, so this value must stay numeric.
    map.put("img", String.valueOf(R.drawable.outils));
	listItem.add(map);
	
	TpoissonBDD poisson = new TpoissonBDD(this);
	poisson.open();
	String hs = getResources().getString(R.string.p1);
	// The count is looked up with the same localized string that becomes the row title. Stored
	// catches are grouped under that string, and it changes with the device language.
	String lo1 = Integer.toString(poissonscount.countalll(hs));
	poisson.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p1));
	// The description reads vap, then the count, then poissons, each separated by a space. With 3
	// stored entries the middle part is "3", and with none it is "0".
	map.put("description", getResources().getString(R.string.vap)+" "+lo1+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.ablette));
	listItem.add(map);
	
	
	TpoissonBDD poisson1 = new TpoissonBDD(this);
	poisson1.open();
	String hshd = getResources().getString(R.string.p2);
	String loll1 = Integer.toString(poissonscount.countalll(hshd));
	poisson1.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p2));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.amour));
	listItem.add(map);

	TpoissonBDD poisson1abq = new TpoissonBDD(this);
	poisson1abq.open();
	String hshdabq = getResources().getString(R.string.p3);
	String loll1abq = Integer.toString(poissonscount.countalll(hshdabq));
	poisson1abq.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p3));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abq+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.anguille));
	listItem.add(map);

	TpoissonBDD poisson1abqx = new TpoissonBDD(this);
	poisson1abqx.open();
	String hshdabqx = getResources().getString(R.string.p4);
	String loll1abqx = Integer.toString(poissonscount.countalll(hshdabqx));
	poisson1abqx.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p4));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqx+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.barbeau));
	listItem.add(map);
	
	TpoissonBDD poisson1abqxi = new TpoissonBDD(this);
	poisson1abqxi.open();
	String hshdabqxi = getResources().getString(R.string.p5);
	String loll1abqxi = Integer.toString(poissonscount.countalll(hshdabqxi));
	poisson1abqxi.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p5));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqxi+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.black_bass));
	listItem.add(map);
	
	TpoissonBDD poisson1abqv = new TpoissonBDD(this);
	poisson1abqv.open();
	String hshdabqv = getResources().getString(R.string.p6);
	String loll1abqv = Integer.toString(poissonscount.countalll(hshdabqv));
	poisson1abqv.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p6));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqv+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.breme));
	listItem.add(map);
	
	TpoissonBDD poisson1abqva = new TpoissonBDD(this);
	poisson1abqva.open();
	String hshdabqva = getResources().getString(R.string.p7);
	String loll1abqva = Integer.toString(poissonscount.countalll(hshdabqva));
	poisson1abqva.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p7));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqva+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.poisson));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvag = new TpoissonBDD(this);
	poisson1abqvag.open();
	String hshdabqvag = getResources().getString(R.string.p8);
	String loll1abqvag = Integer.toString(poissonscount.countalll(hshdabqvag));
	poisson1abqvag.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p8));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvag+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.cabot));
	listItem.add(map);

	TpoissonBDD poisson1abqvax = new TpoissonBDD(this);
	poisson1abqvax.open();
	String hshdabqvax = getResources().getString(R.string.p9);
	String loll1abqvax = Integer.toString(poissonscount.countalll(hshdabqvax));
	poisson1abqvax.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p9));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvax+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.carpes_commune));
	listItem.add(map);

	TpoissonBDD poisson1abqvaxw = new TpoissonBDD(this);
	poisson1abqvaxw.open();
	String hshdabqvaxw = getResources().getString(R.string.p10);
	String loll1abqvaxw = Integer.toString(poissonscount.countalll(hshdabqvaxw));
	poisson1abqvaxw.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p10));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxw+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.carpe_mirroir));
	listItem.add(map);

	// The pcuir and pkoi rows reuse the carpes_commune and carpe_mirroir images. Duplicate images
	// are harmless because clicks are identified by the title, not the image.
	TpoissonBDD poisson1abqvaxc = new TpoissonBDD(this);
	poisson1abqvaxc.open();
	String hshdabqvaxc = getResources().getString(R.string.pcuir);
	String loll1abqvaxc = Integer.toString(poissonscount.countalll(hshdabqvaxc));
	poisson1abqvaxc.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.pcuir));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxc+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.carpes_commune));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxww = new TpoissonBDD(this);
	poisson1abqvaxww.open();
	String hshdabqvaxww = getResources().getString(R.string.pkoi);
	String loll1abqvaxww = Integer.toString(poissonscount.countalll(hshdabqvaxww));
	poisson1abqvaxww.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.pkoi));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxww+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.carpe_mirroir));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwx = new TpoissonBDD(this);
	poisson1abqvaxwx.open();
	String hshdabqvaxwx = getResources().getString(R.string.p11);
	String loll1abqvaxwx = Integer.toString(poissonscount.countalll(hshdabqvaxwx));
	poisson1abqvaxwx.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p11));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwx+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.chevesne));
	listItem.add(map);

	TpoissonBDD poisson1abqvaxwxs = new TpoissonBDD(this);
	poisson1abqvaxwxs.open();
	String hshdabqvaxwxs = getResources().getString(R.string.p12);
	String loll1abqvaxwxs = Integer.toString(poissonscount.countalll(hshdabqvaxwxs));
	poisson1abqvaxwxs.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p12));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxs+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.esturgeon));
	listItem.add(map);

	TpoissonBDD poisson1abqvaxwxsq = new TpoissonBDD(this);
	poisson1abqvaxwxsq.open();
	String hshdabqvaxwxsq = getResources().getString(R.string.p13);
	String loll1abqvaxwxsq = Integer.toString(poissonscount.countalll(hshdabqvaxwxsq));
	poisson1abqvaxwxsq.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p13));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsq+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.gardon));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqa = new TpoissonBDD(this);
	poisson1abqvaxwxsqa.open();
	String hshdabqvaxwxsqa = getResources().getString(R.string.p14);
	String loll1abqvaxwxsqa = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqa));
	poisson1abqvaxwxsqa.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p14));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqa+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.goujon));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqaki = new TpoissonBDD(this);
	poisson1abqvaxwxsqaki.open();
	String hshdabqvaxwxsqaki = getResources().getString(R.string.p15);
	String loll1abqvaxwxsqaki = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaki));
	poisson1abqvaxwxsqaki.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p15));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaki+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.hotu));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqak = new TpoissonBDD(this);
	poisson1abqvaxwxsqak.open();
	String hshdabqvaxwxsqak = getResources().getString(R.string.p16);
	String loll1abqvaxwxsqak = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqak));
	poisson1abqvaxwxsqak.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p16));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqak+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.omble));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqaa = new TpoissonBDD(this);
	poisson1abqvaxwxsqaa.open();
	String hshdabqvaxwxsqaa = getResources().getString(R.string.p17);
	String loll1abqvaxwxsqaa = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaa));
	poisson1abqvaxwxsqaa.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p17));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaa+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.perche));
	listItem.add(map);

	TpoissonBDD poisson1abqvaxwxsqaak = new TpoissonBDD(this);
	poisson1abqvaxwxsqaak.open();
	String hshdabqvaxwxsqaak = getResources().getString(R.string.p18);
	String loll1abqvaxwxsqaak = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaak));
	poisson1abqvaxwxsqaak.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p18));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaak+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.perche_soleil));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqaas = new TpoissonBDD(this);
	poisson1abqvaxwxsqaas.open();
	String hshdabqvaxwxsqaas = getResources().getString(R.string.p19);
	String loll1abqvaxwxsqaas = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaas));
	poisson1abqvaxwxsqaas.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p19));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaas+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.poisson_chat));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqaasx = new TpoissonBDD(this);
	poisson1abqvaxwxsqaasx.open();
	String hshdabqvaxwxsqaasx = getResources().getString(R.string.p20);
	String loll1abqvaxwxsqaasx = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaasx));
	poisson1abqvaxwxsqaasx.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p20));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaasx+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.rotengle));
	listItem.add(map);

	TpoissonBDD poisson1abqvaxwxsqaasxq = new TpoissonBDD(this);
	poisson1abqvaxwxsqaasxq.open();
	String hshdabqvaxwxsqaasxq = getResources().getString(R.string.p21);
	String loll1abqvaxwxsqaasxq = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaasxq));
	poisson1abqvaxwxsqaasxq.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p21));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaasxq+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.sandre));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqaasxqs = new TpoissonBDD(this);
	poisson1abqvaxwxsqaasxqs.open();
	String hshdabqvaxwxsqaasxqs = getResources().getString(R.string.p22);
	String loll1abqvaxwxsqaasxqs = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaasxqs));
	poisson1abqvaxwxsqaasxqs.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p22));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaasxqs+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.silure));
	listItem.add(map);
	
	TpoissonBDD poisson1abqvaxwxsqaasxqsa = new TpoissonBDD(this);
	poisson1abqvaxwxsqaasxqsa.open();
	String hshdabqvaxwxsqaasxqsa = getResources().getString(R.string.p23);
	String loll1abqvaxwxsqaasxqsa = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaasxqsa));
	poisson1abqvaxwxsqaasxqsa.close(); 
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p23));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaasxqsa+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.tanche));
	listItem.add(map);

	TpoissonBDD poisson1abqvaxwxsqaasxqsaw = new TpoissonBDD(this);
	poisson1abqvaxwxsqaasxqsaw.open();
	String hshdabqvaxwxsqaasxqsaw = getResources().getString(R.string.p24);
	String loll1abqvaxwxsqaasxqsaw = Integer.toString(poissonscount.countalll(hshdabqvaxwxsqaasxqsaw));
	poisson1abqvaxwxsqaasxqsaw.close(); 
	poissonscount.close();
	map = new HashMap<String, String>();
	map.put("titre", getResources().getString(R.string.p24));
	map.put("description", getResources().getString(R.string.vap)+" "+loll1abqvaxwxsqaasxqsaw+" "+getResources().getString(R.string.poissons));
    map.put("img", String.valueOf(R.drawable.truite));
	listItem.add(map);
	
	// The from keys and to view ids are matched by index: img goes to R.id.img, titre to
	// R.id.titre and description to R.id.description. Reordering one array without the other would
	// put values into the wrong views.
	SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitem,
        	       new String[] {"img", "titre", "description"}, new int[] {R.id.img, R.id.titre, R.id.description});

	maListViewPerso.setAdapter(mSchedule);


	maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {			
	@SuppressWarnings("unchecked")
	HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
	// The routing is decided by comparing the row's title with the outilspeche string, not by
	// position. Every fish title must therefore differ from that string, or its row would open
	// Outils instead of Poisson.
	if (map.get("titre").toString().equals(getResources().getString(R.string.outilspeche))){
	Intent intent = new Intent(MainActivity.this, Outils.class);

	// Outils receives the tools title under the same "poisson" key that fish rows use, but no
	// image extra.
	intent.putExtra("poisson",map.get("titre").toString());
	MainActivity.this.startActivity(intent);
	// Finishing after starting the next screen removes this activity from the back stack.
	// Returning to it later builds a new instance, which recounts all rows.
	finish();
	 }  
	else {
	Intent intent = new Intent(MainActivity.this, Poisson.class);

	intent.putExtra("poisson",map.get("titre").toString());
	// The Poisson screen receives the drawable id under the "img" key as a string. The receiving
	// side has to use the same key and parse the value back to an int.
	intent.putExtra(EXTRA_img,  map.get("img").toString());
	MainActivity.this.startActivity(intent);
	// The activity finishes here as well, so the counts shown are refreshed on every return.
	finish(); 
	    }
	 }	
	});	   
}
	/**
	 * The banner is destroyed before the superclass teardown so the ad view releases its resources
	 * while the activity still exists.
	 */
	@Override
	public void onDestroy() {
	adView.destroy();
	super.onDestroy();
	}
	/**
	 * Back simply finishes this activity, the same as the default behavior, with no confirmation
	 * step.
	 */
	@Override
	public void onBackPressed (){
		finish();
	}
}

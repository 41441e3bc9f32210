/*
 * Lists every stored catch of the fish named in the "poisson" extra, with a count above the list
 * and a banner ad below the layout. It reads the count and the rows from TpoissonBDD, opening and
 * closing the database around each query. Each row becomes a map of strings that SimpleAdapter
 * binds to the affichageitemm layout, including the thumbnail path that Photo writes. Tapping a
 * row opens AffichePoisson with the row's Id. Adding a catch goes on to Taille, and both return
 * paths go to MainActivity; each of these navigations finishes this screen.
 */
package com.syleren.pechecompteur;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Poisson extends MainActivity {
	public ListView lvListe;  
	protected static final int ID = 0;
	private TextView clicajoutpoisson;
	private TextView clicretourpoisson;
	private TextView testphoto;
	private AdView adView;
	Button boutton;
	 	 
	private ArrayList<Tpoisson> objects;
	String EXTRA_Poisson = "poisson";
	String EXTRA_Id = "";
	String EXTRA_poisson = "";
	String EXTRA_poissonn = "";
	String EXTRA_Poissonn = "";
	String EXTRA_NomPoisson = "poisson";
	String Data_img; 
	String EXTRA_img;
	String titpoisson = "";

	/**
	 * Only shows a toast for OK or cancel. Any other result code does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
	
		if(result == RESULT_OK){
	        	Toast.makeText(Poisson.this, "retour ok ", Toast.LENGTH_LONG).show();
	        }else if(result == RESULT_CANCELED){
	        	Toast.makeText(Poisson.this, "retour cancel ", Toast.LENGTH_LONG).show();
	        }
		}

	    @Override
	    public void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState);
	        EXTRA_img = "img";
	        setContentView(R.layout.poisson);
	        
	     // Put your  unit ID here
	        String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	        
	        // Create an ad.
	        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	        
	        // Add the ad to the view.
	        LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
	        // The banner is appended as the last child of mainLayout.
	        layout.addView(adView);
	        
	        // Initiate a generic request to load it with an ad.
	        AdRequest request = new AdRequest();
	        adView.loadAd(request);

		        Intent intent = getIntent();
	           
		        TextView poissonb = (TextView) findViewById(R.id.poisson);
		        TextView poissona = (TextView) findViewById(R.id.poissona);
		        TextView poissonnombre = (TextView) findViewById(R.id.poissonnombre);
		        TextView poissontype = (TextView) findViewById(R.id.poissontype);
		        clicajoutpoisson = (TextView) findViewById(R.id.clicajoutpoisson);
		    	clicretourpoisson = (TextView) findViewById(R.id.clicretourpoisson);
		    	lvListe = (ListView) findViewById(R.id.lvListe);
		    	
		        if(intent != null)
		        {
		     
		         // titpoisson keeps the fish name so the add button can pass it on to Taille.
		         poissonb.setText(intent.getStringExtra(EXTRA_Poisson));
		         titpoisson = intent.getStringExtra(EXTRA_Poisson);
		         Data_img = intent.getStringExtra(EXTRA_img);
		        }
		        
		        TpoissonBDD poissonscount = new TpoissonBDD(Poisson.this);
				poissonscount.open();
				// Counts only the catches of this fish. When there are none, poissona shows the
				// pdpcap string while the list below stays empty.
				int nombre = poissonscount.countalll(intent.getStringExtra(EXTRA_Poisson));
				poissonscount.close();
				poissonnombre.setText(Integer.toString(nombre));
				poissontype.setText(intent.getStringExtra(EXTRA_Poisson));
				if(nombre == 0){
					poissona.setText(getResources().getString(R.string.pdpcap));
				} 
				
				TpoissonBDD poissonsBdd2 = new TpoissonBDD(this);
				poissonsBdd2.open();			         		         
				// A null result skips building the adapter and shows the apdlbdd toast instead. An
				// empty list gives an adapter with no rows.
				ArrayList<Tpoisson> poissons = poissonsBdd2.getallpoissons3(intent.getStringExtra(EXTRA_Poisson));  
				poissonsBdd2.close();
				 				
				if(poissons !=null){
				 ArrayList<HashMap<String, Object>> listItem;
				 BaseAdapter mSchedule;
				 listItem = new ArrayList<HashMap<String, Object>>();
				 
				  
				 for (Tpoisson cn : poissons) {
				 	String log = "Id: "+cn.getId()+" ,Name: " + cn.getnompoisson() + " ,Taille: " +
				 			cn.gettaille() + " ,Date: " + 
				 			cn.getdate() + " ,Heure: " + cn.getheure();
				 	// Keys line up index by index with the from and to arrays of the
				 	// SimpleAdapter, so "titre" fills R.id.titre and so on. "Id" is not displayed
				 	// and is read back on click.
				 	HashMap<String, Object> map = new HashMap<String, Object>();
		        	String id = Integer.toString(cn.getId());
				 	Log.d("Name: ", log);  
				 	map.put("Id", id);
				 	map.put("titre", cn.getnompoisson());
				 	// Size and weight are stored as text because SimpleAdapter binds String values
				 	// to the row's TextViews.
				 	map.put("taille", Integer.toString(cn.gettaille()));
				 	map.put("poids", Float.toString(cn.getpoids()));
					map.put("heure", cn.getheure());
					map.put("date", cn.getdate());

					File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/thumbs");
					// Id 7 gives .../thumbs/7.jpg, the file Photo writes for IDD "7". For an
					// ImageView, SimpleAdapter treats this string as an image URI, because it is
					// not a resource number.
					map.put("camerap", String.valueOf(imageDirectory + "/" + id +".jpg"));
				 
						listItem.add(map);  
					}
				
				 mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitemm,
								new String[]{"titre", "taille", "poids", "heure", "date", "camerap" },
								new int[]{R.id.titre, R.id.taille, R.id.poids, R.id.heure, R.id.date, R.id.camerap
					});
				 lvListe.setAdapter(mSchedule);
				}else{
						
		        		Toast.makeText(Poisson.this, getResources().getString(R.string.apdlbdd), Toast.LENGTH_LONG).show();
					}
				lvListe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> ID, View v, int position, long id) {

						// The row really holds String values under Object, so reading "Id" as a
						// string works.
						HashMap<String, String> map = (HashMap<String, String>) lvListe.getItemAtPosition(position);
							//ouvre la vue sur l'ID du poisson en cours de selection
							
							Intent intentt = new Intent(Poisson.this, AffichePoisson.class);
    			    		intentt.putExtra(EXTRA_Id, map.get("Id").toString());
    			    		intentt.putExtra(EXTRA_img, Data_img);
    			            // Request code 1. This screen finishes right after the launch.
    			            startActivityForResult(intentt, 1);
    			            finish();
					}
				});
    			clicajoutpoisson.setOnClickListener(new View.OnClickListener() {
    	            public void onClick(View v) {	
    	            	Intent intentt = new Intent(Poisson.this, Taille.class);
						// EXTRA_NomPoisson is "poisson", so Taille gets the name under the same
						// key this screen reads.
						intentt.putExtra(EXTRA_NomPoisson, titpoisson);
    	    			intentt.putExtra(EXTRA_img, Data_img);
    	            	startActivity(intentt);
    					finish();
    	                 }
    	            });
    			clicretourpoisson.setOnClickListener(new View.OnClickListener() {
    	            public void onClick(View v) {	
    	            	Intent intenttt = new Intent(Poisson.this, MainActivity.class);
    	    			startActivity(intenttt);
    	    			finish();  
    	                 }
    	            });
	    }


@Override
public void onBackPressed() {

	Intent intenttty = new Intent(this, MainActivity.class);
            startActivity(intenttty);
            finish();
	    }
	    

public void onDestroy() { 
	 // The ad view is destroyed before the activity itself is torn down.
	 adView.destroy();
	  super.onDestroy(); 
	 }
	    }

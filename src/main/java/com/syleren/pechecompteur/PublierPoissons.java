/*
 * Lists every stored catch that already has a thumbnail in thumbs, through Moncustomadapter. Rows
 * come from TpoissonBDD.getallpoissons3p. Each row is marked "paspublier" and copied into
 * listOfComplexObjects only if <Id>.jpg exists, then the list is bound to the adapter. Back goes
 * to Outils.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublierPoissons extends Activity {
	ListView list;
	SharedPreferences setting;
	int IDD;
	
	List<Tpoissonpubli> listOfComplexObjects = new ArrayList<Tpoissonpubli>();
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publierpoissons);
		// Find List View object in XML Layout
		list = (ListView) findViewById(R.id.list);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Preference Setting
		setting = PreferenceManager.getDefaultSharedPreferences(this);
		TpoissonBDD poissonsBdd2 = new TpoissonBDD(this);
		poissonsBdd2.open();	
		ArrayList<Tpoissonpubli> poissons = poissonsBdd2.getallpoissons3p();  

		poissonsBdd2.close();
			 
		 // only fish that have a thumbnail are listed
		 for (Tpoissonpubli cn : poissons) {
			 // Every entry starts marked "paspublier" before it is copied, so each listed row
			 // begins with that value.
			 cn.setvoir("paspublier");
			 
			 File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/thumbs/");
    			// A catch with Id 7 is listed only if thumbs/7.jpg exists.
    			File file = new File(imageDirectory, cn.getId()+".jpg");
    			if(file.exists())
    				listOfComplexObjects.add(new Tpoissonpubli(cn.getId(), cn.getnompoisson(), cn.gettaille(),cn.getpoids(),cn.getdate(),cn.getheure(),cn.getpubli(),cn.getvoir()));			
   				}
	
		// Create Custom Adapter object
		Moncustomadapter adapter = new Moncustomadapter(this, listOfComplexObjects);
		// Add Adapter to List view object
		list.setAdapter(adapter);
	} 
	
@Override
protected void onPause() {
	super.onPause();
	
}
@Override
protected void onStop() {
	super.onStop();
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
public void onBackPressed() {
	
	Intent intenttty = new Intent(this, Outils.class);
	            startActivity(intenttty);
	            finish();
		
}
}

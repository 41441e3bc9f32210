/*
 * Shows a tools menu: an ad banner above a list of six rows. Each row has a title, a description
 * and a drawable taken from resources and fed to a SimpleAdapter. A tap reads the row's title and
 * compares it with the same string resources to pick an action. It can open the store page, open
 * another screen and close this one, or, after a yes/no dialog, back up or restore the app's
 * database. The backup copies poisson.db to SAUVEGARDE.backup in a folder on external storage; the
 * restore copies that file back over the database.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Outils extends Activity {
	private AdView adView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.outils);

		
        String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
        
        // The banner is built in code, added to mainLayout and given an ad request below;
        // onDestroy releases it.
        adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
	    
		layout.addView(adView);
        
		// appel de la bibliothèque
	     AdRequest adRequest = new AdRequest();
	     adView.loadAd(adRequest);

		// Final because the item click listener reads the tapped row back from this list.
		final ListView maListViewPerso = (ListView) findViewById(R.id.listviewperso);
		//liste du tableau

		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
		//une liste d'items
		HashMap<String, String> map;
		//clé/valeur

		map = new HashMap<String, String>();
		// Each map is one row; the keys titre, description and img must match the from-array given
		// to the SimpleAdapter below.
		map.put("titre",getResources().getString(R.string.outilsvote1));
		map.put("description",getResources().getString(R.string.outilsvote2));
		// The drawable id is stored as text, which SimpleAdapter parses back to an integer
		// resource id when binding it to an ImageView.
		map.put("img", String.valueOf(R.drawable.vert));
		listItem.add(map);
		
		//on crée une nouvelle ligne 

		HashMap<String, String> map1;
		//clé/valeur

		map1 = new HashMap<String, String>();
		map1.put("titre", getResources().getString(R.string.updatepcp));
		map1.put("description", getResources().getString(R.string.updatepcp2));
		map1.put("img", String.valueOf(R.drawable.poisson));
		listItem.add(map1);


		//on crée une nouvelle ligne 

		HashMap<String, String> map2;
		//clé/valeur

		map2 = new HashMap<String, String>();
		map2.put("titre", getResources().getString(R.string.outils2));
		map2.put("description", getResources().getString(R.string.outilsd2));
		map2.put("img", String.valueOf(R.drawable.voir));
		listItem.add(map2);

		
		//on crée une nouvelle ligne 

		HashMap<String, String> map3;
		//clé/valeur

		map3 = new HashMap<String, String>();
		map3.put("titre", getResources().getString(R.string.outils1));
		map3.put("description", getResources().getString(R.string.outilsd1));
		map3.put("img", String.valueOf(R.drawable.publier));
		listItem.add(map3);


		//on crée une nouvelle ligne 

		HashMap<String, String> map4;
		//clé/valeur

		map4 = new HashMap<String, String>();
		map4.put("titre", getResources().getString(R.string.outils5));
		map4.put("description", getResources().getString(R.string.outilsd5));
		map4.put("img", String.valueOf(R.drawable.sauvegarde));
		listItem.add(map4);


		//on crée une nouvelle ligne 

		HashMap<String, String> map5;
		//clé/valeur

		map5 = new HashMap<String, String>();
		map5.put("titre", getResources().getString(R.string.outils6));
		map5.put("description", getResources().getString(R.string.outilsd6));
		map5.put("img", String.valueOf(R.drawable.restaurer));
		listItem.add(map5);


		// Binds each key of the from-array to the view id at the same index in affichageitem, e.g.
		// "img" to R.id.img, in order from the first key to the last.
		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), 
				listItem, R.layout.affichageitem,       
				new String[] {"img", "titre", "description"}, 
				new int[] {R.id.img, R.id.titre, R.id.description});


		maListViewPerso.setAdapter(mSchedule);

		maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {

				// The item is one of the HashMaps built above, hence the unchecked cast.
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);

				// Dispatch goes by title text alone, so each row's title string must differ from
				// every other row's for the branches to tell rows apart.
				String titre = map.get("titre").toString();
				
				if (titre.equals(getResources().getString(R.string.updatepcp))) {
					// Opens the store listing through ACTION_VIEW; unlike the branches below, this
					// screen stays open.
					Uri marketUri = Uri.parse("market://details?id=com.syleren.pechecompteurpro");
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
					startActivity(marketIntent);
				} else if (titre.equals(getResources().getString(R.string.outils1))) {
					// finish() removes this screen from the back stack once the next one starts.
					Intent intent = new Intent(Outils.this, PublierPoissons.class);
					startActivity(intent);
					finish();
				} else if (titre.equals(getResources().getString(R.string.outils2))) {
					Intent intent = new Intent(Outils.this, Voirpoissons.class);
					startActivity(intent);
					finish();
				} else if (titre.equals(getResources().getString(R.string.outils3))) {

				} else if (titre.equals(getResources().getString(R.string.outils4))) {

				} else if (titre.equals(getResources().getString(R.string.outilsvote1))) {
					Intent intent = new Intent(Outils.this, Actif.class);
					startActivity(intent);
					finish();	
				} else if (titre.equals(getResources().getString(R.string.outils5))) {

					// Asks first; setCancelable(false) means only yes or no closes the dialog, and
					// only yes runs the copy.
					new AlertDialog.Builder(Outils.this)
					.setMessage(getResources().getString(R.string.sauv))
					.setCancelable(false)
					.setPositiveButton("oui",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							exportDB();
						}
					})
					.setNegativeButton("non", null)
					.show();
				} else if (titre.equals(getResources().getString(R.string.outils6))) {
					// Same confirmation before a restore, since the restore overwrites the
					// database file in use.
					new AlertDialog.Builder(Outils.this)
					.setMessage(getResources().getString(R.string.sauv2))
					.setCancelable(false)
					.setPositiveButton("oui",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							importDB();
						}
					})
					.setNegativeButton("non", null)
					.show();
				}

			}
		});
	}

	@Override
	public void onBackPressed() {

		// Back starts MainActivity afresh and closes this screen instead of simply popping back.
		Intent intenttty=new Intent(Outils.this,MainActivity.class);
		startActivity(intenttty);
		finish();
	}
	
	@SuppressWarnings("resource")
	private void exportDB(){
        
        try {
            // Path of the app's private poisson.db; the backup name starts with a slash because it
            // is appended to the folder path.
            String currentDBPath = getDatabasePath("poisson.db").getPath();
            String backupDBPath = "/SAUVEGARDE.backup";

            FileInputStream myInput = new FileInputStream(currentDBPath);

            File sd = new File("sdcard/Android/data/com.syleren.pechecompteur/sauvegarde");
            // mkdirs also creates missing parent folders; if it fails, opening the output stream
            // below throws FileNotFoundException, which is caught further down.
            if (!sd.exists()) {
                sd.mkdirs();
            }

            OutputStream myOutput = new FileOutputStream(sd.getPath()+
                    backupDBPath);

            // Copies in 1024-byte chunks until read returns -1 at end of file; a 2500-byte file,
            // for example, is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
            
        } catch (FileNotFoundException e) {
            // Both catch blocks show the same toast and return before the success dialog.
            Toast.makeText(this, "SAUVEGARDE echec & backup error !! ", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return;
        } catch (IOException e) {
            Toast.makeText(this, "SAUVEGARDE echec & backup error !! ", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return;
        }
        
        // Reached only when the copy finished without an exception; OK just closes the dialog.
        new AlertDialog.Builder(this)
        .setMessage(getResources().getString(R.string.sauv3))
        .setCancelable(false)
        .setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog,
                   int id) {
           }
       })
       .show(); 
    }
    private void importDB(){

        try {

            File sd = new File("sdcard/Android/data/com.syleren.pechecompteur/sauvegarde");
            
            // Throws FileNotFoundException when no backup exists, which is caught below.
            InputStream	myInputs = new FileInputStream(sd.getPath()+
                    "/SAUVEGARDE.backup");

            // Opening this stream truncates the current database file, so the backup is opened
            // first: a missing backup fails before anything is erased.
            FileOutputStream myOutput = new FileOutputStream(getDatabasePath("poisson.db"));

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInputs.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInputs.close();

            Toast.makeText(this, "Restauration de la SAUVEGARDE r\u00c3\u00a9ussi !! restore backup succes ", Toast.LENGTH_LONG).show();
              
        } catch (FileNotFoundException e) {
            // Both failure paths show a toast and print the stack trace; the method then returns.
            Toast.makeText(this, "Restauration de la SAUVEGARDE echec ! restore backup error", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } catch (IOException e) {
            Toast.makeText(this, "Restauration de la SAUVEGARDE echec ! restore backup error ", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
    	// Releases the banner created in onCreate before the activity is torn down.
    	adView.destroy();
        super.onDestroy();
    }
}

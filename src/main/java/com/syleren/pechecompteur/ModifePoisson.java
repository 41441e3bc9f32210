/*
 * Lets the user edit one stored catch. onCreate reads the record whose id comes in the launching
 * intent, fills the name labels and the size, weight, date and time fields, then wires three
 * clickable labels. The save label validates the fields, writes the new values over the record
 * with that id and opens AffichePoisson with the id. The photo label opens Photo with the id and
 * name, while the return label and the back key reopen Poisson with the name. The image extra
 * received at start is passed on unchanged by every one of these exits.
 */
package com.syleren.pechecompteur;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifePoisson extends Poisson {

	private TextView modife;

	private TextView clicretourpoisson;

	 /**
	  * Key under which the name goes to Photo; the return paths use EXTRA_Poisson, inherited from
	  * Poisson, instead.
	  */
	 final String EXTRA_Poissonn="poisson";

	String EXTRA_img;

	private TextView clicsuprime;

	/**
	 * Image extra received at start, forwarded as is to whichever screen is opened next.
	 */
	String Data_img;

	String EXTRA_ID;
	String nompp;

	/**
	 * Key for the record id both when it is read at start and when it is sent to AffichePoisson;
	 * Photo gets the id under EXTRA_ID instead.
	 */
	String EXTRA_Id = "";

	private AdView adView;

	private TextView modifephoto;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifepoisson); 
        
        String MY_AD_UNIT_ID="YOUR_AD_UNIT_ID"; 
        adView = new AdView(this, AdSize.BANNER,  MY_AD_UNIT_ID);
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
        // Add the ad to the view
        layout.addView(adView);
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());  
        

        clicsuprime=(TextView)findViewById(R.id.clicsuprime);

        modife=(TextView)findViewById(R.id.modife);

		modifephoto=(TextView)findViewById(R.id.modifephoto);


        // These keys are assigned here rather than at declaration, so they stay null until
        // onCreate runs.
        EXTRA_img="img";
        EXTRA_ID="ID";


        final TextView nompoisson=(TextView)findViewById(R.id.nompoisson);


        final TextView nompoisson2=(TextView)findViewById(R.id.nompoisson2);


        final TextView dateedit=(TextView)findViewById(R.id.dateedit);

        final TextView heureedit=(TextView)findViewById(R.id.heureedit);

        final TextView tailleedit=(TextView)findViewById(R.id.tailleedit);

        final TextView poidsedit=(TextView)findViewById(R.id.poidsedit);


		Intent intentt = getIntent();
		Data_img=intentt.getStringExtra(EXTRA_img);
		// The id arrives as text and is parsed here; the extra must be present and hold a decimal
		// integer such as "12", or onCreate fails before the screen is filled.
		int in= Integer.valueOf(intentt.getStringExtra(EXTRA_Id).toString());
		
		final TpoissonBDD poissonsBdd2 = new TpoissonBDD(this);
		// The database is opened only for this read and closed before any field is filled; the
		// save handler opens its own instance.
		poissonsBdd2.open();
		// The record is read once. Its id is kept in idpoisson for the update and for the intents that
		// leave this screen.
		final Tpoisson poisson = poissonsBdd2.getpoissonavecID(in);
		poissonsBdd2.close();


		final int idpoisson=poisson.getId();
		nompp=poisson.getnompoisson();


		nompoisson.setText(poisson.getnompoisson());

		// The second label puts the www1 string and a space before the name.
		nompoisson2.setText(this.getResources().getString(R.string.www1)+" "+poisson.getnompoisson());

		// Size is an int and weight a float, so a stored weight of 2 shows as "2.0"; Float.valueOf
		// in the save handler accepts that text back, while size must stay a plain integer such as
		// "45".
		tailleedit.setText(Integer.toString(poisson.gettaille())); 

		poidsedit.setText(Float.toString(poisson.getpoids()));

		dateedit.setText(poisson.getdate()); 

		heureedit.setText(poisson.getheure());





		clicretourpoisson=(TextView)findViewById(R.id.clicretourpoisson);


		// Checks run as size empty, weight empty, date empty, dateedit against m, time empty,
		// heureedit against m2; the first failing step shows its own message and nothing is saved.
		modife.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){

				// Format checks for the time and date fields
				Pattern p = Pattern.compile("[0-2][0-9]h[0-9][0-9]min");  
				// Both matchers are built at click time, so they test the text present then;
				// matches() needs the whole text to fit, so "09h05min" passes p while "9h05min"
				// does not.
				Matcher m = p.matcher(dateedit.getText().toString());

				Pattern p2 = Pattern.compile("[0-3][0-9]/[0-1][0-9]/[0-2][0-9][0-9][0-9]");  
				Matcher m2 = p2.matcher(heureedit.getText().toString()); 


				if(tailleedit.getText() == "" || tailleedit.getText().toString().length() == 0|| tailleedit.getText().toString() == null) {
					Toast.makeText(ModifePoisson.this.getBaseContext(),
							getResources().getString(R.string.erreur1), Toast.LENGTH_LONG).show();}
				else
				{

					if(poidsedit.getText() == "" || poidsedit.getText().toString().length() == 0|| poidsedit.getText().toString() == null) {
						Toast.makeText(ModifePoisson.this.getBaseContext(),
								getResources().getString(R.string.erreur2), Toast.LENGTH_LONG).show();}

					else
					{
						if(dateedit.getText() == "" || dateedit.getText().toString().length() == 0|| dateedit.getText().toString() == null) {
							Toast.makeText(ModifePoisson.this.getBaseContext(),
									getResources().getString(R.string.erreur3), Toast.LENGTH_LONG).show();} 



						else
						{
							if (!m.matches()) { 
								//affichage toast heure incorrecte

								Toast.makeText(ModifePoisson.this.getBaseContext(),
										getResources().getString(R.string.erreur4), Toast.LENGTH_LONG).show();} 
							else {
								if(heureedit.getText() == "" || heureedit.getText().toString().length() == 0|| heureedit.getText().toString() == null) {
									Toast.makeText(ModifePoisson.this.getBaseContext(),
											getResources().getString(R.string.erreur5), Toast.LENGTH_LONG).show();}

								else
								{
									if (!m2.matches()) { 
										//affichage toast date incorrecte
										Toast.makeText(ModifePoisson.this.getBaseContext(),
												getResources().getString(R.string.erreur6), Toast.LENGTH_LONG).show();} 
									else
									{	

										// Only date, time, weight and size are set on this new
										// object; the record to change is chosen by idpoisson,
										// passed separately to updatepoisson.
										Tpoisson updatepoisson=new Tpoisson();

										updatepoisson.setdate(dateedit.getText().toString());

										updatepoisson.setheure(heureedit.getText().toString());

										// Only emptiness is checked above. Text that is not a
										// number, such as "1,5", gets the message of its field.
										try {
											updatepoisson.setpoids(Float.valueOf(poidsedit.getText().toString()));
										} catch (NumberFormatException e) {
											Toast.makeText(ModifePoisson.this.getBaseContext(),
													getResources().getString(R.string.erreur2), Toast.LENGTH_LONG).show();
											// Returning here leaves the database untouched; weight
											// is parsed before size, so when both are bad only the
											// weight message appears.
											return;
										}

										try {
											updatepoisson.settaille(Integer.valueOf(tailleedit.getText().toString()));
										} catch (NumberFormatException e) {
											Toast.makeText(ModifePoisson.this.getBaseContext(),
													getResources().getString(R.string.erreur1), Toast.LENGTH_LONG).show();
											return;
										}

										final TpoissonBDD poissonsBddupdate = new TpoissonBDD(ModifePoisson.this);
										poissonsBddupdate.open();

										// The update targets the id read in onCreate, not any
										// value typed on this screen.
										poissonsBddupdate.updatepoisson(idpoisson, updatepoisson);

										poissonsBddupdate.close();


										Toast.makeText(ModifePoisson.this.getBaseContext(),
												getResources().getString(R.string.qsdef), Toast.LENGTH_LONG).show();

										//Intent pour fenetre precedente
										Intent intenttt = new Intent(ModifePoisson.this, AffichePoisson.class );


										// The id is sent as text under the same key it was read
										// with at start.
										intenttt.putExtra(EXTRA_Id, Integer.toString(idpoisson)); 
										intenttt.putExtra(EXTRA_img, Data_img);
										startActivity(intenttt);

										// Finishing after startActivity removes this screen from
										// the back stack, so going back from the next screen does
										// not return to the edit form.
										ModifePoisson.this.finish();

									}

								}

							}

						}

					}

				}

			}
		});




		modifephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){

				Intent intenttt = new Intent(ModifePoisson.this, Photo.class );


				// Photo gets the id under EXTRA_ID, a different key from the one used for
				// AffichePoisson, along with the name and image.
				intenttt.putExtra(EXTRA_ID, Integer.toString(idpoisson));
				intenttt.putExtra(EXTRA_Poissonn, nompp);
				intenttt.putExtra(EXTRA_img, Data_img);
				startActivity(intenttt);

				ModifePoisson.this.finish();

			}
		});



		clicretourpoisson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){

				Intent intenttt = new Intent(ModifePoisson.this, Poisson.class );

				intenttt.putExtra(EXTRA_Poisson, nompp.toString());
				intenttt.putExtra(EXTRA_img, Data_img);
				startActivity(intenttt);
				ModifePoisson.this.finish();
			}
		});	


    }


	/**
	 * The default back action is replaced rather than called: it opens Poisson with the same
	 * extras as the return label and then finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intenttty = new Intent(ModifePoisson.this, Poisson.class );
		intenttty.putExtra(EXTRA_Poisson, nompp.toString());
		intenttty.putExtra(EXTRA_img, Data_img);
		startActivity(intenttty);
		ModifePoisson.this.finish();
	}
	
	@Override
	public void onDestroy() {
	  // The banner created in onCreate is destroyed here, before the superclass teardown.
	  adView.destroy();
	  super.onDestroy();
	}
	

}

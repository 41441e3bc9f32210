/*
 * Shows a list of Tpoissonpubli items, one row each, with id, name, size, weight, voir text, time,
 * date and a thumbnail read by id from the thumbs folder on external storage. A row's show button
 * reveals a text field, a label and a publish button, and sets the item's voir text to "publier"
 * so a reused row can tell it was opened. Publishing checks the text length, the send state and
 * the item's publi flag, then shrinks the thumbnail, encodes it as Base64 and starts an Envoi
 * task. Fields such as valeurSauvegarder and bitmap are shared by all rows and overwritten on each
 * call.
 */
package com.syleren.pechecompteur;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Moncustomadapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * The adapter keeps the list it was given; count, items and the voir marks all read and write
	 * this same list.
	 */
	List<Tpoissonpubli> biblio;
	Bitmap bitmap;
	Bitmap bitmap2;
	TextView blabla;
	ImageView camerap;
	TextView date;
	TextView heure;
	EditText methode;
	TextView poids;
	Button publier;
	TextView taille;
	TextView titre;
	TextView voir;
	SharedPreferences setting;
	InputStream is = null;
	/**
	 * Holds the publi flag of whichever item was last read; getView and the publish handler both
	 * overwrite it, and 1 hides every publish control.
	 */
	int	valeurSauvegarder=0;	
	/**
	 * Set to the position of the last row drawn and used only in log lines; clicks use
	 * holder1.position instead.
	 */
	int EXTRA_Position;
	String imageenvoi;
	int idpoisson;
	String nompoissom;
	String taillle;
	String poidds;
	String heuree;
	String datttes;
	String imageenvoi2;
	ProgressDialog progressDialog;
	StringBuilder sb = null;

	String fff;
	private Context context;
	String valeurSauvegarder2=null;

	/**
	 * Set when a send starts; nothing in this class clears it, so after one send every later
	 * publish tap in this adapter shows the publi2 message.
	 */
	AsyncTask<Object, Integer, Void> envoiTask;

	public AsyncTask<Object, Void, Void> HAHA2;



	public Moncustomadapter(Context context, List<Tpoissonpubli> poissonpubli) {

		inflater =LayoutInflater.from(context);
		this.biblio=poissonpubli;
		this.context = context;

	}



	@Override
	public int getCount() {

		return biblio.size();
	}




	@Override
	public Object getItem(int position) {
		return biblio.get(position);
	}




	@Override
	public long getItemId(int position) {
		// The id returned is the row position, not the item's database id.
		return position;
	}

	/**
	 * Cached views of one row plus the position it currently shows; the click listeners read that
	 * position when clicked, so it must be updated each time the row is reused.
	 */
	public class ViewHolder {
		TextView id;
		TextView date;
		TextView titre;
		TextView heure;
		TextView taille;  
		TextView voir;
		TextView poids;
		TextView blabla;
		EditText methode;
		ImageView camerap;
		Button montre;
		Button publier;
		public int position;

	}






	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		

		// A row is inflated only when no recycled view is offered; its holder is stored as the
		// view's tag and fetched back on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.affichageitemmp, null);
			holder = new ViewHolder();
			holder.position=position;
			holder.id= (TextView)convertView.findViewById(R.id.idp);
			holder.titre = (TextView)convertView.findViewById(R.id.titre); 
			
			holder.taille = (TextView)convertView.findViewById(R.id.taille);
			holder.poids = (TextView)convertView.findViewById(R.id.poids);
			holder.heure = (TextView)convertView.findViewById(R.id.heure);
			holder.date = (TextView)convertView.findViewById(R.id.date);
			holder.voir = (TextView)convertView.findViewById(R.id.voir);
			holder.blabla=(TextView)convertView.findViewById(R.id.blabla);
			holder.methode=(EditText)convertView.findViewById(R.id.methode); 
			holder.publier=(Button)convertView.findViewById(R.id.publier);
			holder.camerap = (ImageView)convertView.findViewById(R.id.camerap);
			holder.montre=(Button)convertView.findViewById(R.id.montre); 
			// Each INVISIBLE then GONE pair ends in GONE, so the hidden views take no space; a
			// freshly inflated row always starts collapsed, whatever the item's voir text says.
			holder.montre.setVisibility(View.VISIBLE);
			holder.publier.setVisibility(View.INVISIBLE);
			holder.blabla.setVisibility(View.INVISIBLE);
			holder.methode.setVisibility(View.INVISIBLE);
			holder.publier.setVisibility(View.GONE);
			holder.blabla.setVisibility(View.GONE);
			holder.methode.setVisibility(View.GONE);


			// A publi value of 1 hides the show button as well, so such a row offers no publish
			// controls at all.
			valeurSauvegarder=biblio.get(position).getpubli();
			if(valeurSauvegarder==1){

				holder.publier.setVisibility(View.INVISIBLE);
				holder.publier.setVisibility(View.GONE); 

				holder.montre.setVisibility(View.INVISIBLE);
				holder.montre.setVisibility(View.GONE);

				holder.methode.setVisibility(View.INVISIBLE);
				holder.methode.setVisibility(View.GONE);

				holder.blabla.setVisibility(View.INVISIBLE);
				holder.blabla.setVisibility(View.GONE);

			}

			Log.v("ADAPT","sauvegarder : "+valeurSauvegarder);




			convertView.setTag(holder);

			Log.v("HOLDER", "nouveau");
			Log.v("HOLDER2", "la position"+ position);
			Log.v("ouvert ", ": "+biblio.get(position).getvoir() );


		}else{
			// A reused view keeps the visibility its previous row left, so the state is reset here
			// from the item now shown.
			holder = (ViewHolder)convertView.getTag();
			holder.position=position;

			Log.v("ouvert ", ":  "+biblio.get(position).getvoir() );

			String etat = biblio.get(position).getvoir();

			// Items not marked "publier" are collapsed; marked ones keep the panel state the view
			// had, with the show button made visible and then hidden again if the text field is
			// open.
			if(etat!="publier"){

				holder.montre.setVisibility(View.VISIBLE);
				holder.publier.setVisibility(View.INVISIBLE);
				holder.blabla.setVisibility(View.INVISIBLE);
				holder.methode.setVisibility(View.INVISIBLE);

				holder.publier.setVisibility(View.GONE); 
				holder.blabla.setVisibility(View.GONE);
				holder.methode.setVisibility(View.GONE);
			}

			
			if(etat=="publier"){
				holder.montre.setVisibility(View.VISIBLE);
			}

			if(holder.methode.getVisibility()==View.VISIBLE){
				holder.montre.setVisibility(View.INVISIBLE);
			}
			


			valeurSauvegarder=biblio.get(position).getpubli();
			if(valeurSauvegarder==1){

				holder.publier.setVisibility(View.INVISIBLE);
				holder.publier.setVisibility(View.GONE);

				holder.montre.setVisibility(View.INVISIBLE); 
				holder.montre.setVisibility(View.GONE);

				holder.methode.setVisibility(View.INVISIBLE);
				holder.methode.setVisibility(View.GONE);

				holder.blabla.setVisibility(View.INVISIBLE);
				holder.blabla.setVisibility(View.GONE); 

			}


		}	
		// idpoisson is overwritten by every row drawn and is only logged by the publish handler,
		// which takes the id from holder1.position.
		idpoisson=biblio.get(position).getId();

		File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.syleren.pechecompteur/thumbs/");
		// decodeFile gives null when the file is missing or unreadable, and setImageBitmap(null)
		// then leaves the row with no picture instead of the previous row's one.
		bitmap=BitmapFactory.decodeFile(imageDirectory + "/" + idpoisson + ".jpg");

		holder.id.setText(Integer.toString(idpoisson));
		holder.titre.setText(biblio.get(position).getnompoisson());
		
		holder.taille.setText(Integer.toString(biblio.get(position).gettaille()));
		holder.poids.setText(Float.toString(biblio.get(position).getpoids()));
		holder.voir.setText(biblio.get(position).getvoir());
		holder.heure.setText(biblio.get(position).getheure());
		holder.date.setText(biblio.get(position).getdate());  

		holder.camerap.setImageBitmap(bitmap);

		EXTRA_Position=position;

		// The final copy lets the listeners reach the holder; listeners are set again on each
		// call, replacing those bound for the row's previous item.
		final ViewHolder holder1 = holder;


		holder.montre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.v("HOLDER MONTRE","la positionex"+EXTRA_Position);
				// Marking the item, not just the views, lets getView keep the panel open when the
				// row is redrawn.
				biblio.get(holder1.position).setvoir("publier");

				holder1.montre.setVisibility(View.INVISIBLE);
				holder1.publier.setVisibility(View.VISIBLE); 
				holder1.blabla.setVisibility(View.VISIBLE);
				holder1.methode.setVisibility(View.VISIBLE); 

				Log.v("HOLDER MONTRE","la position"+EXTRA_Position);

				holder1.methode.setFocusable(true);
				holder1.methode.setFocusableInTouchMode(true);
				holder1.methode.requestFocus();



			}
		});




		holder.publier.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String testmethode = holder1.methode.getText().toString();

				// Empty text shows met, fewer than 10 characters met2, more than 250 met3; so 9
				// characters are refused while 10 and 250 pass.
				if(testmethode == null || testmethode == "" || testmethode.length()==0 ){

					Toast.makeText(context, context.getResources().getString(R.string.met), 2000).show();

				}

				else{

					if(testmethode.length()<10){

						Toast.makeText(context, context.getResources().getString(R.string.met2), 2000).show();
					}

					else
					{
						if(testmethode.length()>250){

							Toast.makeText(context, context.getResources().getString(R.string.met3), 2000).show();
						}

						else
						{

							// Values are read from the item at holder1.position at click time and
							// copied into shared fields as text, e.g. a weight of 1.5 becomes
							// "1.5".
							String idenvoi=Integer.toString(biblio.get(holder1.position).getId());
							nompoissom=biblio.get(holder1.position).getnompoisson();
							taillle=Integer.toString(biblio.get(holder1.position).gettaille());
							poidds=Float.toString(biblio.get(holder1.position).getpoids());
							heuree=biblio.get(holder1.position).getheure();
							datttes=biblio.get(holder1.position).getdate();
							valeurSauvegarder=biblio.get(holder1.position).getpubli();


							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 : "+nompoissom);
							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 : "+taillle);
							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 : "+poidds);
							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 : "+datttes);
							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 : "+heuree);
							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 id : "+String.valueOf(idpoisson));
							Log.v("ADAPT","le poisson envoy\u00c3\u00a9 3 id2 : "+idenvoi);

							boolean envoiEnCours = isMyServiceRunning();

							Log.v("Service action ?",""+envoiEnCours);


							// A send starts only if this adapter has not started one and
							// TempServices is not running; otherwise publi2 is shown.
							if(envoiTask==null && envoiEnCours==false){

								if(valeurSauvegarder==0){

									Log.v("ADAPT","sauvegarder : "+valeurSauvegarder);

									File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.syleren.pechecompteur/thumbs/");
									bitmap=BitmapFactory.decodeFile(imageDirectory + "/" + idenvoi + ".jpg");

									Bitmap photopetit;
									// The thumbnail is stretched to exactly 120 by 90 pixels
									// whatever its aspect ratio, with filtering on.
									photopetit=Bitmap.createScaledBitmap(bitmap, 120, 90, true);
									bitmap=photopetit;

									ByteArrayOutputStream stream = new ByteArrayOutputStream();
									
									// Quality 100 is the highest JPEG setting; the scaled bitmap
									// is recycled right after, once its bytes are in the stream.
									bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
									
									bitmap.recycle();
									bitmap=null;

									byte[] byteArray = stream.toByteArray();
									try {
										stream.close();
										// With DEFAULT flags the Base64 text is wrapped with line
										// breaks.
										imageenvoi = Base64.encodeToString(byteArray, Base64.DEFAULT); 

									} catch (IOException e) {
										e.printStackTrace();
									}

									Log.v("ADAPT","le poisson envoy\u00c3\u00a9 final : "+nompoissom);
									Log.v("ADAPT","le poisson envoy\u00c3\u00a9 final : "+taillle);
									Log.v("ADAPT","le poisson envoy\u00c3\u00a9  final: "+poidds);
									Log.v("ADAPT","le poisson envoy\u00c3\u00a9 final : "+datttes);
									Log.v("ADAPT","le poisson envoy\u00c3\u00a9 final : "+heuree);
									Log.v("ADAPT","le poisson envoy\u00c3\u00a9  final id : "+String.valueOf(idpoisson));
									Log.v("ADAPT","le poisson envoy\u00c3\u00a9 final id2 : "+idenvoi);
									Log.v("ADAPT","sauvegarder : "+valeurSauvegarder);
									// imageenvoi2 holds the id text, so the task gets nine strings
									// in this order: size, weight, time, date, name, Base64 image,
									// id, id again, and the typed text.
									imageenvoi2=idenvoi;

									envoiTask= new Envoi(context).execute(taillle,poidds,heuree,datttes,nompoissom,imageenvoi,imageenvoi2,idenvoi,testmethode);

									// Clearing the fields afterwards does not affect the task,
									// which already holds these strings in its argument array.
									imageenvoi=null;
									imageenvoi2=null;

								}

								else{

									Toast.makeText(context, context.getResources().getString(R.string.publi), 4000).show(); 
								}
							}else{

								Toast.makeText(context, context.getResources().getString(R.string.publi2), 4000).show();

							}

						}
					}



				}
			}
		});

		return convertView;
	}



	/**
	 * Decodes in two passes: the first reads only the image size, the second decodes with the
	 * largest power-of-two step that keeps both sides at or above the requested size. For a 1600
	 * by 1200 file and 120 by 90, halving gives 800x600, 400x300, 200x150, then 100 is below 120,
	 * so scale is 8 and the result is about 200 by 150. A missing or unreadable file returns null.
	 */
	public static Bitmap decodeFile(String string , int WIDTH , int HIGHT) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			InputStream flux = new FileInputStream(string);
			BitmapFactory.decodeStream(flux, null, o);
			flux.close();

			int REQUIRED_WIDTH = WIDTH;
			int REQUIRED_HIGHT = HIGHT;
			int scale = 1;
			while (o.outWidth / scale / 2 >= REQUIRED_WIDTH && o.outHeight / scale / 2 >= REQUIRED_HIGHT)
				scale *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			flux = new FileInputStream(string);
			bitmap = BitmapFactory.decodeStream(flux, null, o2);
			flux.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {}

		return bitmap;
	}

	public void onFinish() {}

	public void onBackPressed() {
		Toast.makeText(context, "Back Pressed", 2000).show();

	}
	
	/**
	 * Lists running services and returns true at the first whose class name equals that of
	 * TempServices; MAX_VALUE asks for the whole list.
	 */
	private boolean isMyServiceRunning() {
		boolean z=false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (TempServices.class.getName().equals(service.service.getClassName())) {
				z=true;
				return z;
			}
		}
		return z;
	}

}

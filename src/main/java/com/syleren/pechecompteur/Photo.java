/*
 * Runs the camera for one catch and stores two JPEGs named after the IDD extra: the full picture
 * in images and a 220x160 thumbnail in thumbs. onCreate reads the fish name and IDD, creates both
 * folders, and shows any thumbnail already saved for that IDD. The capture button hands the camera
 * the images file. onActivityResult then rebuilds the picture, either from a URI in the result or
 * from that file, and writes and shows the thumbnail. The save, import and back paths all finish
 * this screen and pass the fish name on, so the activity that was left rebuilds its list.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Photo extends Activity {
	 	File photoFile;
	    File photoFile2;
	    /**
	     * Request code passed to startActivityForResult; onActivityResult only works on a result
	     * that carries it back with RESULT_OK.
	     */
	    private static final int CAMERA_REQUEST = 1888; 
	    private ImageView imageView;
	    private ImageView icone;
		private TextView enregistrer;
		private TextView poissonb;
		String Data_img;
		String EXTRA_img;
		Integer Data_imgg;
	    Bitmap photo;
	    Bitmap photo3;

		String taille;
		String poids;
		String extrappp;
		
		/**
		 * Intent extra keys. "poisson" carries the fish name to and from the other screens, and
		 * "ID" carries the value that names both JPEG files.
		 */
		final String EXTRA_Latitude = "latitude";   
		final String EXTRA_Longitude = "longitude";  
		final String EXTRA_Tool = "tool";
		final String EXTRA_Poissonn = "poisson"; 
		String EXTRA_Poisson = "";
		final String nompoissonn = "";
		final String EXTRA_ID = "ID";
		final String EXTRA_Taille = "taille"; 
		final String EXTRA_Poids = "poids"; 
		TextView importphoto;
		String latitudeget;
		String longitudeget;
		String IDD;

		File imageDirectory;
		File imageDirectoryy;
		    
		public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.photo);
	        // The key "img" is set here, before any click listener can run, and is reused by every
	        // intent this screen starts.
	        EXTRA_img = "img"; 
	        imageView = (ImageView)this.findViewById(R.id.camerap);
	        Button photoButton = (Button) this.findViewById(R.id.buttonp);
	        enregistrer = (TextView) findViewById(R.id.enregistrer);
	        poissonb = (TextView) findViewById(R.id.poissonb);
	    	importphoto = (TextView) findViewById(R.id.selectphoto);
	    	
	    	// Creating the folders up front lets the FileOutputStreams in onActivityResult open
	    	// files in them. mkdirs also creates any missing parent folders.
	    	File imageD1 = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/images/");
			File imageD2 = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/thumbs/");
			if(!imageD1.exists()) {
				imageD1.mkdirs();
				}
			if(!imageD2.exists()) {
				imageD2.mkdirs();
				}
			
	        Intent intentt = getIntent(); 
			if(intentt != null){
				// extrappp keeps the fish name for the intents built later, and IDD names the
				// files. A missing ID extra turns the name below into "null.jpg" through string
				// concatenation.
				extrappp = intentt.getStringExtra(EXTRA_Poissonn);
				poissonb.setText(intentt.getStringExtra(EXTRA_Poissonn));
				IDD = intentt.getStringExtra(EXTRA_ID);
				Log.i("extrapoisson", extrappp);
				Log.i("extraidd", IDD); 
			}else{
				Toast.makeText(Photo.this, "erreur", Toast.LENGTH_LONG).show();
			}
			
			 File imageDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/thumbs/");
	            File filetest = new File(imageDirectory + "/" + IDD + ".jpg");
	            Log.i("PATH", imageDirectory + "/" + IDD + ".jpg");
	            	// A thumbnail left by an earlier capture for this IDD is shown as soon as the
	            	// screen opens. Without one, the ImageView keeps what the layout gives it.
	            	if (filetest.exists()) {
	                Log.i("PATH exist",  "OUI" +IDD);
	                
		    		imageDirectoryy = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/thumbs/");
		    		Bitmap bitmap = BitmapFactory.decodeFile(imageDirectoryy + "/" + IDD +".jpg");  
		    		imageView.setImageBitmap(bitmap);
		    		
		    		}
	        
			// Goes back to the list for this fish with only its name. finish drops this screen
			// from the back stack.
			enregistrer.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
			        Intent intent = new Intent(Photo.this, Poisson.class);
		    		intent.putExtra(EXTRA_Poissonn, extrappp.toString());
		    		intent.putExtra(EXTRA_img, Data_img);
		            startActivity(intent);

		            finish();
					}
				});

			 // Unlike the save path, Selectphoto also receives IDD, so it can work with the same
			 // file names.
			 importphoto.setOnClickListener(new View.OnClickListener() {
		           public void onClick(View v) {	
		        	   Intent intent = new Intent(Photo.this, Selectphoto.class);
			    		intent.putExtra(EXTRA_Poissonn, extrappp.toString());
			    		intent.putExtra(EXTRA_ID, IDD);
			    		intent.putExtra(EXTRA_img, Data_img);
			            startActivity(intent);

			            finish();
		           }
		       });	
	              
	        photoButton.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	
	            	
	        		// Every capture for one IDD uses the same name, so a new picture replaces the
	        		// old one. For example, IDD "12" gives .../images/12.jpg.
	        		String fileName = IDD + ".jpg";
	                String newFolder = "/images";
	                photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur" + newFolder, fileName);
	                
	                
	                Log.i("CHEMIN",  "" + photoFile);
	    
	                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
	                startActivityForResult(cameraIntent, CAMERA_REQUEST);  
	               
	            }
	        });
	    }

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	Log.i("OnActivityResult" ,  "Activity Result" );
	    	Log.i("OnActivityResult REQUEST CODE" ,  "" +requestCode);
	    	Log.i("OnActivityResult RESULT CODE" ,  "" +resultCode);
	    	
	        // Cancelled captures and other request codes leave both files and the ImageView
	        // untouched.
	        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK ) {
	        	
	        	Log.i("REQUEST OK" ,  "OK");
	        	// The file that the capture button named, named again: a Photo that Android built
	        	// again while the camera ran (a rotation) has lost the field.
	        	photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/images", IDD + ".jpg");
	        	photo = null;
	     	// When a data intent with a URI comes back, the picture is read from that URI, possibly
	     	// downscaled, and rewritten to photoFile.
	     	if(data != null && data.getData() != null){
	        	Log.i("Data non Null" , data + "");
	        	Log.i("Data non Null" , photo + "");
	          
	                Uri selectedImage = data.getData();
	            try {
	                // Decodes the whole picture behind the returned URI into memory before any
	                // scaling.
	                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage); 
	               
	            } catch (FileNotFoundException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	            // A picture that cannot be read leaves the files as they were.
	            if (photo == null) {
	            	Toast.makeText(Photo.this, "erreur", Toast.LENGTH_LONG).show();
	            	return;
	            }
	          
 				 try {
 					 
 	                    int hauteur2;
 	                    int largeur2;
 	                    int hauteur = photo.getHeight();
 	                    int largeur = photo.getWidth();

 	                    Log.i("hauteur" ,   "" + hauteur);
 	                    Log.i("largeur" ,   "" + largeur);
 	                    // halve very large pictures before saving
 	                    if(hauteur >= 2048  || largeur >= 2048){
 	                    	hauteur2 = hauteur/2;
 	                    	largeur2 = largeur/2;
 	                    	
 	                    	Log.i("hauteur2" ,   "" + hauteur2);
 	                        Log.i("largeur2" ,   "" + largeur2);
 	                   
 	                    	
 	                    	photo = Bitmap.createScaledBitmap(photo , largeur2, hauteur2, true);
 	                    }
 	                    
 	                    FileOutputStream outStream2 = null;
 	                    outStream2 = new FileOutputStream(photoFile); 
 	                    // Overwrites the camera's file at JPEG quality 80 with the possibly halved
 	                    // picture.
 	                    photo.compress(Bitmap.CompressFormat.JPEG, 80, outStream2);
 	                    
 	                    outStream2.flush();
 					 		outStream2.close();
 	                } catch (FileNotFoundException e) {
 	                    e.printStackTrace();
 	                } catch (IOException e) {
 	                    e.printStackTrace();
 	                }
 	             
             	
                   Matrix matrix = new Matrix();
                   matrix.postRotate(90);
                
                   // The thumbnail is always exactly 220x160, whatever the source shape, so the
                   // aspect ratio is not kept. A 1224x1632 portrait is squeezed to landscape
                   // proportions.
                   photo3 = Bitmap.createScaledBitmap(photo , 220, 160, true);

                // Frees the full picture's pixels once the thumbnail exists. From here on, only
                // photo3 may be drawn.
                photo.recycle();
                String newFolderr = "/thumbs";
        		String fileName = IDD + ".jpg";
                // Same thumbs/<IDD>.jpg path that onCreate reloads and that the fish list shows
                // for each row.
                photoFile2 = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur" + newFolderr, fileName);
                FileOutputStream outStream;
	               try {
	               outStream = new FileOutputStream(photoFile2);
	               // The thumbnail is saved at quality 100 and shown at once, so the screen
	               // matches the file just written.
	               photo3.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
	               imageView.setImageBitmap(photo3);
	               outStream.flush();
	               outStream.close();

	                       } catch (FileNotFoundException e) {
	                           e.printStackTrace();
	                       } catch (IOException e) {
	                           e.printStackTrace();
	                      }
				
	        }else{
	        	// With no data intent, or one without a URI, the camera has written straight to
	        	// photoFile, so the picture is decoded from that file. Only the thumbnail is produced here, and the
	        	// full file keeps its original size.
	        	Log.i("Data Null" , "OK");
	        	Uri outputFileUri = Uri.fromFile( photoFile ); 
	        	InputStream imageStream = null;
				try {
					// If the camera wrote nothing, imageStream stays null, photo stays null, and
					// the error toast below ends the method.
					imageStream = getContentResolver().openInputStream(outputFileUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
	        	if(imageStream != null){
	        	// In this branch the picture is decoded at full size and is never halved or
	        	// rewritten.
	        	photo = BitmapFactory.decodeStream(imageStream);
	        	try {
	        		imageStream.close();
	        	} catch (IOException e) {
	        		e.printStackTrace();
	        	}
	        	}
	        	if (photo == null) {
	        		Toast.makeText(Photo.this, "erreur", Toast.LENGTH_LONG).show();
	        		return;
	        	}
	        	
	        	 Matrix matrix = new Matrix();
	             matrix.postRotate(90);
	          
	             photo3 = Bitmap.createScaledBitmap(photo , 220, 160, true);

	          photo.recycle();
	          String newFolderr = "/thumbs";
	  		String fileName = IDD + ".jpg";
	          photoFile2 = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur" + newFolderr, fileName);
	          FileOutputStream outStream;
	         try {
	         outStream = new FileOutputStream(photoFile2);
	         photo3.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
	         imageView.setImageBitmap(photo3);
	         outStream.flush();
	         outStream.close();

	                 } catch (FileNotFoundException e) {
	                     e.printStackTrace();
	                 } catch (IOException e) {
	                     e.printStackTrace();
	                }
	        	
	        }    	
	     
	       }
	    }
	    @Override
		public void onBackPressed() {

			// Releases both bitmaps before leaving, because this path finishes the activity and
			// nothing here draws them again.
			if (photo != null) {
				photo.recycle();
				}
			if (photo3 != null) {
				photo3.recycle(); 
				} 
			// Goes back to the fish's list with the same extras as the save button.
			Intent intenttty = new Intent(this, Poisson.class);
    		intenttty.putExtra(EXTRA_Poissonn, extrappp.toString());
    		intenttty.putExtra(EXTRA_img, Data_img);
            startActivity(intenttty);
            finish();
		}
	    
	    @Override
		protected void onResume() {
			super.onResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
			
		}

		@Override
		protected void onDestroy() {
			// Frees the thumbnail if this screen is destroyed without the back button.
			if (photo3 != null) {
				photo3.recycle(); 
			}
		    super.onDestroy();
		}
	}

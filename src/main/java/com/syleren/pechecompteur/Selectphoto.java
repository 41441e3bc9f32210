/*
 * Lets the user pick a gallery picture for the entry named by the "ID" extra. It shows the picture
 * as a 240x160 preview, saves a 1024x768 JPEG copy to images/<ID>.jpg and the preview to
 * thumbs/<ID>.jpg under the app's external data folder, and registers each file with MediaStore.
 * onCreate reads the "poisson" and "ID" extras into extrappp and IDD and opens the picker.
 * onActivityResult then decodes and saves the chosen picture, while the buttons and back key read
 * the same two fields to move on. The save button and back both return to Poisson with the name;
 * the import button restarts this screen to pick again.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Selectphoto extends Activity {
	/**
	 * enregistrer returns to Poisson, importphoto starts a new pick, and poissonb shows the name
	 * passed in.
	 */
	TextView enregistrer,importphoto,poissonb;
     /**
      * Request code given to the picker and matched in onActivityResult.
      */
     final int SELECT_PHOTO =0; 
     ImageView image;
	/**
	 * Key for the name extra, used both to read it here and to pass it on.
	 */
	final String EXTRA_Poissonn="poisson";
	String EXTRA_Poisson="";
	final String nompoissonn="";
	/**
	 * Key for the ID extra, whose value names both saved files.
	 */
	final String EXTRA_ID="ID";
	/**
	 * Set in onCreate and read later by the click handlers, back key and save code; missing extras
	 * leave them null.
	 */
	String extrappp,IDD;
	
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.selectphoto);
	        enregistrer = (TextView) findViewById(R.id.enregistrer);
	        importphoto = (TextView) findViewById(R.id.selectphoto);
	        poissonb = (TextView) findViewById(R.id.poissonb);
	        Intent intentt = getIntent();
	    	if (intentt != null) {
	    		
	    		extrappp=intentt.getStringExtra(EXTRA_Poissonn); 
	    		
	    	
	    		// The name is shown exactly as received, with no default when the extra is absent.
	    		poissonb.setText(intentt.getStringExtra(EXTRA_Poissonn));
	    		IDD = intentt.getStringExtra(EXTRA_ID); 
            }
	    	else
	    	{
	    	
	    		Toast.makeText(Selectphoto.this, "erreur", Toast.LENGTH_LONG).show();
	    	
	    	
	    	}
	    	
	    	enregistrer.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Selectphoto.this,
							Poisson.class);
					// Only the name goes back to Poisson, not the ID.
					intent.putExtra(EXTRA_Poissonn, extrappp.toString());
					startActivity(intent);
					// Finishing keeps this screen off the back stack, so back from Poisson does
					// not return here.
					finish();
				}
			});
	    	importphoto.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A fresh copy of this activity runs onCreate again, which reopens the picker
					// with the same name and ID.
					Intent intent = new Intent(Selectphoto.this,
							Selectphoto.class);
					intent.putExtra(EXTRA_Poissonn, extrappp.toString());
					intent.putExtra(EXTRA_ID, IDD);
					startActivity(intent);
					finish();
				}
			});
	        image = (ImageView) findViewById(R.id.imageView1);
	        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
	        photoPickerIntent.setType("image/*");
	        // The gallery picker opens on every start of this activity, including the restart
	        // from importphoto, but not when Android builds it again (a rotation) while the picker
	        // runs. Its result comes back in onActivityResult with SELECT_PHOTO (0).
	        if (savedInstanceState == null)
	        	startActivityForResult(photoPickerIntent, SELECT_PHOTO); 
	       
	    }
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	        
	        // Only SELECT_PHOTO is handled, and a cancelled pick (not RESULT_OK) leaves the screen
	        // and files unchanged.
	        switch(requestCode) { 
	        
	        case SELECT_PHOTO:
	            if(resultCode == RESULT_OK){  
	                // Content URI of the picked image, opened twice below through the content
	                // resolver.
	                Uri selectedImage = imageReturnedIntent.getData();
	                InputStream imageStream = null;
	                Bitmap yourSelectedImage = null;
	                // The size is read first, then the picture is decoded at the largest power-of-two
	                // reduction that still leaves it at least 1024x768.
	                BitmapFactory.Options o = new BitmapFactory.Options();
	                o.inJustDecodeBounds = true;
	                BitmapFactory.Options o2 = new BitmapFactory.Options();
	                o2.inSampleSize = 1;
					try {
						// The first pass only fills o.outWidth and o.outHeight, so a second stream
						// is opened for the real decode.
						imageStream = getContentResolver().openInputStream(selectedImage);
						BitmapFactory.decodeStream(imageStream, null, o);
						imageStream.close();
						// Example: a 4000x3000 picture gives 2000x1500 at size 2, which still
						// halves to 1000, below 1024, so decoding stops at 2000x1500. A 1600x1200
						// picture stays at size 1.
						while (o.outWidth / o2.inSampleSize / 2 >= 1024 && o.outHeight / o2.inSampleSize / 2 >= 768)
							o2.inSampleSize *= 2;
						imageStream = getContentResolver().openInputStream(selectedImage);
						yourSelectedImage = BitmapFactory.decodeStream(imageStream, null, o2);
						imageStream.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
	                // A picture that cannot be read leaves the files as they were.
	                if (yourSelectedImage == null) {
	                	Toast.makeText(Selectphoto.this, "erreur", Toast.LENGTH_LONG).show();
	                	return;
	                }
	                // The preview is forced to 240x160 whatever the picture's shape, and the same
	                // bitmap is written as the thumbnail below.
	                Bitmap photo = Bitmap.createScaledBitmap(yourSelectedImage, 240, 160, true);
	               
	                image.setImageBitmap(photo);
	                
	                // full-size copy saved under images/<ID>.jpg
	                try {
	                	// The stored copy is always exactly 1024x768, so the aspect ratio is not
	                	// kept and smaller pictures are enlarged.
	                	yourSelectedImage = Bitmap.createScaledBitmap(yourSelectedImage, 1024, 768, true);
                    File imagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/images");
                    String imageDirectoryPath = imagePath.toString().toLowerCase(); 
                    String imageDirectoryName = imagePath.getName().toLowerCase(); 
                    // The file name comes only from IDD, so a new pick for the same ID replaces
                    // the earlier file.
                    File imageName = new File(imagePath + "/" + IDD +".jpg");
                    
                    ContentValues values = new ContentValues();
    		        values.put(MediaStore.Images.Media.TITLE, "Image"+IDD);
    		        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
    		        // The bucket ID is the hash of the lowercased folder path, and the bucket name
    		        // is the lowercased folder name.
    		        values.put(MediaStore.Images.Media.BUCKET_ID, imageDirectoryPath.hashCode());
    		        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, imageDirectoryName);
    		        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    		        values.put(MediaStore.Images.Media.DESCRIPTION, "import gallery");
    		        values.put(MediaStore.Images.Media.DATA, imagePath + "/" + IDD + ".jpg");
    		        // The MediaStore row is added before the file is written, and a failed write
    		        // below does not remove it.
    		        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    		        
    		        FileOutputStream out = new FileOutputStream(imageName);
    		        // JPEG at quality 100, the highest setting.
    		        yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
    		        out.flush();
    		        out.close();
    		        // This frees the large bitmap's pixels, so it must not be drawn or used after
    		        // this point.
    		        yourSelectedImage.recycle();
                   
            } catch (FileNotFoundException e) {
                    e.printStackTrace();

                    } catch (IOException e) {
                            e.printStackTrace();

                    }
	                
        	     
                    // thumbnail saved under thumbs/<ID>.jpg
                    File imagePathh = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.syleren.pechecompteur/thumbs");  
                    String imageDirectoryPathh = imagePathh.toString().toLowerCase(); 
                    String imageDirectoryNameh = imagePathh.getName().toLowerCase(); 
                    // Same <ID>.jpg naming as the full-size copy, but in the thumbs folder.
                    File imageNameh = new File(imagePathh + "/" +  IDD +".jpg");
                   
                     ContentValues valuesh = new ContentValues();
        		        valuesh.put(MediaStore.Images.Media.TITLE, "Image"+IDD);
        		        valuesh.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        		        valuesh.put(MediaStore.Images.Media.BUCKET_ID, imageDirectoryPathh.hashCode());
        		        valuesh.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, imageDirectoryNameh);
        		        valuesh.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        		        valuesh.put(MediaStore.Images.Media.DESCRIPTION, "import gallery");
        		        valuesh.put(MediaStore.Images.Media.DATA, imagePathh + "/" + IDD + ".jpg");
        		       
        		        // A second MediaStore row, built like the first, for the thumbnail.
        		        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valuesh);
        		        try {
							FileOutputStream outs = new FileOutputStream(imageNameh);
						
                		// The thumbnail saves the 240x160 preview already shown in the image view,
                		// not a new scaling of the source.
                		photo.compress(Bitmap.CompressFormat.JPEG, 100, outs);
                		outs.flush();
                		outs.close();
        		       
        		  
                	} catch (FileNotFoundException e) {
 						e.printStackTrace();
 					} catch (IOException e) {
 						e.printStackTrace();
 					}
        		        
	                
	                }
	            }
	    }
	    /**
	     * Back acts like the save button: it opens Poisson with the name and closes this screen.
	     */
	    public void onBackPressed() {
	
	    Intent intenttty = new Intent(Selectphoto.this,
				Poisson.class);
			intenttty.putExtra(EXTRA_Poissonn, extrappp.toString());
			startActivity(intenttty);

			finish();
	
	
	}
}

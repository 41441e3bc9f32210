/*
 * Shows full screen the picture whose file path arrives in the "poisson" extra, and rotates it by
 * another 90 degrees on each tap. The decoded bitmap is kept unchanged, and each tap shows a new
 * rotated copy of it built from one shared Matrix.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Photobig extends Activity {

	 	Bitmap bitmap;
	 	ImageView imageview;
	 	String Data_img;
		String EXTRA_Poisson = "poisson";
		String cheminphoto = "cheminphoto";
		String EXTRA_img;
		Matrix mtx;

			       
				@Override
				public void onCreate(Bundle savedInstanceState) {
			        super.onCreate(savedInstanceState);
			        setContentView(R.layout.photobig);
			        EXTRA_img = "img"; 
			   
			        Intent intenttt = getIntent(); 
				           if(intenttt != null)
				        {
				             // Here the "poisson" extra is a file path, not a fish name. If the
				             // file cannot be decoded, bitmap is null, the view stays empty and
				             // taps return early.
				             cheminphoto = intenttt.getStringExtra(EXTRA_Poisson);
				             Data_img = intenttt.getStringExtra(EXTRA_img);
				            bitmap = BitmapFactory.decodeFile(cheminphoto);
						           
				            imageview = (ImageView)findViewById(R.id.camerap);
				            imageview.setImageBitmap(bitmap);

				            // each tap rotates the picture by a further 90 degrees
				            imageview.setOnClickListener(new View.OnClickListener(){
				            	
				              public void onClick(View v) {
				                // no picture to turn
				                if (bitmap == null) {
				                  return;
				                }
				                int w = bitmap.getWidth();
				                int h = bitmap.getHeight();
				                if(mtx == null){
				                  mtx = new Matrix();
				                }
				                // preRotate adds to the angle already stored in mtx. The first tap
				                // gives 90 degrees and the third gives 270, while the copy is
				                // always cut from the untouched original. Four taps bring back the
				                // first orientation.
				                mtx.preRotate(90);
				                imageview.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)); 
				              }
				              
				            });
				        }
				           else{
				        	Toast.makeText(Photobig.this, "erreur", Toast.LENGTH_LONG).show();
				        	}         
			    }
			
			@Override
			public void onBackPressed() {
				finish();
			}
			
			@Override
			protected void onDestroy() {
				// Frees the decoded original. The rotated copies are left to the ImageView.
				if (bitmap != null) {
					bitmap.recycle();
					}
			    super.onDestroy();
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
			protected void onStop() {
				super.onStop();
			}
			 
			}

package com.syleren.pechecompteur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows the server's full picture of the published catch whose server id comes in the "idphoto"
 * extra, as Moncustomadapter2 starts it.
 */
public class Photobig2 extends Activity {

	Bitmap bitmap;
	ImageView imageview;
	String EXTRA_IDD = "idphoto";
	String idphoto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photobig2);
		imageview = (ImageView) findViewById(R.id.camerap);
		idphoto = getIntent().getStringExtra(EXTRA_IDD);
		final String image_url = BuildConfig.SERVEUR + "/pechepro/images/" + idphoto + ".jpg";

		// chargement de l'image en arrière-plan
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream is = new URL(image_url).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				imageview.post(new Runnable() {
					public void run() {
						imageview.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}

/*
 * Lets the user pick an image from the gallery as soon as the screen opens. The chosen image is
 * shown as a 240x160 copy and saved as two JPEG files named after the ID extra: the decoded image
 * goes under images and the small copy under thumbs, and each file gets a MediaStore row. onCreate
 * reads the "poisson" and ID extras into extrappp and IDD, which onActivityResult and the buttons
 * then use. Every way off the screen ends with finish(): to Poisson with the name, or back to
 * Selectphoto with both the name and the ID.
 */
package com.syleren.pechecompteur;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Selectphotosauv extends Activity {
	/**
	 * Request code for the gallery picker; onActivityResult acts only on results that carry this
	 * code.
	 */
	final int SELECT_PHOTO = 0;
	final String EXTRA_Poissonn = "poisson";
	String EXTRA_Poisson = "";
	final String nompoissonn = "";
	/**
	 * Key of the extra whose value becomes the stem of both file names.
	 */
	final String EXTRA_ID = "ID";
	TextView enregistrer;
	TextView importphoto;
	ImageView image;
	/**
	 * Value of the "poisson" extra, read in onCreate and copied into the extras of every activity
	 * this screen starts.
	 */
	String extrappp;
	/**
	 * Value of the ID extra. For example, "7" gives images/7.jpg, thumbs/7.jpg and the MediaStore
	 * title "Image7".
	 */
	String IDD;
	TextView poissonb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectphoto);

		enregistrer = (TextView) findViewById(R.id.enregistrer);
		importphoto = (TextView) findViewById(R.id.selectphoto);
		poissonb = (TextView) findViewById(R.id.poissonb);
		Intent intentt = getIntent();
		if (intentt != null) {
			extrappp = intentt.getStringExtra(EXTRA_Poissonn);
			poissonb.setText(intentt.getStringExtra(EXTRA_Poissonn));
			IDD = intentt.getStringExtra(EXTRA_ID);

		} else
			Toast.makeText(Selectphotosauv.this, "erreur", Toast.LENGTH_LONG)
					.show();

		// The files were already written when the picture came back, so the save button only
		// returns to Poisson with the name and closes this screen.
		enregistrer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Selectphotosauv.this, Poisson.class);
				intent.putExtra(EXTRA_Poissonn, extrappp.toString());
				startActivity(intent);
				finish();

			}
		});
		// Opens Selectphoto with both the name and the ID, then finishes so this screen does not
		// stay on the back stack.
		importphoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Selectphotosauv.this,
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
		// not again when Android builds the screen again (a rotation) while the picker runs
		if (savedInstanceState == null)
			startActivityForResult(photoPickerIntent, SELECT_PHOTO);
	}

	/**
	 * Only a RESULT_OK answer to SELECT_PHOTO does anything; a cancelled pick leaves the screen
	 * empty and writes no file. The picture is decoded, shown, and then written twice, once at
	 * each size.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		case SELECT_PHOTO:
			if (resultCode == RESULT_OK) {
				Uri selectedImage = imageReturnedIntent.getData();
				InputStream imageStream = null;
				Bitmap yourSelectedImage = null;
				// The size is read first, then the picture is decoded at the largest
				// power-of-two reduction that still leaves it at least 1024x768.
				BitmapFactory.Options o = new BitmapFactory.Options();
				// Fills only outWidth and outHeight; no pixels are decoded in this pass.
				o.inJustDecodeBounds = true;
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize = 1;
				try {
					imageStream = getContentResolver().openInputStream(
							selectedImage);
					// The bounds pass uses up the stream, so a second stream is opened for the
					// real decode.
					BitmapFactory.decodeStream(imageStream, null, o);
					imageStream.close();
					// Example: a 4000x3000 image gives 2000>=1024 and 1500>=768, so the sample
					// size becomes 2. The next test gives 1000, which is below 1024, so decoding
					// runs at 2000x1500. An 800x600 image keeps the sample size 1.
					while (o.outWidth / o2.inSampleSize / 2 >= 1024
							&& o.outHeight / o2.inSampleSize / 2 >= 768)
						o2.inSampleSize *= 2;
					imageStream = getContentResolver().openInputStream(
							selectedImage);
					yourSelectedImage = BitmapFactory.decodeStream(imageStream,
							null, o2);
					imageStream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A picture that cannot be read leaves the files as they were.
				if (yourSelectedImage == null) {
					Toast.makeText(Selectphotosauv.this, "erreur",
							Toast.LENGTH_LONG).show();
					return;
				}
				// The copy is always exactly 240x160, so an image with a different aspect ratio is
				// stretched to fit.
				Bitmap photo = Bitmap.createScaledBitmap(yourSelectedImage, 240, 160, true);
				
				image.setImageBitmap(photo);
				try {

					// Nothing here creates this directory. If it is missing, the FileOutputStream
					// constructor throws FileNotFoundException, which is only printed.
					File fl = new File(Environment.getExternalStorageDirectory()
							.getPath()
							+ "/Android/data/com.syleren.pechecompteur/" + "images");

					String filepath = fl.toString();

					String filename = fl.getName();

					// The lower-cased path's hashCode becomes BUCKET_ID, and the last path part,
					// "images", becomes BUCKET_DISPLAY_NAME.
					filepath = filepath.toLowerCase();

					filename = filename.toLowerCase();

					File file = new File(fl + "/" + IDD + ".jpg");

					// The MediaStore row is inserted before the file is written; its DATA column
					// holds the same path as file.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, "Image"
							+ (IDD));
					values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
							System.currentTimeMillis());
					values.put(MediaStore.Images.ImageColumns.BUCKET_ID,
							filepath.hashCode());
					values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
							filename);
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					values.put(MediaStore.Images.Media.DESCRIPTION,
							"import gallery");
					values.put(MediaStore.Images.ImageColumns.DATA, fl.toString()
							+ "/" + IDD + ".jpg");

					ContentResolver cr = getContentResolver();
					cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);

					// The full decoded picture, not the 240x160 copy, is written at JPEG quality
					// 80.
					FileOutputStream fileOutputStream = new FileOutputStream(
							file);

					// choisissez le format JPEG
					yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 80,
							fileOutputStream);
					fileOutputStream.flush();
					fileOutputStream.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Repeats the same steps for the thumbs directory, this time for the 240x160 copy.
				File fll = new File(Environment.getExternalStorageDirectory()
						.getPath()
						+ "/Android/data/com.syleren.pechecompteur/" + "thumbs");

				String filepathh = fll.toString();

				String filenamee = fll.getName();

				filepathh = filepathh.toLowerCase();

				filenamee = filenamee.toLowerCase();

				File filee = new File(fll + "/" + IDD + ".jpg");

				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.TITLE, "Image"
						+ (IDD));
				values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
						System.currentTimeMillis());
				values.put(MediaStore.Images.ImageColumns.BUCKET_ID,
						filepathh.hashCode());
				values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
						filenamee);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.Media.DESCRIPTION, "import gallery");
				values.put(MediaStore.Images.ImageColumns.DATA, fll.toString()
						+ "/" + IDD + ".jpg");

				ContentResolver crr = getContentResolver();
				crr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						values);

				FileOutputStream fileOutputStreamm;
				try {
					// The thumbnail is written at JPEG quality 100, unlike the full picture at 80.
					fileOutputStreamm = new FileOutputStream(filee);

					// choisir le format JPEG
					photo.compress(Bitmap.CompressFormat.JPEG, 100,
							fileOutputStreamm);
					fileOutputStreamm.flush();
					fileOutputStreamm.close();
				} catch (FileNotFoundException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Back does the same as the save button: it returns to Poisson with the name and closes this
	 * screen.
	 */
	public void onBackPressed() {
		Intent intenttty = new Intent(Selectphotosauv.this, Poisson.class);
		intenttty.putExtra(EXTRA_Poissonn, extrappp.toString());
		startActivity(intenttty);
		finish();

	}

}

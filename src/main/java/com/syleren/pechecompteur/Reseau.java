/*
 * Runs MainActivity's creation steps, then sets the reseau layout as this screen's content.
 */
package com.syleren.pechecompteur;

import android.os.Bundle;

public class Reseau extends MainActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    setContentView(R.layout.reseau);
}


	
}

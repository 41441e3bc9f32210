/*
 * Reuses MainActivity's setup, then replaces its content with the admob layout.
 */
package com.syleren.pechecompteur;

import android.os.Bundle;

public class Admob  extends MainActivity {
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        setContentView(R.layout.admob);
}
}

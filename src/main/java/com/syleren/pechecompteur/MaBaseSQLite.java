/*
 * Creates and migrates the SQLite table holding saved catches: one row per fish with an
 * autoincrement ID, text columns for name, size, date, time and weight, and a nullable integer
 * publi column. New databases get publi straight from the create statement, while databases older
 * than version 2 receive it through onUpgrade.
 */
package com.syleren.pechecompteur;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MaBaseSQLite extends SQLiteOpenHelper {
	  
    private static final String TABLE_POISSONS = "table_poissons";
    private static final String COL_ID = "ID";
    private static final String COL_NOMPOISSON = "nompoisson";
    private static final String COL_TAILLE = "taille";
    private static final String COL_PUBLI = "publi";
    private static final String COL_DATE = "date";
    private static final String COL_HEURE = "heure";
    private static final String COL_POIDS = "poids";
    private static final String CREATE_BDD = "CREATE TABLE " + TABLE_POISSONS + " ("
        + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
        + COL_NOMPOISSON + " TEXT NOT NULL, " + COL_TAILLE + " TEXT NOT NULL, " 
        + COL_DATE + " TEXT NOT NULL, " +  COL_HEURE + " TEXT NOT NULL," + COL_POIDS + " TEXT NOT NULL," + COL_PUBLI + " INTEGER  NULL);";

    private String sql;
    
    public MaBaseSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
        super(context, name, factory, version);
    }  
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_BDD);
          
    }
    
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // Only versions below 2 lack publi; a database already at 2 or higher passes through
	    // unchanged, and existing rows get null in the new column.
	    if (oldVersion < 2) {
	      sql = "ALTER TABLE table_poissons ADD COLUMN publi int " + " null;"; 
	      db.execSQL(sql);
	    }
	  }
}

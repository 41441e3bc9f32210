package com.syleren.pechecompteur;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;

/**
 * Wraps the SQLite table of caught fish. open() must run before any other method, since every
 * query goes through the handle it stores in bdd.
 */
public class TpoissonBDD {
	 
	/**
	 * Schema version handed to MaBaseSQLite together with the file name poisson.db.
	 */
	private static final int VERSION_BDD = 2;
	private static final String NOM_BDD = "poisson.db";
 
	private static final String TABLE_POISSONS = "table_poissons";
	private static final String COL_ID = "ID";
	/**
	 * NUM_COL_* are positions in the column list a query asks for, not in the table. cursorToPoisson
	 * relies on them, so those queries must list ID, nompoisson, taille, poids, date, heure in
	 * that order.
	 */
	private static final int NUM_COL_ID = 0;
	private static final String COL_NOMPOISSON = "nompoisson";
	private static final int NUM_COL_NOMPOISSON = 1;
	private static final String COL_TAILLE = "taille";
	private static final int NUM_COL_TAILLE = 2;
	private static final String COL_POIDS = "poids";
	private static final int NUM_COL_POIDS = 3;
	private static final String COL_DATE = "date";
	private static final int NUM_COL_DATE = 4;
	private static final String COL_HEURE = "heure";
	private static final int NUM_COL_HEURE = 5;
	private static final String COL_PUBLI = "publi";
	/**
	 * The publi column is written only by updatepubli (1) and updatepublir (0) and read only by
	 * getallpoissons3p. insertpoisson never sets it.
	 */
	private static final int NUM_COL_PUBLI = 6;
	
	private SQLiteDatabase bdd;
 
	private MaBaseSQLite maBaseSQLite;
 
	public TpoissonBDD(Context context){
		//On crée la BDD et sa table
		maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
	}
	/**
	 * This constructor builds no MaBaseSQLite, so open() needs an instance made with a Context.
	 */
	public TpoissonBDD(View.OnClickListener onClickListener) {
	}
	/**
	 * Each call replaces bdd, and close() acts only on the handle stored last.
	 */
	public void open(){
		//on ouvre la BDD en écriture
		bdd = maBaseSQLite.getWritableDatabase();
	}
 
	/**
	 * Does nothing if open() was never called.
	 */
	public void close(){
		//on ferme l'accès à la BDD
		if(bdd != null)
		{bdd.close();}
	}
 
	public SQLiteDatabase getBDD(){
		return bdd;
	}
	
	
	/**
	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails. The ID and publi columns are
	 * left out, so the table decides their values.
	 */
	public long insertpoisson(Tpoisson poisson){
		//Création d'un ContentValues (fonctionne comme une HashMap)
		ContentValues values = new ContentValues();
		//on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
		values.put(COL_NOMPOISSON, poisson.getnompoisson());
		values.put(COL_TAILLE, poisson.gettaille());
		values.put(COL_POIDS, poisson.getpoids());
		values.put(COL_DATE, poisson.getdate());
		values.put(COL_HEURE, poisson.getheure());
		//on insère l'objet dans la BDD via le ContentValues
		return bdd.insert(TABLE_POISSONS, null, values);
	}
	
	public Tpoisson getallpoisson(int id, String nompoisson, int taille, String date, String heure){
		//Récupère dans un Cursor toutes les lignes de la table ; seule la première est convertie (les paramètres ne sont pas utilisés)
		  Cursor c = bdd.query(TABLE_POISSONS, new String[] {COL_ID, COL_NOMPOISSON, COL_TAILLE, COL_POIDS, COL_DATE, COL_HEURE}, null, null, null, null, null);
		return cursorToPoisson(c);
	}
	/**
	 * The name is not rewritten; only size, weight, date and time change. Returns the number of
	 * rows changed, 0 when no row has this id.
	 */
	public int updatepoisson(int id, Tpoisson poisson){
	//La mise à jour d'un poisson dans la BDD fonctionne plus ou moins comme une insertion
	//il faut simplement préciser quel poisson on doit mettre à jour grâce à l'ID
	ContentValues values = new ContentValues();
	values.put(COL_TAILLE, poisson.gettaille());
	values.put(COL_POIDS, poisson.getpoids());
	values.put(COL_DATE, poisson.getdate());
	values.put(COL_HEURE, poisson.getheure());
	return bdd.update(TABLE_POISSONS, values, COL_ID + " = " +id, null);
	}
	
	 /**
	  * npoisson is a LIKE pattern. Without % or _ it matches the whole name, and "%" returns every
	  * fish. A null argument becomes the text "null" through String.valueOf. The list is empty
	  * when nothing matches.
	  */
	 public ArrayList<String> getallpoissons(String npoisson) {
		ArrayList<String> output = new ArrayList<String>();
		 String[] colonnesARecup =  new String[] {COL_ID, COL_NOMPOISSON, COL_TAILLE, COL_POIDS, COL_DATE, COL_HEURE};
		 //on effectue la requête
		 Cursor cursorResults = bdd.query(TABLE_POISSONS,colonnesARecup ,COL_NOMPOISSON + " LIKE ?", new String[] {String.valueOf(npoisson)}, null, null, null, null);
		//On vérifie s'il y a des résultats
		 if( (cursorResults != null) && (cursorResults.moveToFirst()) ){
		 do{
		 //On ajoute la ligne à la liste
		//on récupère l'id de la colonne
			 int columnId = cursorResults.getColumnIndex(COL_ID);
			 int columnIdxNompoisson = cursorResults.getColumnIndex(COL_NOMPOISSON);
			 int columnIdxtaille = cursorResults.getColumnIndex(COL_TAILLE);
			 int columnIdxpoids = cursorResults.getColumnIndex(COL_POIDS);
			 int columnIdxdate = cursorResults.getColumnIndex(COL_DATE);
			 int columnIdxheure = cursorResults.getColumnIndex(COL_HEURE);
		 //on crée une chaine de caractère décrivant le poisson
		 String description = cursorResults.getInt(columnId)+ " " + cursorResults.getString(columnIdxNompoisson)  + " de"  +  " " + cursorResults.getInt(columnIdxtaille) +  "cm"  +  "\n \u00c3\u00a0" + " "  + cursorResults.getString(columnIdxpoids) + " "  + cursorResults.getString(columnIdxdate)+  " le"  +  " " + cursorResults.getString(columnIdxheure);
		 output.add(description);
		 } while(cursorResults.moveToNext());
		 }
		 cursorResults.close();
		 return output;
		}
	
	/**
	 * MAX over an empty table yields NULL, which getInt reads as 0, so 0 means no rows. "id"
	 * matches the ID column because SQLite ignores case in column names.
	 */
	public int getHighestID() {
	    Cursor cur = bdd.rawQuery("SELECT MAX(id) FROM " + TABLE_POISSONS, null);
	    cur.moveToFirst();
	    int ID = cur.getInt(0);
	    cur.close();
	    return ID;
	}
	public Tpoisson getallpoissons2(int npoisson) {
		Tpoisson output = new Tpoisson();
		 String[] colonnesARecup =  new String[] {COL_ID, COL_NOMPOISSON, COL_TAILLE, COL_POIDS, COL_DATE, COL_HEURE};
		 //on effectue la requête (le résultat n'est pas utilisé)
		 Cursor cursorResults = bdd.query(TABLE_POISSONS,colonnesARecup ,COL_ID + " LIKE \"" + npoisson + "\"", null, null, null, null, null);
		 cursorResults.close();
		 return output;
		}
	
	/**
	 * Filters on one id and returns the first matching row, or null when none matches.
	 */
	public Tpoisson getpoissonavecID(int npoisson) {
		    //sélection des colonnes du poisson
		    Cursor c = bdd.query(TABLE_POISSONS,
		            new String [] {COL_ID, COL_NOMPOISSON, COL_TAILLE, COL_POIDS, COL_DATE, COL_HEURE},
		            COL_ID + " = \"" + npoisson + "\"",
		            null, null, null, COL_ID);
		   
		    
		    return cursorToPoisson(c);
		}
	
	/**
	 * Returns the number of rows deleted, 0 when the id is absent.
	 */
	public int removepoissonavecID(int id){
		//Suppression d'un poisson de la BDD grâce à l'ID
		return bdd.delete(TABLE_POISSONS, COL_ID + " = " +id, null);
		}
	
	//Cette méthode permet de convertir un cursor en un poisson
  public static Tpoisson cursorToPoisson(Cursor c){
	  //si aucun élément n'a été retourné dans la requête, on renvoie null
	  Tpoisson poisson = null;
		 // Reads by fixed position, so the cursor must carry the NUM_COL_* column order. The
		 // cursor is closed here, with or without a row.
		 if (c.getCount() == 0)
		 {
			 c.close();
			 return null;
		 }
		 else
		{
			 //Sinon on se place sur le premier élément
			 c.moveToFirst();
			 //On crée un poisson
			 poisson = new Tpoisson();
			 //on lui affecte toutes les infos grâce aux infos contenues dans le Cursor
			 poisson.setId(c.getInt(NUM_COL_ID));
			 poisson.setnompoisson(c.getString(NUM_COL_NOMPOISSON));
			 poisson.settaille(c.getInt(NUM_COL_TAILLE));
			 poisson.setpoids(c.getFloat(NUM_COL_POIDS));
			 poisson.setdate(c.getString(NUM_COL_DATE));
			 poisson.setheure(c.getString(NUM_COL_HEURE));
			 //On ferme le cursor
			 c.close();
			 
		}
	  
	 //On retourne le poisson
		 return poisson;
		}
 /**
  * Marks the row as published (publi = 1). Returns the number of rows changed.
  */
 public int updatepubli(int id)
 {
	ContentValues values = new ContentValues();
	values.put(COL_PUBLI, 1);
	return bdd.update(TABLE_POISSONS, values, COL_ID + " = " +id, null);
 }
 /**
  * Clears the published mark (publi = 0). Returns the number of rows changed.
  */
 public int updatepublir(int id)
 {
	ContentValues values = new ContentValues();
	values.put(COL_PUBLI, 0);
	return bdd.update(TABLE_POISSONS, values, COL_ID + " = " +id, null);
 }
 
 /**
  * Returns every row with a non-negative id, newest id first. The ORDER BY is written into the
  * selection text. This works because query() places the selection right after WHERE, and every
  * later clause is passed as null.
  */
 public ArrayList<Tpoissonpubli> getallpoissons3p() {
 		ArrayList<Tpoissonpubli> output = new ArrayList<Tpoissonpubli>();
 		 String[] colonnesARecup =  new String[] {COL_ID, COL_NOMPOISSON, COL_TAILLE, COL_POIDS, COL_DATE, COL_HEURE, COL_PUBLI};
 		 //on effectue la requête
 		 Cursor cursorResults = bdd.query(TABLE_POISSONS,colonnesARecup ,COL_ID + " >= 0 "+" ORDER BY " + COL_ID + " DESC ", null, null, null, null, null);
 		
 		//On vérifie s'il y a des résultats
 		 if( (cursorResults != null) && (cursorResults.moveToFirst()) ){
 		 do{
 			Tpoissonpubli poisson = new Tpoissonpubli();
 		//on récupère l'id de la colonne
 			 int columnId = cursorResults.getColumnIndex(COL_ID);
 			 int columnIdxNompoisson = cursorResults.getColumnIndex(COL_NOMPOISSON);
 			 int columnIdxtaille = cursorResults.getColumnIndex(COL_TAILLE);
 			 int columnIdxpoids = cursorResults.getColumnIndex(COL_POIDS);
 			 int columnIdxdate = cursorResults.getColumnIndex(COL_DATE);
 			 int columnIdxheure = cursorResults.getColumnIndex(COL_HEURE);
 			 int columnIdxpubli = cursorResults.getColumnIndex(COL_PUBLI);
 			 
 		//on remplit l'objet avec les valeurs de la ligne
 			 poisson.setId(cursorResults.getInt(columnId));
 			 poisson.setnompoisson(cursorResults.getString(columnIdxNompoisson));
 			 poisson.settaille(cursorResults.getInt(columnIdxtaille));
 			 poisson.setpoids(cursorResults.getFloat(columnIdxpoids));
 			 poisson.setdate(cursorResults.getString(columnIdxdate));
 			 poisson.setheure(cursorResults.getString(columnIdxheure));
 			 poisson.setpubli(cursorResults.getInt(columnIdxpubli));
 			 
 			 
 		 output.add(poisson);
 		 } while(cursorResults.moveToNext());
 		 }
 		 cursorResults.close();
 		 return output;
 		}
 
 /**
  * count(*) always yields exactly one row, so moveToFirst succeeds, and the result is 0 on an
  * empty table.
  */
 public int countall(){
	 Cursor dataCount = bdd.rawQuery("select count(*) from " + TABLE_POISSONS, null);
	 dataCount.moveToFirst();
	 int jcount = dataCount.getInt(0);
	 dataCount.close();
	 return jcount;
	 }
 
 /**
  * Uses the same LIKE rule as getallpoissons, so it counts the rows getallpoissons3 would return
  * for the same pattern.
  */
 public int countalll(String npoisson){
	 Cursor dataCount = bdd.rawQuery("select count(*) from " + TABLE_POISSONS + " WHERE "+ COL_NOMPOISSON + " LIKE ?", new String[] {String.valueOf(npoisson)});
	 dataCount.moveToFirst();
	 int jcount = dataCount.getInt(0);
	 dataCount.close();
	 return jcount;
	 }
 /**
  * Like getallpoissons, but it returns objects sorted by descending id, using the same ORDER BY
  * trick as getallpoissons3p. The single ? is still bound to npoisson.
  */
 public ArrayList<Tpoisson> getallpoissons3(String npoisson) {
		ArrayList<Tpoisson> output = new ArrayList<Tpoisson>();
		 String[] colonnesARecup =  new String[] {COL_ID, COL_NOMPOISSON, COL_TAILLE, COL_POIDS, COL_DATE, COL_HEURE};
		 //on effectue la requête
		 Cursor cursorResults = bdd.query(TABLE_POISSONS,colonnesARecup ,COL_NOMPOISSON + " LIKE ? "+" ORDER BY " + COL_ID + " DESC ", new String[] {String.valueOf(npoisson)}, null, null, null, null);
		//On vérifie s'il y a des résultats
		 if( (cursorResults != null) && (cursorResults.moveToFirst()) ){
		 do{
			Tpoisson poisson = new Tpoisson();
		//on récupère l'id de la colonne
			 int columnId = cursorResults.getColumnIndex(COL_ID);
			 int columnIdxNompoisson = cursorResults.getColumnIndex(COL_NOMPOISSON);
			 int columnIdxtaille = cursorResults.getColumnIndex(COL_TAILLE);
			 int columnIdxpoids = cursorResults.getColumnIndex(COL_POIDS);
			 int columnIdxdate = cursorResults.getColumnIndex(COL_DATE);
			 int columnIdxheure = cursorResults.getColumnIndex(COL_HEURE);
			 
		//on remplit l'objet avec les valeurs de la ligne
			 poisson.setId(cursorResults.getInt(columnId));
			 poisson.setnompoisson(cursorResults.getString(columnIdxNompoisson));
			 poisson.settaille(cursorResults.getInt(columnIdxtaille));
			 poisson.setpoids(cursorResults.getFloat(columnIdxpoids));
			 poisson.setdate(cursorResults.getString(columnIdxdate));
			 poisson.setheure(cursorResults.getString(columnIdxheure));
		 output.add(poisson);
		 } while(cursorResults.moveToNext());
		 }
		 cursorResults.close();
		 return output;
		}
}

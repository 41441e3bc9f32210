/*
 * Holds one catch row together with its publi flag; TpoissonBDD.getallpoissons3p fills one per
 * table row, newest ID first. toString gives a multi-line label of name, size, weight, date and
 * time, while toStringg gives only the ID line.
 */
package com.syleren.pechecompteur;

public class Tpoissonpubli {
	
	private int id;
	private String nompoisson;
	private int taille;
	private float poids;
	private String date;
	private String heure;
	/**
	 * 1 after updatepubli and 0 after updatepublir.
	 */
	private int publi;
	/**
	 * getallpoissons3p never sets this, so it stays null unless setvoir or the full constructor
	 * fills it.
	 */
	private String voir;
	
	
	public Tpoissonpubli() {
		super(); // Appel au constructeur de la super-classe (ici la classe Object)
	
	}

	/**
	 * Sets every field, voir included, in one call.
	 */
	public Tpoissonpubli(int id, String nompoisson, int taille, float poids, String date, String heure, int publi, String voir) {
		super();
		this.id = id;
		this.nompoisson = nompoisson;
		this.taille = taille;
		this.poids = poids;
		this.date = date;
		this.heure = heure;
		this.publi = publi;
		this.voir = voir;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getnompoisson() {
		return nompoisson;
	}
	public void setnompoisson(String nompoisson) {
		this.nompoisson = nompoisson;
	}
	public int gettaille() {
		return taille;
	}
	public void settaille(int taille) {
		this.taille = taille;
	}
	public float getpoids() {
		return poids;
	}
	public void setpoids(float poids) {
		this.poids = poids;
	}
	public String getdate() {
		return date;
	}
	public void setdate(String date) {
		this.date = date;
	}
	public String getheure() {
		return heure;
	}
	public void setheure(String heure) {
		this.heure = heure;
	}
	public int getpubli() {
		return publi;
	}
	public void setpubli(int publi) {
		this.publi = publi;
	}
	public String getvoir() {
		return voir;
	}
	public void setvoir(String voir) {
		this.voir = voir;
	}
	
	/**
	 * Neither publi nor voir appears here; for example nompoisson "brochet", taille 60 and poids
	 * 2.5f give "Nom Poisson : brochet\nTaille : 60\nPoids : 2.5\n" followed by the date and time
	 * lines.
	 */
	@Override 
	public String toString() {
	return "Nom Poisson : " + nompoisson + "\n" + "Taille : " + taille + "\n" + "Poids : " + poids + "\n" + "Date : " + date + "\n" + "Heure : " + heure + "\n";
	}
	/**
	 * Gives only the ID, for example id 7 gives "ID : 7\n".
	 */
	public String toStringg() {
		return "ID : " + id + "\n" ;
		}
	
	
}

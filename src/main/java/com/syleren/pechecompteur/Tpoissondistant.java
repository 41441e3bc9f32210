/*
 * Holds one catch as received from the server, with every field kept as the text it had in the
 * JSON; Voirpoissons builds a list of these and hands it to Moncustomadapter2.
 */
package com.syleren.pechecompteur;

public class Tpoissondistant {
	
	private String id;
	private String nompoisson;
	private String taille;
	private String poids;
	private String date;
	private String heure;
	private String metode;
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public Tpoissondistant() {
		super(); // Appel au constructeur de la super-classe (ici la classe Object)
	
	}

	/**
	 * Sets all seven fields in one call; Voirpoissons.onPostExecute uses this form for each JSON
	 * object, so it passes its arguments in exactly this order.
	 */
	public Tpoissondistant(String id, String nompoisson, String taille, String poids, String date, String heure, String metode) {
		super();
		this.id = id;
		this.nompoisson = nompoisson;
		this.taille = taille;
		this.poids = poids;
		this.date = date;
		this.heure = heure;
		this.metode = metode;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getnompoisson() {
		return nompoisson;
	}
	public void setnompoisson(String nompoisson) {
		this.nompoisson = nompoisson;
	}
	public String gettaille() {
		return taille;
	}
	public void settaille(String taille) {
		this.taille = taille;
	}
	public String getpoids() {
		return poids;
	}
	public void setpoids(String poids) {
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
	public String getmetode() {
		return metode;
	}
	public void setmetode(String metode) {
		this.metode = metode;
	}
}

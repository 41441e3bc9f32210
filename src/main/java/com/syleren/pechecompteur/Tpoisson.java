/*
 * Plain holder for one record: the fields nompoisson, taille, poids, date and heure, plus an int
 * id. It has a getter and a setter for each field, and two text forms.
 */
package com.syleren.pechecompteur;

public class Tpoisson {

	/**
	 * Remains 0 when the five-argument constructor is used, until setId is called.
	 */
	private int id;
	private String nompoisson;
	private int taille;
	private float poids;
	private String date;
	private String heure;
	
	// *******Constructeur*************
	public Tpoisson() {
	}
	// *******Constructeur*************
	
	public Tpoisson(String nompoisson, int taille, float poids, String date,
			String heure)
	
	{
		// The constructor sets every field except id.
		this.nompoisson = nompoisson;
		this.taille = taille;
		this.poids = poids;
		this.date = date;
		this.heure = heure;
	}
// ++++++++ GETTER
	public int getId() {
		return id;
	}
	public String getnompoisson() {
		return nompoisson;
	}
	public int gettaille() {
		return taille;
	}

	public float getpoids() {
		return poids;
	}

	public String getdate() {
		return date;
	}

	public String getheure() {
		return heure;
	}
// *********SETTER****************	
	
	public void setId(int id) {
		this.id = id;
	}
		
	public void setnompoisson(String nompoisson) {
		this.nompoisson = nompoisson;
	}
	
	public void settaille(int taille) {
		this.taille = taille;
	}
	public void setpoids(float poids) {
		this.poids = poids;
	}
	public void setdate(String date) {
		this. date =  date;
	}
	public void setheure(String heure) {
		this. heure =  heure;
	}
	
	
	/**
	 * Gives one labelled line per field, leaving out id; for example, the first line is "Nom
	 * Poisson : " followed by the name.
	 */
	public String toString()
	{
		return "Nom Poisson : "+nompoisson + "\nTaille : "+taille+"\nPoids : "+poids+"\nDate : "+date+"\nHeure : "+heure+"\n";
		
	}
	
	/**
	 * Gives only the id line, for example "ID : 3\n".
	 */
	public String toStringg()
	{
		return "ID : "+id + "\n";
		
	}
}

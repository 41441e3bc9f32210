package com.syleren.pechecompteur;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String SERVEUR = System.getProperty("serveur", "https://server.example");
}

package com.syleren.pechecompteur;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

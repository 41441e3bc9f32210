// Stand-in for the ad service's banner sizes (the old AdMob SDK, served by no registry here).
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}

// Stand-in for the ad service's request (the old AdMob SDK, served by no registry here).
package com.google.ads;

public class AdRequest {
}

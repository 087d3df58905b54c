/*
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter class (see MobileAds): the key under
 * which an AdRequest carries AdMob's own extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

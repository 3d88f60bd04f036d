/*
 * Stand-in for the ad service's ad listener, which is not rebuilt here: onAdClosed() is called
 * when an interstitial closes, onAdOpened() when it opens.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}

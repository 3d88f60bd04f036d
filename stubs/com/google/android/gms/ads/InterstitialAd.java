/*
 * Stand-in for the ad service's interstitial, which is not rebuilt here: a load makes it loaded at
 * once, and showing a loaded one calls the listener's onAdOpened() and then onAdClosed().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        if (!loaded) {
            return;
        }
        // Closes at once, unlike a real ad, which waits for the user.
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}

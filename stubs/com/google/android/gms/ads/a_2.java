/*
 * Stand-in for the ad service's ad listener, which is not rebuilt here: a() is called when an
 * interstitial closes, b() when it opens.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void b() {
    }
}

/*
 * Stand-in for the ad service's interstitial, which is not rebuilt here: a load makes it loaded at
 * once, and showing a loaded one calls the listener's b() (opened) and then a() (closed).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad request. */
    public void a(c_2 adRequest) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.b();
        listener.a();
    }
}

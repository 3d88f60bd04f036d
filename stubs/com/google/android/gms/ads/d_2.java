/*
 * Stand-in for the ad service's ad size, which is not rebuilt here: g is the smart banner, as
 * wide as the screen and 50 dp high.
 */
package com.google.android.gms.ads;

public class d_2 {

    public static final d_2 g = new d_2(50);

    final int heightDp;

    d_2(int heightDp) {
        this.heightDp = heightDp;
    }
}

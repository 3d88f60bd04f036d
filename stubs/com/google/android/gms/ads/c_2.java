/*
 * Stand-in for the ad service's ad request, which is not rebuilt here: built by new c_2.a_2().a().
 */
package com.google.android.gms.ads;

public class c_2 {

    /** The request builder. */
    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}

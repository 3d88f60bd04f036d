/*
 * Stand-in for the ad service's ad request, which is not rebuilt here: built by
 * new AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

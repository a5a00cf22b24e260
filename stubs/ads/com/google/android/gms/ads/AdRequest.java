// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: an empty request; no ad
// service is reached from this build.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

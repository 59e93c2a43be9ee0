// Stand-in for the Google Mobile Ads SDK (no ad service exists here): an ad request, with only the
// members this app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

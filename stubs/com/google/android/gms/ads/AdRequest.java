// Stand-in for the Google Mobile Ads SDK's AdRequest: a request carrying no targeting, built by
// its Builder and handed to loadAd. Also holds the no-fill error code the stand-ins answer with.
package com.google.android.gms.ads;

public class AdRequest {

    /** Reported to onAdFailedToLoad when the ad network has no ad to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks an ad reports its load
// result and closing through. Each does nothing by default; subclasses override what they need.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

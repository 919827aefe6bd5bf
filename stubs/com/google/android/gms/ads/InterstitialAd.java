// Stand-in for the Google Mobile Ads SDK's InterstitialAd: a full-screen ad. No ad network is
// reachable here, so every load is answered with no fill, later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers no fill through the listener set at the time the answer arrives, which is after
     * this call returns.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Always false: no load ever fills. */
    public boolean isLoaded() {
        return false;
    }

    /** With nothing loaded there is nothing to show. */
    public void show() {
        Log.w(TAG, "show() called before an ad loaded for " + adUnitId);
    }
}

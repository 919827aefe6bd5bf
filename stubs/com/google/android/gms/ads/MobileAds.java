// Stand-in for the Google Mobile Ads SDK's MobileAds: SDK-wide start-up and settings. There is no
// ad network to connect to, so initialising only reports completion.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private static volatile boolean appMuted;

    private MobileAds() {
    }

    /** Nothing to set up for the given app id. */
    public static void initialize(Context context, String applicationCode) {
    }

    /** Reports completion to the listener later, on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus() {
                }));
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }
}

// Stand-in for the Google Mobile Ads SDK's InitializationStatus: what MobileAds.initialize hands
// to its listener. The app reads nothing from it, and no ad adapters exist to report on.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

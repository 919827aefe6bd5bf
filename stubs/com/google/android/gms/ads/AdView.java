// Stand-in for the Google Mobile Ads SDK's AdView: a banner view. It holds its ad unit and size;
// loads get no fill, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad network answers with a banner, so nothing is added to this view. */
    public void loadAd(AdRequest adRequest) {
    }
}

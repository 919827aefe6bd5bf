// Stand-in for the Google Mobile Ads SDK's NativeAd: the common base of native ads, and the image
// type they carry. The stand-in serves no ads, so none is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /** An image of a native ad. */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}

// Stand-in for the Google Mobile Ads SDK's VideoController: the video side of a native ad. The
// stand-in serves no ads, so no video is ever present; it holds the callbacks it is given.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    /** Told about video playback events. Each does nothing by default. */
    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}

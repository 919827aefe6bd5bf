// Stand-in for Play Core's AppUpdateType: the kinds of in-app update flow.
package com.google.android.play.core.install.model;

public final class AppUpdateType {

    /** The user keeps using the app while the update downloads. */
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}

// Stand-in for Play Core's InstallStatus: where an update's download and install stand.
package com.google.android.play.core.install.model;

public final class InstallStatus {

    /** No update download is known. */
    public static final int UNKNOWN = 0;
    /** An update has downloaded and waits to be installed. */
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}

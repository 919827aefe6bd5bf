// Stand-in for Play Core's AppUpdateManager: asks the store about updates to the app. No store is
// installed here, so it always learns that no update is available and none has downloaded.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    /** Succeeds with "no update available, nothing downloaded"; listeners run on the main thread. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(
                UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
    }

    /**
     * Returns false when the info allows no flow of this type. Otherwise the store's update
     * screen would be launched, and with no store here that fails.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
            Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        throw new IntentSender.SendIntentException("No app store to run the update flow");
    }

    /** Nothing has been downloaded, so there is nothing to install. */
    public void completeUpdate() {
    }
}

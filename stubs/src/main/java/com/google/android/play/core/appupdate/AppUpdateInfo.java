/* Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core 1.x, not served here). There
 * is no app store here, so it always says that no update is available and allows no update type. */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    AppUpdateInfo() {
    }

    public int updateAvailability() {
        // Fixed here; Play Core reports what the store says.
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}

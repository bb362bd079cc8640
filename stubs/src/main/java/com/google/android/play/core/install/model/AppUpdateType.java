/* Stand-in for Play Core's AppUpdateType constants (com.google.android.play:core 1.x, not served
 * here), with Play Core's values. */
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}

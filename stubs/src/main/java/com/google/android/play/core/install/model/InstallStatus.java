/* Stand-in for Play Core's InstallStatus constants (com.google.android.play:core 1.x, not served
 * here), with Play Core's value. */
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}

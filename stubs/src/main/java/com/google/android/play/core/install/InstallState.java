/* Stand-in for Play Core's InstallState (com.google.android.play:core 1.x, not served here): what
 * an InstallStateUpdatedListener receives. The stand-in store never installs, so none is made. */
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}

/* Stand-in for the time formatting of the "player" module (com.android.player.util), which no
 * registry serves. */
package com.android.player.util

import java.util.Locale

/** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
fun Long.formatTimeInMillisToString(): String {
    val seconds = this / 1000
    val hours = seconds / 3600
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
    } else {
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}

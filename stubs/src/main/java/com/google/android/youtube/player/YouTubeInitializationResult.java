/* Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the app names it only
 * as the failure reason, and the stand-in player never fails to initialize. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}

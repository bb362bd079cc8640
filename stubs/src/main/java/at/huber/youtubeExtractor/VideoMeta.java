/* Stand-in for android-youtubeExtractor's VideoMeta (at.huber.youtubeExtractor, not served here): the
 * app only names the type in its callbacks and never reads it; the stand-in passes null. */
package at.huber.youtubeExtractor;

public class VideoMeta {
    private VideoMeta() {
    }
}

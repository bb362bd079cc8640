/* Stand-in for android-youtubeExtractor's YtFile (at.huber.youtubeExtractor, not served here): one
 * stream of a video, of which the app reads the URL. */
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    /**
     * Unlike the library's YtFile, this one has no Format, only the URL.
     */
    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

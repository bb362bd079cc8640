/* Stand-in for DMAudioStreamer's MediaMetaData (dm.audiostreamer), which no registry here serves:
 * one audio item of a session. The code only names the type, so it carries nothing. */
package dm.audiostreamer;

public class MediaMetaData {
}

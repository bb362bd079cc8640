/*
 * Declares an empty package-private class with no members.
 */
package mytraining.com.mytraining.ReDesign.DownloadTaskVideo;

class DownloadingTask {
}

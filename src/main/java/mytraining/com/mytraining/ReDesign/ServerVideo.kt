package mytraining.com.mytraining.ReDesign

/**
 * Reply of ApiInterface.getVideoFromServer: status is "Success" (any case) when youtube_Urls
 * holds the streams of the video. A data class, so toString shows both in the error dialog.
 */
data class ServerVideo(val status: String, val youtube_Urls: List<YoutubeUrl>?)

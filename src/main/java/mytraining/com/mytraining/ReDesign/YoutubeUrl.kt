/*
 * Holds a video's format, resolution label and playable URL as strings.
 */
package mytraining.com.mytraining.ReDesign

data class YoutubeUrl(val format: String, val resolution: String, val video_url: String)

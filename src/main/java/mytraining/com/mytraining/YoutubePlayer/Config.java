package mytraining.com.mytraining.YoutubePlayer;

/**
 * Config class to store the Developer Key and Youtube Video
 * Id.
 *
 */
public class Config {

	// Set Youtube Developer Key
	public static final String DEVELOPER_KEY="YOUR_YOUTUBE_API_KEY";

	// Youtube Video Id
	public static final String YOUTUBE_VIDEO_CODE="eKnsHsVRmOM";
}

package mytraining.com.mytraining.Profile_Upload;

/**
 * Values shared between Profile_Upload and the profile screens.
 */
public class Contast {
    /**
     * The Uri string of the picture last picked in Profile_Upload; null until one is picked. The
     * profile screens show it and save it as the profile picture when they resume.
     */
    public static String url_path;
}

package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of ApiInterface.profile_upload (the multipart SaveProfilePic call).
 */
public class Profile_upload {

    /**
     * The text the server sends back about the upload. Profile_Upload shows it as a toast and then
     * finishes. Null if the reply has no Message key.
     */
    @SerializedName("Message")
    public String Message;
}

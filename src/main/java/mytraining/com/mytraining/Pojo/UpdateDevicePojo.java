package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of ApiInterface.updateDevice; the OTP screens go on without reading it.
 */
public class UpdateDevicePojo {

    /**
     * Gson leaves a missing key unset, so a missing Message is null and a missing Status is 0.
     */
    @SerializedName("Message")
    public String Message;
    /**
     * A number in the JSON, as in the other device replies.
     */
    @SerializedName("Status")
    public int Status;
}

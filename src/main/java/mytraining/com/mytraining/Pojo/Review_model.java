package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of ApiInterface.Speaker_Review: Message is "Success" (any case) when the review was stored.
 */
public class Review_model {

    /**
     * Gson leaves this null when the reply has no Message key, so compare it in a way that accepts
     * null.
     */
    @SerializedName("Message")
    public String Message;
}

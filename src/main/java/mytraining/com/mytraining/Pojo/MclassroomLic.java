package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ApiInterface.mclassroomlic after an M-Classroom payment: Message is "Success" when the
 * server issued a licence, and Data holds the key the activation screen is opened with.
 */
public class MclassroomLic {

    @SerializedName("Message")
    public String Message;
    @Expose
    @SerializedName("Data")
    private List<DataEntity> Data;

    /**
     * Null or empty means no key came back, so there is nothing to open the activation screen
     * with.
     */
    public List<DataEntity> getData() {
        return Data;
    }

    public static class DataEntity {

        @Expose
        @SerializedName("keynumber")
        private String keynumber;

        public String getKeynumber() {
            return keynumber;
        }
    }
}

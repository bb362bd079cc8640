/*
 * Gson target for the reply to an interest flag: a status message plus the interest rows, each
 * with its own id, the event and customer ids, a status number and two date strings.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ApiInterface.intrested_api: Message is "Success" when the flag was stored, and Data
 * holds the stored interest rows, copied into the Intrested model.
 */
public class INTRESTED_api {

    /**
     * Null when the reply has no Message key.
     */
    @Expose
    @SerializedName("Message")
    private String Message;
    @Expose
    @SerializedName("Data")
    private List<DataEntity> Data;

    public String getMessage() {
        return Message;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public static class DataEntity {

        @Expose
        @SerializedName("int_id")
        private int int_id;
        @Expose
        @SerializedName("eventid")
        private int eventid;
        @Expose
        @SerializedName("customerid")
        private int customerid;
        /**
         * An int here, unlike the text ids of OtpCheck.Intrested_event; a missing key reads as 0.
         */
        @Expose
        @SerializedName("status")
        private int status;
        /**
         * createdon and edate are returned as the server wrote them; no date parsing happens here.
         */
        @Expose
        @SerializedName("createdon")
        private String createdon;
        @Expose
        @SerializedName("edate")
        private String edate;

        public int getInt_id() {
            return int_id;
        }

        public int getEventid() {
            return eventid;
        }

        public int getCustomerid() {
            return customerid;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatedon() {
            return createdon;
        }

        public String getEdate() {
            return edate;
        }
    }
}

/*
 * Gson target for a pin-code lookup: the Data array becomes a list of Datum rows, each pairing a
 * city id and name with its state id and name.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ApiInterface.pinCode: the city and state of a pin code, empty when the pin code is
 * unknown.
 */
public class PinCodeResponse {

    /**
     * Null when the JSON has no Data key; an empty array gives an empty list.
     */
    @Expose
    @SerializedName("Data")
    private List<Datum> Data;

    public List<Datum> getData() {
        return Data;
    }

    public static class Datum {

        /**
         * A missing id key reads as 0, and a missing name reads as null.
         */
        @Expose
        @SerializedName("cityId")
        private int cityId;
        @Expose
        @SerializedName("cityName")
        private String cityName;
        @Expose
        @SerializedName("stateId")
        private int stateId;
        @Expose
        @SerializedName("stateName")
        private String stateName;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getStateId() {
            return stateId;
        }

        public String getStateName() {
            return stateName;
        }
    }
}

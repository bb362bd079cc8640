/*
 * Gson target for a branch-code lookup: the Data array becomes a list of Datum rows, each holding
 * a branch id, its division entry id and the division name.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ApiInterface.branchCode: the LIC branches matching a branch code, empty when the code
 * is unknown.
 */
public class BranchCodeResponse {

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
         * A missing id key reads as 0.
         */
        @Expose
        @SerializedName("licbranchid")
        private int licbranchid;
        @Expose
        @SerializedName("licdivisionentryid")
        private int licdivisionentryid;
        @Expose
        @SerializedName("division")
        private String division;

        public int getLicbranchid() {
            return licbranchid;
        }

        public int getLicdivisionentryid() {
            return licdivisionentryid;
        }

        public String getDivision() {
            return division;
        }
    }
}

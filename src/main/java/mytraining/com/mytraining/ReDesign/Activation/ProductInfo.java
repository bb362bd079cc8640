/*
 * Gson model for a product-list response: a list of Data entries plus Success and Message strings.
 * Every product value, including codes and rates, is kept as a String, so callers parse numbers
 * themselves. Two JSON keys map to fields whose names differ from the keys, as noted on those
 * fields.
 */
package mytraining.com.mytraining.ReDesign.Activation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo {



    @SerializedName("Data")
    public List<Data> dataList = new ArrayList<>();
    @SerializedName("Success")
    public String Success;
    @SerializedName("Message")
    public String Message;

    public static class Data{
        @SerializedName("productcode")
        public String productcode;
        @SerializedName("productname")
        public String productname;
        @SerializedName("productdescription")
        public String productdescription;
        /**
         * The JSON key "rateforonlinesale" is stored in productmrp.
         */
        @SerializedName("rateforonlinesale")
        public String productmrp;
        /**
         * The JSON key "renewalrateforonlinesale" is stored in this field, so getRateforonlinesale
         * returns the renewal rate.
         */
        @SerializedName("renewalrateforonlinesale")
        public String rateforonlinesale;
        @SerializedName("durationdescription")
        public String durationdescription;
        @SerializedName("productid")
        public String productid;
        @SerializedName("rproductcode")
        public String rproductcode;
        @SerializedName("tax")
        public String tax;

        /**
         * Gson uses this no-arg constructor to build each entry.
         */
        public Data() {
        }

        /**
         * The parameters follow the field order, so productmrp takes the online-sale rate and
         * rateforonlinesale takes the renewal rate.
         */
        public Data(String productcode, String productname, String productdescription, String productmrp, String rateforonlinesale, String durationdescription, String productid, String rproductcode, String tax) {
            this.productcode = productcode;
            this.productname = productname;
            this.productdescription = productdescription;
            this.productmrp = productmrp;
            this.rateforonlinesale = rateforonlinesale;
            this.durationdescription = durationdescription;
            this.productid = productid;
            this.rproductcode = rproductcode;
            this.tax = tax;
        }

        public String getProductcode() {
            return productcode;
        }

        public void setProductcode(String productcode) {
            this.productcode = productcode;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductdescription() {
            return productdescription;
        }

        public void setProductdescription(String productdescription) {
            this.productdescription = productdescription;
        }

        /**
         * Returns the value that came from the "rateforonlinesale" key.
         */
        public String getProductmrp() {
            return productmrp;
        }

        public void setProductmrp(String productmrp) {
            this.productmrp = productmrp;
        }

        public String getRateforonlinesale() {
            return rateforonlinesale;
        }

        public void setRateforonlinesale(String rateforonlinesale) {
            this.rateforonlinesale = rateforonlinesale;
        }

        public String getDurationdescription() {
            return durationdescription;
        }

        public void setDurationdescription(String durationdescription) {
            this.durationdescription = durationdescription;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getRproductcode() {
            return rproductcode;
        }

        public void setRproductcode(String rproductcode) {
            this.rproductcode = rproductcode;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<Data> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference as given; null is accepted.
     */
    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }
}

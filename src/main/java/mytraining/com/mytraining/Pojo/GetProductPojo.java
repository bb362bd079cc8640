/*
 * Models a product-list server response that Gson maps from JSON. The outer object carries the
 * response flags and user information, and its Data list holds one DataEntity per product with its
 * codes, description, duration, prices for several buyer types, renewal prices, sale window and
 * tax. All values, including prices and dates, are kept as Strings, so numeric or date handling
 * belongs to callers. Only DataEntity is Serializable, so single product entries can be written
 * with Java serialization but the whole response cannot.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetProductPojo {

    @SerializedName("Success")
    public String Success;
    @SerializedName("Message")
    public String Message;

    @SerializedName("Status")
    public String status;
    @SerializedName("Userid")
    public String userid;
    @SerializedName("Currentdate")
    public String currentdate;

    /**
     * Data is null when the key is absent from the response and an empty list when the server
     * sends an empty array, so callers reading it should handle both.
     */
    @Expose
    @SerializedName("Data")
    private List<DataEntity> Data;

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

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * response.
     */
    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> data) {
        Data = data;
    }

    /**
     * The class has no no-argument constructor, so Gson can build instances without calling this
     * one, and logic added here would not run for parsed responses. It runs only when code calls
     * it directly.
     */
    public GetProductPojo(String success, String message, String status, String userid, String currentdate, List<DataEntity> data) {
        Success = success;
        Message = message;
        this.status = status;
        this.userid = userid;
        this.currentdate = currentdate;
        Data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public void setCurrentdate(String currentdate) {
        this.currentdate = currentdate;
    }

    /**
     * Static, so an entry holds no reference to the outer response, and serializing it writes only
     * its own fields.
     */
    public static class DataEntity implements Serializable {

        @Expose
        @SerializedName("productcode")
        private String productcode;
        @Expose
        @SerializedName("productname")
        private String productname;
        @Expose
        @SerializedName("productdescription")
        private String productdescription;
        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("durationdescription")
        private String durationdescription;
        /**
         * Prices come as text: productmrp, the online-sale, dealer and employee rates, and their
         * renewal counterparts below must be parsed before any arithmetic. Double.parseDouble
         * rejects blank or non-numeric text with a NumberFormatException.
         */
        @Expose
        @SerializedName("productmrp")
        private String productmrp;
        @Expose
        @SerializedName("rateforonlinesale")
        private String rateforonlinesale;
        @Expose
        @SerializedName("ratefordealer")
        private String ratefordealer;
        @Expose
        @SerializedName("rateforemployee")
        private String rateforemployee;
        @Expose
        @SerializedName("renewalmrp")
        private String renewalmrp;
        @Expose
        @SerializedName("renewalrateforonlinesale")
        private String renewalrateforonlinesale;
        @Expose
        @SerializedName("renewalratefordealer")
        private String renewalratefordealer;
        @Expose
        @SerializedName("renewalrateforemployee")
        private String renewalrateforemployee;
        /**
         * The sale window's start and end dates are strings in whatever format the server sends,
         * and nothing here checks that start comes before end.
         */
        @Expose
        @SerializedName("productsalestartdate")
        private String productsalestartdate;
        @Expose
        @SerializedName("productsaleenddate")
        private String productsaleenddate;
        /**
         * productid, like productcode, is a String here, so comparing it with an int id elsewhere
         * needs a conversion.
         */
        @Expose
        @SerializedName("productid")
        private String productid;
        @Expose
        @SerializedName("tax")
        private String tax;
        @Expose
        @SerializedName("rproductcode")
        private String rproductcode;

        /**
         * Takes eighteen String parameters in a fixed order. Because all share one type, a swapped
         * argument still compiles and lands in the wrong field.
         */
        public DataEntity(String productcode, String productname, String productdescription, String duration, String durationdescription, String productmrp, String rateforonlinesale,
                          String ratefordealer, String rateforemployee, String renewalmrp, String renewalrateforonlinesale, String renewalratefordealer, String renewalrateforemployee,
                          String productsalestartdate, String productsaleenddate, String productid, String tax, String rproductcode) {
            this.productcode = productcode;
            this.productname = productname;
            this.productdescription = productdescription;
            this.duration = duration;
            this.durationdescription = durationdescription;
            this.productmrp = productmrp;
            this.rateforonlinesale = rateforonlinesale;
            this.ratefordealer = ratefordealer;
            this.rateforemployee = rateforemployee;
            this.renewalmrp = renewalmrp;
            this.renewalrateforonlinesale = renewalrateforonlinesale;
            this.renewalratefordealer = renewalratefordealer;
            this.renewalrateforemployee = renewalrateforemployee;
            this.productsalestartdate = productsalestartdate;
            this.productsaleenddate = productsaleenddate;
            this.productid = productid;
            this.tax = tax;
            this.rproductcode = rproductcode;
        }

        /**
         * Accessors pass fields straight through with no copying or checks.
         */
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
         * duration and durationdescription are separate text values, and nothing here keeps them
         * consistent with each other.
         */
        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDurationdescription() {
            return durationdescription;
        }

        public void setDurationdescription(String durationdescription) {
            this.durationdescription = durationdescription;
        }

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

        public String getRatefordealer() {
            return ratefordealer;
        }

        public void setRatefordealer(String ratefordealer) {
            this.ratefordealer = ratefordealer;
        }

        public String getRateforemployee() {
            return rateforemployee;
        }

        public void setRateforemployee(String rateforemployee) {
            this.rateforemployee = rateforemployee;
        }

        public String getRenewalmrp() {
            return renewalmrp;
        }

        public void setRenewalmrp(String renewalmrp) {
            this.renewalmrp = renewalmrp;
        }

        public String getRenewalrateforonlinesale() {
            return renewalrateforonlinesale;
        }

        public void setRenewalrateforonlinesale(String renewalrateforonlinesale) {
            this.renewalrateforonlinesale = renewalrateforonlinesale;
        }

        public String getRenewalratefordealer() {
            return renewalratefordealer;
        }

        public void setRenewalratefordealer(String renewalratefordealer) {
            this.renewalratefordealer = renewalratefordealer;
        }

        public String getRenewalrateforemployee() {
            return renewalrateforemployee;
        }

        public void setRenewalrateforemployee(String renewalrateforemployee) {
            this.renewalrateforemployee = renewalrateforemployee;
        }

        public String getProductsalestartdate() {
            return productsalestartdate;
        }

        public void setProductsalestartdate(String productsalestartdate) {
            this.productsalestartdate = productsalestartdate;
        }

        public String getProductsaleenddate() {
            return productsaleenddate;
        }

        public void setProductsaleenddate(String productsaleenddate) {
            this.productsaleenddate = productsaleenddate;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getRproductcode() {
            return rproductcode;
        }

        public void setRproductcode(String rproductcode) {
            this.rproductcode = rproductcode;
        }
    }

}

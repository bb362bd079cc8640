/*
 * Models a license-key server response parsed by Gson. The outer object mirrors the header fields
 * of GetProductPojo. Each DataEntity in Data pairs a customer id, device id and product code with
 * a product status, download, start and end dates, an active flag and two numeric license ids.
 */
package mytraining.com.mytraining.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LickeyPojo {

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
    @Expose
    @SerializedName("Data")
    private List<DataEntity> Data;

    /**
     * As with the other response models, Gson can create instances without running this
     * constructor, so it matters only for objects built in code.
     */
    public LickeyPojo(String success, String message, String status, String userid, String currentdate, List<DataEntity> data) {
        Success = success;
        Message = message;
        this.status = status;
        this.userid = userid;
        this.currentdate = currentdate;
        Data = data;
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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> data) {
        Data = data;
    }

    /**
     * Has no declared constructor, so Gson uses its default one. Any key missing from the JSON
     * leaves an int field at 0 and a String field at null.
     */
    public static class DataEntity implements Serializable {

        /**
         * JSON keys use underscores while these Java names drop them. Renaming a field is
         * harmless, but the key strings must match the server exactly.
         */
        @Expose
        @SerializedName("cust_id")
        private int custid;
        @Expose
        @SerializedName("device_id")
        private String deviceid;
        /**
         * product_code is an int here, unlike the String productcode in GetProductPojo, so Gson
         * fails with a JsonSyntaxException if the server sends non-numeric text for it.
         */
        @Expose
        @SerializedName("product_code")
        private int productcode;
        @Expose
        @SerializedName("product_status")
        private String productstatus;
        @Expose
        @SerializedName("download_date")
        private String downloaddate;
        @Expose
        @SerializedName("start_date")
        private String startdate;
        @Expose
        @SerializedName("end_date")
        private String enddate;
        /**
         * isactive is text rather than a boolean, so callers compare it against whatever values
         * the server uses.
         */
        @Expose
        @SerializedName("isactive")
        private String isactive;


        /**
         * license_status_id and licensekey_id keep their underscore names in both the key and the
         * field.
         */
        @Expose
        @SerializedName("license_status_id")
        private int license_status_id;
        @Expose
        @SerializedName("licensekey_id")
        private int licensekey_id;

        public int getLicense_status_id() {
            return license_status_id;
        }

        public void setLicense_status_id(int license_status_id) {
            this.license_status_id = license_status_id;
        }

        public int getLicensekey_id() {
            return licensekey_id;
        }

        public void setLicensekey_id(int licensekey_id) {
            this.licensekey_id = licensekey_id;
        }

        public int getCustid() {
            return custid;
        }

        public void setCustid(int custid) {
            this.custid = custid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public int getProductcode() {
            return productcode;
        }

        public void setProductcode(int productcode) {
            this.productcode = productcode;
        }

        public String getProductstatus() {
            return productstatus;
        }

        public void setProductstatus(String productstatus) {
            this.productstatus = productstatus;
        }

        public String getDownloaddate() {
            return downloaddate;
        }

        public void setDownloaddate(String downloaddate) {
            this.downloaddate = downloaddate;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }
    }
}

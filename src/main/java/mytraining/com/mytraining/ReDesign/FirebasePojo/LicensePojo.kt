/*
 * Holds one record in the shape Gson reads from or writes to JSON, with each property bound to its
 * key by @SerializedName. Every property is nullable and starts at null, so a key missing from the
 * JSON leaves its property null instead of failing.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LicensePojo {
    @SerializedName("cust_id")
    @Expose
    var cust_id: Long? = null
    @SerializedName("customerid")
    @Expose
    var customerid: Long? = null
    @SerializedName("device_id")
    @Expose
    var device_id: Long? = null
    /**
     * Dates stay as raw strings, and nothing here parses them or checks their format.
     */
    @SerializedName("download_date")
    @Expose
    var download_date: String? = null
    @SerializedName("end_date")
    @Expose
    var end_date: String? = null
    @SerializedName("familymemberid")
    @Expose
    var familymemberid: Long? = null
    @SerializedName("isactive")
    @Expose
    var isactive: String? = null
    @SerializedName("license_status_id")
    @Expose
    var license_status_id: Long? = null
    @SerializedName("licensekey_id")
    @Expose
    var licensekey_id: Long? = null
    @SerializedName("produce_code")
    @Expose
    var produce_code: String? = null
    @SerializedName("product_status")
    @Expose
    var product_status: String? = null
    @SerializedName("reportentryid")
    @Expose
    var reportentryid: Long? = null
    @SerializedName("reportid")
    @Expose
    var reportid: Long? = null
    @SerializedName("start_date")
    @Expose
    var start_date: String? = null
    @SerializedName("status")
    @Expose
    var status: Long? = null
    /**
     * The JSON key is capitalised but the property is not, so the annotation decides which key is
     * matched.
     */
    @SerializedName("TotalRows")
    @Expose
    var totalRows: Long? = null
}

/*
 * Holds one device record for Gson, binding each property to its @SerializedName key and leaving
 * it null when that key is absent. Ids are Long? and must be whole JSON numbers, while hardware
 * and version details stay as text.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DevicePojo {

    @Expose
    @SerializedName("customerid")
     var customerid: Long? = null

    @Expose
    @SerializedName("device_id")
     var device_id: Long? = null

    @Expose
    @SerializedName("reportid")
     var reportid: Long? = null

    /**
     * "cust_id" and "customerid" are two separate keys, and each fills only its own property.
     */
    @Expose
    @SerializedName("cust_id")
     var cust_id: Long? = null

    @Expose
    @SerializedName("familymemberid")
     var familymemberid: Long? = null

    @Expose
    @SerializedName("reportentryid")
     var reportentryid: Long? = null

    @Expose
    @SerializedName("product_code")
     var product_code: String? = null

    /**
     * Kept as String so that digits, leading zeros and any separators stay exactly as received.
     */
    @Expose
    @SerializedName("imei_no")
     var imei_no: String? = null

    @Expose
    @SerializedName("device_mac")
     var device_mac: String? = null

    @Expose
    @SerializedName("app_vr")
     var app_vr: String? = null

    @Expose
    @SerializedName("android_ver")
     var android_ver: String? = null

    @Expose
    @SerializedName("bg_device_brand")
     var bg_device_brand: String? = null

    @Expose
    @SerializedName("bg_device_model")
     var bg_device_model: String? = null

    @Expose
    @SerializedName("status")
     var status: Long? = null

    @Expose
    @SerializedName("add_date")
     var add_date: String? = null

    /**
     * Matching is case-sensitive, so only the key "TotalRows" fills this property.
     */
    @Expose
    @SerializedName("TotalRows")
     var totalRows: Long? = null




}

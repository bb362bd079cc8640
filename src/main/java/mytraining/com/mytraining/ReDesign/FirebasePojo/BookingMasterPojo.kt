/*
 * Holds one booking record that Gson reads from or writes to JSON, each property bound to the key
 * named in its @SerializedName. Every property starts as null, so a key missing from the JSON
 * leaves it null. No value is checked or converted, and the date fields keep whatever text
 * arrives.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingMasterPojo {

    @Expose
    @SerializedName("customer_id")
     var customer_id: Long? = null


    @Expose
    @SerializedName("event_id")
     var event_id: Long? = null


    @Expose
    @SerializedName("dealername")
     var dealername: String? = null

    @Expose
    @SerializedName("dealermobile")
     var dealermobile: String? = null

    @Expose
    @SerializedName("employeename")
     var employeename: String? = null

    @Expose
    @SerializedName("employeemobile")
     var employeemobile: String? = null

    @Expose
    @SerializedName("edate")
     var edate: String? = null

    /**
     * The JSON key is "end_date" but code reads it as endDate. Renaming the property keeps the
     * mapping, but editing the string changes which key is read.
     */
    @Expose
    @SerializedName("end_date")
    var endDate: String? = null

    @Expose
    @SerializedName("location_link")
     var location_link: String? = null


    /**
     * Keys are matched exactly as written here, so this string must stay identical to the one the
     * other side sends.
     */
    @Expose
    @SerializedName("proecess_flag")
    var proecess_flag: Long? = null

    @Expose
    @SerializedName("seat_no")
    var seat_no: String? = null

    @Expose
    @SerializedName("start_date")
    var start_date: String? = null

    @Expose
    @SerializedName("ticket_no")
    var ticket_no: String? = null

    @Expose
    @SerializedName("event_name")
    var event_name: String? = null

    /**
     * This is a separate key, filled independently of "end_date". The same holds for "start_date1"
     * and "start_date".
     */
    @Expose
    @SerializedName("end_date1")
    var end_date1: String? = null

    @Expose
    @SerializedName("start_date1")
    var start_date1: String? = null






}

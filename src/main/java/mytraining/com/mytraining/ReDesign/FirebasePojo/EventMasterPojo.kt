/*
 * Holds one event record for Gson, with each property read from and written to the key in its
 * @SerializedName. Every property defaults to null, so fields absent from the JSON stay null.
 * Apart from the ids, all values are plain strings, which means no dates, prices or flags are
 * interpreted here.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventMasterPojo {

    @Expose
    @SerializedName("event_id")
     var event_id: Long? = null

    @Expose
    @SerializedName("action")
     var action: String? = null

    @Expose
    @SerializedName("event_type")
     var event_type: String? = null

    @Expose
    @SerializedName("eventimg")
     var eventimg: String? = null

    @Expose
    @SerializedName("event_name")
     var event_name: String? = null

    @Expose
    @SerializedName("start_date")
     var start_date: String? = null

    @Expose
    @SerializedName("end_date")
     var end_date: String? = null

    @Expose
    @SerializedName("address_1")
     var address_1: String? = null

    @Expose
    @SerializedName("address_2")
     var address_2: String? = null

    @Expose
    @SerializedName("city_id")
     var city_id: Long? = null

    @Expose
    @SerializedName("state_id")
    var state_id: Long? = null

    /**
     * The key string is matched exactly as written, so it must stay as is for this property to be
     * filled.
     */
    @Expose
    @SerializedName("sechudel")
     var sechudel: String? = null

    @Expose
    @SerializedName("itinerary")
     var itinerary: String? = null

    @Expose
    @SerializedName("promo_vediolink")
     var promo_vediolink: String? = null

    @Expose
    @SerializedName("location_link")
     var location_link: String? = null

    /**
     * Gson's String handling turns a JSON boolean true into "true" and a number 1 into "1", so
     * callers must compare the text.
     */
    @Expose
    @SerializedName("isparent")
     var isparent: String? = null

    @Expose
    @SerializedName("image_path")
     var image_path: String? = null

    @Expose
    @SerializedName("pincode")
     var pincode: String? = null

    @Expose
    @SerializedName("edate")
     var edate: String? = null

    /**
     * Seat prices and their discounts are stored as text. Any arithmetic requires parsing first,
     * and a malformed value only fails at that later point.
     */
    @Expose
    @SerializedName("balcony")
     var balcony: String? = null

    @Expose
    @SerializedName("balconydisc")
     var balconydisc: String? = null

    @Expose
    @SerializedName("grndflr")
     var grndflr: String? = null

    @Expose
    @SerializedName("grndflrdisc")
     var grndflrdisc: String? = null







}

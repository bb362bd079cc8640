/*
 * Binds one JSON record to nullable properties by key, leaving any absent key as null.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpeakerMapPojo {
    /**
     * The property name's casing differs from its key, and only the annotated key is matched.
     */
    @SerializedName("attend_date")
    @Expose
    var attend_Date: String? = null
    @SerializedName("attend_time")
    @Expose
    var attend_time: String? = null
    @SerializedName("eventid")
    @Expose
    var eventid: Long? = null
    @SerializedName("smapid")
    @Expose
    var smapid: Long? = null
    @SerializedName("speakerid")
    @Expose
    var speakerid: Long? = null
}

/*
 * Holds a small JSON record read by Gson, and any property whose key is missing stays null.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpeakerPojo {
    @SerializedName("imagurl")
    @Expose
    var imagurl: String? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("speakerid")
    @Expose
    var speakerid: Long? = null
}

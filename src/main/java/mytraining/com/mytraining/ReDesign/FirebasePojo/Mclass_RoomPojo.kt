/*
 * Maps one JSON object to nullable properties through Gson's @SerializedName. @Expose only has an
 * effect when Gson is built to exclude unannotated fields, and every field here carries it either
 * way.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mclass_RoomPojo {
    @SerializedName("content_for")
    @Expose
    var content_for: String? = null
    @SerializedName("content_status")
    @Expose
    var content_status: String? = null
    @SerializedName("content_type")
    @Expose
    var content_type: String? = null
    @SerializedName("demo_version")
    @Expose
    var demo_version: String? = null
    /**
     * Like publishdate, this date is kept as an unparsed string.
     */
    @SerializedName("edate")
    @Expose
    var edate: String? = null
    @SerializedName("heading_description")
    @Expose
    var heading_description: String? = null
    @SerializedName("heading_name")
    @Expose
    var heading_name: String? = null
    /**
     * Id fields are Long? so that a missing or null key stays null rather than becoming zero.
     */
    @SerializedName("id")
    @Expose
    var id: Long? = null
    @SerializedName("image_path")
    @Expose
    var image_path: String? = null
    @SerializedName("license_version")
    @Expose
    var license_version: String? = null
    @SerializedName("publishdate")
    @Expose
    var publishdate: String? = null
}

/*
 * Holds one customer profile record for Gson, with each property tied to the JSON key in its
 * @SerializedName. Every property carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation() still keeps all of them. All properties default to null
 * and stay null when their key is absent. When an instance is written out with a default Gson,
 * null properties are left out of the output.
 */
package mytraining.com.mytraining.ReDesign.FirebasePojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomerMasterPojo {

    /**
     * Long? ids accept only whole JSON numbers. A value such as 12 becomes 12L, while a fraction
     * such as 12.5 makes the whole parse fail.
     */
    @Expose
    @SerializedName("employeeid")
     var employeeid: Long? = null

    @Expose
    @SerializedName("customerid")
    var customerid: Long? = null

    @Expose
    @SerializedName("familymemberid")
    var familymemberid: Long? = null

    @Expose
    @SerializedName("customername")
     var customername: String? = null

    @Expose
    @SerializedName("designation")
     var designation: String? = null

    @Expose
    @SerializedName("dealername")
     var dealername: String? = null

    @Expose
    @SerializedName("dealerid")
     var dealerid: Long? = null

    @Expose
    @SerializedName("employeename")
     var employeename: String? = null

    /**
     * Contact numbers are kept as String, so leading zeros and symbols such as "+" survive
     * unchanged.
     */
    @Expose
    @SerializedName("deacontact")
     var deacontact: String? = null

    @Expose
    @SerializedName("deamail")
     var deamail: String? = null

    @Expose
    @SerializedName("cityname")
     var cityname: String? = null

    @Expose
    @SerializedName("cityid")
     var cityid: Long? = null

    @Expose
    @SerializedName("statename")
     var statename: String? = null

    @Expose
    @SerializedName("stateid")
     var stateid: Long? = null

    /**
     * Like every other exposed property, this value is included whenever an instance is passed to
     * toJson.
     */
    @Expose
    @SerializedName("auth_key")
     var auth_key: String? = null

    @Expose
    @SerializedName("division")
     var division: String? = null

    @Expose
    @SerializedName("licdivisionentryid")
     var licdivisionentryid: Long? = null

    @Expose
    @SerializedName("branchcode")
     var branchcode: String? = null

    @Expose
    @SerializedName("branchname")
     var branchname: String? = null

    @Expose
    @SerializedName("licbranchid")
     var licbranchid: Long? = null

    @Expose
    @SerializedName("gender")
     var gender: String? = null

    /**
     * Dates are held as raw text, and no format is enforced or parsed here.
     */
    @Expose
    @SerializedName("marriagedate")
     var marriagedate: String? = null

    @Expose
    @SerializedName("birthdate")
     var birthdate: String? = null

    @Expose
    @SerializedName("personalcontact")
     var personalcontact: String? = null

    @Expose
    @SerializedName("empcontact")
     var empcontact: String? = null

    @Expose
    @SerializedName("emailid")
     var emailid: String? = null

    @Expose
    @SerializedName("empmail")
     var empmail: String? = null

    @Expose
    @SerializedName("address")
     var address: String? = null

    @Expose
    @SerializedName("website")
     var website: String? = null

    /**
     * The JSON key is "club_Member" with a capital M. Key matching is case-sensitive, so
     * "club_member" would leave this property null.
     */
    @Expose
    @SerializedName("club_Member")
     var clubMember: String? = null

    @Expose
    @SerializedName("mdrttick")
     var mdrttick: String? = null

    @Expose
    @SerializedName("category")
     var category: String? = null

    @Expose
    @SerializedName("lifeinsurance")
     var lifeinsurance: String? = null

    @Expose
    @SerializedName("healthinsurance")
     var healthinsurance: String? = null

    @Expose
    @SerializedName("nonlife")
     var nonlife: String? = null

    @Expose
    @SerializedName("mutualfunds")
     var mutualfunds: String? = null

    @Expose
    @SerializedName("other")
     var other: String? = null

    @Expose
    @SerializedName("status")
     var status: Long? = null

    @Expose
    @SerializedName("profilepicture")
     var profilepicture: String? = null

    @Expose
    @SerializedName("pincode")
     var pincode: String? = null

    @Expose
    @SerializedName("reportid")
     var reportid: Long? = null

    @Expose
    @SerializedName("reportentryid")
     var reportentryid: Long? = null

    @Expose
    @SerializedName("efrom")
     var efrom: String? = null

    @Expose
    @SerializedName("edate")
     var edate: String? = null

    /**
     * Only "TotalRows" in exactly this casing fills totalRows, and "totalrows" would be ignored.
     */
    @Expose
    @SerializedName("TotalRows")
     var totalRows: Long? = null

    @Expose
    @SerializedName("homecontact")
    var homecontact: String? = null

    /**
     * This property reads the key "Maxdate", whose capital M must match the JSON.
     */
    @Expose
    @SerializedName("Maxdate")
    var maxdate: String? = null

    /**
     * This value is stored as plain text like any other String property and is written out by
     * toJson with the rest.
     */
    @Expose
    @SerializedName("password")
    var password: String? = null


}

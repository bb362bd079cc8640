/*
 * Handles a Firebase device lookup for the OTP flow. Each child of the snapshot is read as a
 * DevicePojo, and its imei_no is compared with the IMEI passed in. On a match, the customer record
 * held on the activity is copied into a CustomerDataModel and saved to Realm, and its profile
 * picture is loaded into OTPImageTarget. A one-shot License query by customer id is then handed to
 * LicenseListener with the same device details. A mismatch, an empty result or a cancelled read
 * calls CheckmobileCall with those details instead.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import io.realm.Realm

import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.FirebasePojo.DevicePojo
import mytraining.com.mytraining.RealmModel.CustomerDataModel

internal class DeviceDataListener(private val activity: OTPActivity, private val imeiNo: String, private val realm: Realm, private val cust: Double, private val brand: String, private val deviceModel: String, private val deviceName: String, private val macAddress: String, private val currentDateAndTime: String, private val version: String) : ValueEventListener {
    override fun onDataChange(cDevice: DataSnapshot) {
        if (cDevice.exists()) {
            // The loop does not stop at a match, so each child is handled on its own. For example,
            // a snapshot with one matching child and two other children saves the customer and
            // starts one License query, and it also calls CheckmobileCall twice.
            for (dss in cDevice.children) {
                Log.i("hhh", "e.toString()")
                // Each child overwrites activity.devicepojo, so after the loop it holds the last
                // child read, which is not necessarily the matching one.
                activity.devicepojo = dss.getValue(DevicePojo::class.java)
                Log.i("hhh", activity.devicepojo?.imei_no.toString())
                // The safe call and Kotlin's nullable equals make a null pojo or a null imei_no
                // compare false. That case goes to CheckmobileCall instead of throwing.
                if (activity.devicepojo?.imei_no.equals(imeiNo)) {
                    val customerDataModel = CustomerDataModel()
                    // Every !! below throws NullPointerException if customerData or that field is
                    // null. This ends onDataChange before the Realm write and the License query.
                    customerDataModel.customer_id = activity.customerData!!.customerid!!.toInt()
                    customerDataModel.state_id = activity.customerData!!.stateid!!.toInt()
                    customerDataModel.city_id = activity.customerData!!.cityid!!.toInt()
                    customerDataModel.pincode = activity.customerData!!.pincode!!.toInt()
                    customerDataModel.lic_branch_id = activity.customerData!!.licbranchid!!.toInt()
                    customerDataModel.lic_division_entry_id = activity.customerData!!.licdivisionentryid!!.toInt()
                    customerDataModel.personalcontact = activity.customerData!!.personalcontact!!.toLong()
                    customerDataModel.homecontact = activity.customerData!!.homecontact!!.toLong()
                    customerDataModel.emp_contact = activity.customerData!!.empcontact!!.toLong()
                    customerDataModel.dealer_contact = activity.customerData!!.deacontact!!.toLong()
                    customerDataModel.mdrttick = activity.customerData!!.mdrttick!!.toBoolean()
                    customerDataModel.dealer_email = activity.customerData!!.deamail
                    customerDataModel.customer_name = activity.customerData!!.customername
                    customerDataModel.gender = activity.customerData!!.gender
                    customerDataModel.email_id = activity.customerData!!.emailid
                    customerDataModel.address = activity.customerData!!.address
                    customerDataModel.designation = activity.customerData!!.designation
                    customerDataModel.state_name = activity.customerData!!.statename
                    customerDataModel.city_name = activity.customerData!!.cityname
                    customerDataModel.birthdate = activity.customerData!!.birthdate
                    customerDataModel.marriagedate = activity.customerData!!.marriagedate
                    customerDataModel.category = activity.customerData!!.category
                    customerDataModel.profile_picture = activity.customerData!!.profilepicture
                    // The picture loads asynchronously with both disk and memory caches turned
                    // off, so each match downloads it again. app_icon shows until the bitmap
                    // reaches OTPImageTarget, which can happen after the Realm write and the
                    // License query below.
                    if (activity.customerData!!.profilepicture != null) {
                        Glide.with(activity as FragmentActivity)
                                .asBitmap()
                                .load(activity.customerData!!.profilepicture)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.app_icon)
                                .skipMemoryCache(true)
                                .into(OTPImageTarget(activity))
                    }
                    customerDataModel.branch_name = activity.customerData!!.branchname
                    customerDataModel.branch_code = activity.customerData!!.branchcode
                    customerDataModel.division = activity.customerData!!.division
                    customerDataModel.password = activity.customerData!!.password
                    customerDataModel.employee_name = activity.customerData!!.employeename
                    customerDataModel.dealer_name = activity.customerData!!.dealername
                    customerDataModel.efrom = activity.customerData!!.efrom
                    customerDataModel.edate = activity.customerData!!.edate
                    customerDataModel.website = activity.customerData!!.website
                    customerDataModel.maxdate = activity.customerData!!.maxdate
                    customerDataModel.auth_key = activity.customerData!!.auth_key.toString()
                    customerDataModel.dealerid = activity.customerData!!.dealerid!!.toInt()
                    customerDataModel.employeeid = activity.customerData!!.employeeid!!.toInt()
                    // Writes the model to Realm, replacing a stored customer with the same primary
                    // key instead of adding a second copy.
                    realm.copyToRealmOrUpdate(customerDataModel)
                    // cust is a Double, so only License entries whose cust_id is stored as a
                    // number equal to it are matched. A cust_id saved as text is not returned.
                    val query = activity.mDatabaseReference.child("License").orderByChild("cust_id").equalTo(cust)
                    // A single-value listener fires once and then detaches, so later License
                    // changes do not run LicenseListener again.
                    query.addListenerForSingleValueEvent(LicenseListener(activity, realm, cust, brand, deviceModel, deviceName, macAddress, currentDateAndTime, version))
                } else {
                    activity.CheckmobileCall(brand, deviceModel, deviceName, macAddress, currentDateAndTime, version)
                }
            }
        } else {
            activity.CheckmobileCall(brand, deviceModel, deviceName, macAddress, currentDateAndTime, version)
        }
    }

    /**
     * A failed or denied read is only logged, then treated like a missing device and passed to
     * CheckmobileCall.
     */
    override fun onCancelled(error: DatabaseError) {
        Log.i("hhh", error.toString())
        activity.CheckmobileCall(brand, deviceModel, deviceName, macAddress, currentDateAndTime, version)
    }

}

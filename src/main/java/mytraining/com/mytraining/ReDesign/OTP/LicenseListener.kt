/*
 * Stores license status records read from Firebase in Realm and starts the booking lookup for the
 * customer. LicenseListener handles a single-value read of license data. If the snapshot is empty
 * or the read is cancelled, it passes the device details to the activity's CheckmobileCall.
 * Otherwise it maps each child to an MclassLicensetatus, writes it to the shared Realm, and
 * follows it with a BookingMaster query. That query filters on customer_id equal to cust, and its
 * result goes to BookingListener, which then starts the Speaker read.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.realm.Realm
import mytraining.com.mytraining.ReDesign.FirebasePojo.LicensePojo
import mytraining.com.mytraining.RealmModel.MclassLicensetatus

/**
 * cust is the value matched against BookingMaster's customer_id. The remaining strings are only
 * passed on.
 */
class LicenseListener(private val activity: OTPActivity, private val realm: Realm ,private val cust: Double,private val brand: String,
                      private val deviceModel: String,
                      private val device: String,
                      private val macAddress: String,
                      private val currentDateAndTime: String,
                      private val version: String) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {

        // exists() is false when the read location holds no data. On a successful read, that is
        // the only case that leads to CheckmobileCall.
        if (dataSnapshot.exists()) {
            for (licenseSnapshot in dataSnapshot.children) {
                Log.i("hhh", "e.toString()")
                activity.licensepojo = licenseSnapshot.getValue(LicensePojo::class.java)
                val mclassLicensetatus = MclassLicensetatus()

                // Values from Firebase are converted with toInt or toString to fit the Realm
                // fields. licensekey_id and device_id use safe calls, so a missing value stays
                // null.
                mclassLicensetatus.license_status_id = activity.licensepojo!!.license_status_id!!.toInt()
                mclassLicensetatus.licensekey_id = activity.licensepojo?.licensekey_id?.toString()
                mclassLicensetatus.cust_id = activity.licensepojo!!.cust_id!!.toInt()
                mclassLicensetatus.device_id = activity.licensepojo?.device_id?.toString()
                mclassLicensetatus.produce_code = activity.licensepojo!!.produce_code!!.toInt()
                mclassLicensetatus.product_status = activity.licensepojo!!.product_status
                mclassLicensetatus.download_date = activity.licensepojo!!.download_date
                mclassLicensetatus.start_date = activity.licensepojo!!.start_date
                mclassLicensetatus.end_date= activity.licensepojo!!.end_date
                mclassLicensetatus.isactive = activity.licensepojo!!.isactive
                // The existing row is looked up by license_status_id. A new id is inserted with
                // copyToRealm, and a known one is overwritten with copyToRealmOrUpdate, which
                // Realm only allows on a model with a primary key.
                val realmResult = realm.where(MclassLicensetatus::class.java).equalTo("license_status_id", activity.licensepojo!!.license_status_id).findFirst()
                if (realmResult == null) {
                    realm.copyToRealm(mclassLicensetatus)
                } else {
                    realm.copyToRealmOrUpdate(mclassLicensetatus)
                }
                activity.licensepojo?.cust_id
                // This query sits inside the loop, so it is issued once per license child. Two
                // license rows start two booking reads, and each of those starts its own Speaker
                // read. Firebase compares numbers by value, so a cust of 42.0 matches a stored
                // customer_id of 42.
                val query = activity.mDatabaseReference.child("BookingMaster").orderByChild("customer_id").equalTo(cust)
                query.addListenerForSingleValueEvent(BookingListener(
                        activity, realm,brand,deviceModel, device, macAddress, currentDateAndTime, version))
            }
        }else{
            activity.CheckmobileCall(brand,deviceModel, device, macAddress, currentDateAndTime, version)
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.i("hhh", "e.toString()")
        activity.CheckmobileCall(brand,deviceModel, device, macAddress, currentDateAndTime, version)
    }
}

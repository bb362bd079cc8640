/*
 * Copies a customer's bookings from Firebase into Realm, then moves the sign-in chain on to the
 * speaker data. LicenseListener registers BookingListener on a BookingMaster query. When that read
 * succeeds, it writes one CustomerEventModel per returned child into the shared Realm instance. It
 * then starts a single-value read of the Speaker node, handled by SpeakerListener, and passes
 * along the same device details. If the read is cancelled, it hands those details to the
 * activity's CheckmobileCall instead.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.realm.Realm
import mytraining.com.mytraining.ReDesign.FirebasePojo.BookingMasterPojo
import mytraining.com.mytraining.RealmModel.CustomerEventModel
import com.google.firebase.database.FirebaseDatabase

/**
 * The device and version strings are not used here. They are only passed on unchanged to
 * SpeakerListener or CheckmobileCall.
 */
class BookingListener(private val activity: OTPActivity,
                      private val realm: Realm,
                      private val brand: String,
                      private val deviceModel: String,
                      private val device: String,
                      private val macAddress: String,
                      private val currentDateAndTime: String,
                      private val version: String) : ValueEventListener {


    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // If no bookings match, the loop body never runs, but the Speaker read still starts, so
        // the chain continues either way.
        for (bookingSnapshot in dataSnapshot.children) {
            // The activity field is overwritten for each child, so after the loop it holds the
            // last booking read.
            activity.bookingmaster = bookingSnapshot.getValue(BookingMasterPojo::class.java)
            Log.i("hhh", "e.toString()")
            val customerBook = CustomerEventModel()
            customerBook.event_id = activity.bookingmaster!!.event_id!!.toInt()
            customerBook.ticket_id = activity.bookingmaster!!.ticket_no.toString()
            customerBook.seat_no = activity.bookingmaster!!.seat_no
            customerBook.event_name = activity.bookingmaster!!.event_name
            customerBook.start_date = activity.bookingmaster!!.start_date
            customerBook.end_date = activity.bookingmaster!!.endDate
            customerBook.location_link = activity.bookingmaster!!.location_link
            customerBook.edate = activity.bookingmaster!!.edate
            customerBook.proecess_flag = activity.bookingmaster!!.proecess_flag!!.toInt()
            customerBook.dealermobilel = activity.bookingmaster!!.dealermobile
            customerBook.dealername = activity.bookingmaster!!.dealername
            customerBook.employeemobile = activity.bookingmaster!!.employeemobile
            customerBook.employeename = activity.bookingmaster!!.employeename
            customerBook.end_date1 = activity.bookingmaster!!.end_date1
            customerBook.start_date1 = activity.bookingmaster!!.start_date1
            // Each child is inserted as a new object. Realm only accepts copyToRealm inside a
            // write transaction, so the realm passed in must be in one when this callback fires.
            realm.copyToRealm(customerBook)
        }
        val ref= FirebaseDatabase.getInstance().reference
        val applesQuery = ref.child("Speaker")
        // This read is attached only after every booking in the snapshot has been copied into
        // Realm.
        applesQuery.addListenerForSingleValueEvent(SpeakerListener(activity, realm, brand, deviceModel, device, macAddress, currentDateAndTime, version));
        Log.i("hhh", "e.toString()")
    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.i("hhh", "e.toString()")
        activity.CheckmobileCall(brand, deviceModel, device, macAddress, currentDateAndTime, version)
    }
}

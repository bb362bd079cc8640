/*
 * Copies every child of the Eventmaster Firebase node into AllEventModel rows in the shared Realm,
 * then starts the Mclassroom read with the same device values. SpeakerMapListener creates this
 * listener, and this listener creates MclassroomListener, so it is the middle step of a chain of
 * single-value reads. An empty node or a cancelled read ends the chain here and passes the device
 * values to the activity's CheckmobileCall.
 */
package mytraining.com.mytraining.ReDesign.OTP

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.realm.Realm

import java.text.ParseException
import java.text.SimpleDateFormat

import mytraining.com.mytraining.ReDesign.FirebasePojo.EventMasterPojo
import mytraining.com.mytraining.RealmModel.AllEventModel

/**
 * This class does not use the six strings itself. It carries them unchanged so that the next
 * listener or the fallback call receives them.
 */
class EventMasterListener(private val activity: OTPActivity, private val realm: Realm, private val brand:String, private val deviceModel:String, private val device:String, private val macAddress:String, private val currentDateandTime:String, private  val version:String) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {

        if (dataSnapshot.exists()) {
            for (eventmasterSnapshot in dataSnapshot.children) {
                // Each child overwrites the activity's eventmaster field, so after the loop that
                // field holds the last record read.
                activity. eventmaster = eventmasterSnapshot.getValue(EventMasterPojo::class.java)

                val alleventModel = AllEventModel()
                // event_id, pincode, state_id and city_id all go through !! and toInt(). A missing
                // value throws NullPointerException, and nothing in this method catches it.
                alleventModel.event_id = activity.eventmaster?.event_id!!.toInt()
                alleventModel.event_name = activity.eventmaster?.event_name
                // Only start_date is parsed into a Date, using day/month/year text with slashes.
                // Unparseable text prints the stack trace and stores null. A missing start_date
                // also gives null, because let is skipped. end_date is copied as it is.
                val date = try {
                    val sdf = SimpleDateFormat("dd/MM/yyyy")
                    activity.eventmaster?.start_date?.let { sdf.parse(it) }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
                alleventModel.start_date = date
                alleventModel.end_date = activity.eventmaster?.end_date
                alleventModel.address_1 = activity.eventmaster?.address_1
                alleventModel.address_2 = activity.eventmaster?.address_2
                alleventModel.location_link = activity.eventmaster?.location_link
                alleventModel.schedule = activity.eventmaster?.sechudel
                alleventModel.itinerary = activity.eventmaster?.itinerary
                alleventModel.edate = activity.eventmaster?.edate
                alleventModel.event_img = activity.eventmaster?.eventimg
                alleventModel.pincode = activity.eventmaster?.pincode!!.toInt()
                alleventModel.state_id = activity.eventmaster?.state_id!!.toInt()
                alleventModel.city_id = activity.eventmaster?.city_id!!.toInt()
                alleventModel.action = activity.eventmaster?.action
                alleventModel.image_path = activity.eventmaster?.image_path
                alleventModel.grndflr = activity.eventmaster?.grndflr
                alleventModel.balcony = activity.eventmaster?.balcony
                alleventModel.grndflrdisc = activity.eventmaster?.grndflrdisc
                alleventModel.balconydisc = activity.eventmaster?.balconydisc
                alleventModel.event_type = activity.eventmaster?.event_type
                alleventModel.promo_vediolink = activity.eventmaster?.promo_vediolink
                alleventModel.isParent = activity.eventmaster?.isparent

                // Looks for a stored row with the same event_id. A new id is inserted with
                // copyToRealm, and a known id goes through copyToRealmOrUpdate, which overwrites
                // the stored row.
                if (realm.where(AllEventModel::class.java).equalTo("event_id", activity.eventmaster?.event_id).findFirst() == null) {
                    realm.copyToRealm(alleventModel)
                } else {
                    realm.copyToRealmOrUpdate(alleventModel)
                }
            }


            // This runs after the loop, so the Mclassroom read starts once, after every event row
            // has been copied.
            val databaseReference = FirebaseDatabase.getInstance().reference
            val mClassRoom = databaseReference.child("Mclassroom")
            mClassRoom.addListenerForSingleValueEvent(MclassroomListener(activity,realm, brand, deviceModel,device, macAddress, currentDateandTime, version))
        } else {
            // An empty Eventmaster node stops the chain before Mclassroom is requested.
            activity.CheckmobileCall( brand, deviceModel,device, macAddress, currentDateandTime, version)
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // A failed or denied read takes the same fallback as an empty node, and the error is not
        // logged.
        activity.CheckmobileCall( brand, deviceModel,device, macAddress, currentDateandTime, version)
    }

}

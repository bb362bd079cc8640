/*
 * Copies every child of the Speakermap Firebase node into Speakermapp rows, which link a speaker
 * id to an event id with an attendance date and time. It then requests the Eventmaster node
 * through EventMasterListener. SpeakerListener creates this listener after writing the speakers,
 * and the same Realm and device values flow through both. An empty node or a cancelled read calls
 * the activity's CheckmobileCall instead of continuing.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.realm.Realm

import mytraining.com.mytraining.ReDesign.FirebasePojo.SpeakerMapPojo
import mytraining.com.mytraining.RealmModel.Speakermapp

class SpeakerMapListener(private val activity: OTPActivity, private val realm: Realm, private val brand:String, private val deviceModel:String, private val device:String, private val macAddress:String, private val currentDateandTime:String, private  val version:String) : ValueEventListener{
    override fun onDataChange(dataSnapshot: DataSnapshot) {

        if (dataSnapshot.exists()) {

            for (speakerSnapshot in dataSnapshot.children) {

                // Each child overwrites the activity's speakermapp field, so it holds the last
                // record after the loop.
                activity.speakermapp = speakerSnapshot.getValue(SpeakerMapPojo::class.java)

                val  speakermapp = Speakermapp()
                // speakerid, smapid and eventid are forced with !! before toInt(), so any missing
                // id throws NullPointerException. attend_date comes from the attend_Date property.
                speakermapp.speakerid = activity.speakermapp?.speakerid!!.toInt()
                speakermapp.smapid = activity.speakermapp?.smapid!!.toInt()
                speakermapp.eventid = activity.speakermapp?.eventid!!.toInt()
                speakermapp.attend_date = activity.speakermapp?.attend_Date
                speakermapp.attend_time = activity.speakermapp!!.attend_time
                // Each row is inserted with copyToRealm directly, with no check for an existing
                // row.
                realm.copyToRealm(speakermapp)
            }

            // The event read starts once, after every mapping row has been copied.
            val databaseReference = FirebaseDatabase.getInstance().reference
            val eventMaster = databaseReference.child("Eventmaster")
            eventMaster.addListenerForSingleValueEvent(EventMasterListener(activity, realm, brand, deviceModel,device, macAddress, currentDateandTime, version))
        } else {
            // When there is no mapping data, Eventmaster is never requested and the chain falls
            // back here.
            activity.CheckmobileCall( brand, deviceModel,device, macAddress, currentDateandTime, version)
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // The exception is logged under the tag "TAG", then the same fallback runs as for an empty
        // node.
        Log.e("TAG", "onCancelled", databaseError.toException())
        activity.CheckmobileCall(brand, deviceModel, device, macAddress, currentDateandTime, version)
    }
}

/*
 * Copies every child of the read node into Speaker rows in the shared Realm, then requests the
 * Speakermap node through SpeakerMapListener. The chain continues from there to event and
 * classroom data. This listener only forwards the device values it receives. An empty node goes
 * straight to the activity's CheckmobileCall, and a cancelled read logs the error before making
 * the same call.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.realm.Realm

import mytraining.com.mytraining.ReDesign.FirebasePojo.SpeakerPojo
import mytraining.com.mytraining.RealmModel.Speaker

class SpeakerListener( private val activity: OTPActivity,private val realm: Realm, private val brand:String, private val deviceModel:String, private val device:String, private val macAddress:String, private val currentDateandTime:String, private val version:String):ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {

        if (dataSnapshot.exists()) {

            for (speakerSnapshot in dataSnapshot.children)
            {


                // Each child overwrites the activity's speaker field, so it ends up holding the
                // last speaker read.
                activity.speaker = speakerSnapshot.getValue<SpeakerPojo>(SpeakerPojo::class.java)

                val liveSpeaker = Speaker()
                // Both the mapped record and its speakerid are forced with !!. A child that maps
                // to null or has no speakerid throws NullPointerException.
                liveSpeaker.setSpeakerid(activity.speaker!!.speakerid!!.toInt())
                liveSpeaker.setName(activity.speaker!!.name)
                liveSpeaker.setImagurl(activity.speaker!!.imagurl)

                // There is no lookup for an existing row here, unlike the event and classroom
                // steps. Every speaker goes straight through copyToRealm.
                realm.copyToRealm(liveSpeaker)
            }

            // This starts only after all speakers are written, and the same Realm and device
            // values pass to the next listener.
            val databaseReference = FirebaseDatabase.getInstance().reference
            val speakerMaster = databaseReference.child("Speakermap")
            speakerMaster.addListenerForSingleValueEvent(  SpeakerMapListener(activity, realm, brand, deviceModel,device, macAddress, currentDateandTime, version))
        } else {
            activity.CheckmobileCall( brand, deviceModel,device, macAddress, currentDateandTime, version)
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // The error is logged under the tag "TAG" before the fallback call.
        Log.e("TAG", "onCancelled", databaseError.toException())
        activity.CheckmobileCall(brand, deviceModel, device, macAddress, currentDateandTime, version)
    }
}

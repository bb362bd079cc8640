/*
 * Copies every child of the Mclassroom Firebase node into MclassroomRealmmodel rows in the shared
 * Realm, then leaves the OTP screen for DashBoardActivity. It is the last listener in the chain
 * started by EventMasterListener, so the dashboard only opens once the earlier steps have found
 * data. An empty node or a cancelled read instead calls the activity's CheckmobileCall with the
 * device values passed along the chain.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.content.Intent

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import io.realm.Realm

import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity
import mytraining.com.mytraining.ReDesign.FirebasePojo.Mclass_RoomPojo
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel

class MclassroomListener(private val activity: OTPActivity, private val realm: Realm, private val brand:String, private val deviceModel:String, private val device:String, private val macAddress:String, private val currentDateandTime:String, private val version:String) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {

        if (dataSnapshot.exists()) {
            for (mclassroomSnapshot in dataSnapshot.children) {
                // Each child replaces the activity's mclasroom field, so after the loop it holds
                // the last record.
                activity.mclasroom = mclassroomSnapshot.getValue(Mclass_RoomPojo::class.java)

                val mclassroommgetset_t = MclassroomRealmmodel()
                // id goes through !! and toInt(). A child without an id throws
                // NullPointerException, which ends the loop before the dashboard is opened.
                mclassroommgetset_t.id = activity.mclasroom?.id!!.toInt()
                mclassroommgetset_t.heading_name = activity.mclasroom?.heading_name
                mclassroommgetset_t.heading_description = activity.mclasroom?.heading_description
                mclassroommgetset_t.content_type = activity.mclasroom?.content_type
                mclassroommgetset_t.content_for = activity.mclasroom?.content_for
                mclassroommgetset_t.content_status = activity.mclasroom?.content_status
                mclassroommgetset_t.demo_version = activity.mclasroom?.demo_version
                mclassroommgetset_t.license_version = activity.mclasroom?.license_version
                mclassroommgetset_t.saudiovideopath = activity.mclasroom?.image_path
                mclassroommgetset_t.publishdate = activity.mclasroom?.publishdate
                mclassroommgetset_t.edate = activity.mclasroom?.edate

                // Uses the same insert-or-update split as the event step, keyed on id.
                if (realm.where(MclassroomRealmmodel::class.java).equalTo("id", activity.mclasroom?.id).findFirst() == null) {
                    realm.copyToRealm(mclassroommgetset_t)
                } else {
                    realm.copyToRealmOrUpdate(mclassroommgetset_t)
                }
            }
            // Navigation happens once, after all rows are copied. finish() then removes the OTP
            // screen, so pressing Back does not return to it.
            val intent = Intent(activity, DashBoardActivity::class.java)
            activity.startActivity(intent)
            Animatoo.animateSlideLeft(activity)
            activity.finish()
        } else {
            // With no classroom data the dashboard is not opened, and control goes to the fallback
            // call.
            activity.CheckmobileCall( brand, deviceModel,device, macAddress, currentDateandTime, version)
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        activity.CheckmobileCall( brand, deviceModel,device, macAddress, currentDateandTime, version)
    }
}

/*
 * Handles the Retrofit reply to the OTP verification request. The JSON Status decides between
 * activity.proceedLogin and an "Invalid OTP" toast. Before that check, the stored status of the
 * device rows for activity.mobile is copied onto the activity.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.os.Handler
import android.util.Log
import android.widget.Toast

import com.google.gson.JsonElement

import mytraining.com.mytraining.RealmModel.DeviceModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VerifyOtpCallback(private val activity: OTPActivity) : Callback<JsonElement> {
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    var handler: Handler = Handler(activity.mainLooper)

    /**
     * A null body dismisses the progress and shows a message. Status is read with toString on the JSON primitive, so a string
     * value keeps its quotes ("\"1\"") and fails the status check below.
     */
    override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
        val body = response.body()
        if (body == null) {
            activity.progress?.dismiss()
            Toast.makeText(activity, "Invalid OTP", Toast.LENGTH_SHORT).show()
            return
        }
        // asJsonObject throws if the body is a JSON array or primitive instead of an object.
        val jsonObject = body.asJsonObject
        val status = jsonObject.getAsJsonPrimitive("Status").toString()
        Log.e("Status", status)
        // Runs whatever Status is. With several rows, activity.status ends as the last row's
        // value, and with no rows it keeps its previous value.
        activity.realm!!.executeTransaction { realm1 ->
            activity.deviceModels = realm1.where(DeviceModel::class.java).equalTo("mobile", activity.mobile).findAll()
            for (i in activity.deviceModels!!.indices) {
                activity.progress?.dismiss()
                activity.status = activity.deviceModels!![i]!!.status
                Log.i("status_otp", activity.status.toString())
            }
        }
        if ((status == "1")) {
            activity.progress?.dismiss()
            activity.proceedLogin()
        } else {
            activity.progress?.dismiss()
            Toast.makeText(activity, "Invalid OTP", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A network or parsing failure only dismisses the progress, with no message shown and no retry
     * made.
     */
    override fun onFailure(call: Call<JsonElement>, t: Throwable) {
        activity.progress?.dismiss()
        handler.post { }
    }

}

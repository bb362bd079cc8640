package mytraining.com.mytraining.ReDesign.DashBoard

import io.realm.Realm
import mytraining.com.mytraining.Pojo.PaymentModel
import mytraining.com.mytraining.RealmModel.PayuMoneyModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Records the server result of a payment upload against the locally stored PayuMoneyModel whose
 * Event_id equals finalImgId.
 */
class PaymentUpdateCallback internal constructor(private val finalImgId: Int) : Callback<PaymentModel> {
    override fun onResponse(call: Call<PaymentModel?>, response: Response<PaymentModel?>) {
        if (response.body() != null) {
            val payumoney_event_paymentres = response.body()!!.Message
            val payumoney_event_virtual_id = response.body()!!.data
            if (payumoney_event_paymentres == "Success") {
                val realm = Realm.getDefaultInstance()
                // Mark the stored payment as uploaded and keep the booking number from the response
                realm.executeTransaction {
                    // Leaves the transaction if no row matches finalImgId, so the upload
                    // flag stays unchanged.
                    val payment_update = it.where(PayuMoneyModel::class.java).equalTo("Event_id", finalImgId).findFirst() ?: return@executeTransaction
                    payment_update.setUpload_flag(0)
                    // Each entry overwrites the booking id, so only the last booking_No in data is
                    // kept.
                    for (innerobj in payumoney_event_virtual_id) {
                        payment_update.setBooking_id(innerobj.booking_No)
                    }
                }
            }
        }
    }

    /**
     * A failed call leaves the upload flag untouched.
     */
    override fun onFailure(call: Call<PaymentModel?>, t: Throwable) {
    }
}

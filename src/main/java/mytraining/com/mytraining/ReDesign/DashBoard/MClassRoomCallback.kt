/*
 * A Retrofit callback for a classroom request. It reads the response body and does nothing with
 * it, and it ignores failures.
 */
package mytraining.com.mytraining.ReDesign.DashBoard

import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomPojo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MClassRoomCallback internal constructor() : Callback<MclassRoomPojo> {
    override fun onResponse(call: Call<MclassRoomPojo?>, response: Response<MclassRoomPojo?>) {
        val pojo = response.body()
    }

    override fun onFailure(call: Call<MclassRoomPojo?>, t: Throwable) {

    }
}

/*
 * Sends a tap on an image slider item to the dashboard activity, using the event stored at the
 * same position in the Realm results.
 */
package mytraining.com.mytraining.ReDesign.DashBoard

import com.denzcoskun.imageslider.interfaces.ItemClickListener
import io.realm.RealmResults
import mytraining.com.mytraining.RealmModel.AllEventModel

class ImageSliderClickListener(
    private val eventModelsOnline: RealmResults<AllEventModel>,
    private val activity: DashBoardActivity
) : ItemClickListener {
    override fun onItemSelected(i: Int) {
        // Slider item i must line up with result i. An index past the end, or a null entry,
        // throws.
        val ser_sub_check = eventModelsOnline[i]!!.isParent
        val service_n = eventModelsOnline[i]!!.event_name
        val s_id = eventModelsOnline[i]!!.event_id
        // Passes the parent flag, the id and the name, in that order.
        activity.ChekcSubCar(ser_sub_check,s_id,service_n)
    }
}

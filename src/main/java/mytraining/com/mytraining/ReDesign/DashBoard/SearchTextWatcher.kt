/*
 * Searches the stored events and classroom videos each time the search text changes. It shows a
 * results list, or a placeholder animation when nothing matches. A new adapter is stored in the
 * shared reference so the caller can reach it.
 */
package mytraining.com.mytraining.ReDesign.DashBoard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import io.realm.Case
import io.realm.Sort
import kotlin.jvm.internal.Ref
import mytraining.com.mytraining.ReDesign.SearchAdapter
import mytraining.com.mytraining.RealmModel.AllEventModel
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel

class SearchTextWatcher(
    private val activity: DashBoardActivity,
    private val sarchdialog: LottieAnimationView,
    private val recyclerView: RecyclerView,
    private val dashboardAdapter: Ref.ObjectRef<SearchAdapter>
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Finds a case-insensitive substring match on the event name, sorted by ascending event
        // id.
        val eventresult = activity.realm!!
            .where<AllEventModel>(AllEventModel::class.java)
            .contains("event_name", editable.toString(), Case.INSENSITIVE).sort("event_id",Sort.ASCENDING).findAll()
        // Keeps rows whose content type contains "Video", a case-sensitive match, then matches the
        // heading against the same search text.
        val mclassresult = activity
            .realm!!
            .where(MclassroomRealmmodel::class.java)
            .contains("content_type", "Video")
            .contains("heading_name", editable.toString(), Case.INSENSITIVE)
            .findAll()
        // Events come first, then classroom items, so the adapter gets a list of mixed types.
        val allsearch: ArrayList<Any?> = ArrayList()
        allsearch.addAll(eventresult)
        allsearch.addAll(mclassresult)
        if (allsearch.size > 0) {
            sarchdialog.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            dashboardAdapter.element = SearchAdapter(activity, allsearch)
            recyclerView.adapter = dashboardAdapter.element
        } else {
            // On no matches, the old adapter stays attached but is hidden.
            sarchdialog.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

}

/*
 * Shows the child events of one parent event as a vertical list and lets the user filter them by
 * name from a toolbar search box. onCreate reads the parent key and title from the launching
 * Intent, then queries Realm for AllEventModel rows whose isParent equals that key. The search
 * listener re-queries the same Realm instance as the text changes and swaps in a new adapter.
 * Clearing the query rebinds the full list loaded in onCreate.
 */
package mytraining.com.mytraining.SubCategoryDetail

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import mytraining.com.mytraining.Adapter.Event_adapter
import mytraining.com.mytraining.R
import mytraining.com.mytraining.RealmModel.AllEventModel

class SubEventDetail : AppCompatActivity() {
    var realm: Realm? = null
    var eventDetail: String? = null
    var event_nam: String? = null
    var recyclerView_subEvent: RecyclerView?=null
    var mToolbar: androidx.appcompat.widget.Toolbar? = null
    var toolbar_title: TextView? = null
    /**
     * Full unfiltered result, filled once in onCreate and reused whenever the search text becomes
     * empty.
     */
    var eventPojos : ArrayList<AllEventModel> = ArrayList<AllEventModel>()
    /**
     * Filtered result, cleared and refilled on each non-empty query change.
     */
    var eventPojos1 : ArrayList<AllEventModel> = ArrayList<AllEventModel>()
    var event_adapter: Event_adapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_event_detail)
        mToolbar = findViewById<View>(R.id.toolsearch) as Toolbar
        setSupportActionBar(mToolbar)
        // This extra is the key matched against the isParent field in both queries below.
        eventDetail = this.intent.getStringExtra("img_id")
        event_nam = this.intent.getStringExtra("event_name")
        realm = Realm.getDefaultInstance()
        recyclerView_subEvent = findViewById<View>(R.id.recyclerView_subEvent) as RecyclerView?
        toolbar_title = findViewById<View>(R.id.toolbar_title) as TextView?
        recyclerView_subEvent!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        recyclerView_subEvent!!.setLayoutManager(layoutManager)
        // Results are ordered by event_id, ascending.
        val allEventModels = realm!!.where(AllEventModel::class.java).equalTo("isParent", eventDetail).sort("event_id", Sort.ASCENDING).findAll()

        // When the parent has no children, no adapter is attached and the toolbar title is not
        // set.
        if (allEventModels.size > 0) {
            for (i in 0 until allEventModels.size) {
                val pojo = allEventModels[i]
                eventPojos.add(pojo)
            }
            toolbar_title!!.setText(event_nam)
            event_adapter = Event_adapter(this, eventPojos)
            recyclerView_subEvent!!.setAdapter(event_adapter)
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the slide-right transition applies to this activity as it finishes.
        Animatoo.animateSlideRight(this)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.searchbar, menu)

        val menuItem = menu.findItem(R.id.action_search)

        val searchView = menuItem.actionView as SearchView
        searchView.queryHint = "Search"

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView, since filtering already
            // happens on every text change.
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.length > 0) {
                    eventPojos1.clear()
                    // Case-insensitive substring match on event_name within the same parent, with
                    // no sort applied, unlike the onCreate query.
                    val allEventModels = realm!!.where(AllEventModel::class.java).equalTo("isParent", eventDetail).contains("event_name",newText, Case.INSENSITIVE).findAll()
                    // When nothing matches, no new adapter is attached.
                    if (allEventModels.size > 0) {
                        for (i in 0 until allEventModels.size) {
                            val pojo = allEventModels[i]
                            eventPojos1.add(pojo)
                        }
                        toolbar_title!!.setText(event_nam)
                        event_adapter = Event_adapter(this@SubEventDetail, eventPojos1)
                        recyclerView_subEvent!!.setAdapter(event_adapter)
                    }

                } else {
                    // Empty query: show the full list again
                    event_adapter = Event_adapter(this@SubEventDetail, eventPojos)
                    recyclerView_subEvent!!.setAdapter(event_adapter)
                }
                // Returning true marks the text change as handled by this listener.
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

}

/*
 * Lists the "Offline" events stored in Realm whose isParent is null or "0", in ascending event_id
 * order, and offers two independent name filters over them. onCreate opens the default Realm,
 * fills events and binds an Our_Event_Adapter to the RecyclerView. The EditText watcher clears
 * events and refills it with matches. The toolbar SearchView fills events1 instead and rebinds to
 * events when its query is emptied. Every filter pass re-runs the query and installs a new adapter
 * rather than updating the old one.
 */
package mytraining.com.mytraining.ReDesign.OurEvents

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

import mytraining.com.mytraining.R
import mytraining.com.mytraining.RealmModel.AllEventModel

class OurEventsActivity : AppCompatActivity() {

    /**
     * Nullable view and Realm handles are assigned in onCreate; other methods use them with !!, so
     * they must run after onCreate.
     */
    private var editTextTextPersonName: EditText? = null
    private var recycle_event: RecyclerView? = null
    private var realm: Realm? = null
    private var toolbar_title: TextView? = null
    private var mToolbar: Toolbar? = null
    private var dashboard_adapter: Our_Event_Adapter? = null
    /**
     * Both lists are passed to the adapter by reference, so clearing or refilling one changes the
     * list the current adapter was given.
     */
    private var events: ArrayList<AllEventModel> = ArrayList()

    /**
     * The listener objects in onCreate and onCreateOptionsMenu read and replace state through
     * these accessors.
     */
    fun getRecycle_event(): RecyclerView? {
        return recycle_event
    }

    fun setRecycle_event(recycle_event: RecyclerView?) {
        this.recycle_event = recycle_event
    }

    fun getDashboard_adapter(): Our_Event_Adapter? {
        return dashboard_adapter
    }

    fun setDashboard_adapter(dashboard_adapter: Our_Event_Adapter?) {
        this.dashboard_adapter = dashboard_adapter
    }

    fun getRealm(): Realm? {
        return realm
    }

    fun setRealm(realm: Realm?) {
        this.realm = realm
    }

    fun getEvents(): ArrayList<AllEventModel> {
        return events
    }

    fun setEvents(events: ArrayList<AllEventModel>) {
        this.events = events
    }

    /**
     * Holds only SearchView results, so typing in the search box never disturbs events.
     */
    private var events1: ArrayList<AllEventModel> = ArrayList()

    fun getEvents1(): ArrayList<AllEventModel> {
        return events1
    }

    fun setEvents1(events1: ArrayList<AllEventModel>) {
        this.events1 = events1
    }

    fun getEditTextTextPersonName(): EditText? {
        return editTextTextPersonName
    }

    fun setEditTextTextPersonName(editTextTextPersonName: EditText?) {
        this.editTextTextPersonName = editTextTextPersonName
    }

    fun getToolbar_title(): TextView? {
        return toolbar_title
    }

    fun setToolbar_title(toolbar_title: TextView?) {
        this.toolbar_title = toolbar_title
    }

    fun getMToolbar(): Toolbar? {
        return mToolbar
    }

    fun setMToolbar(mToolbar: Toolbar?) {
        this.mToolbar = mToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_our_events)
        realm= Realm.getDefaultInstance()
        recycle_event= findViewById(R.id.recyclerView_event)
        editTextTextPersonName= findViewById(R.id.editTextTextPersonName)
        // Throws a NullPointerException if the layout lacks recyclerView_event, unlike
        // toolbar_title, which is null-checked.
        recycle_event!!.setHasFixedSize(true)
        toolbar_title= findViewById<View>(R.id.toolbar_title) as TextView?
        if (toolbar_title != null) {
            toolbar_title!!.setText("Our Events")
        }
        mToolbar = findViewById<View>(R.id.toolsearch) as Toolbar?
        setSupportActionBar(mToolbar)
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycle_event!!.layoutManager = manager
        recycle_event!!.setNestedScrollingEnabled(false);

        // Sort.ASCENDING on event_id fixes the row order, and both filters repeat the same order
        // so results stay in place.
        val allevent1 = realm!!
            .where(AllEventModel::class.java).equalTo("event_type", "Offline").sort("event_id", Sort.ASCENDING).findAll()
        var l :AllEventModel
        if (allevent1 != null) {
            // With zero results, 0..-1 is an empty range and the loop body never runs.
            for(i in 0..allevent1.size-1) {
                // Only top-level events: no parent, or parent "0"
                if (allevent1[i]!!.isParent == null || allevent1[i]!!.isParent == "0") {
                    // For example, rows whose isParent values are null, "0" and "12" yield only
                    // the first two.
                    l = allevent1[i] as AllEventModel
                    events.add(l)
                }
            }
        }
        // The adapter is handed the events list itself, which the EditText watcher later clears
        // and refills.
        dashboard_adapter = Our_Event_Adapter(this,events)
        recycle_event!!.setAdapter(dashboard_adapter)
        if(editTextTextPersonName!=null) {
            editTextTextPersonName!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // This uses the same filter as onCreate, narrowed to event_name containing the
                    // typed text, ignoring case. events is cleared and refilled with the matches,
                    // not a separate list.
                    getEvents().clear()
                    // Querying Realm again on each edit keeps the results matched to the full
                    // stored table, not to the previous matches.
                    val allevent1 = getRealm()!!
                        .where(AllEventModel::class.java).contains("event_name", s.toString(),Case.INSENSITIVE).equalTo("event_type","Offline").sort(
                            "event_id",
                            Sort.ASCENDING
                        )
                        .findAll()
                    if (allevent1 != null) {
                        for (i in 0..allevent1.size - 1) {
                            if (allevent1[i]!!.isParent == null || allevent1[i]!!.isParent == "0") {
                                getEvents().add(allevent1[i] as AllEventModel)
                            }
                        }
                    }
                    // A fresh adapter is built and set on every edit, so the RecyclerView rebinds
                    // all rows.
                    setDashboard_adapter(Our_Event_Adapter(this@OurEventsActivity,getEvents()))
                    getRecycle_event()!!.setAdapter(getDashboard_adapter())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-right transition is requested after super.onBackPressed() has started
        // finishing the activity.
        Animatoo.animateSlideRight(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.searchbar, menu)
        val searchMenuItem: MenuItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = searchMenuItem.getActionView() as SearchView
        searchView.setQueryHint("Search")
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // A query of length 0 skips the Realm query and shows events again. That list may
                // already be narrowed by text typed in the EditText.
                if (newText.length > 0) {
                    // Clearing first drops the previous query's matches, so results from
                    // successive queries never accumulate.
                    getEvents1().clear()
                    val allevent1 = getRealm()!!
                        .where(AllEventModel::class.java).contains("event_name", newText,Case.INSENSITIVE).equalTo("event_type","Offline").sort(
                            "event_id",
                            Sort.ASCENDING
                        )
                        .findAll()
                    if (allevent1 != null) {
                        for (i in 0..allevent1.size - 1) {
                            if (allevent1[i]!!.isParent == null || allevent1[i]!!.isParent == "0") {
                                getEvents1().add(allevent1[i] as AllEventModel)
                            }
                        }
                    }
                    setDashboard_adapter(Our_Event_Adapter(this@OurEventsActivity,getEvents1()))
                    getRecycle_event()!!.setAdapter(getDashboard_adapter())
                } else {
                    // No copy is made here; the adapter is given the same events instance that the
                    // EditText watcher mutates.
                    setDashboard_adapter(Our_Event_Adapter(this@OurEventsActivity,getEvents()))
                    getRecycle_event()!!.setAdapter(getDashboard_adapter())
                }
                // Returning true reports the change as handled.
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}

/*
 * Shows a list of online events read from the default Realm, keeping only records whose isParent
 * is null or "0", sorted by event_id ascending. Two inputs refilter the same query by event_name,
 * ignoring case. The layout's text field rebuilds event_course on every edit. The toolbar
 * SearchView builds a separate list, event_course1, and falls back to event_course when its query
 * is empty. Each refilter hands a fresh EcourseAdapter to the RecyclerView, and every query goes
 * through the Realm opened in onCreate, so onCreate must run before either listener fires.
 */
package mytraining.com.mytraining.ReDesign.ECourses

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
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

class EcourseActivity : AppCompatActivity() {
    var realm: Realm? = null
    var recycle_coures: RecyclerView? = null
    var onlin_event_adpater: EcourseAdapter? = null
    var mToolbar: Toolbar? = null
    var toolbar_title: TextView? = null
    /**
     * event_course backs the initial list and the text-field results, and is also the SearchView's
     * fallback; event_course1 holds SearchView matches only.
     */
    var event_course = ArrayList<AllEventModel>()
    var event_course1 = ArrayList<AllEventModel>()
    var editTextTextPersonName: EditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ecourse)
        realm = Realm.getDefaultInstance()
        recycle_coures = findViewById(R.id.recyclerView_course)
        toolbar_title = findViewById(R.id.toolbar_title)
        editTextTextPersonName = findViewById(R.id.editTextTextPersonName)
        toolbar_title?.setText("E-Courses")
        recycle_coures!!.setHasFixedSize(true)
        mToolbar = findViewById<Toolbar>(R.id.toolsearch)
        setSupportActionBar(mToolbar)
        val layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        recycle_coures!!.setLayoutManager(layoutManager)
        recycle_coures!!.setNestedScrollingEnabled(false)
        // The initial load uses the same type and sort as both search paths, so results keep a
        // stable event_id order.
        val allEventModelRealmResults: RealmResults<AllEventModel> = realm!!.where(AllEventModel::class.java)
            .equalTo("event_type", "Online")
            .sort("event_id", Sort.ASCENDING).findAll()
        if (allEventModelRealmResults != null) {
            for (i in 0 until allEventModelRealmResults.size) {
                // Only top-level entries are kept: isParent null or "0" passes, while a record
                // with isParent "5" is skipped.
                if (allEventModelRealmResults.get(i)!!.isParent == null || allEventModelRealmResults.get(i)!!.isParent == "0") {
                    event_course.add(allEventModelRealmResults[i]!!)
                }
            }
        }
        onlin_event_adpater = EcourseAdapter(this@EcourseActivity, event_course)
        recycle_coures!!.setAdapter(onlin_event_adpater)
        editTextTextPersonName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                // Clearing first keeps results from an earlier query out of the rebuilt list.
                event_course.clear()
                val allEventModelRealmResults: RealmResults<AllEventModel> = realm!!.where(AllEventModel::class.java)
                    .equalTo("event_type", "Online")
                    .contains("event_name", editable.toString(), Case.INSENSITIVE)
                    .sort("event_id", Sort.ASCENDING).findAll()
                if (allEventModelRealmResults != null) {
                    for (i in 0 until allEventModelRealmResults.size) {
                        if (allEventModelRealmResults.get(i)!!.isParent == null || allEventModelRealmResults.get(i)!!.isParent == "0") {
                            event_course.add(allEventModelRealmResults[i]!!)
                        }
                    }
                }
                // A new adapter is set on each edit, so the RecyclerView redraws from the rebuilt
                // list instead of relying on change notifications.
                onlin_event_adpater = EcourseAdapter(this@EcourseActivity, event_course)
                recycle_coures!!.setAdapter(onlin_event_adpater)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling so the closing activity slides out to the right.
        Animatoo.animateSlideRight(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.searchbar, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        // Configure the search info and add any event listeners...
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query restores event_course, which still holds whatever the layout's
                // text field last produced, so the fallback may itself be a filtered list.
                if (newText.length > 0) {
                    event_course1.clear()
                    val allEventModelRealmResults: RealmResults<AllEventModel> = realm!!.where(AllEventModel::class.java)
                        .equalTo("event_type", "Online")
                        .contains("event_name", newText, Case.INSENSITIVE).sort("event_id", Sort.ASCENDING).findAll()
                    if (allEventModelRealmResults != null) {
                        for (i in 0 until allEventModelRealmResults.size) {
                            if (allEventModelRealmResults.get(i)!!.isParent == null || allEventModelRealmResults.get(i)!!
                                    .isParent == "0"
                            ) {
                                event_course1.add(allEventModelRealmResults[i]!!)
                            }
                        }
                    }
                    onlin_event_adpater = EcourseAdapter(this@EcourseActivity, event_course1)
                    recycle_coures!!.setAdapter(onlin_event_adpater)
                } else {
                    onlin_event_adpater = EcourseAdapter(this@EcourseActivity, event_course)
                    recycle_coures!!.setAdapter(onlin_event_adpater)
                }
                // Returning true marks the change as handled by this listener.
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}

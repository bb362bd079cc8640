/*
 * Lists purchased customer events whose end date and time are still in the future, read from Realm
 * in ascending event_id order, in a vertical RecyclerView. onCreate builds the starting list in
 * purchesdArray and keeps an event only if an AllEventModel row shares its event_id. The EditText
 * watcher clears purchesdArray, refills it from a case-insensitive name match and attaches a new
 * adapter. The toolbar SearchView collects its matches in purchesdArray1, and an empty query shows
 * purchesdArray again. Every query uses the realm instance opened in onCreate.
 */
package mytraining.com.mytraining.ReDesign.Purcheds

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import io.realm.Sort

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import mytraining.com.mytraining.R
import mytraining.com.mytraining.RealmModel.AllEventModel
import mytraining.com.mytraining.RealmModel.CustomerEventModel

class PurchedsActivity : AppCompatActivity() {
    var toolbar_title: TextView? = null
    var typeface1: Typeface? = null
    var mToolbar: Toolbar? = null

    var realm: Realm? = null

    var recycle_coures: RecyclerView? = null

    var event_course = ArrayList<CustomerEventModel>()
    /**
     * Backs the default list. onCreate fills it, and afterTextChanged clears and refills it, so it
     * always holds the latest EditText result.
     */
    var purchesdArray = ArrayList<CustomerEventModel>()
    /**
     * Holds only SearchView results, kept apart so purchesdArray can be shown again when the query
     * becomes empty.
     */
    var purchesdArray1 = ArrayList<CustomerEventModel>()
    var purchedsViewAllAdapter: PurchedsViewAllAdapter? = null
    var editTextTextPersonName: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purcheds)

        toolbar_title = findViewById(R.id.toolbar_title)

        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")

        toolbar_title?.text = "Purchased"
        toolbar_title?.typeface = typeface1

        mToolbar = findViewById(R.id.toolsearch)

        setSupportActionBar(mToolbar)

        // Kept for the activity's lifetime; onCreate, the TextWatcher and the SearchView listener
        // all query through it with realm!!.
        realm = Realm.getDefaultInstance()

        recycle_coures = findViewById(R.id.recyclerView_course)
        editTextTextPersonName = findViewById(R.id.editTextTextPersonName)

        recycle_coures!!.setHasFixedSize(true)

        val layoutManager1: RecyclerView.LayoutManager =
            LinearLayoutManager(this@PurchedsActivity, LinearLayoutManager.VERTICAL, false)

        recycle_coures!!.layoutManager = layoutManager1
        recycle_coures!!.isNestedScrollingEnabled = false

        // The ascending event_id order becomes the display order, because the filtering below
        // keeps rows in the order it meets them.
        val list = realm!!.where(CustomerEventModel::class.java)
            .sort("event_id", Sort.ASCENDING)
            .findAll()

        for (i in 0..list.size - 1) {
            // Requires at least one AllEventModel row with the same event_id; the search paths do
            // not repeat this check.
            val all = realm!!.where(AllEventModel::class.java).equalTo("event_id", list[i]!!.event_id)
                .findAll()!!

            if (all.size > 0) {
                var end_date: String?
                var end_time: String?

                if (list.get(i)!!.end_date1 != null) {
                    val d = list.get(i)!!.end_date1!!

                    // The code expects end_date1 in the form "yyyy-MM-ddTHH:mm:ss". Splitting on
                    // "T" gives the date and time pieces, which are joined with a space at 107 to
                    // match the pattern at 108. parts.get(1) needs a "T" in the string.
                    val parts: List<String> = d.split("T")

                    end_date = parts.get(0)

                    end_time = parts.get(1)

                } else {
                    // With both parts null, dateStr becomes "null null". That fails to parse,
                    // timestamp stays 0, and the event is treated as past and left out.
                    end_date = null
                    end_time = null
                }

                val sdf = SimpleDateFormat("yyyy/MM/dd")
                val formattedDate = sdf.format(Date())
                // Starts at 0 (the epoch), so any parse failure leaves a value earlier than the
                // current time and the event is skipped.
                var timestamp = 0L


                val dateStr = "$end_date $end_time"
                // SimpleDateFormat reads the string in the device's default time zone, so the
                // cut-off moves with that zone.
                val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    timestamp = sdf1.parse(dateStr)!!.time
                    Log.i("===========", timestamp.toString() + "")
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Only timestamps strictly later than the current time are added. For example, an
                // end time 1000 ms ahead is kept, while one that is equal to now or earlier is
                // dropped.
                if (System.currentTimeMillis() != timestamp) {
                    if (System.currentTimeMillis() > timestamp) { //expired

                    } else {
                        //future event
                        purchesdArray.add(list[i]!!)
                    }

                } else {
                    //same
                }
            }


        }

        // The adapter gets purchesdArray itself, so later clears and additions change the data
        // this adapter reads.
        purchedsViewAllAdapter = PurchedsViewAllAdapter(this@PurchedsActivity, purchesdArray)
        recycle_coures!!.adapter = purchedsViewAllAdapter

        editTextTextPersonName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            // Clears purchesdArray and refills it with the matching future events.
            override fun afterTextChanged(editable: Editable) {
                // Cleared first so each text change rebuilds the list from scratch rather than
                // adding to earlier results.
                purchesdArray.clear()
                val search = editable.toString()

                // Unlike onCreate, this query filters by event_name with a case-insensitive
                // contains and has no AllEventModel check.
                val list = realm!!.where(CustomerEventModel::class.java)
                    .contains("event_name", search, Case.INSENSITIVE)
                    .sort("event_id", Sort.ASCENDING)
                    .findAll()

                for (i in 0..list.size - 1) {
                    var end_date: String?
                    var end_time: String?

                    if (list.get(i)!!.end_date1 != null) {
                        val d = list.get(i)!!.end_date1!!

                        val parts: List<String> = d.split("T")

                        end_date = parts.get(0)

                        end_time = parts.get(1)

                    } else {
                        end_date = null
                        end_time = null
                    }

                    val sdf = SimpleDateFormat("yyyy/MM/dd")
                    val formattedDate = sdf.format(Date())
                    var timestamp = 0L


                    val dateStr = "$end_date $end_time"
                    val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        timestamp = sdf1.parse(dateStr)!!.time
                        Log.i("===========", timestamp.toString() + "")
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    if (System.currentTimeMillis() != timestamp) {
                        if (System.currentTimeMillis() > timestamp) { //expired

                        } else {
                            //future event
                            purchesdArray.add(list[i]!!)
                        }

                    } else {
                        //same
                    }

                }

                // A fresh adapter is created and attached on each change, instead of notifying the
                // existing one.
                purchedsViewAllAdapter = PurchedsViewAllAdapter(this@PurchedsActivity, purchesdArray)
                recycle_coures!!.adapter = purchedsViewAllAdapter

            }
        })
    }

    /**
     * The slide-right transition is applied after the default back handling finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Animatoo.animateSlideRight(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.searchbar, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView

        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour;
            // results update only through onQueryTextChange.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // A non-empty query fills purchesdArray1, leaving purchesdArray untouched so it
                // can be restored when the query is empty.
                if (newText.length > 0) {
                    purchesdArray1.clear()

                    val list = realm!!.where(CustomerEventModel::class.java)
                        .contains("event_name", newText, Case.INSENSITIVE)
                        .sort("event_id", Sort.ASCENDING)
                        .findAll()

                    for (i in 0..list.size - 1) {
                        var end_date: String?
                        var end_time: String?

                        if (list.get(i)!!.end_date1 != null) {
                            val d = list.get(i)!!.end_date1!!

                            val parts: List<String> = d.split("T")

                            end_date = parts.get(0)

                            end_time = parts.get(1)

                        } else {
                            end_date = null
                            end_time = null
                        }

                        val sdf = SimpleDateFormat("yyyy/MM/dd")
                        val formattedDate = sdf.format(Date())
                        var timestamp = 0L


                        val dateStr = "$end_date $end_time"
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        try {
                            timestamp = sdf1.parse(dateStr)!!.time
                            Log.i("===========", timestamp.toString() + "")
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        if (System.currentTimeMillis() != timestamp) {
                            if (System.currentTimeMillis() > timestamp) { //expired

                            } else {
                                //future event
                                purchesdArray1.add(list[i]!!)
                            }

                        } else {
                            //same
                        }

                        // This runs inside the loop, once per name match. When no event_name
                        // matches, the adapter is never replaced and the previous list stays on
                        // screen.
                        purchedsViewAllAdapter =
                            PurchedsViewAllAdapter(
                                this@PurchedsActivity,
                                purchesdArray1
                            )
                        recycle_coures!!.adapter = purchedsViewAllAdapter
                    }

                } else {
                    // The restored list is purchesdArray, so it shows whatever the EditText filter
                    // last produced, or onCreate's list if the EditText was never changed.
                    purchedsViewAllAdapter =
                        PurchedsViewAllAdapter(this@PurchedsActivity, purchesdArray)
                    recycle_coures!!.adapter = purchedsViewAllAdapter
                }

                // Returning true reports the text change as handled by this listener.
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}

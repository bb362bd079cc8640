/*
 * Lists M-class room records from Realm in a vertical RecyclerView and lets the user switch
 * between "You" and "ZCRT" content with two tab views, then filter by text. Every tab click,
 * starting mode and search runs a fresh Realm query and replaces the adapter with a new
 * ViewAllMclassRoomAdapter built on the results. The field contefor records the selected tab and
 * is read by both search listeners, so a search stays inside that tab. The "Type" intent extra
 * chooses the first list, and only those starting queries also require Publish_Date to be on or
 * before today. One Realm instance, opened in onCreate, serves every query.
 */
package mytraining.com.mytraining.ReDesign.MclassRoom

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import io.realm.Case
import io.realm.Realm
import io.realm.Sort

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.RealmModel.MclassLicensetatus
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel

class ViewAllMclassRoomActivity : AppCompatActivity() {
    /**
     * Opened in onCreate before any listener is attached; every query in the class assumes it is
     * already set.
     */
    var realm: Realm? = null
    var recyclerViewmclass: RecyclerView? = null
    var MclassRoom_Adapter: ViewAllMclassRoomAdapter? = null
    var toolbar_title: TextView? = null
    var mcttt: TextView? = null
    var zttt: TextView? = null

    var editTextTextPersonName: EditText? = null
    /**
     * Matched against content_for by both search listeners; the tab clicks and the Type extra
     * switch it between "You" and "ZCRT", and it starts as "You" when neither has run.
     */
    var contefor = "You"
    var searchView: androidx.appcompat.widget.SearchView? = null
    var mToolbar: androidx.appcompat.widget.Toolbar? = null
    var demo_ver = "Y"
    var typeface1: Typeface? = null

    /**
     * Today's date as dd-MMM-yyyy text; date1 is that text parsed back, so it holds midnight at
     * the start of today in the default time zone.
     */
    var Date: String? = null
    var date1: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_all_mclass_room)
        typeface1 = Typeface.createFromAsset(assets,"Andes-Rounded.otf")
        toolbar_title = findViewById(R.id.toolbar_title)
        mcttt = findViewById(R.id.mctt)
        zttt = findViewById(R.id.ztt)
        toolbar_title?.setText("M-Class Room")
        toolbar_title?.setTypeface(typeface1)
        editTextTextPersonName = findViewById(R.id.editTextTextPersonName)
        mToolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolsearch)
        setSupportActionBar(mToolbar)
        realm = Realm.getDefaultInstance()
        recyclerViewmclass = findViewById(R.id.recyclerView_mclass)
        recyclerViewmclass!!.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerViewmclass!!.setLayoutManager(mLayoutManager)
        recyclerViewmclass!!.setNestedScrollingEnabled(false)

        // Reads the first license row, so the table must hold at least one row here;
        // product_status "Demo" gives "N" and any other value gives "Y".
        val tr=realm!!.where(MclassLicensetatus::class.java).findAll()
        if (tr[0]!!.product_status.equals("Demo")){
            demo_ver="N"
        }else{
            demo_ver="Y"
        }

        // ZCRT tab: lists ZCRT items of every content_type, newest id first, leaving out rows
        // whose Action is 2 or whose status is Deactive.
        zttt!!.setOnClickListener(View.OnClickListener {
            contefor = "ZCRT"
            zttt!!.setBackgroundResource(R.drawable.btn_rounded_red)
            mcttt!!.setBackgroundResource(R.color.white)
            mcttt!!.setTextColor(Color.BLACK)
            zttt!!.setTextColor(Color.WHITE)
            val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", "ZCRT").notEqualTo("Action", 2).notEqualTo("content_status", "Deactive").sort("id", Sort.DESCENDING).findAll()
            MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
            recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)
        })
        // "You" tab: unlike the ZCRT tab, it keeps only Video rows and sorts by id from lowest to
        // highest.
        mcttt!!.setOnClickListener(View.OnClickListener {
            contefor = "You"
            zttt!!.setTextColor(Color.BLACK)
            mcttt!!.setTextColor(Color.WHITE)
            mcttt!!.setBackgroundResource(R.drawable.btn_rounded_red)
            zttt!!.setBackgroundResource(R.color.white)
            val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", "You").notEqualTo("Action", 2).notEqualTo("content_status", "Deactive").equalTo("content_type", "Video").sort("id", Sort.ASCENDING).findAll()
            MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
            recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)

        })
        // Runs the search again after each edit of the field, limited to the current tab.
        editTextTextPersonName?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The or() is grouped with the two contains() terms, so a row must match
                // heading_name or heading_description and also pass the content_for, content_type,
                // Action and content_status filters.
                val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", contefor).notEqualTo("content_type", "Audio").notEqualTo("Action", 2).notEqualTo("content_status", "Deactive").beginGroup().contains("heading_name", s.toString(), Case.INSENSITIVE).or().contains("heading_description", s.toString(), Case.INSENSITIVE).endGroup().sort("id", Sort.ASCENDING).findAll()
                MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
                recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)
            }
        })

        // Formatting and then parsing removes the time of day. If Publish_Date includes a time, a
        // record published later today is after date1 and is left out.
        Date = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(java.util.Date())
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        var da: java.util.Date? = null
        try {
            da = dateFormat.parse(Date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val dateStr = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(da)
        dateStr + "T00:00:00"
        val simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        try {
            date1 = simpleDateFormat.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The string template turns a missing extra into the text "null". That matches neither
        // branch, so the list stays without an adapter until a tab is clicked or text is searched.
        val tpestr="${getIntent().getStringExtra("Type")}"

        if (tpestr=="Training Video"){
            contefor="You"
            toolbar_title?.setText("Training Video")
            toolbar_title?.setTypeface(typeface1)
            zttt!!.setTextColor(Color.BLACK)
            mcttt!!.setTextColor(Color.WHITE)
            mcttt!!.setBackgroundResource(R.drawable.btn_rounded_red)
            zttt!!.setBackgroundResource(R.color.white)
            // Same filters as the "You" tab, plus the Publish_Date limit.
            val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", "You").notEqualTo("Action", 2).lessThanOrEqualTo("Publish_Date",date1).equalTo("content_type", "Video").notEqualTo("content_status", "Deactive").sort("id", Sort.ASCENDING).findAll()
            MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
            recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)
        }else if (tpestr=="zcrt"){
            contefor = "ZCRT"
            toolbar_title?.setText("ZCRT")
            toolbar_title?.setTypeface(typeface1)
            zttt!!.setBackgroundResource(R.drawable.btn_rounded_red)
            mcttt!!.setBackgroundResource(R.color.white)
            mcttt!!.setTextColor(Color.BLACK)
            zttt!!.setTextColor(Color.WHITE)
            // This path does not filter content_type; deactivated ZCRT items are hidden here as
            // they are on the ZCRT tab click.
            val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", "ZCRT").notEqualTo("Action", 2).lessThanOrEqualTo("Publish_Date",date1).notEqualTo("content_status", "Deactive").sort("id", Sort.DESCENDING).findAll()
            MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
            recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)
        }

    }

    /**
     * The slide-right transition is applied after the default back handling, and then the activity
     * is finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Animatoo.animateSlideRight(this)
        finish()
    }

    /**
     * Sets up the toolbar search action, which runs alongside the text field and also filters
     * within contefor.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.searchbar, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem.actionView as androidx.appcompat.widget.SearchView
        searchView.setQueryHint("Search")
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            // Returning false leaves a submitted query to the SearchView's default handling,
            // because results already update as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Non-empty text matches heading_name only, not heading_description, and requires
                // content_type to contain "Video".
                if (newText.length > 0) {
                    val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", contefor).contains("content_type", "Video").notEqualTo("Action", 2).notEqualTo("content_status", "Deactive").contains("heading_name", newText, Case.INSENSITIVE).sort("id", Sort.ASCENDING).findAll()
                    MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
                    recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)
                } else {
                    // Cleared text shows the current tab's full Video list. On ZCRT this holds
                    // fewer rows than the ZCRT tab, which shows every content_type.
                    val historyItemList = realm!!.where(MclassroomRealmmodel::class.java).equalTo("content_for", contefor).equalTo("content_type", "Video").notEqualTo("content_status", "Deactive").notEqualTo("Action", 2).sort("id", Sort.ASCENDING).findAll()
                    MclassRoom_Adapter = ViewAllMclassRoomAdapter(this@ViewAllMclassRoomActivity, historyItemList)
                    recyclerViewmclass!!.setAdapter(MclassRoom_Adapter)
                }
                // True tells the SearchView the text change was handled here.
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}

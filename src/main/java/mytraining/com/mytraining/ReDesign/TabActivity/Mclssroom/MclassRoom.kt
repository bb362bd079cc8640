/*
 * Shows a vertical list of classroom items read from Realm, chosen by the "Type" string extra from
 * the launching screen. onCreate builds a start-of-today cutoff, then the matching when branch
 * sets the toolbar title and runs one query whose results feed MclassRoomAdapter. Every branch
 * keeps items published at or before that cutoff, drops Action 2 and "Deactive" items, and sorts
 * by id descending. The Realm opened in onCreate stays open until onDestroy, so the live results
 * remain readable for the adapter.
 */
package mytraining.com.mytraining.ReDesign.TabActivity.Mclssroom

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import dm.audiostreamer.CurrentSessionCallback
import dm.audiostreamer.MediaMetaData

import io.realm.Realm
import io.realm.Sort

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomAdapter
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel

class MclassRoom : AppCompatActivity(), CurrentSessionCallback {
    /**
     * The audio streamer callbacks here and below all have empty bodies, so playback events change
     * nothing on this screen.
     */
    override fun currentSeekBarPosition(progress: Int) {

    }

    override fun playCurrent(indexP: Int, currentAudio: MediaMetaData?) {

    }

    override fun playNext(indexP: Int, data: MediaMetaData?) {

    }

    override fun playPrevious(indexP: Int, currentAudio: MediaMetaData?) {

    }

    override fun playSongComplete() {

    }

    override fun updatePlaybackState(state: Int) {

    }


    var realm: Realm? = null

    var MclassRoom_Adapter: MclassRoomAdapter? = null

    var recyclerViewmclass: RecyclerView? = null
    /**
     * Today's date as text; although the property shares its name with java.util.Date, Date() in
     * onCreate still resolves to the class constructor.
     */
    var Date: String? = null
    var date1: Date? = null
    var toolbar3: Toolbar? = null
    var toolbar_title: TextView? = null

    var typeface1:Typeface?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mclass_room)

        recyclerViewmclass = findViewById(R.id.recyclerView_mclass)
        realm = Realm.getDefaultInstance()
        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")

        recyclerViewmclass!!.setHasFixedSize(true)

        toolbar_title=findViewById(mytraining.com.mytraining.R.id.toolbar_title)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerViewmclass!!.layoutManager = layoutManager

        Date = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Date())

        val df = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        var date: Date? = null
        try {
            // Parsing the day-only text back drops the time of day, giving midnight today in the
            // device time zone.
            date = df.parse(Date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var output = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        var d: String? = output.format(date)
        var c = "T00:00:00"
        // The appended "T00:00:00" leaves the result unchanged: parse(String) reads only as far as
        // the dd-MMM-yyyy pattern matches and ignores trailing text, so date1 equals the midnight
        // value above.
        d = d + c
        var formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        try {
            date1 = formatter.parse(d)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        var s1 = intent.getStringExtra("Type")

        // A value other than "A", "T" or "C" matches no branch, leaving the toolbar title
        // unchanged and the list without an adapter.
        when (s1.toString()) {

            "A" -> {
                toolbar_title?.setText("Daily Audio")
                toolbar_title?.setTypeface(typeface1)

                // Conditions chain with AND, so an item must meet all of them: content_for is
                // "Audio", content_type is not "You", Action is not 2 and status is not
                // "Deactive".
                val  results= realm!!.where(MclassroomRealmmodel::class.java)!!.
                        sort("id", Sort.DESCENDING)!!.
                        lessThanOrEqualTo("Publish_Date",date1).
                        equalTo("content_for","Audio")!!.
                        notEqualTo("Action",2).
                        notEqualTo("content_for", "ZCRT").
                        and().
                        notEqualTo("content_type", "You").
                        notEqualTo("content_status", "Deactive").
                        findAll()

                MclassRoom_Adapter = MclassRoomAdapter(this, results)

                recyclerViewmclass!!.adapter = MclassRoom_Adapter
            }
            "T" -> {
                toolbar_title?.setText("Training Video")
                toolbar_title?.setTypeface(typeface1)
                // Training list: content_for must equal "You" and content_type must not be
                // "Audio", with the same date, Action and status filters.
                val results = realm!!.where(MclassroomRealmmodel::class.java)!!.
                        sort("id", Sort.DESCENDING)!!.
                        lessThanOrEqualTo("Publish_Date",date1)!!.notEqualTo("Action",2)!!.
                        equalTo("content_for", "You").
                        notEqualTo("content_for","ZCRT").
                        and().
                        notEqualTo("content_type", "Audio").
                        notEqualTo("content_status", "Deactive").
                        findAll()
                MclassRoom_Adapter = MclassRoomAdapter(this, results)
                recyclerViewmclass!!.adapter = MclassRoom_Adapter
            }
            "C" -> {
                toolbar_title?.setText("CRK Videos")
                toolbar_title?.setTypeface(typeface1)
                // CKR list: content_for must equal "CKR Video" and content_type must not be "You",
                // with the same date, Action and status filters.
                val results = realm!!.where(MclassroomRealmmodel::class.java)!!.
                        sort("id", Sort.DESCENDING)!!.lessThanOrEqualTo("Publish_Date",date1).
                        equalTo("content_for", "CKR Video").
                        notEqualTo("content_for", "Audio").
                        notEqualTo("Action", 2).
                        and().
                        notEqualTo("content_type", "You").
                        notEqualTo("content_status", "Deactive").
                        findAll()
                MclassRoom_Adapter = MclassRoomAdapter(this, results)
                recyclerViewmclass!!.adapter = MclassRoom_Adapter
            }
        }

    }



    /**
     * super finishes the activity first; the slide-right animation then mirrors the slide-left
     * used when this screen was opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Animatoo.animateSlideRight(this)
    }

    /**
     * Closing invalidates the RealmResults held by the adapter, so it runs only once the activity
     * is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        realm?.close()
        realm = null
    }
}

/*
 * Lists "Daily Audio" items from the local Realm database and starts playback for the item a
 * caller picks. onCreate opens the Realm instance, builds a cutoff of today at 00:00 and queries
 * MclassroomRealmmodel with it. It then hands the live results to DailyAudioAdapter. playAudioply
 * and playAudio branch on a "1" flag: the flag sends the link to startStream, which resolves a
 * YouTube audio URL and passes it to AutoSms. Otherwise they read the media duration, wrap one
 * Song in a list and open PlayerActivity. playAudioply reads the realm field set in onCreate, so
 * onCreate must run before it.
 */
package mytraining.com.mytraining.ReDesign.DailyAudio

import android.app.ProgressDialog
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.DashBoard.DailyAudioAdapter
import mytraining.com.mytraining.ReDesign.DashBoard.PlayerActivity
import mytraining.com.mytraining.ReDesign.DashBoard.Song
import mytraining.com.mytraining.ReDesign.DownloadTaskVideo.AutoSms
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel

class DailyAudioActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    var toolbar_title: TextView? = null
    var toolbar3: Toolbar? = null
    var typeface1: Typeface? = null
    /**
     * Created in onCreate; startStream shows it before extraction and dismisses it on success or
     * after every itag has failed.
     */
    var progressd: ProgressDialog? = null

    /**
     * Opened in onCreate with Realm.getDefaultInstance(); playAudioply dereferences it with !!, so
     * it throws if called before onCreate.
     */
    var realm: Realm? = null

    var recyclerViewmclass: RecyclerView? = null

    var Date: String? = null
    /**
     * Today's date at 00:00 in the default time zone; it is the upper bound for Publish_Date in
     * the list query.
     */
    var date1: Date? = null

    var MclassRoom_Adapter: DailyAudioAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_audio)
        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")
        toolbar_title = findViewById(R.id.toolbar_title)
        recyclerViewmclass = findViewById(R.id.recyclerView_mclass)

        realm = Realm.getDefaultInstance()

        progressd = ProgressDialog(this)

        recyclerViewmclass!!.setHasFixedSize(true)
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        val manager = LinearLayoutManager(this, 1, false)
        recyclerViewmclass!!.layoutManager = manager

        toolbar_title?.text = "DO CKR Audio"
        toolbar_title?.typeface = typeface1

        // The pattern carries no time fields, so formatting now and parsing the text back drops
        // the time of day and leaves midnight of today.
        Date = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(java.util.Date())
        val format1 = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        var date: java.util.Date? = null
        try {
            date = format1.parse(Date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val RegDateString = SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date)
        val to = "T00:00:00"
        RegDateString + to
        val format = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        try {
            date1 = format.parse(RegDateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Sorting id descending puts the highest ids first. The filters keep rows dated on or
        // before today's midnight, with content_for "Daily Audio", not "Deactive", Action not 2
        // and content_type not "You". A Publish_Date stored as today at 00:00 matches; one stored
        // later today does not.
        val results = realm!!.where(MclassroomRealmmodel::class.java).sort("id", Sort.DESCENDING)
                .lessThanOrEqualTo("Publish_Date", date1).equalTo("content_for", "Daily Audio").notEqualTo("content_for", "ZCRT")
                .notEqualTo("content_status", "Deactive").notEqualTo("Action", 2).and().notEqualTo("content_type", "You").findAll()

        // The adapter receives the managed RealmResults, so it reads rows backed by the realm
        // opened above.
        MclassRoom_Adapter = DailyAudioAdapter(this, results)
        recyclerViewmclass!!.adapter = MclassRoom_Adapter

    }

    /**
     * If dd is "1", the link in one is streamed and ddd becomes startStream's fourth argument.
     * Otherwise the row with id mid is looked up again under the same filters as the list. A
     * non-numeric mid throws NumberFormatException.
     */
    fun playAudioply(one: String, mid: String, headnsme: String, dd: String, ddd: String) {
        if (dd == "1") {
            startStream(one, mid, headnsme, ddd)
        } else {
            val sdk_cat_id = mid
            val resultsvideo: RealmResults<MclassroomRealmmodel>
            resultsvideo = realm!!.where(MclassroomRealmmodel::class.java).equalTo("id", Integer.parseInt(sdk_cat_id)).
                    notEqualTo("Action", 2).equalTo("content_for", "Daily Audio").notEqualTo("content_status", "Deactive").notEqualTo("content_for", "ZCRT").and().notEqualTo("content_type", "You").findAll()


            // Indexing [0] throws when no row passes the filters, and !! throws if that element is
            // null.
            val aud = resultsvideo[0]!!
            val video_name = aud.saudiovideopath
            // The seventh "/"-separated segment (index 6) of the stored path is used as the video
            // id in the thumbnail URL. A path with fewer than seven segments throws here.
            val arrOfStr = video_name.split("/")
                    .toTypedArray()

            val uri = Uri.parse(one)
            val mmr = MediaMetadataRetriever()
            // Reads the media at one to get its duration. extractMetadata returns milliseconds as
            // text, and the !! throws when no duration is reported.
            mmr.setDataSource(applicationContext, uri)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val millSecond = Integer.parseInt(durationStr!!)

            val songs = ArrayList<Song>()
            // Title and artist both use heading_name. The queue holds only this song, so the
            // player starts with a single-item playlist.
            val song = Song(Integer.parseInt(mid), resultsvideo.get(0)?.heading_name, one, resultsvideo.get(0)?.heading_name, "http://img.youtube.com/vi/" + arrOfStr[6] + "/mqdefault.jpg", millSecond.toString(), 3)

            song.id = Integer.parseInt(mid)
            song.songName = resultsvideo.get(0)?.heading_name
            song.path = one
            song.artistName = resultsvideo.get(0)?.heading_name
            song.albumArt = "http://img.youtube.com/vi/" + arrOfStr[6] + "/mqdefault.jpg"
            song.duration = millSecond.toString()
            song.type = 3
            songs.add(song)
            playSong(song, songs)
        }
    }

    /**
     * Matches playAudioply, but the "1" check is on ddd and dd is forwarded to startStream. There
     * is no Realm lookup, title and artist come from headnsme, and the album art is empty.
     */
    fun playAudio(one: String, mid: String, headnsme: String, dd: String, ddd: String) {
        if (ddd == "1") {
            startStream(one, mid, headnsme, dd)
        } else {
            val uri = Uri.parse(one)
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(applicationContext, uri)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val millSecond = Integer.parseInt(durationStr!!)

            val songs = ArrayList<Song>()
            val song = Song(Integer.parseInt(mid), headnsme, one, headnsme, "", millSecond.toString(), 3)

            song.id = 2
            song.songName = headnsme
            song.path = one
            song.artistName = headnsme
            song.albumArt = ""
            song.duration = millSecond.toString()
            song.type = 3

            songs.add(song)

            playSong(song, songs)
        }
    }

    /**
     * The song and its queue go to PlayerActivity.start with this activity as the starting
     * context.
     */
    fun playSong(song: Song, songs: ArrayList<Song>) {
        PlayerActivity.start(this, song, songs)
    }

    /**
     * s is the link given to extract; mid and headnsme are only forwarded to AutoSms. dd is
     * accepted but not read here.
     */
    private fun startStream(s: String, mid: String, headnsme: String, dd: String) {
        progressd!!.show()
        progressd!!.setMessage("Getting Data...")
        // Try the audio itags in turn until one yields a URL
        object : YouTubeExtractor(this) {
            override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, vMeta: VideoMeta?) {
                if (ytFiles != null) {
                    try {
                        val itag = 140
                        // SparseArray.get returns null for an itag the video does not offer.
                        // Reading .url then throws, and the catch below moves on to the next itag:
                        // 140, 141, 256, 258.
                        val downloadUrl = ytFiles.get(itag).url
                        // Both branches of this check run the same steps, so the result does not
                        // depend on whether s is "0".
                        if (s == "0") {
                            progressd!!.dismiss()
                            AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")

                        } else {
                            progressd!!.dismiss()
                            AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()

                        try {
                            val itag = 141
                            val downloadUrl = ytFiles.get(itag).url
                            if (s == "0") {
                                progressd!!.dismiss()
                                AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")

                            } else {

                                progressd!!.dismiss()
                                AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()

                            try {
                                val itag = 256
                                val downloadUrl = ytFiles.get(itag).url
                                if (s == "0") {
                                    progressd!!.dismiss()
                                    AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")

                                } else {
                                    progressd!!.dismiss()
                                    AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")


                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                try {
                                    val itag = 258
                                    val downloadUrl = ytFiles.get(itag).url
                                    if (s == "0") {
                                        progressd!!.dismiss()
                                        AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")

                                    } else {
                                        progressd!!.dismiss()
                                        AutoSms(this@DailyAudioActivity, downloadUrl, mid, headnsme, "MclassRoomAudio")

                                    }

                                } catch (e: Exception) {
                                    // When none of the four itags has a URL, only the progress
                                    // dialog is dismissed and nothing is played.
                                    e.printStackTrace()
                                    progressd!!.dismiss()

                                }

                            }

                        }

                    }

                }

            }
        }.extract(s, true, true)

    }

    /**
     * The slide-right transition is applied after the default back handling, and finish() closes
     * the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Animatoo.animateSlideRight(this)
        finish()
    }
}

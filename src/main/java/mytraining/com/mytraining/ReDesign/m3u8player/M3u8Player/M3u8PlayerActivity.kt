/*
 * Plays a stream from the "videourl" extra in an AndExoPlayerView and shows the video name, start
 * date and end date from extras in text views. onCreate secures the window, keeps the screen on,
 * reads the extras, fills and styles the labels, and passes the URL to the player through loadHls.
 * FLAG_SECURE is applied again in onResume and onPause.
 */
package mytraining.com.mytraining.ReDesign.m3u8player.M3u8Player

import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.potyvideo.library.AndExoPlayerView

import mytraining.com.mytraining.R

class M3u8PlayerActivity : AppCompatActivity() {
    private var andExoPlayerView: AndExoPlayerView? = null
    private var TEST_URL_HLS = ""
    private var VideoName = ""
    private var StartDate = ""
    private var EndDate = ""
    private val req_code :Int = 129;
    var videoName:TextView? = null
    var startDate:TextView? = null
    var endDate:TextView? = null
    var typeface1: Typeface? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m3u8_player)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
        val params = WindowManager.LayoutParams(
           WindowManager.LayoutParams.WRAP_CONTENT,
           WindowManager.LayoutParams.WRAP_CONTENT,
           WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
           WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH ,
           WindowManager.LayoutParams.WRAP_CONTENT
       )
        // Keeps the display awake while this window is visible, so a long stream is not cut off by
        // the screen timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        typeface1 = Typeface.createFromAsset(this.getApplication().getAssets(), "Andes-Rounded.otf")

          val intent = intent
            // Calling toString on a missing extra gives the four-letter string "null", not a
            // Kotlin null, so the fields below are never null.
            TEST_URL_HLS = intent.getStringExtra("videourl").toString()
            VideoName = (intent.getStringExtra("VideoName") as String?).toString()
            StartDate = (intent.getStringExtra("StartDate") as String?).toString()
            EndDate = (intent.getStringExtra("EndDate") as String?).toString()

        videoName = findViewById(R.id.VideoName)
        startDate = findViewById(R.id.Startdate)
        endDate = findViewById(R.id.Enddate)
        videoName?.setTypeface(typeface1)
        startDate?.setTypeface(typeface1)
        endDate?.setTypeface(typeface1)
        // The labels read the extras directly, so a missing value leaves a label empty rather than
        // showing "null".
        videoName?.text = intent.getStringExtra("VideoName")
        startDate?.text = intent.getStringExtra("StartDate")
        endDate?.text = intent.getStringExtra("EndDate")

       andExoPlayerView = findViewById(R.id.andExoPlayerView)

        andExoPlayerView?.enterFullScreen

         // Logs whether developer options are on, as 1 or 0, with 0 when the setting is absent.
         Log.i("---",Settings.Secure.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0).toString())

        loadHls()
    }




    /**
     * Needs andExoPlayerView to be bound by findViewById first, because the !! throws if it is
     * null.
     */
    private fun loadHls() {
        andExoPlayerView!!.setSource(TEST_URL_HLS)
    }


    override fun onResume() {

       // FLAG_SECURE is kept set while this screen is in the foreground.
       window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        super.onResume()
    }

    override fun onPause() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onPause()
    }
}

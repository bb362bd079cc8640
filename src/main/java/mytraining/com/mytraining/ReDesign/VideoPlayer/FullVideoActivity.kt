/*
 * Plays one video from the URL in the "videourl" extra in a VideoView with a MediaController,
 * showing a spinner and progress text until the player is ready. onCreate sets the window flags,
 * binds the views and starts playback. The prepared listener then hides the loading views and
 * shows the picture-in-picture button on API 26 and up. Picture-in-picture starts from that button
 * or when the user leaves the screen, and onPictureInPictureModeChanged hides the button while in
 * it. A new intent delivered to this instance swaps in its URL.
 */
package mytraining.com.mytraining.ReDesign.VideoPlayer

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import mytraining.com.mytraining.R

class FullVideoActivity : AppCompatActivity() {
    var videoView: VideoView? = null
    var mediaController:MediaController? = null
    var etUrl: String? = null
    var spiiner:ProgressBar? = null
    var videoUrl: String? = null
    var fab:ImageButton? = null
    var typeface: Typeface?=null
    var textprogrss:TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

       // FLAG_SECURE blocks screenshots and screen recording of this window, and it is set before
       // super.onCreate so it is in place before any content is drawn.
       window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
       window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
         window.setFlags(
           WindowManager.LayoutParams.FLAG_DIM_BEHIND,
           WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val isDevSettingOn = Settings.Secure.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        super.onCreate(savedInstanceState)




        setContentView(R.layout.activity_full_video)
        videoView=findViewById(R.id.videoView)
        fab = findViewById<ImageButton>(R.id.pip)
        spiiner = findViewById<ProgressBar>(R.id.progressBar)
        textprogrss = findViewById<TextView>(R.id.text_progrss)

        fab?.setOnClickListener(View.OnClickListener {


            // Enter Picture-in-Picture mode.
            startPictureInPictureFeature()}

        )

        var intent1 = intent
        // The extras bundle must exist: a launch with no extras throws here because of the !!
        // operator.
        etUrl  = intent1.extras!!.getString("videourl");



        videoView?.setVideoURI(Uri.parse(etUrl))

         mediaController = MediaController(this)
         mediaController?.setAnchorView(videoView)
          videoView?.setMediaController(mediaController)
           // Playback is requested right after the source is set, and again in the prepared
           // listener once the media is ready.
           videoView?.start()

        videoView?.run {
            onBufferingUpdate(MediaPlayer(),this.bufferPercentage)
        }




        typeface = Typeface.createFromAsset(applicationContext.getAssets(), "Andes-Rounded.otf")
        textprogrss?.setTypeface(typeface)

        // Runs once the source is ready: playback starts and the spinner and progress text are
        // removed for good, so a later source change through onNewIntent shows no loading
        // indicator.
        videoView?.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            videoView?.start()
            spiiner?.visibility = View.GONE
            textprogrss?.visibility = View.GONE

            // The PiP button is only offered where PiP is available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                // The button is shown only on API 26 and up, the same level that
                // startPictureInPictureFeature and enterPictureInPictureMode need.
                fab?.visibility = View.VISIBLE

            }

        })




    }



    override fun onResume() {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE)
        super.onResume()


    }

    /**
     * Logs the buffered percentage, using the player's string form as the log tag.
     */
    fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        Log.i(mp.toString(),percent.toString())
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onNewIntent(i: Intent?) {
         super.onNewIntent(i)
        if (null != i) updateVideoView(i);
    }

    /**
     * Replaces the source in the same VideoView with the new intent's "videourl" and restarts
     * playback; requestFocus lets the view take key events for its controller.
     */
    private fun updateVideoView(i: Intent) {

        val videoUrl = i.getStringExtra("videourl");

        videoView!!.setVideoURI(Uri.parse(videoUrl));
        videoView!!.requestFocus();
        videoView?.start();
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }


    /**
     * The aspect ratio comes from the view's current pixel size, so a 1920×1080 view gives
     * 1920/1080. The platform rejects ratios outside about 1:2.39 to 2.39:1, and a view that has
     * not been laid out has a size of zero.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun startPictureInPictureFeature() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
            val width = videoView!!.width
            val height = videoView!!.height

            params.setAspectRatio(Rational(width, height)).build()

            enterPictureInPictureMode(params.build())

        }



    }


    /**
     * The system calls this when the user leaves by choice, for example by pressing Home.
     * Picture-in-picture then starts on its own, unless the activity is already in it.
     */
    override fun onUserLeaveHint() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            val params = PictureInPictureParams.Builder()
            val width = videoView!!.width
            val height = videoView!!.height

           params.setAspectRatio(Rational(width, height)).build()



            enterPictureInPictureMode(params.build())
        }

    }

    /**
     * Hides the button in the small window, where it has no use, and shows it again at full size.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        if(isInPictureInPictureMode) {
            fab!!.visibility = View.GONE
        } else {
            fab!!.visibility = View.VISIBLE
        }
    }

}

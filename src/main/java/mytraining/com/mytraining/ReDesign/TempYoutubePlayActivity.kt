/*
 * Fetches playable stream URLs for one video from the video server and lets the user pick a
 * resolution to play in a VideoView. onCreate reads the customer ID from Realm and the video ID
 * from the launching intent, binds the views, and only then calls callServer, whose Retrofit
 * callback fills the per-resolution URL fields. The callback then builds a chooser dialog whose
 * buttons read those fields; a tap shows the progress bar, loads the URI and starts playback once
 * the player is prepared. If the response has no URL list, the request details are shown instead,
 * with an option to copy them.
 */
package mytraining.com.mytraining.ReDesign

import android.content.ClipData
import android.content.ClipboardManager
import android.media.MediaPlayer.OnPreparedListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton

import io.realm.Realm
import io.realm.RealmResults

import mytraining.com.mytraining.Network.APIClient
import mytraining.com.mytraining.Network.ApiInterface
import mytraining.com.mytraining.R
import mytraining.com.mytraining.RealmModel.CustomerDataModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TempYoutubePlayActivity : AppCompatActivity() {

    /**
     * Bound in initView; the button listeners use it and progressBar, so callServer must not run
     * before initView.
     */
    private lateinit var videoView: VideoView
    private lateinit var progressBar: ProgressBar

    private lateinit var mediaController: MediaController

    // User Details for getting a response from the server
    var custId: String? = null
    var videoId: String? = null
    var apiInterface: ApiInterface? = null
    var loadUrl: String? = null
    /**
     * The four per-resolution URLs are written by the server callback and read by the dialog
     * buttons; null means the server offered no such resolution.
     */
    var loadUrl_360: String? = null
    var loadUrl_720: String? = null
    var loadUrl_1080: String? = null
    var loadtUrl_480: String? = null
    var realm: Realm? = null
    private val youtubeUrl = "https://www.youtube.com/watch?v="
    val SERVER_VIDEO_API = "https://videoserver.example/"
    /**
     * Seconds since the epoch, taken once when the activity object is built and sent as the
     * request key; for example, 5,500 ms gives "5".
     */
    val time = (System.currentTimeMillis() / 1000).toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_youtube_play)

        // The client must exist before callServer, or the safe call on apiInterface yields no call
        // and nothing is requested.
        apiInterface = APIClient.getVideoClient().create(ApiInterface::class.java)
        realm = Realm.getDefaultInstance()
        // If no customer is stored, custId stays null and is sent as null.
        val results: RealmResults<CustomerDataModel> =
            realm!!.where(CustomerDataModel::class.java).findAll()
        // The last stored customer wins
        for (i in results.indices) {
            custId = results.get(i)!!.customer_id.toString()
        }

        videoId = intent.getStringExtra("videourl")
        // The intent must carry the "videourl" extra; without it the !! here throws and the
        // activity fails to start.
        Log.i("Video ID", videoId!!)
        mediaController = MediaController(this)
        initView()
        // The anchor view can only be set after initView has bound videoView.
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)
        callServer()

    }

    fun callServer() {
        // Becomes true once any entry matches one of the four resolutions; it stays false if the
        // status is not "Success" or nothing matches, and then no dialog appears.
        var outPut: Boolean = false
        Log.i("Third", "Third Server")
        var call: Call<ServerVideo?>? = apiInterface?.getVideoFromServer(
            custId, videoId, time, "123"
        )
        call?.enqueue(object : Callback<ServerVideo?> {
            override fun onResponse(call: Call<ServerVideo?>, response: Response<ServerVideo?>) {
                // Non-successful HTTP responses fall through silently: no toast, no dialog.
                if (response.isSuccessful()) {
                    val urlList = response.body()
                    if (urlList == null) {
                        return
                    }
                    val status = urlList.status
                    val url = urlList.youtube_Urls
                    if (url != null) {
                        // The status match ignores case, so "SUCCESS" also passes.
                        if (status.equals("Success", ignoreCase = true)) {
                            for (i in 0 until url.size) {
                                // Matching uses contains, so a label such as "720p" counts; if
                                // several entries match the same resolution, the last one wins.
                                if (url.get(i).resolution.contains("720")) {
                                    outPut = true
                                    loadUrl = url.get(i).video_url
                                    loadUrl_720 = url.get(i).video_url

                                }
                                if (url.get(i).resolution.contains("360")) {
                                    outPut = true
                                    loadUrl = url.get(i).video_url
                                    loadUrl_360 = url.get(i).video_url

                                }
                                if (url.get(i).resolution.contains("480")) {
                                    outPut = true
                                    loadUrl = url.get(i).video_url
                                    loadtUrl_480 = url.get(i).video_url

                                }
                                if (url.get(i).resolution.contains("1080")) {
                                    outPut = true
                                    loadUrl = url.get(i).video_url
                                    loadUrl_1080 = url.get(i).video_url

                                }

                            }
                        }
                        if (outPut) {
                            val dialog = AlertDialog.Builder(this@TempYoutubePlayActivity)
                            val inflater = layoutInflater
                            val dialogView = inflater.inflate(R.layout.dialog_select_video_format, null)
                            dialog.setView(dialogView)
                            val dialog1 = dialog.create()
                            val video_360: MaterialButton = dialogView.findViewById(R.id.video_360)
                            val video_480: MaterialButton = dialogView.findViewById(R.id.video_480)
                            val video_720: MaterialButton = dialogView.findViewById(R.id.video_720)
                            val video_1080: MaterialButton = dialogView.findViewById(R.id.video_1080)

                            // A button is made visible only when its resolution has a URL, so a
                            // tap never parses a null URL.
                            if(loadUrl_360 != null){
                                video_360.visibility = View.VISIBLE
                            }
                            if(loadtUrl_480 != null){
                                video_480.visibility = View.VISIBLE
                            }
                            if(loadUrl_720 != null){
                                video_720.visibility = View.VISIBLE
                            }
                            if(loadUrl_1080 != null){
                                video_1080.visibility = View.VISIBLE
                            }

                            // Each button dismisses the chooser first, then shows the spinner
                            // until the new source is prepared.
                            video_360.setOnClickListener {
                                dialog1.dismiss()
                                progressBar.visibility = View.VISIBLE
                                videoView.setVideoURI(Uri.parse(loadUrl_360))
                                // Setting a listener replaces the one from any earlier choice;
                                // preparation happens asynchronously, so the spinner stays up
                                // until it fires.
                                videoView.setOnPreparedListener(OnPreparedListener {
                                    progressBar.visibility = View.GONE
                                    videoView.start()
                                })
                            }

                            video_480.setOnClickListener {
                                dialog1.dismiss()
                                progressBar.visibility = View.VISIBLE
                                videoView.setVideoURI(Uri.parse(loadtUrl_480))
                                videoView.setOnPreparedListener(OnPreparedListener {
                                    progressBar.visibility = View.GONE
                                    videoView.start()
                                })
                            }

                            video_720.setOnClickListener {
                                dialog1.dismiss()
                                progressBar.visibility = View.VISIBLE
                                videoView.setVideoURI(Uri.parse(loadUrl_720))
                                videoView.setOnPreparedListener(OnPreparedListener {
                                    progressBar.visibility = View.GONE
                                    videoView.start()
                                })
                            }

                            video_1080.setOnClickListener {
                                dialog1.dismiss()
                                progressBar.visibility = View.VISIBLE
                                videoView.setVideoURI(Uri.parse(loadUrl_1080))
                                videoView.setOnPreparedListener(OnPreparedListener {
                                    progressBar.visibility = View.GONE
                                    videoView.start()
                                })
                            }

                            // A response can arrive after the user leaves, and showing a dialog on
                            // a finishing activity would fail.
                            if (!isFinishing) {
                                dialog1.show()
                            }


                        }
                    } else {
                        // This branch runs when the body has no URL list, whatever the status, and
                        // shows the raw request and body so the failure can be inspected.
                        val alertDialog = AlertDialog.Builder(this@TempYoutubePlayActivity)
                        alertDialog.setTitle("Request")
                        alertDialog.setMessage(call.request().toString() + "\n" + response.body()
                            .toString())
                        // Rebuilds the request URL by hand from the same four values passed to
                        // getVideoFromServer, so the copied text matches what was sent.
                        val message =
                            SERVER_VIDEO_API + "yt/home/video_path" + "?cust_id=" + custId + "&video_id=" + videoId + "&key=" + time + "&product_code=" + "123"
                        // Pressing OK both closes the dialog and copies the rebuilt URL plus the
                        // body to the clipboard.
                        alertDialog.setPositiveButton("OK") { dialogInterface, p1 ->
                            dialogInterface.dismiss()
                            val clipboard =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(
                                "Message",
                                message + "\n" + response.body()
                            )
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(
                                this@TempYoutubePlayActivity,
                                "Message Copied to Clipboard Successfully",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // The toast appears right away, before the details dialog is shown.
                        Toast.makeText(
                            this@TempYoutubePlayActivity,
                            "Unable to Fetch video.",
                            Toast.LENGTH_SHORT
                        ).show()
                        val alertDialogFinal = alertDialog.create()
                        if (!isFinishing) {
                            alertDialogFinal.show()
                        }
                    }
                }
            }

            // Only transport-level failures such as no network or an unparsable body land here;
            // the user gets a toast and no retry.
            override fun onFailure(call: Call<ServerVideo?>, t: Throwable) {
                Toast.makeText(
                    this@TempYoutubePlayActivity,
                    "Failure to stream video.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Must run before anything touches videoView or progressBar, because both are lateinit.
     */
    private fun initView() {
        videoView = findViewById(R.id.videoView)
        progressBar = findViewById(R.id.progressBar)
    }
}

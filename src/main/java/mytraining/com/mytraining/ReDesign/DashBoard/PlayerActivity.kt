/*
 * Shows a full-screen player for one song out of a list and drives playback through the inherited
 * play, next, previous, toggle and seekTo calls. The song and list arrive as intent extras.
 * onCreate binds the views, registers the activity with SongService, then passes its own launch
 * intent through onNewIntent, so a first launch and a later intent both start playback and fill
 * the header. LiveData from songPlayerViewModel then keeps the seek bar, elapsed time, play/pause
 * icon and header in step. Swipes, taps and seek-bar drags send commands back.
 */
package mytraining.com.mytraining.ReDesign.DashBoard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.android.player.BaseSongPlayerActivity
import com.android.player.model.ASong
import com.android.player.util.OnSwipeTouchListener
import com.android.player.util.formatTimeInMillisToString
import com.bumptech.glide.Glide
import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.DailyAudio.service.SongService

class PlayerActivity : BaseSongPlayerActivity() {

    /**
     * Last song read from an intent; mSongList also decides whether swipe navigation is allowed.
     */
    private var mSong: Song? = null
    private var mSongList: List<ASong>? = null

    companion object {
        private val TAG = PlayerActivity::class.java.name
        /**
         * The song goes under the ASong class-name key and the list under "SONG_LIST_KEY";
         * onNewIntent reads exactly these two keys.
         */
        fun start(context: Context, song: Song, songList: ArrayList<Song>) {
            val starter = Intent(context, PlayerActivity::class.java)
            starter.putExtra(ASong::class.java.name, song)
            starter.putExtra("SONG_LIST_KEY", songList)
            context.startActivity(starter)
        }
    }

    // UI
    var song_player_image_view: AppCompatImageView? = null
    /**
     * These views stay null until onCreate runs findViewById, and every later use dereferences
     * them with !!.
     */
    var song_player_title_text_view: AppCompatTextView? = null
    var song_player_singer_name_text_view: AppCompatTextView? = null
    var song_player_passed_time_text_view: AppCompatTextView? = null
    var song_player_total_time_text_view: AppCompatTextView? = null
    var song_player_progress_seek_bar: AppCompatSeekBar? = null
    var song_player_skip_next_image_view: AppCompatImageView? = null
    var song_player_skip_back_image_view: AppCompatImageView? = null
    var song_player_toggle_image_view: AppCompatImageView? = null
    var song_player_progress_bar: ContentLoadingProgressBar? = null
    var song_player_container: ConstraintLayout? = null


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.extras?.let { bundle ->

            if (bundle.containsKey("SONG_LIST_KEY")) {
                // The list is read before the song so that play gets the list from the same
                // intent. If an intent carries only a song, the earlier list is kept; if that list
                // is null, only the header is filled.
                mSongList = bundle.getParcelableArrayList<ASong>("SONG_LIST_KEY")
            }

            if (bundle.containsKey(ASong::class.java.name)) {
                // The extra must be a Song, since a different Parcelable fails this cast with a
                // ClassCastException.
                mSong = bundle.getParcelable<Parcelable>(ASong::class.java.name) as Song

                mSong?.let { song ->

                    mSongList?.let { songList ->
                        play(songList, song)
                    }

                    // The header is filled even when no list is known and playback was not
                    // started.
                    loadInitialData(song)
                }
            }
        }
    }

    private fun loadInitialData(aSong: ASong) {
        song_player_title_text_view!!.text = aSong.title
        song_player_singer_name_text_view!!.text = aSong.artist
        // length is read as milliseconds, and a null length is shown as the formatted value of 0.
        song_player_total_time_text_view!!.text =
            (aSong.length?.toLong() ?: 0L).formatTimeInMillisToString()

        // Loading with the application context ties the image request to the app rather than to
        // this activity's lifecycle.
        Glide.with(applicationContext)
            .load(aSong.clipArt)
            .into(song_player_image_view!!)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player2)
        SongService.setPlayer(this)

        song_player_image_view = findViewById(R.id.song_player_image_view)
        song_player_title_text_view = findViewById(R.id.song_player_title_text_view)
        song_player_singer_name_text_view = findViewById(R.id.song_player_singer_name_text_view)

        song_player_progress_seek_bar = findViewById(R.id.song_player_progress_seek_bar)
        song_player_passed_time_text_view = findViewById(R.id.song_player_passed_time_text_view)
        song_player_total_time_text_view = findViewById(R.id.song_player_total_time_text_view)

        song_player_toggle_image_view = findViewById(R.id.song_player_toggle_image_view)
        song_player_skip_back_image_view = findViewById(R.id.song_player_skip_back_image_view)
        song_player_skip_next_image_view = findViewById(R.id.song_player_skip_next_image_view)
        song_player_progress_bar = findViewById(R.id.song_player_progress_bar)
        song_player_container = findViewById(R.id.song_player_container)


        // This runs after the views are bound because loadInitialData dereferences them; calling
        // it earlier would throw on the null views.
        onNewIntent(intent)


        val viewModel = songPlayerViewModel

        // Duration and position share one unit, so the max set here and the progress set below
        // line up with what seekTo receives.
        viewModel.getSongDurationData().observe(this) { duration ->
            song_player_progress_seek_bar!!.max = duration
        }

        viewModel.getSongPositionTextData().observe(this) { timeString ->
            song_player_passed_time_text_view!!.text = timeString
        }

        // Setting progress in code calls onProgressChanged with fromUser false, which the listener
        // below ignores, so updates cause no seek loop.
        viewModel.getSongPositionData().observe(this) { timeString ->
            song_player_progress_seek_bar!!.progress = timeString
        }

        viewModel.isRepeatData().observe(this) { repeat ->

        }

        viewModel.isShuffleData().observe(this) { shuffle ->

        }

        viewModel.isPlayData().observe(this) { isPlaying ->
            song_player_toggle_image_view!!.setImageResource(
                if (isPlaying) R.drawable.ic_pause_vector else R.drawable.ic_play_vector
            )
        }

        // When the player moves to another song, the title, artist, length and image are refreshed
        // here.
        viewModel.getPlayerData().observe(this) { song ->
            loadInitialData(song)
        }

        song_player_container!!.setOnTouchListener(object : OnSwipeTouchListener(this) {
            override fun onSwipeRight() {
                // Swipes only act when the list has more than one song; a null list counts as 0
                // and is ignored. The skip buttons below make no such check.
                if ((mSongList?.size ?: 0) > 1) {
                    previous()
                }
            }

        override fun onSwipeLeft() {
            if ((mSongList?.size ?: 0) > 1) {
                next()
            }
        }
    })

    song_player_progress_seek_bar!!.setOnSeekBarChangeListener(object :
    SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
            // Only user drags seek; dragging to 30000 calls seekTo(30000L).
            if (p2) seekTo(p1.toLong())
        }

        override fun onStartTrackingTouch(p0: SeekBar?) {}
        override fun onStopTrackingTouch(p0: SeekBar?) {}
    })

    song_player_skip_next_image_view!!.setOnClickListener {
        next()
    }
    song_player_skip_back_image_view!!.setOnClickListener {
        previous()
    }
    song_player_toggle_image_view!!.setOnClickListener {
        toggle()
    }

}
}

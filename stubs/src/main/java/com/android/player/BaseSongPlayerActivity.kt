/* Stand-in for the base song-player activity of the "player" module (com.android.player), which no
 * registry serves: plays a list of songs with android.media.MediaPlayer, one at a time, and keeps
 * songPlayerViewModel up to date (current song, playing or paused, duration, position). */
package com.android.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.player.model.ASong
import com.android.player.util.formatTimeInMillisToString
import java.io.IOException

open class BaseSongPlayerActivity : AppCompatActivity() {

    val songPlayerViewModel = SongPlayerViewModel()

    private var songs: List<ASong> = emptyList()
    /** Index of the current song in songs, -1 when it is not in the list. */
    private var index = -1
    /** Null while nothing is loaded, or when the current song could not be opened. */
    private var mediaPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            publishPosition()
            handler.postDelayed(this, TICK_MS)
        }
    }

    /** Plays song; next and previous then move through songs (or through song alone if null). */
    fun play(songs: List<ASong>?, song: ASong) {
        this.songs = songs ?: listOf(song)
        index = this.songs.indexOfFirst { it === song || it.source == song.source }
        start(song)
    }

    /** The song after the current one; after the last, the first. */
    fun next() {
        if (songs.isEmpty()) return
        index = (index + 1) % songs.size
        start(songs[index])
    }

    /** The song before the current one; before the first, the last. */
    fun previous() {
        if (songs.isEmpty()) return
        index = if (index <= 0) songs.size - 1 else index - 1
        start(songs[index])
    }

    /** Pauses a playing song, or plays the current one (again, from its start, once it ended). */
    fun toggle() {
        val player = mediaPlayer
        when {
            player == null -> songPlayerViewModel.song.value?.let { start(it) }
            player.isPlaying -> {
                player.pause()
                handler.removeCallbacks(tick)
                publishPosition()
                songPlayerViewModel.playing.value = false
            }
            else -> {
                player.start()
                handler.post(tick)
                songPlayerViewModel.playing.value = true
            }
        }
    }

    /** Moves the current song to position milliseconds. */
    fun seekTo(position: Long) {
        val player = mediaPlayer ?: return
        player.seekTo(position.toInt())
        songPlayerViewModel.songPosition.value = position.toInt()
        songPlayerViewModel.songPositionText.value = position.formatTimeInMillisToString()
    }

    private fun start(song: ASong) {
        release()
        val model = songPlayerViewModel
        model.song.value = song
        model.songPosition.value = 0
        model.songPositionText.value = 0L.formatTimeInMillisToString()
        val player = MediaPlayer()
        try {
            player.setDataSource(song.source)
            player.prepare()
        } catch (e: IOException) {
            Log.e(TAG, "Cannot play ${song.source}", e)
            player.release()
            model.songDuration.value = 0
            model.playing.value = false
            return
        }
        player.setOnCompletionListener {
            handler.removeCallbacks(tick)
            publishPosition()
            model.playing.value = false
        }
        mediaPlayer = player
        model.songDuration.value = player.duration
        player.start()
        handler.post(tick)
        model.playing.value = true
    }

    private fun publishPosition() {
        val position = mediaPlayer?.currentPosition ?: 0
        songPlayerViewModel.songPosition.value = position
        songPlayerViewModel.songPositionText.value = position.toLong().formatTimeInMillisToString()
    }

    private fun release() {
        handler.removeCallbacks(tick)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        release()
        songPlayerViewModel.playing.value = false
        super.onDestroy()
    }

    private companion object {
        const val TAG = "BaseSongPlayerActivity"
        const val TICK_MS = 1000L
    }
}

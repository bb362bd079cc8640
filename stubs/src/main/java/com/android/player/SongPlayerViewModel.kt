/* Stand-in for the song player's view model of the "player" module (com.android.player), which no
 * registry serves: the player state a screen observes. BaseSongPlayerActivity writes it. */
package com.android.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.player.model.ASong

class SongPlayerViewModel {
    /** Duration of the current song in milliseconds. */
    internal val songDuration = MutableLiveData<Int>()
    /** Position in the current song in milliseconds, and as text. */
    internal val songPosition = MutableLiveData<Int>()
    internal val songPositionText = MutableLiveData<String>()
    /** Nothing sets these: the player neither repeats nor shuffles. */
    internal val repeat = MutableLiveData(false)
    internal val shuffle = MutableLiveData(false)
    internal val playing = MutableLiveData(false)
    internal val song = MutableLiveData<ASong>()

    fun getSongDurationData(): LiveData<Int> = songDuration

    fun getSongPositionData(): LiveData<Int> = songPosition

    fun getSongPositionTextData(): LiveData<String> = songPositionText

    fun isRepeatData(): LiveData<Boolean> = repeat

    fun isShuffleData(): LiveData<Boolean> = shuffle

    fun isPlayData(): LiveData<Boolean> = playing

    fun getPlayerData(): LiveData<ASong> = song
}

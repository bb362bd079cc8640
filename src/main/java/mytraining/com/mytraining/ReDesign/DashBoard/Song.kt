package mytraining.com.mytraining.ReDesign.DashBoard

import android.os.Parcel
import android.os.Parcelable
import com.android.player.model.ASong

/**
 * A daily audio track as the player plays it. Its properties are the player's song fields under
 * the names the audio screens use; it is parcelled as an ASong and comes back as a Song.
 */
class Song : ASong {

    constructor(id: Int, songName: String?, path: String, artistName: String?, albumArt: String, duration: String, type: Int) :
            super(id, songName, path, artistName, albumArt, duration, type)

    /**
     * Private, so only CREATOR builds a Song from a parcel. A parcelled ASong therefore comes back
     * as a Song.
     */
    private constructor(parcel: Parcel) : super(parcel)

    /**
     * Each property reads and writes the ASong field, so both names always hold the same value.
     */
    var id: Int
        get() = songId
        set(value) { songId = value }

    var songName: String?
        get() = title
        set(value) { title = value }

    var path: String?
        get() = source
        set(value) { source = value }

    var artistName: String?
        get() = artist
        set(value) { artist = value }

    var albumArt: String?
        get() = clipArt
        set(value) { clipArt = value }

    var duration: String?
        get() = length
        set(value) { length = value }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Song> = object : Parcelable.Creator<Song> {
            override fun createFromParcel(parcel: Parcel): Song = Song(parcel)
            override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)
        }
    }
}

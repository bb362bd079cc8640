/* Stand-in for the song model of the "player" module (com.android.player.model), which no registry
 * serves: one song as the player sees it. The app's Song extends it, hands its values to this
 * constructor and, to come back as a Song from a Parcel, calls the Parcel constructor from its own
 * CREATOR. */
package com.android.player.model

import android.os.Parcel
import android.os.Parcelable

open class ASong(
    var songId: Int,
    var title: String?,
    /** Path or URL of the audio the player opens. */
    var source: String?,
    var artist: String?,
    /** Picture shown with the song, a URL or path that Glide loads. */
    var clipArt: String?,
    /** Length in milliseconds, as text. */
    var length: String?,
    var type: Int
) : Parcelable {

    protected constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(songId)
        dest.writeString(title)
        dest.writeString(source)
        dest.writeString(artist)
        dest.writeString(clipArt)
        dest.writeString(length)
        dest.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ASong> = object : Parcelable.Creator<ASong> {
            override fun createFromParcel(parcel: Parcel): ASong = ASong(parcel)
            override fun newArray(size: Int): Array<ASong?> = arrayOfNulls(size)
        }
    }
}

/*
 * Room entity for the video_url table, with one row per stored URL and its watched length. Because
 * id is left at 0, Room has SQLite assign a new key on insert.
 */
package mytraining.com.mytraining.ReDesign.m3u8player.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "video_url")
class Video (
    @ColumnInfo(name = "url")
    var videoUrl: String? = null,
    @ColumnInfo(name = "watched_length")
    var watchedLength: Long? = null
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

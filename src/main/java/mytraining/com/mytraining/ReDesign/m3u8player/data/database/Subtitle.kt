package mytraining.com.mytraining.ReDesign.m3u8player.data.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subtitle URL of a stored video; video_id is the id of its row in video_url.
 */
@Entity(tableName = "subtitle")
class Subtitle (
    @ColumnInfo(name = "video_id")
    var videoId: Int? = null,
    @ColumnInfo(name = "url")
    var subtitleUrl: String? = null
) {
    /**
     * Room generates the id when the value is 0 on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

/*
 * Synchronous Room queries for stored video URLs, their watched lengths and the subtitles of each
 * video.
 */
package mytraining.com.mytraining.ReDesign.m3u8player.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoDao  {

    /**
     * REPLACE acts only on a primary-key clash. New Video objects keep id 0, so each gets a fresh
     * key, and inserting the same URL twice stores two rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllVideoUrl(urlList: List<Video>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllSubtitleUrl(subTitleList: List<Subtitle>)

    @Query("SELECT * FROM video_url")
    fun getVideos(): List<Video>

    @Query("SELECT * FROM subtitle WHERE video_id = :videoId")
    fun getAllSubtitles(videoId: Int): List<Subtitle>

    @Query("SELECT url FROM video_url")
    fun getAllUrls(): List<String>

    /**
     * Sets the length on every row whose url matches, so all duplicate rows change together; no
     * row changes if none match.
     */
    @Query("UPDATE video_url SET watched_length = :watchedLength WHERE url = :url")
    fun updateWatchedLength(url: String, watchedLength: Long)

}

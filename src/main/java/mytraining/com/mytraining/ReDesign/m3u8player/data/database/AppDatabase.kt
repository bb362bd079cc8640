/*
 * Room database with the video and subtitle tables, handed out as one shared instance by
 * getDatabase. Converters maps column types that Room cannot store by itself.
 */
package mytraining.com.mytraining.ReDesign.m3u8player.data.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@TypeConverters(Converters::class)
@Database(entities = [Video::class , Subtitle::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun videoDao(): VideoDao

    companion object {

        private var INSTANCE: AppDatabase? = null

        private val sLock = Any()

        fun getDatabase(context: Context): AppDatabase {
            // The lock makes check-and-create one step, so callers racing on first use still get a
            // single instance. The application context keeps an activity from being held.
            synchronized(sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.applicationContext,
                        AppDatabase::class.java, "PLAYER_DB")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                }
                return INSTANCE!!
            }
        }
    }
}

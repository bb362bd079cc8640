package mytraining.com.mytraining.ReDesign.m3u8player.data.database

import androidx.room.TypeConverter

import java.util.Date

/**
 * The type converters of AppDatabase. Every column of Video and Subtitle has a type Room stores
 * by itself; Room rejects a converter class without converters, so this holds the one pair a
 * time column would need: a Date stored as milliseconds.
 */
class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}

/*
 * Lets Room store a Date as epoch milliseconds in a Long column and read it back, passing null
 * through unchanged.
 */
package com.sn.trans.hilover.room

import androidx.room.TypeConverter

import java.util.Date

class TimestampConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

}

/*
 * Holds the single Room database for the message, chat-history and profile tables, with Date
 * columns mapped by TimestampConverter. invoke creates it lazily once per process, and hiLoverDao
 * hands out the query methods.
 */
package com.sn.trans.hilover.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.admin.model.HostMessageModel
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel

@Database(
    entities = [MessageModel::class, ChatHistoryModel::class, ProfileListModel::class, HostMessageModel::class, AppUserChatListModel::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(TimestampConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun hiLoverDao(): HiLoverDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()
        /**
         * Double-checked locking: the second null check inside the lock stops two threads that
         * both saw null from building two databases.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(
                context
            ).also { instance = it
            }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, "hiloverappsheind.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}

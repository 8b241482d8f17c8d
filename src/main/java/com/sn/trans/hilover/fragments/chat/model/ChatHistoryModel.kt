/*
 * A Room entity stored in table ChatHistoryDB, with one row per chat contact holding profile text
 * and last-message details. It implements Serializable. The aboutus, message_date and readmessage
 * fields are stored under the column names author, last_message_date and update_read.
 */
package com.sn.trans.hilover.fragments.chat.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

@Entity(tableName = "ChatHistoryDB")
class
ChatHistoryModel(

    @PrimaryKey(autoGenerate = true) val id:Int?,
    val name: String,
    val city: String,
    @ColumnInfo(name = "author") val aboutus: String,
    val gender: String,
    val state: String,
    val images: String,
    val date: String,
    val last_message: String,
    @ColumnInfo(name = "last_message_date") val message_date: Date,
    val message_from: String,
    @ColumnInfo(name = "update_read") val readmessage: String,

) : Serializable

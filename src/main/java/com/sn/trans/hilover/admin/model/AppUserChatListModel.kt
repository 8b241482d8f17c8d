/*
 * Room row of table AppChatHistoryDB that is also Serializable, so it can be passed whole between
 * components.
 */
package com.sn.trans.hilover.admin.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * A null id makes Room generate the key; message and readmessage are stored as columns
 * last_message and update_read.
 */
@Entity(tableName = "AppChatHistoryDB")
class AppUserChatListModel (
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val appUserName: String,
    val appUserAddress: String,
    val hostname: String,
    val hostcity:String,
    val hostgender:String,
    val hostState:String,
    val hostimage:String,
    @ColumnInfo(name = "last_message") val message:String,
    val last_message_date:Date,
    val message_from:String,
    val hostProfileCreatedDate:String,
    val userToken:String,
    val hostAboutUs:String,
    @ColumnInfo(name = "update_read") val readmessage:String
    ):Serializable

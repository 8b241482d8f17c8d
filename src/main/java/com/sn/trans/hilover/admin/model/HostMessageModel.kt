/*
 * Serializable Room entity for table AppChatMessageDB, with the fields of AppUserChatListModel
 * except readmessage.
 */
package com.sn.trans.hilover.admin.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

/**
 * A null id lets Room assign the key; message keeps its own column name here, unlike last_message
 * in AppChatHistoryDB.
 */
@Entity(tableName = "AppChatMessageDB")
class  HostMessageModel (
     @PrimaryKey(autoGenerate = true) val id: Int?,
     val appUserName: String,
     val appUserAddress: String,
     val hostname: String,
     val hostcity:String,
     val hostgender:String,
     val hostState:String,
     val hostimage:String,
     val message:String,
     val last_message_date:Date,
     val message_from:String,
     val hostProfileCreatedDate:String,
     val userToken:String,
     val hostAboutUs:String
):Serializable

/*
 * Room entity for the ChatMessageDB table, holding one chat message with the profile fields of the
 * person involved. It is Serializable, so it supports Java serialization.
 */
package com.sn.trans.hilover.activity.sendmessage.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Date

@Entity(tableName = "ChatMessageDB")
class MessageModel(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val name: String,
    val city: String,
    val aboutus: String,
    val gender: String,
    val state: String,
    val images: String,
    val date: String,
    val message: String,
    val message_date: Date,
    val message_from: String
) : Serializable

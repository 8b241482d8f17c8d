package com.sn.trans.hilover.admin.model

import java.io.Serializable
import java.util.Date

/**
 * Mirrors HostMessageModel's fields plus readmessage. Not a data class, so equality is by
 * reference; Serializable needs every field serializable.
 */
class AppUserChatListModel (
    val id: Int?,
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
    val hostAboutUs:String,
    val readmessage:String
    ):Serializable

package com.sn.trans.hilover.fragments.chat.model

import java.io.Serializable
import java.util.Date

/**
 * Serializable lets instances be put into a Bundle or Intent extra.
 */
class
ChatHistoryModel(

    val id:Int?,
    val name: String,
    val city: String,
    val aboutus: String,
    val gender: String,
    val state: String,
    val images: String,
    val date: String,
    val last_message: String,
    val message_date: Date,
    val message_from: String,
    val readmessage: String,

) : Serializable

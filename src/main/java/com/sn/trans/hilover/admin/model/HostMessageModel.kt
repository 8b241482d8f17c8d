package com.sn.trans.hilover.admin.model

import java.io.Serializable
import java.util.Date

/**
 * Plain class, so two instances with equal fields are not equal. Serializable needs Date and
 * String fields, which both are.
 */
class  HostMessageModel (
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
     val hostAboutUs:String
):Serializable

/*
 * Plain data class grouping strings with a nullable EditText and a HostMessageModel; only
 * appUserName and appUserAddress have defaults, so every other field must be supplied.
 */
package com.sn.trans.hilover.admin.model

import android.widget.EditText

data class HostChatSetupModel(
    val appUserName :String = "",
    val appUserAddress: String = "",
    val title:String,
    val message :String,
    val apptoken : String,
    val sendToToken: String,
    val edtMessageBox:EditText?,
    val hostMessageModel: HostMessageModel,
    val  action :String,
    val appUserType:String

)

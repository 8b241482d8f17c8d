/*
 * Bundles what one chat send needs: message text, two device tokens, user fields, a profile model
 * and the input box to clear afterwards.
 */
package com.sn.trans.hilover.fcm.chat

import android.widget.EditText
import com.sn.trans.hilover.activity.sendmessage.model.MessageModel

data class ChatSetupModel(
    val appUserName: String = "",
    val appUserAddress: String = "",
    val title: String, val message: String,
    val apptoken: String,
    val sendToToken: String,
    val edtMessageBox: EditText,
    val messageModel: MessageModel, val action: String,
    val appUserType: String
)

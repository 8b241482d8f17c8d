package com.sn.trans.hilover.fragments.explore.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.admin.model.HostMessageModel
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.room.AppDatabase

import java.util.Date

class StudentViewModel(application: Application) : AndroidViewModel(application) {

    private val db: AppDatabase

    init {
        // Uses the Application rather than an Activity, because the ViewModel can outlive the
        // Activity that created it.
        db = AppDatabase(application)
    }

    fun insert(student: ProfileListModel) {
        db.TodoDao().insertTips(student)
    }

    fun delete() {
        db.TodoDao().deleteProfiles()
    }

    fun getAllTipsByType(): LiveData<List<ProfileListModel>>? {
        // db is never null, so the result is exactly what getAllTips() returns.
        return db?.TodoDao()?.getAllTips()
    }


    fun insertChat(student: MessageModel) {
        db.TodoDao().insertChat(student)
    }

    /**
     * These four values are also the arguments of getChatHistoryList and the history update
     * methods, so pass the same values everywhere for one chat.
     */
    fun getAllMessages(
        name: String,
        gender: String,
        date: String,
        aboutus: String
    ): LiveData<List<MessageModel>>? {
        return db?.TodoDao()?.getAllChatMessage(name, gender, date, aboutus)
    }

    fun checkUserIsEmptyOrNot(): String? {
        return db.TodoDao().checkUserIsEmptyOrNot()
    }

    fun insertChatHistoryItem(chatHistoryModel: ChatHistoryModel) {
        db.TodoDao().insertChatHistoryItem(chatHistoryModel)
    }

    fun updateChatHistoryItem(
        name: String,
        gender: String,
        date: String,
        aboutus: String,
        last_message: String,
        message_date: Date,
        message_from: String,
        readmessage: String
    ) {
        // Arguments are forwarded by position and all but message_date are Strings, so a swapped
        // pair still compiles.
        db.TodoDao()
            .updateChatHistoryItem(
                name,
                gender,
                date,
                aboutus,
                last_message,
                message_date,
                message_from,
                readmessage
            )
    }

    fun getChatHistoryList(
        name: String,
        gender: String,
        date: String,
        aboutus: String
    ): String? {
        return db.TodoDao()
            .getChatHistoryList(
                name,
                gender,
                date,
                aboutus
            )
    }

    fun getAllChat(): LiveData<List<ChatHistoryModel>> {
        return db.TodoDao().getAllChat()
    }


    // Host user app user chat save in SQLITE

    fun getAllChatAppHost(): LiveData<List<AppUserChatListModel>> {
        return db.TodoDao().getAllChatHostApp()
    }

    fun insertChatHostApp(student: HostMessageModel) {
        db.TodoDao().insertChatHostApp(student)
    }

    fun getChatHistoryListHostApp(
        appUserName: String,
        appUserAddress: String,
        hostname: String,
        hostProfileCreatedDate: String
    ): String? {
        return db.TodoDao().getChatHistoryListHostApp(appUserName, appUserAddress,hostname, hostProfileCreatedDate)
    }

    fun insertChatHistoryItemHostApp(chatHistoryModel: AppUserChatListModel) {
        db.TodoDao().insertChatHistoryItemHostApp(chatHistoryModel)
    }

    fun updateChatHistoryItemHostApp(
        appUserName: String,
        appUserAddress: String,
        hostname: String,
        hostProfileCreatedDate: String,
        last_message: String,
        last_message_date: Date,
        message_from: String,
        readmessage: String
    ) {
        // This forwards by position like updateChatHistoryItem, so keep the order in step with the
        // DAO's parameters.
        db.TodoDao().updateChatHistoryItemHostApp(
            appUserName,
            appUserAddress,
            hostname,
            hostProfileCreatedDate,
            last_message,
            last_message_date,
            message_from,
            readmessage
        )
    }

    /**
     * Takes only readmessage beyond the four-field key, so no message text or date is passed.
     */
    fun updateChatHistoryItemHostAppMsgReadUpdate(
        appUserName: String,
        appUserAddress: String,

        hostname: String, hostProfileCreatedDate: String,
       readmessage: String
    ) {
        db.TodoDao()
            .updateChatHistoryItemHostAppMsgUpdateRead(

                appUserName,
                appUserAddress,
                hostname, hostProfileCreatedDate,
                readmessage
            )
    }

    fun getAllMessagesHostApp(
        appUserName: String,
        hostgender: String,
        hostname: String, hostProfileCreatedDate: String
    ): LiveData<List<HostMessageModel>>? {
        return db?.TodoDao()?.getAllChatMessageHostApp(appUserName, hostgender, hostname, hostProfileCreatedDate)
    }

    fun updateChatHistoryItemFlagUpdateMsgRead(
        name: String,
        gender: String,
        date: String,
        aboutus: String,
        readmessage: String
    ) {
        db.TodoDao()
            .updateChatHistoryItemFlagUpdateMsgRead(
                name,
                gender,
                date,
                aboutus,
                readmessage,
            )
    }
}

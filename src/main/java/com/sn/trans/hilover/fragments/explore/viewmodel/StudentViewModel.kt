/*
 * Wraps the app's Room database for profile lists, chat messages and chat-history rows, covering
 * both the user-side and the host-side chats. Each method makes a single DAO call and returns its
 * result unchanged, with no switch of thread, so the thread a call runs on is whatever the caller
 * uses. The LiveData-returning reads are the ones the UI can observe. Chat rows are chosen by four
 * strings (name, gender, date, aboutus, or app user, address, host name, host creation date), and
 * callers must pass them the same way on insert, lookup and update.
 */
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

    /**
     * The database is created once per view model in init and used by every method; each call asks
     * it for the DAO again rather than keeping one.
     */
    private val db: AppDatabase

    init {
        db = AppDatabase(application)
    }

    fun insertProfile(profile: ProfileListModel) {
        db.hiLoverDao().insertProfile(profile)
    }

    fun deleteProfiles() {
        db.hiLoverDao().deleteProfiles()
    }

    /**
     * The nullable LiveData comes straight from the DAO, so observers must check for null before
     * observing it.
     */
    fun getAllProfiles(): LiveData<List<ProfileListModel>>? {
        return db.hiLoverDao().getAllProfiles()
    }


    fun insertChat(message: MessageModel) {
        db.hiLoverDao().insertChat(message)
    }

    /**
     * The four arguments go to the DAO in this exact order; swapping two of the strings still
     * compiles but matches a different key.
     */
    fun getAllMessages(
        name: String,
        gender: String,
        date: String,
        aboutus: String
    ): LiveData<List<MessageModel>>? {
        return db.hiLoverDao().getAllChatMessage(name, gender, date, aboutus)
    }

    fun checkUserIsEmptyOrNot(): String? {
        return db.hiLoverDao().checkUserIsEmptyOrNot()
    }

    fun insertChatHistoryItem(chatHistoryModel: ChatHistoryModel) {
        db.hiLoverDao().insertChatHistoryItem(chatHistoryModel)
    }

    /**
     * Takes the same four key strings as getAllMessages, then the latest message text, its time,
     * its sender and the read flag, all forwarded in declaration order.
     */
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
        db.hiLoverDao()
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

    /**
     * Looks up by the four-string chat key; the nullable String result is returned unchanged for
     * the caller to test.
     */
    fun getChatHistoryList(
        name: String,
        gender: String,
        date: String,
        aboutus: String
    ): String? {
        return db.hiLoverDao()
            .getChatHistoryList(
                name,
                gender,
                date,
                aboutus
            )
    }

    fun getAllChat(): LiveData<List<ChatHistoryModel>> {
        return db.hiLoverDao().getAllChat()
    }


    // Host user app user chat save in SQLITE

    fun getAllChatAppHost(): LiveData<List<AppUserChatListModel>> {
        return db.hiLoverDao().getAllChatHostApp()
    }

    fun insertChatHostApp(message: HostMessageModel) {
        db.hiLoverDao().insertChatHostApp(message)
    }

    /**
     * This is the host-side counterpart of getChatHistoryList, keyed by app user name, app user
     * address, host name and host profile creation date.
     */
    fun getChatHistoryListHostApp(
        appUserName: String,
        appUserAddress: String,
        hostname: String,
        hostProfileCreatedDate: String
    ): String? {
        return db.hiLoverDao().getChatHistoryListHostApp(appUserName, appUserAddress,hostname, hostProfileCreatedDate)
    }

    fun insertChatHistoryItemHostApp(chatHistoryModel: AppUserChatListModel) {
        db.hiLoverDao().insertChatHistoryItemHostApp(chatHistoryModel)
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
        db.hiLoverDao().updateChatHistoryItemHostApp(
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
     * Sends only the four key strings and a read flag to the DAO's read-update query, with no
     * message text or date.
     */
    fun updateChatHistoryItemHostAppMsgReadUpdate(
        appUserName: String,
        appUserAddress: String,

        hostname: String, hostProfileCreatedDate: String,
       readmessage: String
    ) {
        db.hiLoverDao()
            .updateChatHistoryItemHostAppMsgUpdateRead(

                appUserName,
                appUserAddress,
                hostname, hostProfileCreatedDate,
                readmessage
            )
    }

    /**
     * The second argument is the host gender; it is forwarded in second position, together with
     * the app user name, the host name and the creation date.
     */
    fun getAllMessagesHostApp(
        appUserName: String,
        hostgender: String,
        hostname: String, hostProfileCreatedDate: String
    ): LiveData<List<HostMessageModel>>? {
        return db.hiLoverDao().getAllChatMessageHostApp(appUserName, hostgender, hostname, hostProfileCreatedDate)
    }

    /**
     * This is the user-side counterpart of the host read-flag update: it takes the four profile
     * key strings plus the new read flag.
     */
    fun updateChatHistoryItemFlagUpdateMsgRead(
        name: String,
        gender: String,
        date: String,
        aboutus: String,
        readmessage: String
    ) {
        db.hiLoverDao()
            .updateChatHistoryItemFlagUpdateMsgRead(
                name,
                gender,
                date,
                aboutus,
                readmessage,
            )
    }
}

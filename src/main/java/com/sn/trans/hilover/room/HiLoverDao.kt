/*
 * Declares the Room queries behind two parallel chat stores, ChatMessageDB with ChatHistoryDB and
 * AppChatMessageDB with AppChatHistoryDB for the host-app side, plus the ProfileList table. A
 * conversation is keyed by four string columns rather than an id, so callers pass the same four
 * values to the insert, read and update calls. LiveData queries run on Room's background executor.
 * The other methods run on the calling thread, and because AppDatabase is built without
 * allowMainThreadQueries, Room throws if they are called on the main thread.
 */
package com.sn.trans.hilover.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.admin.model.HostMessageModel
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel

import java.util.Date

@Dao
interface HiLoverDao {
    /**
     * The messages of one conversation. The LiveData re-emits whenever the table changes.
     */
    @Query("SELECT * FROM ChatMessageDB WHERE name=:name And gender=:gender And date=:date And aboutus=:aboutus")
    fun getAllChatMessage(
        name: String?,
        gender: String?,
        date: String?,
        aboutus: String?
    ): LiveData<List<MessageModel>>

    @Insert
    fun insertChat(chatModel: MessageModel)

    @Insert
    fun insertChatHostApp(chatModel: HostMessageModel)

    /**
     * As in every query here, a null argument matches no row, because = against NULL is never true
     * in SQL, so a null key gives an empty list.
     */
    @Query("SELECT * FROM AppChatMessageDB WHERE appUserName=:appUserName And hostgender=:hostgender And hostname=:hostname And hostProfileCreatedDate=:hostProfileCreatedDate")
    fun getAllChatMessageHostApp(
        appUserName: String?,
        hostgender: String?,
        hostname: String?,
        hostProfileCreatedDate: String?
    ): LiveData<List<HostMessageModel>>

    /**
     * Returns the SQLite row id of the new history row.
     */
    @Insert
    fun insertChatHistoryItem(chatHistoryModel: ChatHistoryModel): Long

    @Insert
    fun insertChatHistoryItemHostApp(chatHistoryModel: AppUserChatListModel): Long

    /**
     * The aboutus argument is matched against the author column here, unlike ChatMessageDB where
     * it matches aboutus. Returns the number of changed rows, so 0 means no history row exists yet
     * for this conversation.
     */
    @Query("UPDATE ChatHistoryDB SET last_message =:last_message, last_message_date=:message_date, message_from=:message_from,  update_read=:readmessage WHERE name=:name And gender=:gender And date=:date And author=:aboutus")
    fun updateChatHistoryItem(
        name: String?,
        gender: String?,
        date: String?,
        aboutus: String?,
        last_message: String?,
        message_date: Date?,
        message_from: String?,
        readmessage: String?
    ): Int

    /**
     * Keys on appUserAddress instead of the hostgender used by getAllChatMessageHostApp.
     * last_message_date is written as epoch milliseconds through TimestampConverter. Returns the
     * count of updated rows.
     */
    @Query("UPDATE AppChatHistoryDB SET last_message =:last_message, last_message_date=:last_message_date, message_from=:message_from,  update_read=:readmessage WHERE appUserName=:appUserName And appUserAddress=:appUserAddress And hostname=:hostname And hostProfileCreatedDate=:hostProfileCreatedDate")
    fun updateChatHistoryItemHostApp(
        appUserName: String?,
        appUserAddress: String?,
        hostname: String?,
        hostProfileCreatedDate: String?,
        last_message: String?,
        last_message_date: Date?,
        message_from: String?,
        readmessage: String?
    ): Int

    /**
     * Touches only update_read, so the last message and its date stay as they were.
     */
    @Query("UPDATE ChatHistoryDB SET update_read=:readmessage WHERE name=:name And gender=:gender And date=:date And author=:aboutus")
    fun updateChatHistoryItemFlagUpdateMsgRead(
        name: String?, gender: String?, date: String?, aboutus: String?, readmessage: String?
    ): Int

    @Query("UPDATE AppChatHistoryDB SET update_read=:readmessage WHERE appUserName=:appUserName And appUserAddress=:appUserAddress And hostname=:hostname And hostProfileCreatedDate=:hostProfileCreatedDate")
    fun updateChatHistoryItemHostAppMsgUpdateRead(
        appUserName: String?,
        appUserAddress: String?,
        hostname: String?,
        hostProfileCreatedDate: String?,
        readmessage: String?
    ): Int

    @Query("SELECT * FROM ChatHistoryDB")
    fun getAllChat(): LiveData<List<ChatHistoryModel>>

    @Query("SELECT * FROM AppChatHistoryDB")
    fun getAllChatHostApp(): LiveData<List<AppUserChatListModel>>

    @Insert
    fun insertProfile(profile: ProfileListModel)

    @Update
    fun updateProfile(profile: ProfileListModel)

    @Query("SELECT * FROM ProfileList")
    fun getAllProfiles(): LiveData<List<ProfileListModel>>

    /**
     * Clears the messages of every conversation, not just one.
     */
    @Query("delete from ChatMessageDB")
    fun deleteChatMessages()

    /**
     * Removes every stored profile, before a new batch is stored.
     */
    @Query("DELETE FROM ProfileList")
    fun deleteProfiles()

    /**
     * Returns last_message from the first matching row, or null when no row matches. The host-app
     * variant below works the same way. checkUserIsEmptyOrNot also returns the first row's name,
     * so it gives null when ChatHistoryDB is empty or that name is null.
     */
    @Query("SELECT last_message FROM ChatHistoryDB WHERE name=:name And gender=:gender And date=:date And author=:aboutus")
    fun getChatHistoryList(
        name: String?, gender: String?, date: String?, aboutus: String?
    ): String?

    @Query("SELECT last_message FROM AppChatHistoryDB WHERE appUserName=:appUserName And appUserAddress=:appUserAddress And hostname=:hostname And hostProfileCreatedDate=:hostProfileCreatedDate")
    fun getChatHistoryListHostApp(
        appUserName: String?,
        appUserAddress: String?,
        hostname: String?,
        hostProfileCreatedDate: String?
    ): String?

    @Query("SELECT name FROM ChatHistoryDB")
    fun checkUserIsEmptyOrNot(): String?
}

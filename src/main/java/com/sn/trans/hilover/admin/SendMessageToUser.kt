/*
 * Shows one host-side chat thread with an app user and sends new host messages into it. onCreate
 * reads the serialized profile from the intent, fills the header, fetches this device's messaging
 * token and starts observing the stored messages, which setToView shows and then marks as read.
 * The send button builds a message row and a chat-history row. A background block then sends the
 * notification, stores the message and inserts or updates the history entry. State shared through
 * the companion object can be read outside this activity, and onResume and onStop keep
 * currentUserName in step with the activity's visibility.
 */
package com.sn.trans.hilover.admin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.sn.trans.hilover.admin.adapter.HostSendNewMessageListAdapter
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.admin.model.HostChatSetupModel
import com.sn.trans.hilover.admin.model.HostMessageModel
import com.sn.trans.hilover.databinding.ActivitySendMessageToUserBinding
import com.sn.trans.hilover.fcm.chat.FcmNotificationsSender
import com.sn.trans.hilover.fragments.explore.viewmodel.StudentViewModel
import com.sn.trans.hilover.utils.toast
import org.jetbrains.anko.doAsync
import java.util.Date

class SendMessageToUser : AppCompatActivity() {

    /**
     * Companion fields are process-wide, so a later onCreate overwrites profileModel and model for
     * every reader.
     */
    companion object {
        var profileModel: AppUserChatListModel? = null
        lateinit var model: StudentViewModel
        var userToken = ""
        var currentUserName = ""
    }

    lateinit var binding: ActivitySendMessageToUserBinding
    /**
     * Filled by the token listener set up in onCreate. It stays empty if that task fails or has
     * not finished, and a message sent then carries the empty token.
     */
    var token = ""
    private lateinit var adapter: HostSendNewMessageListAdapter
    private var currentTime: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendMessageToUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        model = ViewModelProvider(this)[StudentViewModel::class.java]

        // If the extra is absent, profileModel is null. The header, the message query and sending
        // are then all skipped, because each runs inside profileModel?.
        profileModel = intent.getSerializableExtra("profile") as AppUserChatListModel?

        currentTime = Date()

        // The result arrives asynchronously, so token may still be empty when the first message is
        // sent.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->

            if (!task.isSuccessful) {

                return@OnCompleteListener
            }
            token = task.result
        })

        profileModel?.apply {
            binding.apply {
                // For example, user "Ann" at "Pune" shows as "Ann Pune".
                tvname.text = "${appUserName} ${appUserAddress}"
                tvGender.text = "$hostname, $hostgender , $hostState , $hostcity "
            }

            getAllMessage(appUserName, hostgender, hostname, hostProfileCreatedDate)
            // Set to "<hostname>,<hostProfileCreatedDate>" with no space, e.g. "h1,d1". Cleared
            // again in onStop and set again in onResume.
            currentUserName = "${hostname},${hostProfileCreatedDate}"
        }

        binding.imgSend.setOnClickListener {
            // Trimming makes a whitespace-only entry count as empty, so it triggers the toast
            // instead of a send.
            val message = binding.edtMsg.text.toString().trim()
            if (message.isEmpty()) {
                this.toast( "Enter message")
                return@setOnClickListener
            } else {

                sendMessage(message)

            }

        }

        binding.rvMsgList.apply {
            layoutManager = LinearLayoutManager(this@SendMessageToUser)
            setHasFixedSize(true)
        }
    }

    private fun sendMessage(message: String) {

        // Both rows get the same text and the same Date, so the stored message and the history
        // entry's last_message_date match.
        profileModel?.let {


            val date = Date()

            // Copied into the companion on each send, so it holds the token of the most recent
            // recipient.
            userToken = it.userToken
            val hostChatModel = HostMessageModel(
                null,
                it.appUserName,
                it.appUserAddress,
                it.hostname,
                it.hostcity,
                it.hostgender,
                it.hostState,
                it.hostimage,
                message,
                date,
                "host",
                it.hostProfileCreatedDate,
                userToken,
                it.hostAboutUs


            )

            val appUserChatModel = AppUserChatListModel(
                null,
                it.appUserName,
                it.appUserAddress,
                it.hostname,
                it.hostcity,
                it.hostgender,
                it.hostState,
                it.hostimage,
                message,
                date,
                "host",
                it.hostProfileCreatedDate,
                userToken,
                it.hostAboutUs,
                "yes"

            )

            // The steps run off the main thread in this order: notification, message insert,
            // history lookup, then history insert or update.
            doAsync {


                val chatSetupModel = HostChatSetupModel(
                    hostChatModel.appUserName,
                    hostChatModel.appUserAddress,
                    hostChatModel.hostname,
                    hostChatModel.message,
                    token,
                    userToken,
                    binding.edtMsg,
                    hostChatModel,
                    "chat",
                    "host"
                )


                // The setup model also carries the edtMsg view and "chat"/"host" labels; what the
                // sender does with them is decided inside clickToSendHostApp.
                FcmNotificationsSender(this@SendMessageToUser).clickToSendHostApp(chatSetupModel)

                model.insertChatHostApp(hostChatModel)

                // The history entry is keyed by appUserName, appUserAddress, hostname and
                // hostProfileCreatedDate.
                val chatHistory = model.getChatHistoryListHostApp(
                    hostChatModel.appUserName,
                    hostChatModel.appUserAddress,
                    hostChatModel.hostname,
                    hostChatModel.hostProfileCreatedDate
                )

                // A null result means this conversation has no history row yet, so a new one is
                // inserted. Otherwise the existing row gets the new last message, date, sender and
                // "yes" flag.
                if (chatHistory == null) {

                   model.insertChatHistoryItemHostApp(appUserChatModel)

                } else {

                   model.updateChatHistoryItemHostApp(
                        appUserChatModel.appUserName,
                        appUserChatModel.appUserAddress,
                        appUserChatModel.hostname,
                        appUserChatModel.hostProfileCreatedDate,
                        appUserChatModel.message,
                        appUserChatModel.last_message_date,
                        appUserChatModel.message_from, "yes"
                    )

                }

            }

            // Runs on the main thread right away, without waiting for the background block to
            // finish.
            binding.edtMsg.setText("")
            // The adapter only exists once messages have been loaded
            if (::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }
        }

    }

    private fun getAllMessage(
        appUserName: String,
        hostgender: String,
        hostname: String,
        hostProfileCreatedDate: String
    ) {

        // Each non-empty emission rebuilds the list. A null or empty emission leaves the current
        // list on screen. If the query returns null, nothing is observed.
        model.getAllMessagesHostApp(
            appUserName,
            hostgender,
            hostname,
            hostProfileCreatedDate
        )?.observe(this) {
            if (it != null && it.isNotEmpty()) {
                setToView(it)
            }
        }
    }

    private fun setToView(messages: List<HostMessageModel>) {

        // A new adapter is created on every emission, which also initializes the adapter that
        // sendMessage checks.
        adapter = HostSendNewMessageListAdapter(this, messages)
        binding.rvMsgList.adapter = adapter

        // The caller only passes non-empty lists, so the position is never negative; with 5
        // messages it scrolls to 4.
        binding.rvMsgList.scrollToPosition(messages.size - 1)

        adapter.notifyDataSetChanged()

        // Viewing the thread marks the existing history entry as read. If the conversation has no
        // entry yet, nothing is written.
        doAsync {
            profileModel?.let {

                val chatHistory = model.getChatHistoryListHostApp(
                    it.appUserName,
                    it.appUserAddress,
                    it.hostname,
                    it.hostProfileCreatedDate
                )

                if (chatHistory != null) {
                    // Do Update unread message status to yes
                    model.updateChatHistoryItemHostAppMsgReadUpdate(
                        it.appUserName,
                        it.appUserAddress,
                        it.hostname,
                        it.hostProfileCreatedDate,
                        "yes"
                    )
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with onResume: currentUserName is empty while the activity is stopped.
        currentUserName = ""
    }

    override fun onResume() {
        super.onResume()
        // Restores the same "hostname,hostProfileCreatedDate" value that onCreate sets.
        profileModel?.let { currentUserName = "${it.hostname},${it.hostProfileCreatedDate}" }
    }

}

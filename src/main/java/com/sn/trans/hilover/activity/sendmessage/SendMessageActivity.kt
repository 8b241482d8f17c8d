/*
 * A chat screen for the profile passed in the "profile" intent extra. It shows that profile's
 * picture, name and gender, observes the stored messages for it and lists them, and sends what the
 * user types. Sending builds a message row and a history row from the profile. Off the main thread
 * it then hands the message to FcmNotificationsSender, stores it, and inserts or updates the
 * history row depending on whether one exists. Showing messages also marks the history row as
 * read, and currentUserName records which conversation is on screen between onResume and onStop.
 */
package com.sn.trans.hilover.activity.sendmessage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.sendmessage.adapter.ChatListAdapter
import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.activity.viewprofile.ViewProfileActivity
import com.sn.trans.hilover.databinding.ActivitySendMessageBinding
import com.sn.trans.hilover.fcm.chat.ChatSetupModel
import com.sn.trans.hilover.fcm.chat.FcmNotificationsSender
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.fragments.explore.viewmodel.StudentViewModel
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore
import com.sn.trans.hilover.utils.toast
import org.jetbrains.anko.doAsync
import java.io.Serializable
import java.util.Date

class SendMessageActivity : AppCompatActivity() {

    lateinit var binding: ActivitySendMessageBinding
    var chatListModel: MessageModel? = null
    lateinit var model: StudentViewModel
    /**
     * Read from preferences in getPrefValues and left empty until then; sendMessage passes both
     * tokens into ChatSetupModel.
     */
    var girlToken = ""
    var appToken = ""
    var appUsername = ""
    var appUserState: String = ""
    var appUserCountry: String = ""
    /**
     * Set once from the intent; when it is null the header, the message list and the async send
     * are all skipped, and sending only clears the input.
     */
    var profileModel: ProfileListModel? = null

    companion object {
        /**
         * Holds "name,date" of the conversation on screen, for example "A,d" for name A and date
         * d. It is emptied in onStop and set again in onResume, so it is non-empty only while the
         * screen is shown.
         */
        var currentUserName = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = ViewModelProvider(this)[StudentViewModel::class.java]

        // Casting to the nullable type lets a missing extra yield null instead of throwing.
        profileModel = intent.getSerializableExtra("profile") as ProfileListModel?
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        // Runs before any click listener can fire, so the tokens, name, state and country are
        // filled before the first send.
        getPrefValues()

        profileModel?.let {
            // Glide is called only for a non-empty image value; otherwise imgUser keeps whatever
            // the layout gives it.
            if (!it.images.isNullOrEmpty()) {
                Glide.with(this)
                    .load(it.images)
                    .placeholder(R.drawable.ic_default_female)
                    .error(R.drawable.ic_default_female)
                    .into(binding.imgUser)
            }

            binding.tvname.text = it.name
            binding.tvGender.text = it.gender
            // Name, gender, date and aboutus together select the conversation, and the same four
            // values are used for every history lookup below.
            getAllMessage(it.name, it.gender, it.date, it.aboutus)
            currentUserName = "${it.name},${it.date}"
        }

        binding.imgSend.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so "   " shows the toast and
            // nothing is sent.
            val typedMsg = binding.edtMsg.text.toString().trim()

            if (typedMsg.isEmpty()) {
                toast(this, "Enter message")
            } else {
                sendMessage(typedMsg)
            }
        }

        binding.rvMsgList.apply {
            layoutManager = LinearLayoutManager(this@SendMessageActivity)
            setHasFixedSize(true)
        }
    }

    /**
     * Both rows are built with the same currentDate, so the stored message and the history entry
     * carry identical timestamps.
     */
    private fun sendMessage(message: String) {
        var messageModel: MessageModel? = null
        var chatHistoryModel: ChatHistoryModel? = null

        if (profileModel != null) {
            val currentDate = Date()
            profileModel?.let {
                messageModel = MessageModel(
                    null,
                    it.name,
                    it.city,
                    it.aboutus,
                    it.gender,
                    it.state,
                    it.images,
                    it.date,
                    message,
                    currentDate,
                    "user"
                )

                chatHistoryModel = ChatHistoryModel(null,
                    it.name,
                    it.city,
                    it.aboutus,
                    it.gender,
                    it.state,
                    it.images,
                    it.date,
                    message,
                    currentDate, "user", "yes")
            }

            // Network and database work run on a background thread; the FCM send is started before
            // the local insert.
            doAsync {
                messageModel?.let {
                    FcmNotificationsSender(this@SendMessageActivity)
                        .clickToSendUser(
                            ChatSetupModel(
                                appUsername,
                                "$appUserState, $appUserCountry",
                                appUsername,
                                it.message,
                                appToken,
                                girlToken,
                                binding.edtMsg,
                                it,
                                "chat",
                                "user"
                            )
                        )
                    model.insertChat(it)
                    // A null lookup means this conversation has no history row yet, so one is
                    // inserted; otherwise the existing row gets the new last message and date,
                    // with flags "user" and "yes".
                    if (model.getChatHistoryList(it.name, it.gender, it.date, it.aboutus) == null) {
                        chatHistoryModel?.let {
                            model.insertChatHistoryItem(it)
                        }
                    } else {
                        chatHistoryModel?.let {
                            model.updateChatHistoryItem(it.name,
                                it.gender,
                                it.date,
                                it.aboutus,
                                it.last_message, it.message_date, "user", "yes")
                        }
                    }
                }
            }
        }
        // Runs on the main thread right away, whether or not profileModel is set and without
        // waiting for the background block.
        binding.edtMsg.setText("")
    }

    private fun getAllMessage(name: String, gender: String, date: String, aboutus: String) {
        // The observer is tied to this activity's lifecycle; null or empty lists are ignored, so
        // the previous list stays on screen.
        model.getAllMessages(name, gender, date, aboutus)?.observe(this) {
            if (!it.isNullOrEmpty()) {
                setToView(it)
            }
        }
    }

    private fun setToView(myHistoryList: List<MessageModel>?) {
        // The `!!` relies on getAllMessage passing only non-empty lists. A new adapter is built on
        // every emission, and the list scrolls to the last index, e.g. position 4 for 5 messages.
        val chatListAdapter = ChatListAdapter(this, myHistoryList!!)
        binding.rvMsgList.adapter = chatListAdapter
        binding.rvMsgList.scrollToPosition(myHistoryList.size - 1)
        profileModel?.let {
            // Mark the conversation as read once its messages are shown
            doAsync {
                // The read flag is written only when a history row already exists; no row is
                // created here.
                if (model.getChatHistoryList(it.name,
                        it.gender,
                        it.date,
                        it.aboutus) != null
                ) {
                    model.updateChatHistoryItemFlagUpdateMsgRead(it.name,
                        it.gender,
                        it.date,
                        it.aboutus, "yes")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the marker that onStop cleared, so returning to this screen marks the
        // conversation visible again.
        profileModel?.let { currentUserName = "${it.name},${it.date}" }
    }

    override fun onStop() {
        super.onStop()
        // Cleared in onStop rather than onPause, so the marker stays set while the screen is
        // paused but still visible.
        currentUserName = ""
    }

    private fun getPrefValues() {
        girlToken = MyPreferenceStore.getPreference(this).getString(Constant.GIRL_TOKEN)
        appToken = MyPreferenceStore.getPreference(this).getString(Constant.APP_TOKEN)
        appUsername = MyPreferenceStore.getPreference(this).getString(Constant.USERNAME)
        appUserState = MyPreferenceStore.getPreference(this).getString(Constant.USER_STATE)
        appUserCountry = MyPreferenceStore.getPreference(this).getString(Constant.USER_COUNTRY)
    }

    /**
     * Takes a View, the signature used by XML onClick handlers; it forwards the profile under
     * "data", or null if none was received.
     */
    fun openProfile(view: View) {
        val intent = Intent(this, ViewProfileActivity::class.java)
        intent.putExtra("data", profileModel as Serializable?)
        startActivity(intent)
    }
}

/*
 * Receives push data messages and turns them into notifications and stored chat rows.
 * onMessageReceived hands each message to sendNotification, which reads its string fields,
 * defaulting missing ones to empty, and branches on the action. A "chat" message is shown unless
 * its conversation is already open, then written to the database by saveUserMsg or saveHostMessage
 * depending on appUserType, while a "sendtoall" message is only shown. notifyUser builds and posts
 * the notification, waiting for an optional image to load first. Both save methods run on a
 * background thread and share the lazily opened db field, each inserting a message row and then
 * inserting or updating one summary row per conversation.
 */
package com.sn.trans.hilover.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sn.trans.hilover.MainActivity
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.admin.SendMessageToUser
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.admin.model.HostMessageModel
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.room.AppDatabase

import java.util.Date

import org.jetbrains.anko.doAsync

class FirebaseNotification : FirebaseMessagingService() {

    /**
     * Stays null until the first chat message is saved, then is opened by whichever save method
     * runs first and reused afterwards.
     */
    var db: AppDatabase? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        sendNotification(this, remoteMessage)
    }

    /**
     * Any action other than "chat" or "sendtoall" falls through with no notification and nothing
     * saved. Title, message and hostimage are read for every message, and a "sendtoall" message
     * needs only those three.
     */
    fun sendNotification(context: Context, remoteMessage: RemoteMessage) {
        //firebase data message object
        val title: String
        val message: String
        val linkImage: String
        val action: String
        val token: String
        val appUserName: String
        val appUserAddress: String
        val hostname: String
        val hostgender: String
        val hostcity: String
        val hostState: String
        val hostProfileCreatedDate: String
        val hostaboutus: String
        val appUserType: String

        //get data from message object
        appUserType = remoteMessage.data["appUserType"] ?: ""
        action = remoteMessage.data["action"] ?: ""
        title = remoteMessage.data["title"] ?: ""
        message = remoteMessage.data["message"] ?: ""
        linkImage = remoteMessage.data["hostimage"] ?: ""
        if (action == "chat") {
            token = remoteMessage.data["token"] ?: ""
            appUserName = remoteMessage.data["appUserName"] ?: ""
            appUserAddress = remoteMessage.data["appUserAddress"] ?: ""
            hostname = remoteMessage.data["hostname"] ?: ""
            hostcity = remoteMessage.data["hostcity"] ?: ""
            hostgender = remoteMessage.data["hostgender"] ?: ""
            hostState = remoteMessage.data["hostState"] ?: ""
            // These values also form the conversation keys used when saving.
            hostProfileCreatedDate = remoteMessage.data["hostProfileCreatedDate"] ?: ""
            hostaboutus = remoteMessage.data["hostaboutus"] ?: ""
            val hostisonline = remoteMessage.data["hostisonline"] ?: ""
            // Stays "no" unless the matching conversation is open; the save methods store this
            // string as the read flag of the conversation summary.
            var isMessageRead = "no"
            // Selects which open chat to compare against and which tables receive the message:
            // "user" goes to saveUserMsg, while any other value, including empty, goes to
            // saveHostMessage.
            if (appUserType == "user") {
                val openChat = SendMessageToUser.currentUserName
                // With no chat open, the message is always notified and stored unread.
                if (openChat.isNullOrEmpty()) {
                    notifyUser(context, title, message, linkImage, action)
                } else {
                    // The open chat is identified as "hostname,hostProfileCreatedDate", e.g.
                    // hostname "Ana" with hostProfileCreatedDate "p1" gives "Ana,p1". A match means
                    // that conversation is on screen, so no notification is shown and the message
                    // is stored as read.
                    val senderDetail = "$hostname,$hostProfileCreatedDate"
                    if (openChat == senderDetail) {
                        isMessageRead = "yes"
                    } else {
                        notifyUser(context, title, message, linkImage, action)
                    }
                }
                // Saving happens whether or not a notification was shown; notifyUser has at most
                // started an image load by this point.
                saveUserMsg(
                    message,
                    token,
                    appUserName,
                    appUserAddress,
                    hostname,
                    hostcity,
                    hostgender,
                    hostState,
                    linkImage,
                    hostProfileCreatedDate,
                    hostaboutus,
                    hostisonline,
                    isMessageRead
                )
            } else {
                // Same check as above, but against the conversation open in SendMessageActivity.
                val openChat = SendMessageActivity.currentUserName
                if (openChat.isNullOrEmpty()) {
                    notifyUser(context, title, message, linkImage, action)
                } else {
                    val senderDetail = "$hostname,$hostProfileCreatedDate"
                    if (openChat == senderDetail) {
                        isMessageRead = "yes"
                    } else {
                        notifyUser(context, title, message, linkImage, action)
                    }
                }
                saveHostMessage(
                    message,
                    token,
                    appUserName,
                    appUserAddress,
                    hostname,
                    hostcity,
                    hostgender,
                    hostState,
                    linkImage,
                    hostProfileCreatedDate,
                    hostaboutus,
                    hostisonline,
                    isMessageRead
                )
            }
        } else if (action == "sendtoall") {
            // Broadcast messages are shown but never stored.
            notifyUser(context, title, message, linkImage, action)
        }
    }

    /**
     * Each call posts at most one notification under a freshly drawn ID, so successive messages
     * stack instead of replacing one another.
     */
    private fun notifyUser(
        context: Context,
        title: String,
        message: String,
        linkImage: String,
        action: String
    ) {
        // Tapping the notification opens MainActivity; FLAG_ACTIVITY_CLEAR_TOP removes activities
        // above an existing MainActivity instead of stacking another copy.
        val mIntent = Intent(applicationContext, MainActivity::class.java)
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mIntent.action = Intent.ACTION_VIEW

        // A new request code per call keeps each notification's PendingIntent separate. The ID
        // drawn here is not the one later passed to notify, e.g. the first notification uses 101
        // here and 102 for notify.
        var mContentIntent: PendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                NotificationID.getID(),
                mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        var largeIcon: Bitmap? = null

        // The channel ID must match the channel created below, because on Android 8.0 and later a
        // notification posted to a channel that does not exist is not shown. Priority, lights and
        // vibration set here take effect only on older versions, where the channel's settings do
        // not apply.
        val mNotificationBuilder =
            NotificationCompat.Builder(context.applicationContext, "hiloverappch")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setLights(Color.BLUE, 500, 500)
                .setVibrate(longArrayOf(500, 500, 500))
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(mContentIntent)
                .setContentTitle(title)
                .setContentText(message)


        val notificationManager = NotificationManagerCompat.from(context)

        // Creating a channel that already exists keeps the user's settings for it, so this can run
        // on every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //create channel for android oreo above devices
            val channelName = "HiLover"
            val channel =
                NotificationChannel("hiloverappch", channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // With an image, the notification is posted once the bitmap has loaded, or without it when
        // the load fails. Without one, it is posted at once.
        if (linkImage != "")
            // The load runs asynchronously, so notifyUser returns before the notification is
            // posted; the target's callbacks capture the builder and the manager.
            Glide.with(applicationContext)
                .asBitmap()
                .load(linkImage)
                .into(object : CustomTarget<Bitmap>() {
                    // The same bitmap serves as both the large icon and the expanded big picture.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // set large icon for notification
                        largeIcon = resource
                        mNotificationBuilder.setLargeIcon(largeIcon)
                        val mStyle = NotificationCompat.BigPictureStyle()
                        mStyle.bigPicture(largeIcon)
                        mNotificationBuilder.setStyle(mStyle)
                        // The notify ID is drawn only when posting, so a notification whose image
                        // arrives late still gets an ID distinct from every earlier one.
                        notificationManager.notify(
                            NotificationID.getID(),
                            mNotificationBuilder.build()
                        )
                    }

                    // A failed load still posts the notification, just without the large icon or
                    // the big picture.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        notificationManager.notify(NotificationID.getID(), mNotificationBuilder.build())
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        else
            notificationManager.notify(NotificationID.getID(), mNotificationBuilder.build())
    }

    /**
     * Stores an incoming message for the conversation with hostname and adds or refreshes that
     * conversation's chat-history summary, with "host" as the sender.
     */
    fun saveHostMessage(
        message: String,
        token: String,
        appUserName: String,
        appUserAddress: String,
        hostname: String,
        hostcity: String,
        hostgender: String,
        hostState: String,
        hostimage: String,
        hostProfileCreatedDate: String,
        hostaboutus: String,
        hostisonline: String,
        isMessageRead: String
    ) {
        // Database queries run here, off the main thread; the caller returns at once and the
        // writes finish later.
        doAsync {
            // Built from positional arguments, so the host's city becomes the profile's city.
            val model = ProfileListModel(
                null, hostname, hostcity, hostaboutus, hostgender, hostState, hostimage,
                hostProfileCreatedDate
            )
            // One timestamp for both rows, so the summary's message_date equals the stored
            // message's date.
            val date = Date()
            // Opens the database on the first save; later saves reuse the same instance.
            if (db == null) {
                db = AppDatabase.invoke(application)
            }
            val chatMessage = MessageModel(
                null,
                model.name,
                model.city,
                model.aboutus,
                model.gender,
                model.state,
                model.images,
                model.date,
                message,
                date,
                "host"
            )
            val chatHistoryItem = ChatHistoryModel(
                null,
                model.name,
                model.city,
                model.aboutus,
                model.gender,
                model.state,
                model.images,
                model.date,
                message,
                date,
                "host",
                isMessageRead
            )
            // The message row is always added. The summary table keeps one row per conversation,
            // looked up below by name, gender, profile date and aboutus.
            db!!.hiLoverDao().insertChat(chatMessage)

            // Insert-or-update: with no summary for this key, as on a first message from a host, a
            // new row is inserted; otherwise the existing row's last message, date, sender and
            // read flag are overwritten.
            if (db!!.hiLoverDao().getChatHistoryList(
                    chatMessage.name,
                    chatMessage.gender,
                    chatMessage.date,
                    chatMessage.aboutus
                ) == null
            ) {
                db!!.hiLoverDao().insertChatHistoryItem(chatHistoryItem)

            } else {
                db!!.hiLoverDao().updateChatHistoryItem(
                    chatHistoryItem.name,
                    chatHistoryItem.gender,
                    chatHistoryItem.date,
                    chatHistoryItem.aboutus,
                    chatHistoryItem.last_message,
                    chatHistoryItem.message_date,
                    "host",
                    chatHistoryItem.readmessage
                )
            }
        }
    }

    /**
     * Same flow as saveHostMessage, but it writes to the host-app tables, uses "user" as the
     * sender, and keys conversations by appUserName, appUserAddress, hostname and
     * hostProfileCreatedDate.
     */
    fun saveUserMsg(
        message: String,
        token: String,
        appUserName: String,
        appUserAddress: String,
        hostname: String,
        hostcity: String,
        hostgender: String,
        hostState: String,
        hostimage: String,
        hostProfileCreatedDate: String,
        hostaboutus: String,
        hostisonline: String,
        isMessageRead: String
    ) {
        doAsync {
            if (db == null) {
                db = AppDatabase.invoke(application)
            }
            // Used only as a source of field values for the two rows below; its own Date() is not
            // stored.
            val model = AppUserChatListModel(
                null,
                appUserName,
                appUserAddress,
                hostname,
                hostcity,
                hostgender,
                hostState,
                hostimage,
                message,
                Date(),
                "user",
                hostProfileCreatedDate,
                token,
                hostaboutus,
                isMessageRead
            )
            // Shared timestamp for the message row and the summary row.
            val date = Date()
            val hostMessage = HostMessageModel(
                null,
                model.appUserName,
                model.appUserAddress,
                model.hostname,
                model.hostcity,
                model.hostgender,
                model.hostState,
                model.hostimage,
                message,
                date,
                "user",
                model.hostProfileCreatedDate,
                token,
                model.hostAboutUs
            )
            // Carries model.readmessage, which is the isMessageRead argument, into the summary;
            // the HostMessageModel above is built without a read flag.
            val chatHistoryItem = AppUserChatListModel(
                null,
                model.appUserName,
                model.appUserAddress,
                model.hostname,
                model.hostcity,
                model.hostgender,
                model.hostState,
                model.hostimage,
                message,
                date,
                "user",
                model.hostProfileCreatedDate,
                token,
                model.hostAboutUs,
                model.readmessage
            )

            db!!.hiLoverDao().insertChatHostApp(hostMessage)
            // Insert-or-update, as in saveHostMessage: the summary row for this app user and host
            // is created on the first message, and on later messages its last message, date,
            // sender and read flag are replaced.
            if (db!!.hiLoverDao().getChatHistoryListHostApp(
                    hostMessage.appUserName,
                    hostMessage.appUserAddress,
                    hostMessage.hostname,
                    hostMessage.hostProfileCreatedDate
                ) == null
            ) {
                db!!.hiLoverDao().insertChatHistoryItemHostApp(chatHistoryItem)

            } else {
                db!!.hiLoverDao().updateChatHistoryItemHostApp(
                    chatHistoryItem.appUserName,
                    chatHistoryItem.appUserAddress,
                    chatHistoryItem.hostname,
                    chatHistoryItem.hostProfileCreatedDate,
                    chatHistoryItem.message,
                    chatHistoryItem.last_message_date,
                    chatHistoryItem.message_from,
                    chatHistoryItem.readmessage
                )
            }
        }
    }

}

/*
 * Robolectric tests of incoming pushes. receivePush hands a data map to FirebaseNotification,
 * which sorts it by "action" and "appUserType". Chats with no type or type "host" go to the
 * user-side tables ChatMessageDB and ChatHistoryDB. Chats of type "user" go to the host-side App*
 * tables, "sendtoall" only notifies, and any other action is dropped. A history row is marked read
 * only when the matching chat screen, opened by launchScreen, is on screen. notificationTitles
 * checks what was posted, and closeScreens clears screens after each test.
 */
package com.sn.trans.hilover

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.admin.SendMessageToUser
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.fcm.FirebaseNotification
import com.sn.trans.hilover.fcm.MyFirebaseMessagingService
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Feeds a data message to the app's messaging service, as FCM would. */
internal fun receivePush(data: Map<String, String>) =
    Robolectric.setupService(FirebaseNotification::class.java)
        .onMessageReceived(RemoteMessage.Builder("x").setData(data).build())

/**
 * Titles are sorted so the order of posting does not matter, and duplicates are kept.
 */
internal fun notificationTitles() =
    shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.sorted()

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() = closeScreens()

    // Extra pairs are added last and replace keys of the same name; for example, "action" to
    // "other" turns the chat into an unknown action.
    private fun chat(host: String, message: String, vararg extra: Pair<String, String>) = mapOf(
        "action" to "chat", "title" to host, "message" to message, "hostname" to host,
        "hostgender" to "Trans Women", "hostProfileCreatedDate" to "2024/01/02", "hostaboutus" to "About $host",
        "hostcity" to "Pune", "hostState" to "MH", "hostimage" to "", "appUserName" to "Ravi",
        "appUserAddress" to "Delhi, India", "token" to "tok-user"
    ) + extra

    @Test
    fun hostChatIsStoredForTheUserAndReadOnlyWhenThatChatIsOnScreen() {
        // With no appUserType, the push is stored user-side under the host's name, city and about
        // text, unread ("no"), and it notifies with the host as title.
        receivePush(chat("Asha", "hi"))
        Host.waitFor { roomRows("SELECT * FROM ChatHistoryDB").isNotEmpty() }
        assertEquals(listOf(listOf("Asha", "Pune", "About Asha", "hi", "host", "no")),
            roomRows("SELECT name, city, author, last_message, message_from, update_read FROM ChatHistoryDB"))
        assertEquals(listOf("Asha"), notificationTitles())

        val asha = ProfileListModel(null, "Asha", "Pune", "About Asha", "Trans Women", "MH", "", "2024/01/02")
        // With the first host's chat open, that host's next message is marked "yes". Another
        // host's message stays "no" and still notifies, for 3 message rows in all.
        launchScreen(SendMessageActivity::class.java, asha)
        receivePush(chat("Asha", "still there?", "appUserType" to "host"))
        receivePush(chat("Bina", "me too"))
        Host.waitFor { roomRows("SELECT * FROM ChatMessageDB").size == 3 }
        Host.waitFor {
            roomRows("SELECT name, last_message, update_read FROM ChatHistoryDB ORDER BY name") ==
                listOf(listOf("Asha", "still there?", "yes"), listOf("Bina", "me too", "no"))
        }
        assertEquals(listOf("Asha", "Bina"), notificationTitles())
        // Neither chat touched the host-side tables.
        assertEquals(0, roomRows("SELECT * FROM AppChatMessageDB").size + roomRows("SELECT * FROM AppChatHistoryDB").size)
    }

    @Test
    fun userChatIsStoredForTheHostAndReadOnlyWhenThatChatIsOnScreen() {
        // Type "user" stores the chat host-side, keyed by the user's name with the sender's token
        // kept for replies.
        receivePush(chat("Asha", "hello host", "appUserType" to "user"))
        Host.waitFor { roomRows("SELECT * FROM AppChatHistoryDB").isNotEmpty() }
        assertEquals(listOf(listOf("Ravi", "Asha", "Pune", "hello host", "tok-user", "user", "no")),
            roomRows("SELECT appUserName, hostname, hostcity, last_message, userToken, message_from, update_read FROM AppChatHistoryDB"))
        assertEquals(listOf("Asha"), notificationTitles())

        val ravi = AppUserChatListModel(null, "Ravi", "Delhi, India", "Asha", "Pune", "Trans Women", "MH", "",
            "hello host", Date(), "user", "2024/01/02", "tok-user", "About Asha", "no")
        launchScreen(SendMessageToUser::class.java, ravi)
        // With that user's chat on screen, the second message is marked read, and no new
        // notification title appears.
        receivePush(chat("Asha", "again", "appUserType" to "user"))
        Host.waitFor { roomRows("SELECT * FROM AppChatMessageDB").size == 2 }
        Host.waitFor { roomRows("SELECT last_message, update_read FROM AppChatHistoryDB") == listOf(listOf("again", "yes")) }
        assertEquals(listOf("Asha"), notificationTitles())
        assertEquals(0, roomRows("SELECT * FROM ChatMessageDB").size + roomRows("SELECT * FROM ChatHistoryDB").size)
    }

    @Test
    fun broadcastOnlyNotifiesUnknownActionIsDroppedNotificationPayloadIsShown() {
        // The unknown action stores nothing: at the end, ChatMessageDB holds only "kept".
        receivePush(chat("Asha", "dropped", "action" to "other"))
        receivePush(mapOf("action" to "sendtoall", "title" to "News", "message" to "For all", "hostimage" to ""))
        assertEquals(listOf("News"), notificationTitles())
        // Pushes arrive on a background thread; a picture that fails to load still leaves the notification.
        val service = Robolectric.setupService(FirebaseNotification::class.java)
        // The background thread matches real delivery, and the missing picture path must not stop
        // the notification.
        Host.background { service.onMessageReceived(RemoteMessage.Builder("x").setData(mapOf("action" to "sendtoall",
            "title" to "Pic", "message" to "For all", "hostimage" to "/no/such/picture.png")).build()) }
        Host.waitFor { notificationTitles() == listOf("News", "Pic") }

        // These keys mark a notification payload in FCM's bundle form. MyFirebaseMessagingService
        // posts it with its own title.
        val payload = Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "Offer"); putString("gcm.n.body", "Today only") }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(payload))
        assertEquals(listOf("News", "Offer", "Pic"), notificationTitles())

        // A normal chat after the broadcasts still stores, which shows that the broadcasts and the
        // dropped push left the tables empty.
        receivePush(chat("Bina", "kept"))
        Host.waitFor { roomRows("SELECT * FROM ChatHistoryDB").isNotEmpty() }
        assertEquals(listOf(listOf("kept")), roomRows("SELECT message FROM ChatMessageDB"))
        assertEquals(0, roomRows("SELECT * FROM AppChatMessageDB").size)
    }
}

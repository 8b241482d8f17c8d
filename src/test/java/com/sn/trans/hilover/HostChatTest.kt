/*
 * Robolectric tests of the host side of chat. The chat list screen starts empty with its error
 * view, writes the host token to Firestore, fills from Room history rows inserted through the DAO,
 * and opens the reply screen for a tapped row. The reply screen shows that user's stored messages,
 * stores each reply in Room, and posts it as an FCM body to StandInServer. The second test feeds
 * that body back through receivePush to check the user-side tables. Each test begins with
 * Host.start and ends with closeScreens, so screens opened by launchScreen do not carry over
 * between tests.
 */
package com.sn.trans.hilover

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sn.trans.hilover.Host.rebindFirstRow
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.sn.trans.hilover.admin.AdminChatListActivity
import com.sn.trans.hilover.admin.SendMessageToUser
import com.sn.trans.hilover.admin.model.AppUserChatListModel
import com.sn.trans.hilover.admin.model.HostMessageModel
import com.sn.trans.hilover.room.AppDatabase
import hilover.standin.StandInServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the pictures
class HostChatTest {
    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() = closeScreens()

    /**
     * The getter runs on every access, and each use is wrapped in Host.background so Room work
     * stays off the main thread.
     */
    private val dao get() = AppDatabase(Host.app).hiLoverDao()

    /**
     * Builds a chat-list model whose message and token come from the name; for example, the name
     * "Ravi" gives "hey from Ravi" and "tok-Ravi", which later asserts expect. The read flag "no"
     * marks the row unread, and that row shows tv_new_message.
     */
    private fun user(name: String, read: String, image: String = "") = AppUserChatListModel(null, name, "Delhi, India",
        "Asha", "Pune", "Trans Women", "MH", image, "hey from $name", Date(), "user", "2024/01/02", "tok-$name",
        "About Asha", read)

    @Test
    fun chatListShowsHistoryOpensReplyAndAddsToken() {
        // No history exists yet, so the list must show its error view before anything is inserted.
        val list = launchScreen(AdminChatListActivity::class.java)
        Host.waitFor { list.binding.llError.visibility == View.VISIBLE }

        // Setting the token directly makes the button write a known value, found under field "0"
        // of document fcmData with a Timestamp beside it.
        list.mMyOwnToken = "tok-host"
        list.binding.btnAddToken.performClick()
        val saved = FirebaseFirestore.getInstance().collection("appDataForTake").document("fcmData").get().result
        val entry = saved.get("0") as Map<*, *>
        assertEquals("tok-host", entry["girlToken"])
        assertTrue(entry["time"] is Timestamp)

        // The first user is unread and has a red picture, and the second is read and has no
        // picture. The list updates from these inserts on its own, because the test never
        // refreshes it.
        Host.background {
            dao.insertChatHistoryItemHostApp(user("Ravi", "no", Host.redPicture()))
            dao.insertChatHistoryItemHostApp(user("Sam", "yes"))
        }
        val rv = list.binding.rvChatHistory
        Host.waitFor { rv.childCount == 2 }
        assertEquals(View.GONE, list.binding.llError.visibility)
        val row = rv.getChildAt(0)
        assertEquals("Ravi", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_new_message).visibility)

        // A tap starts SendMessageToUser and passes the row's model as the serializable "profile"
        // extra.
        row.performClick()
        val started = shadowOf(list).nextStartedActivity
        assertEquals(SendMessageToUser::class.java.name, started.component!!.className)
        assertEquals("Ravi", (started.getSerializableExtra("profile") as AppUserChatListModel).appUserName)

        // A row reused for a user without a picture shows the placeholder, not the last picture.
        Host.waitFor { Host.isRed(row.findViewById<ImageView>(R.id.img_user).drawable) }
        // Idling the main looper lets pending image work finish, so the reused row's image is
        // checked after any late load would have landed.
        val reused = rv.rebindFirstRow(1).findViewById<ImageView>(R.id.img_user)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(Host.isRed(reused.drawable))
    }

    @Test
    fun replyPushesToTheUserStoresAndReachesTheUserWithItsCity() {
        // Port 0 lets the server pick a free port. After pointAppHere, pushes the app sends are
        // recorded in fcmBodies, which the later asserts read.
        val server = StandInServer.start(0)
        server.pointAppHere()
        try {
            val ravi = user("Ravi", "no")
            // Copies the list model into a HostMessageModel field by field, with message_from set
            // to "user" and no read flag.
            fun message(u: AppUserChatListModel) = HostMessageModel(null, u.appUserName, u.appUserAddress, u.hostname,
                u.hostcity, u.hostgender, u.hostState, u.hostimage, u.message, Date(), "user",
                u.hostProfileCreatedDate, u.userToken, u.hostAboutUs)
            // Two users get one message each, and the reply screen for the first must show only
            // that user's single incoming bubble ("<" marks incoming, ">" marks sent).
            Host.background { dao.insertChatHostApp(message(ravi)); dao.insertChatHostApp(message(user("Sam", "no"))) }

            val binding = launchScreen(SendMessageToUser::class.java, ravi).binding
            Host.waitFor { messageBubbles(binding.rvMsgList) == listOf("<hey from Ravi") }

            // Whitespace alone counts as empty, so the screen toasts and sends nothing; this is
            // why exactly two pushes arrive later.
            binding.edtMsg.setText(" ")
            binding.imgSend.performClick()
            assertEquals("Enter message", ShadowToast.getTextOfLatestToast())

            binding.edtMsg.setText("hi Ravi")
            binding.imgSend.performClick()
            assertEquals("", binding.edtMsg.text.toString())
            // The history table keeps one row per user. After "bye" it still has a single row,
            // with last_message overwritten and message_from "host".
            val history = "SELECT appUserName, last_message, message_from FROM AppChatHistoryDB"
            Host.waitFor { roomRows(history) == listOf(listOf("Ravi", "hi Ravi", "host")) }
            binding.edtMsg.setText("bye")
            binding.imgSend.performClick()
            Host.waitFor { roomRows(history) == listOf(listOf("Ravi", "bye", "host")) }
            Host.waitFor { messageBubbles(binding.rvMsgList) == listOf("<hey from Ravi", ">hi Ravi", ">bye") }
            Host.waitFor { server.fcmBodies.size == 2 }

            // The first push targets the user's token, and its data carries the message, host
            // name, host city, action "chat" and appUserType "host".
            val push = JSONObject(server.fcmBodies[0])
            assertEquals("tok-Ravi", push.getString("to"))
            val data = push.getJSONObject("data")
            assertEquals(listOf("hi Ravi", "Asha", "Pune", "chat", "host"),
                listOf("message", "hostname", "hostcity", "action", "appUserType").map(data::getString))

            // The user's phone gets the same data and files it under the host, city included.
            receivePush(data.keys().asSequence().associateWith(data::getString))
            Host.waitFor { roomRows("SELECT * FROM ChatHistoryDB").isNotEmpty() }
            assertEquals(listOf(listOf("Asha", "Pune", "About Asha", "hi Ravi", "host")),
                roomRows("SELECT name, city, author, last_message, message_from FROM ChatHistoryDB"))
            assertEquals(listOf(listOf("Pune", "hi Ravi")), roomRows("SELECT city, message FROM ChatMessageDB"))
        } finally {
            // The server is stopped in finally, so a failed assert does not leave its port open.
            server.stop()
        }
    }
}

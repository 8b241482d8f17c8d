/*
 * Robolectric tests for the one-to-one chat screen, run against the app's Room database and a
 * local server that records push bodies. Helpers launch screens and close them after each test,
 * read Room tables as text, and read the message list as left or right bubbles. Each test seeds
 * Room off the main thread, opens SendMessageActivity with a profile extra, types and taps send,
 * then polls with Host.waitFor until the bubbles, the ChatHistoryDB row and the recorded pushes
 * match.
 */
package com.sn.trans.hilover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.activity.viewprofile.ViewProfileActivity
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.room.AppDatabase
import com.sn.trans.hilover.utils.MyPreferenceStore
import hilover.standin.StandInServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.Serializable
import java.util.Date

/**
 * Controllers for every screen launched in the current test, kept so closeScreens can destroy
 * them; the list lives at file level, so it must be emptied after each test.
 */
private val launched = mutableListOf<ActivityController<*>>()

/** Starts a screen as its intent would; closeScreens() destroys it, so its Room observers end with the test. */
internal fun <T : Activity> launchScreen(type: Class<T>, profile: Serializable? = null): T =
    Robolectric.buildActivity(type, Intent(Host.app, type).apply { profile?.let { putExtra("profile", it) } })
        .setup().also { launched += it }.get()

internal fun closeScreens() {
    launched.forEach { it.close() }
    launched.clear()
}

/** Rows of a query on the app's Room database, each column as text. */
internal fun roomRows(sql: String, vararg args: Any): List<List<String?>> = Host.background {
    // Each call opens the database anew off the main thread; args bind to the ? placeholders in
    // order.
    AppDatabase(Host.app).openHelper.readableDatabase.query(sql, args).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map(c::getString) else null }.toList()
    }
}

/** The text of each shown message row, with "<" for the left box and ">" for the right one. */
internal fun messageBubbles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.map {
    // A row counts as incoming when its left box is visible; any other row is read from the right
    // text.
    if (it.findViewById<View>(R.id.ll_message_box_left).visibility == View.VISIBLE)
        "<" + it.findViewById<TextView>(R.id.message_text_left).text
    else ">" + it.findViewById<TextView>(R.id.message_text_right).text
}

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val asha = ProfileListModel(null, "Asha, 24", "Pune", "About Asha", "Trans Women", "MH", "", "2024/01/02")
    private val bina = ProfileListModel(null, "Bina, 25", "Goa", "About Bina", "Shemale", "GA", "", "2024/01/03")
    private val dao get() = AppDatabase(Host.app).hiLoverDao()
    private lateinit var server: StandInServer

    /**
     * Host.start clears the cached preferences object, so it must run before the token and user
     * name are stored; port 0 asks for any free port.
     */
    @Before
    fun setUp() {
        Host.start()
        server = StandInServer.start(0)
        server.pointAppHere()
        // The stored token becomes the push target, and the user name becomes its title and
        // appUserName, as the first test checks.
        MyPreferenceStore.getPreference(Host.app).apply {
            putString("girlToken", "tok-girl")
            putString("username", "Ravi")
        }
    }

    @After
    fun tearDown() {
        closeScreens()
        server.stop()
    }

    private fun hostMessage(p: ProfileListModel, text: String) =
        MessageModel(null, p.name, p.city, p.aboutus, p.gender, p.state, p.images, p.date, text, Date(), "host")

    private fun open(p: ProfileListModel) = launchScreen(SendMessageActivity::class.java, p)

    private fun SendMessageActivity.send(text: String) {
        binding.edtMsg.setText(text)
        binding.imgSend.performClick()
    }

    /**
     * One row per history entry with that name, holding its last message and read flag.
     */
    private fun history(p: ProfileListModel) =
        roomRows("SELECT last_message, update_read FROM ChatHistoryDB WHERE name=?", p.name)

    @Test
    fun conversationSendAndHeader() {
        Host.background {
            dao.insertChat(hostMessage(asha, "Hello from Asha"))
            dao.insertChatHistoryItem(ChatHistoryModel(null, asha.name, asha.city, asha.aboutus, asha.gender,
                asha.state, asha.images, asha.date, "Hello from Asha", Date(), "host", "no"))
        }
        val chat = open(asha)
        Host.waitFor { messageBubbles(chat.binding.rvMsgList) == listOf("<Hello from Asha") }
        // Opening the chat marks its history entry read: the seeded "no" must turn into "yes".
        Host.waitFor { history(asha) == listOf(listOf("Hello from Asha", "yes")) }

        // A message of spaces only is refused with a toast, and no push is sent.
        chat.send("   ")
        assertEquals("Enter message", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.fcmBodies.size)

        chat.send("Hi Asha")
        assertEquals("", chat.binding.edtMsg.text.toString())
        Host.waitFor { server.fcmBodies.size == 1 }
        val push = JSONObject(server.fcmBodies[0])
        assertEquals("tok-girl", push.getString("to"))
        val data = push.getJSONObject("data")
        // Title and appUserName both carry the stored user name; hostname and hostcity come from
        // the opened profile.
        assertEquals(listOf("Ravi", "Hi Asha", "Ravi", "Asha, 24", "Pune", "chat", "user"),
            listOf("title", "message", "appUserName", "hostname", "hostcity", "action", "appUserType").map(data::getString))
        Host.waitFor { messageBubbles(chat.binding.rvMsgList) == listOf("<Hello from Asha", ">Hi Asha") }
        Host.waitFor { history(asha) == listOf(listOf("Hi Asha", "yes")) }

        (chat.binding.imgBack.parent as View).performClick()
        // Tapping the back icon's parent opens the profile screen, with the profile carried in the
        // data extra.
        val profile = shadowOf(chat).nextStartedActivity
        assertEquals(ViewProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("Asha, 24", (profile.getSerializableExtra("data") as ProfileListModel).name)
    }

    @Test
    fun firstSendInsertsHistorySecondUpdatesItAndOtherChatsStayApart() {
        // A message for another profile stays in Room throughout, to show that this chat leaves it
        // alone.
        Host.background { dao.insertChat(hostMessage(asha, "Hello from Asha")) }
        val chat = open(bina)

        chat.send("one")
        Host.waitFor { history(bina) == listOf(listOf("one", "yes")) }
        chat.send("two")
        // The first send creates the history row and the second overwrites it, so there is still
        // exactly one row, now holding the newer text.
        Host.waitFor { history(bina) == listOf(listOf("two", "yes")) }
        Host.waitFor { messageBubbles(chat.binding.rvMsgList) == listOf(">one", ">two") }
        assertEquals(listOf(listOf("Hello from Asha")), roomRows("SELECT message FROM ChatMessageDB WHERE name=?", asha.name))
        Host.waitFor { server.fcmBodies.size == 2 }
    }
}

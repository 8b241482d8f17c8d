/*
 * Robolectric tests that drive MainActivity's chat and notification tabs against seeded data. Chat
 * history goes into the Room database, and alert documents go into the in-memory Firestore. Each
 * test opens a tab by clicking it and idling the main looper, then waits for the RecyclerView to
 * fill. It checks each row's text, markers and click target. Last, it rebinds the first row with
 * another item to check that a picture from the earlier item does not stay. Before each test,
 * setUp starts Host, and tearDown closes the screens afterwards.
 */
package com.sn.trans.hilover

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sn.trans.hilover.Host.rebindFirstRow
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.fragments.chat.ChatFragment
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.fragments.notifications.NotificationFragment
import com.sn.trans.hilover.room.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the pictures
class TabsTest {
    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() = closeScreens()

    private fun main() = launchScreen(MainActivity::class.java)

    /**
     * The idle() call runs the fragment transaction that the click queued, so findFragmentById
     * sees the new tab. The !! fails the test if the container holds no fragment.
     */
    private fun MainActivity.open(tab: View): Any {
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentById(R.id.container)!!
    }

    /**
     * The read argument drives the unread marker: "no" shows tv_new_message, and "yes" hides it.
     * The empty default for image is the chat-without-picture case that the reuse check relies on.
     */
    private fun history(name: String, read: String, image: String = "") = ChatHistoryModel(null, name, "Pune",
        "About $name", "Trans Women", "MH", image, "2024/01/02", "last from $name", Date(), "host", read)

    @Test
    fun chatsTabShowsHistoryWithUnreadMarkerAndOpensTheChat() {
        // The chat tab is opened twice, so the first fragment (left) is replaced by a second one.
        // Both must show the empty-history view before anything is inserted. That lets the later
        // check prove that only the current tab reacts to new rows.
        val main = main()
        val left = main.open(main.binding.tabChat) as ChatFragment
        Host.waitFor { left.binding.llError.visibility == View.VISIBLE }
        val chats = main.open(main.binding.tabChat) as ChatFragment
        Host.waitFor { chats.binding.llError.visibility == View.VISIBLE }

        // By default Room throws on main-thread database access, so the inserts run through
        // Host.background.
        Host.background {
            AppDatabase(Host.app).hiLoverDao().insertChatHistoryItem(history("Asha", "yes", Host.redPicture()))
            AppDatabase(Host.app).hiLoverDao().insertChatHistoryItem(history("Bina", "no"))
        }
        val list = chats.binding.rvChatHistory
        Host.waitFor { list.childCount == 2 }
        assertEquals(View.GONE, chats.binding.llError.visibility)
        // The tab that was left no longer watches the history.
        assertEquals(View.VISIBLE, left.binding.llError.visibility)
        // Rows are keyed by the shown name because the test does not fix the adapter's order.
        val rows = (0 until 2).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(View.GONE, rows["Asha"]!!.findViewById<View>(R.id.tv_new_message).visibility)
        assertEquals(View.VISIBLE, rows["Bina"]!!.findViewById<View>(R.id.tv_new_message).visibility)
        assertEquals("last from Bina", rows["Bina"]!!.findViewById<TextView>(R.id.tv_last_msg).text.toString())

        rows["Bina"]!!.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SendMessageActivity::class.java.name, started.component!!.className)
        // The chat screen gets a ProfileListModel built from the clicked history row. Name, about
        // text and date carry over from the ChatHistoryModel fields that history() filled.
        val profile = started.getSerializableExtra("profile") as ProfileListModel
        assertEquals(listOf("Bina", "About Bina", "2024/01/02"), listOf(profile.name, profile.aboutus, profile.date))

        // A row reused for a chat without a picture shows the placeholder, not the last picture.
        Host.waitFor { Host.isRed(rows["Asha"]!!.findViewById<ImageView>(R.id.img_user).drawable) }
        // The wait on Asha's red picture above makes sure an image has landed before the row is
        // reused. idle() then runs the work queued by rebinding position 1 into that view.
        val reused = list.rebindFirstRow(1).findViewById<ImageView>(R.id.img_user)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(Host.isRed(reused.drawable))
    }

    @Test
    fun notificationsTabShowsAlertEntriesSkippingBrokenOnes() {
        // A null title or image leaves that key out of the map, which is unlike an empty string.
        // Every entry gets a time unless it is removed afterwards.
        fun entry(title: String?, message: String, image: String?) = HashMap<String, Any>().apply {
            title?.let { put("title", it) }
            put("message", message)
            image?.let { put("image", it) }
            put("time", Timestamp(Date()))
        }
        val alert = FirebaseFirestore.getInstance().collection("alert")
        // Document a holds one complete entry, one with no image key and one with no time.
        // Document b holds one with no title and one complete entry with an empty image. Only the
        // complete entries are expected in the list, so an empty image string still counts as
        // present.
        alert.document("a").set(hashMapOf("0" to entry("Hello", "First", Host.redPicture()),
            "1" to entry("Broken", "no image", null), "2" to entry("Late", "no time", "").apply { remove("time") }))
        alert.document("b").set(hashMapOf("0" to entry(null, "no title", ""), "1" to entry("Again", "Second", "")))

        val main = main()
        val alerts = main.open(main.binding.tabNotification) as NotificationFragment
        val list = alerts.binding.rvWatchlist
        Host.waitFor { list.childCount > 0 }
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tvTitle).text.toString() + "/" + it.findViewById<TextView>(R.id.tvDes).text
        }
        assertEquals(listOf("Hello/First", "Again/Second"), shown)

        // A row reused for an alert without a picture shows none, not the last picture.
        Host.waitFor { Host.isRed(list.getChildAt(0).findViewById<ImageView>(R.id.imgPoster).drawable) }
        // As in the chat test, the red picture must show in the first row before position 1, which
        // has no picture, is bound into it.
        val reused = list.rebindFirstRow(1).findViewById<ImageView>(R.id.imgPoster)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(Host.isRed(reused.drawable))
    }
}

/*
 * Robolectric tests for the Explore deck in HomeFragment, fed from the profiles collection in
 * Firestore and cached in Room's ProfileList table. Each batch is one Firestore document whose
 * fields are numbered profile maps. A tap on the watch-ad button makes the fragment load a batch,
 * replace the Room profiles with it and refill the swipe deck. The tests click views on the deck's
 * top card, then check Room rows, started intents, dialogs and timed visibility changes by idling
 * the main looper for set spans.
 */
package com.sn.trans.hilover

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.activity.sendmessage.model.MessageModel
import com.sn.trans.hilover.activity.viewprofile.ViewProfileActivity
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.adapter.ProfileListAdapter
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.fragments.explore.ui.HomeFragment
import com.sn.trans.hilover.room.AppDatabase
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore
import com.sn.trans.hilover.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the user's own picture
class ExploreTest {
    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() = closeScreens()

    /**
     * One profile map using the field names the fragment reads; an entry without time is skipped,
     * as the first test shows.
     */
    private fun profile(name: String) = hashMapOf<String, Any>(
        "name" to name, "state" to "Delhi", "gender" to "Trans Women", "city" to "New Delhi",
        "aboutme" to "About $name", "image" to "", "time" to Timestamp(Date())
    )

    /**
     * Overwrites the document with fields keyed by position, so names A and B become {"0": A's
     * map, "1": B's map}.
     */
    private fun putProfiles(doc: String, vararg names: String) =
        FirebaseFirestore.getInstance().collection("profiles").document(doc)
            .set(HashMap(names.withIndex().associate { "${it.index}" to profile(it.value) }))

    private fun roomNames() = roomRows("SELECT name FROM ProfileList").map { it[0] }

    /**
     * Advances the main looper's clock by ms and runs whatever was posted within that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun home(): HomeFragment {
        val main = launchScreen(MainActivity::class.java)
        return main.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
    }

    private fun HomeFragment.card(): View? = binding.swipeDeck.getChildAt(0)
    private fun HomeFragment.click(id: Int) = card()!!.findViewById<View>(id).performClick()
    /**
     * With no card on the deck this gives the text "null", because toString is called on a null
     * value.
     */
    private fun HomeFragment.cardName() = card()?.findViewById<TextView>(R.id.tv_name)?.text.toString()

    @Test
    fun loadsOneDocumentIntoRoomAndDeckAndOpensProfileAndChat() {
        putProfiles("0", "Asha, 24")
        // The fcmData document supplies the host's push token, which the fragment copies into the
        // preferences.
        FirebaseFirestore.getInstance().collection("appDataForTake").document("fcmData")
            .set(hashMapOf("0" to hashMapOf("girlToken" to "tok-girl", "time" to Timestamp(Date()))))
        val home = home()

        Host.waitFor { home.cardName() == "Asha, 24" }
        assertEquals(listOf("Asha, 24"), roomNames())
        assertEquals(View.VISIBLE, home.binding.swipeFrameLayout.visibility)
        Host.waitFor { MyPreferenceStore.getPreference(Host.app).getString("girlToken") == "tok-girl" }

        home.click(R.id.tv_view_profile)
        // View profile starts ViewProfileActivity with the profile in its data extra; chat below
        // uses the profile extra instead.
        val view = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(ViewProfileActivity::class.java.name, view.component!!.className)
        assertEquals("Asha, 24", (view.getSerializableExtra("data") as ProfileListModel).name)

        home.click(R.id.img_chat)
        val chat = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(SendMessageActivity::class.java.name, chat.component!!.className)
        assertEquals("Asha, 24", (chat.getSerializableExtra("profile") as ProfileListModel).name)

        // The only document is drawn again, and its batch takes the place of the last one; an
        // entry without a time is skipped.
        FirebaseFirestore.getInstance().collection("profiles").document("0")
            .set(hashMapOf("0" to profile("Bina, 25").apply { remove("time") }, "1" to profile("Cara")))
        home.binding.btnWatchVideoAd.performClick()
        Host.waitFor { roomNames() == listOf("Cara") && home.cardName() == "Cara" }

        // A card reused for a profile without a picture shows the placeholder, not the last picture.
        fun card(image: String) = ProfileListModel(null, "Cara", "Pune", "About", "Trans Women", "MH", image, "2024/01/02")
        // An adapter of two cards: the first has a picture that loads red, and the second has
        // none.
        val rows = ProfileListAdapter(home.requireActivity(), listOf(card(Host.redPicture()), card("")))
        // The deck's top card is passed in as the reused view, so both getView calls draw into the
        // same ImageView.
        val shown = rows.getView(0, home.card(), home.binding.swipeDeck)
        val picture = shown.findViewById<ImageView>(R.id.image_profile)
        Host.waitFor { Host.isRed(picture.drawable) }
        rows.getView(1, shown, home.binding.swipeDeck)
        idle(100)
        // After rebinding for the entry without a picture, the red drawable must be gone.
        assertFalse(Host.isRed(picture.drawable))
    }

    @Test
    fun deckActionsThenEmptyDeckLoadsAnotherBatch() {
        // A chat history makes Explore show the stored profiles instead of fetching.
        val dao = AppDatabase(Host.app).hiLoverDao()
        // Three stored profiles, plus one chat history entry and one message for the first
        // profile.
        Host.background {
            listOf("Asha", "Bina", "Cara").forEach {
                dao.insertProfile(ProfileListModel(null, it, "Pune", "About", "Trans Women", "MH", "", "2024/01/02"))
            }
            dao.insertChatHistoryItem(ChatHistoryModel(null, "Asha", "Pune", "About", "Trans Women",
                "MH", "", "2024/01/02", "hi", Date(), "host", "yes"))
            dao.insertChat(MessageModel(null, "Asha", "Pune", "About", "Trans Women", "MH", "", "2024/01/02",
                "hi", Date(), "host"))
        }
        // The host's token can't be read; the stored profiles still show.
        FirebaseFirestore.getInstance().disableNetwork()
        // An 8 by 8 red picture is stored as Base64 under USER_IMAGE; the super heart panel later
        // shows it as the user's picture.
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        MyPreferenceStore.getPreference(Host.app).putString(Constant.USER_IMAGE, Utils.getStringImage(photo))
        val home = home()
        Host.waitFor { home.card() != null }
        assertEquals(View.VISIBLE, home.binding.swipeFrameLayout.visibility)
        // The failed token read is reported with this toast.
        assertEquals("Server is busy, try after some time", ShadowToast.getTextOfLatestToast())

        // Skip and like each put a like_skip overlay on the card; the card is still there after
        // 600 ms and gone after 1600 ms.
        for (button in listOf(R.id.img_cancel, R.id.img_heart)) {
            val before = home.cardName()
            home.click(button)
            assertEquals(View.VISIBLE, home.card()!!.findViewById<View>(R.id.like_skip).visibility)
            idle(600)
            assertEquals(before, home.cardName())
            idle(1000)
            assertNotEquals(before, home.cardName())
        }

        // Report/Block opens a confirmation dialog, and its yes button closes it.
        home.click(R.id.report_block_user)
        val report = ShadowDialog.getLatestDialog()
        assertEquals("Report/Block User", report.findViewById<TextView>(R.id.title).text.toString())
        report.findViewById<View>(R.id.yes).performClick()
        assertFalse(report.isShowing)

        val last = home.cardName()
        // Super heart asks for confirmation in a dialog naming the top card's profile.
        home.click(R.id.img_super_heart)
        val superHeart = ShadowDialog.getLatestDialog()
        assertEquals(last, superHeart.findViewById<TextView>(R.id.tvName).text.toString())
        // Confirming closes the dialog and opens the super heart panel with the profile's name and
        // the user's picture.
        superHeart.findViewById<View>(R.id.btnWatchVideoAd).performClick()
        assertFalse(superHeart.isShowing)
        assertEquals(View.VISIBLE, home.binding.rlSuperheart.visibility)
        assertEquals("You have sent Super Heart to $last", home.binding.tvTextYouhv.text.toString())
        Host.waitFor { Host.isRed(home.binding.imgMobileUser.drawable) }

        home.binding.btnClose.performClick()
        assertEquals(View.GONE, home.binding.rlSuperheart.visibility)
        // One second after the panel closes, the watch-ad panel is shown.
        idle(1000)
        assertEquals(View.VISIBLE, home.binding.llWatchAd.visibility)

        putProfiles("0", "Dina")
        FirebaseFirestore.getInstance().enableNetwork()
        // With the network back, the watch-ad button loads the new batch, hides the watch-ad panel
        // and shows the deck again.
        home.binding.btnWatchVideoAd.performClick()
        Host.waitFor { roomNames() == listOf("Dina") && home.card() != null }
        assertEquals(View.VISIBLE, home.binding.swipeFrameLayout.visibility)
        assertEquals(View.GONE, home.binding.llWatchAd.visibility)
        // A new batch replaces the old profiles and leaves the chats alone.
        assertEquals(listOf(listOf("hi")), roomRows("SELECT message FROM ChatMessageDB"))
    }

    @Test
    fun eachBatchAvoidsTheDocumentLoadedLast() {
        // Offline from the start, so the first load fails and the error panel shows.
        FirebaseFirestore.getInstance().disableNetwork()
        val home = home()
        Host.waitFor { home.binding.llError.visibility == View.VISIBLE }
        assertEquals("Server is busy, try after some time", home.binding.errorMessage.text.toString())
        FirebaseFirestore.getInstance().enableNetwork()
        // Lifecycle observers: the deck's profiles are watched once, whatever the number of batches.
        fun observers() = (home.requireActivity().lifecycle as LifecycleRegistry).observerCount +
            (home.viewLifecycleOwner.lifecycle as LifecycleRegistry).observerCount
        val before = observers()
        // Each round loads one of the two documents; picked keeps the first letter of the loaded
        // name, for example B for B3.
        val picked = (1..5).map { round ->
            // Fresh names each round tell which of the two documents the round loaded.
            putProfiles("0", "A$round")
            putProfiles("1", "B$round")
            home.binding.btnWatchVideoAd.performClick()
            Host.waitFor { roomNames().any { it == "A$round" || it == "B$round" } }
            // single fails if both documents' names, or neither, are in Room, so each batch must
            // replace the last.
            roomNames().single { it == "A$round" || it == "B$round" }!![0]
        }
        // zipWithNext makes four comparisons across the five letters; all true means the loaded
        // document alternates, as in A, B, A, B, A.
        assertEquals(List(4) { true }, picked.zipWithNext { a, b -> a != b })
        // Five batches add one observer in all, not one per batch.
        assertEquals(before + 1, observers())
    }
}

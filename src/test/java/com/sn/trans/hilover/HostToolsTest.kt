/*
 * Robolectric tests of admin and utility code: the broadcast screen, the Firestore seeding screen,
 * the MyApi client and a console main with a coroutine. A StandInServer is started only by tests
 * that call startServer, and tearDown stops it only when one was recorded. Pushes sent by the app
 * are read back from the server's fcmBodies.
 */
package com.sn.trans.hilover

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonParser
import com.sn.trans.hilover.admin.AdminSendNotificationActivity
import com.sn.trans.hilover.databinding.ActivityAdminSendNotificationBinding
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.network.MyApi
import com.sn.trans.hilover.utils.AddToFirestoreDb
import hilover.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PrintStream
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class HostToolsTest {
    private var server: StandInServer? = null
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before fun setUp() = Host.start()

    @After fun tearDown() { server?.stop() }

    /**
     * Stores the started server in the field so tearDown can stop it even when the test fails.
     */
    private fun startServer() = StandInServer.start(0).apply { pointAppHere(); server = this }

    /** An empty message toasts; a message goes to the broadcast topic and the box clears. */
    @Test fun broadcastPushesToTopic() {
        val fcm = startServer()
        val profile = ProfileListModel(1, "Asha, 24", "Pune", "Hi", "Trans Women", "Maharashtra", "img", "2024/01/01")
        // The profile goes in as the "profile" extra, and its name becomes the push title.
        val host = Robolectric.buildActivity(AdminSendNotificationActivity::class.java,
            Intent(Host.app, AdminSendNotificationActivity::class.java).putExtra("profile", profile)).setup().get()
        // binding is read by reflection because the activity does not expose it.
        val b = host.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(host) as ActivityAdminSendNotificationBinding

        // With nothing typed, the click only toasts; the later wait for exactly one body shows
        // that this click sent nothing.
        b.imgSend.performClick()
        assertEquals("Enter message", ShadowToast.getTextOfLatestToast())

        b.edtMsg.setText("Hello all")
        b.imgSend.performClick()
        // The test waits for both effects of a send: one recorded body and a cleared box.
        Host.waitFor { fcm.fcmBodies.size == 1 && b.edtMsg.text.isEmpty() }
        val push = JsonParser.parseString(fcm.fcmBodies[0]).asJsonObject
        // A broadcast is addressed to a fixed topic rather than a user token, with action
        // "sendtoall".
        assertEquals("/topics/hilo787642736832676", push["to"].asString)
        val data = push["data"].asJsonObject
        assertEquals("sendtoall", data["action"].asString)
        assertEquals("Hello all", data["message"].asString)
        assertEquals("Asha, 24", data["title"].asString)
    }

    /** The first press adds document "10", the second "11", a third adds nothing. */
    @Test fun seedAddsNextBatchPerPress() {
        // Each press adds one more document. The first press writes "10" and the second writes
        // "11", and the third finds nothing left to add, so the collection ends with 2 documents.
        val seed = Robolectric.buildActivity(AddToFirestoreDb::class.java).setup().get()
        val profiles = FirebaseFirestore.getInstance().collection("profiles")
        // Blocks until the Firestore task completes before reading its result, so reads do not
        // race the writes.
        fun doc(id: String) = profiles.document(id).get().also { t -> Host.waitFor { t.isComplete } }.result.data
        // Idling after each press lets each write and toast run before the next press.
        repeat(3) { seed.binding.addDoc.performClick(); looper.idle() }
        val first = doc("10")!!
        val second = doc("11")!!
        // The first document holds 10 entries, and entry "0" carries a name and an image link.
        assertEquals(10, first.size)
        assertTrue((first["0"] as Map<*, *>)["name"].toString().startsWith("Anvi, "))
        assertEquals("https://drive.google.com/uc?id=FILE_ID_01", (first["0"] as Map<*, *>)["image"])
        assertTrue((second["0"] as Map<*, *>)["name"].toString().startsWith("Kavya, "))
        assertEquals(2, profiles.get().also { t -> Host.waitFor { t.isComplete } }.result.size())
        assertEquals("Your Course has been added to Firebase Firestore", ShadowToast.getTextOfLatestToast())
    }

    /** MyApi.invoke gets the states JSON; with no connection the call fails with IOException. */
    @Test fun apiClientFetchesStatesAndNeedsConnection() {
        // The base URL combines the server's address with the API path, and calls go to this
        // server.
        val api = MyApi(Host.app, startServer().baseUrl() + "/api/v0.1/countries/")
        // execute blocks, so it runs through Host.background; the body arrives as a raw JSON
        // string.
        val body = Host.background { api.getAllCountriesState().execute().body() }!!
        assertEquals("India", JsonParser.parseString(body).asJsonObject["data"].asJsonArray[0].asJsonObject["name"].asString)

        // Clearing the active network makes the client fail the call before sending.
        // Host.background wraps that failure in ExecutionException, and its cause must be an
        // IOException.
        shadowOf(Host.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        try {
            Host.background { api.getAllCountriesState().execute() }
            fail("call went through without a connection")
        } catch (e: ExecutionException) {
            assertTrue(e.cause is IOException)
        }
    }

    /** TestFun's main prints its greeting, then its coroutine's lines. */
    @Test fun testFunMainPrintsAndRunsCoroutine() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Autoflush pushes each println into the buffer at once, so the polling loop sees new
        // lines.
        System.setOut(PrintStream(out, true))
        try {
            com.sn.trans.hilover.utils.main()
            val end = System.currentTimeMillis() + 20_000
            // The coroutine prints after main returns, so the test polls for up to 20 s for its
            // last line.
            while (!out.toString().contains("Finshed") && System.currentTimeMillis() < end) Thread.sleep(10)
        } finally {
            // Restores the real console in finally so later tests print normally.
            System.setOut(console)
        }
        val expected = listOf("Hello, world!!!", "Update", "completed 10", "Finshed")
        // Only the expected lines are kept, which checks their order and ignores any other output.
        assertEquals(expected, out.toString().lines().filter { it in expected })
    }
}

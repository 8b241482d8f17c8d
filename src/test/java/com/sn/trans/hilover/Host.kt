package com.sn.trans.hilover

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.provider.FirebaseInitProvider
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.admin.SendMessageToUser
import com.sn.trans.hilover.room.AppDatabase
import com.sn.trans.hilover.utils.MyPreferenceStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.TimeZone
import java.util.concurrent.Executors

/**
 * The host's part that Robolectric leaves out, and a fresh device for each test: the sandbox keeps
 * the app's statics from one test to the next.
 */
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun start() {
        // On the device the VM is Dalvik, and Retrofit then answers on the main thread.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        // Android creates the manifest's providers before the app runs; Robolectric does not.
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Glide.tearDown()
        static(MyPreferenceStore::class.java, "preferences").set(null, null)
        (static(FirebaseFirestore::class.java, "STORE").get(null) as MutableMap<*, *>).clear()
        FirebaseFirestore.getInstance().enableNetwork()
        // A phone in India: its time zone prints as "IST", which Date's own string parser can't read.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        background { AppDatabase(app).clearAllTables() }
        SendMessageActivity.currentUserName = ""
        SendMessageToUser.currentUserName = ""
    }

    /** Runs a block off the main thread, as Room asks, and waits for it. */
    fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Lets the main looper and the app's own threads run until the condition holds. */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Whether a view shows the red test picture, as the user's own picture after Base64 and back. */
    fun isRed(drawable: Drawable?): Boolean {
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return false
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60
    }

    /** A red picture file, as an image link that loads. */
    fun redPicture(): String = File(app.cacheDir, "red.png").apply {
        outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }.absolutePath

    /** Binds the first shown row again for the entry at [position], as a list does when it reuses the row. */
    @Suppress("UNCHECKED_CAST")
    fun RecyclerView.rebindFirstRow(position: Int): View = findViewHolderForAdapterPosition(0)!!.also {
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, position)
    }.itemView

    private fun static(type: Class<*>, name: String) =
        type.getDeclaredField(name).apply { isAccessible = true }
}

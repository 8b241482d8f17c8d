package com.sn.trans.hilover

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity
import com.sn.trans.hilover.utils.MyPreferenceStore
import hilover.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app the way a home screen does, with the stand-in server in place of the outside
 * services, and leaves a picture of the screen that shows after the splash in target/.
 * Run with -Dhilover.registered=true for a user who has registered already.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        Host.start()
        val server = StandInServer.start(0)
        server.pointAppHere()
        // The phone's network country, as a SIM in India would give it.
        shadowOf(Host.app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("in")
        if (System.getProperty("hilover.registered") == "true") {
            MyPreferenceStore.getPreference(Host.app).putBoolean("isFirst_Time", true)
        }

        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(Host.app.packageName)
        val launcher = Host.app.packageManager.queryIntentActivities(home, 0).first().activityInfo
        val splash = launch(home.setClassName(launcher.packageName, launcher.name))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val screen = launch(shadowOf(splash).nextStartedActivity)
        // Lets the screen's first requests come back.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }

        val tabs = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        println("Showing: ${screen.javaClass.simpleName} ${tabs.joinToString { it.javaClass.simpleName }}".trim())
        val view = screen.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        val file = File("target/start-screen.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
}

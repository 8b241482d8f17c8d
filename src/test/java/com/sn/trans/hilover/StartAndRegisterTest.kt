/*
 * Robolectric tests of the first-run flow. SplashActivity waits 3 s and opens Login or Main by
 * IS_FIRST_TIME. LoginActivity loads states for the network country (or the locale's country) from
 * a StandInServer, checks each field, saves the registration to preferences and opens
 * ViewUGCPolicyActivity with flag "login". That screen's "I Agree" then opens Main. A server is
 * started only by tests that need states, and tearDown stops it if set.
 */
package com.sn.trans.hilover

import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.sn.trans.hilover.activity.SplashActivity
import com.sn.trans.hilover.activity.login.LoginActivity
import com.sn.trans.hilover.activity.viewpolicy.ViewUGCPolicyActivity
import com.sn.trans.hilover.activity.webview.WebviewActivity
import com.sn.trans.hilover.app.HiLoverApplication
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore
import hilover.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartAndRegisterTest {
    private var server: StandInServer? = null
    private val prefs get() = MyPreferenceStore.getPreference(Host.app)
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before fun setUp() = Host.start()

    @After fun tearDown() { server?.stop() }

    /** After 3 s the splash opens Login on first use, else Main, and closes itself. */
    @Test fun splashOpensLoginFirstThenMain() {
        assertTrue(Host.app is HiLoverApplication) // job 18: the manifest's application class
        // A false IS_FIRST_TIME leads to Login and a true one to Main; a fresh splash is built on
        // each pass.
        for ((registered, next) in listOf(false to LoginActivity::class.java, true to MainActivity::class.java)) {
            prefs.putBoolean(Constant.IS_FIRST_TIME, registered)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Nothing starts at 2.9 s and the next screen has started by 3.0 s, so the delay is 3
            // s, after which the splash finishes.
            looper.idleFor(Duration.ofMillis(2900))
            assertNull(shadowOf(splash).nextStartedActivity)
            looper.idleFor(Duration.ofMillis(100))
            assertEquals(next.name, shadowOf(splash).nextStartedActivity.component!!.className)
            assertTrue(splash.isFinishing)
        }
    }

    /** States of the network country, saved registration, policy screen, then Main; terms link. */
    @Test fun registerSavesUserAndGoesThroughPolicyToMain() {
        server = StandInServer.start(0).apply { pointAppHere() }
        // Network country "in" selects the Indian states and is saved as country "India" with code
        // "in".
        shadowOf(Host.app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("in")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val spinner = login.binding.spinnerCountry
        Host.waitFor { spinner.adapter != null }
        looper.idleFor(Duration.ofMillis(100)) // a frame lays the spinner out
        assertEquals(listOf("Select State", "Delhi", "Karnataka", "Maharashtra", "West Bengal"),
            (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })

        val terms = ArrayList<View>()
        // The terms link is found by its text because it is not reached through the binding;
        // single() fails if none or several match.
        login.window.decorView.findViewsWithText(terms, "Terms & Conditions", View.FIND_VIEWS_WITH_TEXT)
        terms.single().performClick()
        assertEquals(WebviewActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        login.binding.edtUserName.setText("Ravi")
        // Age 18 passes, because the lower bound includes 18 and 17 is rejected in the rules test.
        login.binding.edtAge.setText("18")
        // Index 2 is Karnataka, because index 0 holds "Select State".
        spinner.setSelection(2, false)
        looper.idleFor(Duration.ofMillis(100))
        login.binding.btnContinue.performClick()
        // Saving and navigation happen after a 3 s delay.
        looper.idleFor(Duration.ofSeconds(3))

        assertEquals("Ravi", prefs.getString(Constant.USERNAME))
        assertEquals("18", prefs.getString(Constant.USER_AGE))
        assertEquals("Karnataka", prefs.getString(Constant.USER_STATE))
        assertEquals("India", prefs.getString(Constant.USER_COUNTRY))
        assertEquals("in", prefs.getString(Constant.USER_COUNTRY_CODE))
        assertTrue(prefs.getBoolean(Constant.IS_FIRST_TIME))
        val policyIntent = shadowOf(login).nextStartedActivity
        assertEquals(ViewUGCPolicyActivity::class.java.name, policyIntent.component!!.className)
        // The "login" flag makes the policy button read "I Agree" and continue to Main instead of
        // only closing.
        assertEquals("login", policyIntent.getStringExtra("flag"))
        assertTrue(login.isFinishing)

        val policy = Robolectric.buildActivity(ViewUGCPolicyActivity::class.java, policyIntent).setup().get()
        assertEquals("I Agree", policy.binding.iAgree.text.toString())
        policy.binding.iAgree.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(policy).nextStartedActivity.component!!.className)
        assertTrue(policy.isFinishing)
    }

    /** Each missing or wrong field toasts and nothing opens; no network country takes the locale's. */
    @Test fun registerRulesToastAndStay() {
        server = StandInServer.start(0).apply { pointAppHere() }
        // No network country is set, so the locale's country is used, and its code is saved as
        // soon as the screen opens.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        Host.waitFor { b.spinnerCountry.adapter != null }
        assertEquals(listOf("Select State", "California", "New York", "Texas"),
            (0 until b.spinnerCountry.adapter.count).map { b.spinnerCountry.adapter.getItem(it) })
        assertEquals("US", prefs.getString(Constant.USER_COUNTRY_CODE))
        // The checks run in this order: empty name, empty age, age under 18, state still on
        // "Select State". Each case toasts its own message.
        for ((name, age, message) in listOf(
            Triple("", "30", "Enter Username"),
            Triple("Ravi", "", "Enter Age"),
            Triple("Ravi", "17", "You must be 18 years old or above"),
            Triple("Ravi", "18", "Select State"))) {
            b.edtUserName.setText(name)
            b.edtAge.setText(age)
            b.btnContinue.performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // After waiting past the 3 s delay, nothing has opened, no name is saved and IS_FIRST_TIME
        // stays false.
        looper.idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("", prefs.getString(Constant.USERNAME))
        assertFalse(prefs.getBoolean(Constant.IS_FIRST_TIME))
    }
}

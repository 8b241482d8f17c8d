/*
 * Robolectric tests of the profile screens. Preferences set up front drive what each screen shows.
 * ViewProfileActivity shows a ProfileListModel passed as "data", and the profile tab in
 * MainActivity reads the user's own details and picture from preferences. Taps on entries are
 * checked through the started intents, which the test pops in order with next().
 * EditProfileActivity and LoginActivity-style state lists come from a StandInServer, and a saved
 * change lands about 3 s after Update. Native graphics mode lets picture checks read real pixels.
 */
package com.sn.trans.hilover

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sn.trans.hilover.activity.SplashActivity
import com.sn.trans.hilover.activity.editprofile.EditProfileActivity
import com.sn.trans.hilover.activity.howtouseapp.HowToUseAppActivity
import com.sn.trans.hilover.activity.viewpolicy.ViewUGCPolicyActivity
import com.sn.trans.hilover.activity.viewprofile.ViewProfileActivity
import com.sn.trans.hilover.activity.viewscreenphoto.ViewImageActivity
import com.sn.trans.hilover.activity.webview.WebviewActivity
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.fragments.profile.ProfileFragment
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore
import com.sn.trans.hilover.utils.Utils
import hilover.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the user's own picture
class ProfileScreensTest {
    private var server: StandInServer? = null
    private val prefs get() = MyPreferenceStore.getPreference(Host.app)
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * One profile feeds every ViewProfileActivity test: name, city, about text, gender, state,
     * image URL and date.
     */
    private val profile = ProfileListModel(1, "Asha, 24", "Pune", "Hi there", "Trans Women",
        "Maharashtra", "https://img.example/asha.jpg", "2024/01/01")

    @Before fun setUp() = Host.start()

    @After fun tearDown() { server?.stop() }

    /**
     * setup() takes the activity through create, start and resume, so views are bound when it
     * returns.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(Host.app, type)) =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun viewProfile() =
        open(ViewProfileActivity::class.java, Intent(Host.app, ViewProfileActivity::class.java).putExtra("data", profile))

    /**
     * Idling after the tab click lets the fragment transaction commit; the cast fails if some
     * other fragment is in the container.
     */
    private fun profileTab(): Pair<MainActivity, ProfileFragment> {
        val main = open(MainActivity::class.java)
        main.binding.tabProfile.performClick()
        looper.idle()
        return main to main.supportFragmentManager.findFragmentById(R.id.container) as ProfileFragment
    }

    /**
     * Pops the next started intent, or null when nothing was started.
     */
    private fun Activity.next() = shadowOf(this).nextStartedActivity

    /** The profile's fields, India location, picture opens the viewer, report/block dialog. */
    @Test fun viewProfileShowsProfile() {
        // For the lower-case country "india", the location is the profile's city and state joined
        // by a comma.
        prefs.putString(Constant.USER_COUNTRY, "india")
        val screen = viewProfile()
        assertEquals("Asha, 24", screen.binding.tvName.text.toString())
        assertEquals("Trans Women", screen.binding.tvGender.text.toString())
        assertEquals("Hi there", screen.binding.tvAboutme.text.toString())
        assertEquals("Pune, Maharashtra", screen.binding.tvLocation.text.toString())

        // The picture tap passes the image URL as "image", and the viewer's back button finishes
        // it.
        screen.binding.imgUser.performClick()
        val image = screen.next()
        assertEquals(ViewImageActivity::class.java.name, image.component!!.className)
        assertEquals(profile.images, image.getStringExtra("image"))
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, image).setup().get()
        viewer.binding.imgBack.performClick()
        assertTrue(viewer.isFinishing)

        // The report/block tap shows a dialog, and "yes" dismisses it.
        screen.binding.reportBlockUser.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Do you want to report/block this user ?",
            dialog.findViewById<TextView>(R.id.message).text.toString())
        dialog.findViewById<TextView>(R.id.yes).performClick()
        assertFalse(dialog.isShowing)
    }

    /** Outside India the location is the user's own country, not the profile's city. */
    @Test fun viewProfileOutsideIndiaShowsUsersCountry() {
        // For any other country, the location shows the user's own country instead of the
        // profile's city.
        prefs.putString(Constant.USER_COUNTRY, "United States")
        assertEquals("United States", viewProfile().binding.tvLocation.text.toString())
    }

    /** Name, age and state from prefs; a camera picture is kept as Base64 and shown. */
    @Test fun profileTabShowsUserAndKeepsCameraPicture() {
        prefs.putString(Constant.USERNAME, "Ravi")
        prefs.putString(Constant.USER_AGE, "25")
        prefs.putString(Constant.USER_STATE, "Delhi")
        // With CAMERA granted, the camera choice starts the ACTION_IMAGE_CAPTURE intent for a
        // result, as asserted below.
        shadowOf(Host.app).grantPermissions(Manifest.permission.CAMERA)
        val (main, tab) = profileTab()
        assertEquals("Ravi, 25", tab.binding.tvUsername.text.toString())
        assertEquals("Delhi", tab.binding.statename.text.toString())

        tab.binding.btnUpdatePic.performClick()
        looper.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.cameraButton)!!.performClick()
        looper.idle()
        val camera = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // An 8×6 red bitmap comes back as the "data" extra. It is kept as Base64 in preferences,
        // decodes to the same 8×6 size, and is shown at once.
        val photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        looper.idle()

        val stored = Utils.getImageBase64(prefs.getString(Constant.USER_IMAGE))!!
        assertEquals(8 to 6, stored.width to stored.height)
        assertEquals(photo, (tab.binding.imgMyProfile.drawable as BitmapDrawable).bitmap)

        // The next visit shows the kept picture again, decoded from preferences.
        val again = profileTab().second
        Host.waitFor { Host.isRed(again.binding.imgMyProfile.drawable) }
    }

    /** Each entry opens its screen; the policy reads "Back" and only closes; logout returns to Splash. */
    @Test fun profileTabEntriesOpenTheirScreens() {
        // A true IS_FIRST_TIME marks a registered user, and logout must clear it.
        prefs.putBoolean(Constant.IS_FIRST_TIME, true)
        val (main, tab) = profileTab()
        val b = tab.binding
        // Each of these three entries starts exactly one activity of the paired class.
        for ((entry, screen) in listOf(b.llEditProfile to EditProfileActivity::class.java,
            b.llHowToUseApp to HowToUseAppActivity::class.java, b.llTermsConditions to WebviewActivity::class.java)) {
            entry.performClick()
            assertEquals(screen.name, main.next().component!!.className)
        }

        b.llUGCPolicy.performClick()
        // The profile tab's intent carries no "login" flag, so the button reads "Back" and only
        // finishes the screen; with the login flag it reads "I Agree".
        val policy = open(ViewUGCPolicyActivity::class.java, main.next())
        assertEquals("Back", policy.binding.iAgree.text.toString())
        policy.binding.iAgree.performClick()
        assertTrue(policy.isFinishing)
        assertEquals(null, policy.next())

        // Like opens the market URI for the package, and Share wraps a text intent containing the
        // store link in a chooser.
        b.llLike.performClick()
        assertEquals("market://details?id=com.sn.trans.hilover", main.next().dataString)
        b.llShare.performClick()
        val share = main.next()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.sn.trans.hilover"))

        // When no activity can answer, startActivity now fails, so the like tap falls back to a
        // toast.
        shadowOf(Host.app).checkActivities(true) // now no store app answers
        b.llLike.performClick()
        assertEquals("Impossible to find an application for the market", ShadowToast.getTextOfLatestToast())

        b.llLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertFalse(prefs.getBoolean(Constant.IS_FIRST_TIME))
        val splash = main.next()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)
    }

    /** The stored country's states with the saved one selected; Update saves the new choice. */
    @Test fun editProfileUpdatesState() {
        // The server answers the states request, and the spinner gets its adapter only after that
        // reply.
        server = StandInServer.start(0).apply { pointAppHere() }
        prefs.putString(Constant.USERNAME, "Ravi")
        prefs.putString(Constant.USER_COUNTRY_CODE, "in")
        prefs.putString(Constant.USER_STATE, "Karnataka")
        val edit = open(EditProfileActivity::class.java)
        val spinner = edit.binding.spinnerState
        Host.waitFor { spinner.adapter != null }
        // Without one frame the spinner has no layout, and its selection would not be settled.
        looper.idleFor(Duration.ofMillis(100)) // a frame lays the spinner out
        assertEquals("Ravi", edit.binding.edtUserName.text.toString())
        // The states for country code "in" have no "Select State" entry, unlike the login list,
        // and the saved state is preselected.
        assertEquals(listOf("Delhi", "Karnataka", "Maharashtra", "West Bengal"),
            (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        assertEquals("Karnataka", spinner.selectedItem)

        // Index 3 is West Bengal. The save is delayed: at 2.9 s the old state remains, and by 3.0
        // s the new one is stored and "Updated" shows.
        spinner.setSelection(3, false)
        looper.idleFor(Duration.ofMillis(100))
        edit.binding.btnUpdate.performClick()
        looper.idleFor(Duration.ofMillis(2900))
        assertEquals("Karnataka", prefs.getString(Constant.USER_STATE))
        looper.idleFor(Duration.ofMillis(100))
        assertEquals("West Bengal", prefs.getString(Constant.USER_STATE))
        assertEquals("Updated", ShadowToast.getTextOfLatestToast())

        // A stored country with no states: Update keeps the saved state.
        prefs.putString(Constant.USER_COUNTRY_CODE, "zz")
        val none = open(EditProfileActivity::class.java)
        Host.waitFor { none.binding.spinnerState.adapter != null }
        none.binding.btnUpdate.performClick()
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals("West Bengal", prefs.getString(Constant.USER_STATE))
    }

    /** The close button closes the guide. */
    @Test fun howToUseCloses() {
        val guide = open(HowToUseAppActivity::class.java)
        guide.binding.btnClose.performClick()
        assertTrue(guide.isFinishing)
    }

    /** The terms screen loads the support page. */
    @Test fun termsLoadsSupportPage() {
        val terms = open(WebviewActivity::class.java)
        // The web view's last loaded URL must be the support page.
        assertEquals("https://docs.example/document/support/pub", shadowOf(terms.binding.webView).lastLoadedUrl)
    }
}

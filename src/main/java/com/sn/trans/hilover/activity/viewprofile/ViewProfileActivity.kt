/*
 * Shows another user's profile from a ProfileListModel passed as the serialized "data" extra. It
 * first reads the app user's saved state and country from preferences. The country decides how the
 * location line is built. Tapping the photo opens ViewImageActivity with the image string, and the
 * report/block button opens a confirmation dialog.
 */
package com.sn.trans.hilover.activity.viewprofile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.viewscreenphoto.ViewImageActivity
import com.sn.trans.hilover.databinding.ActivityViewProfileBinding
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore

class ViewProfileActivity : AppCompatActivity() {

    lateinit var binding: ActivityViewProfileBinding

    var appUserState = ""
    var appUserCountry = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is absent, data is null and the profile views keep their layout defaults. A
        // value of another type would throw on this cast.
        val data = intent?.getSerializableExtra("data") as ProfileListModel?

        binding.imgBack.setOnClickListener {
            finish()
        }

        binding.reportBlockUser.setOnClickListener {
            showReportBlockUserDialog(this)
        }

        // Must run before the location branch below, which reads appUserCountry.
        getPrefValues()

        if (data != null) {

            binding.tvAboutme.text = data.aboutus
            binding.tvName.text = data.name
            binding.tvGender.text = data.gender

            // The country check ignores case. For example, a saved country of "INDIA" gives city +
            // ", " + state, such as "Pune, Maharashtra". A saved country of "Canada" shows
            // "Canada", which is the app user's own country, not the profile's.
            if (appUserCountry.isNotEmpty() && appUserCountry.equals("India", ignoreCase = true))
                binding.tvLocation.text = data.city + ", " + data.state
            else
                binding.tvLocation.text = appUserCountry

            // Glide shows bg_default while loading and also when the load fails.
            Glide.with(this)
                .load(data.images)
                .placeholder(R.drawable.bg_default)
                .error(R.drawable.bg_default)
                .into(binding.imgUser)

            binding.imgUser.setOnClickListener {
                val intent = Intent(this, ViewImageActivity::class.java)
                intent.putExtra("image", data.images)
                startActivity(intent)
            }
        }

    }

    private fun getPrefValues() {
        appUserState =
            MyPreferenceStore.getPreference(this).getString(Constant.USER_STATE)
        appUserCountry =
            MyPreferenceStore.getPreference(this).getString(Constant.USER_COUNTRY)
    }

    /**
     * The dialog has no title bar and can't be cancelled by back or an outside tap. Either button
     * simply dismisses it.
     */
    fun showReportBlockUserDialog(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_block_user)
        val title = dialog.findViewById<TextView>(R.id.title)
        val message = dialog.findViewById<TextView>(R.id.message)
        message.text = "Do you want to report/block this user ?"
        title.text = "Report/Block User"
        val yes = dialog.findViewById<TextView>(R.id.yes)
        val no = dialog.findViewById<TextView>(R.id.no)
        yes.setOnClickListener { dialog.dismiss() }
        no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}

/*
 * Shows an animated logo, waits a fixed delay, then opens either the login screen or the main
 * screen, depending on a stored boolean flag. The flag is read once in onCreate, before the delay
 * starts, so a change made during the wait is not seen.
 */
package com.sn.trans.hilover.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.sn.trans.hilover.MainActivity
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.login.LoginActivity
import com.sn.trans.hilover.databinding.ActivitySplashBinding
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore

class SplashActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the device's ANDROID_ID through the content resolver and logs it at error level;
        // nothing else in this file uses it.
        val deviceid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        Log.e("deviceid ", deviceid)

        // Glide decodes the raw resource as an animated GIF and plays it in the logo view.
        Glide.with(this)
            .asGif()
            .load(R.raw.hi_lover_ani)
            .into(binding.logo)

        // Read once and captured by the delayed lambda below: false leads to LoginActivity and
        // true leads to MainActivity.
        val loginStatus = MyPreferenceStore.getPreference(this).getBoolean(Constant.IS_FIRST_TIME)

        val handler = Handler()
        // After 3000 ms exactly one of the two screens starts, and the splash is finished so Back
        // does not return to it. If Back closed the splash before then, neither starts.
        handler.postDelayed({
            if (isFinishing) return@postDelayed
            if (!loginStatus) {
                startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }, 3000)
    }
}

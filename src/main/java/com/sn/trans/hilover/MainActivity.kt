/*
 * Swaps one of four tab fragments into the container view whenever a bottom-bar entry is tapped,
 * and shows Home on a fresh start. All switching goes through show, which replaces whatever
 * fragment the container holds.
 */
package com.sn.trans.hilover

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sn.trans.hilover.databinding.ActivityMainBinding
import com.sn.trans.hilover.fragments.chat.ChatFragment
import com.sn.trans.hilover.fragments.explore.ui.HomeFragment
import com.sn.trans.hilover.fragments.notifications.NotificationFragment
import com.sn.trans.hilover.fragments.profile.ProfileFragment

/**
 * Hosts the four tabs behind a plain bottom bar, Explore first.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each tap builds a new fragment, so tapping the tab already open discards its state.
        binding.tabHome.setOnClickListener { show(HomeFragment()) }
        binding.tabChat.setOnClickListener { show(ChatFragment()) }
        binding.tabNotification.setOnClickListener { show(NotificationFragment()) }
        binding.tabProfile.setOnClickListener { show(ProfileFragment()) }

        // After recreation the fragment manager restores the previous fragment itself, and adding
        // Home here too would replace it.
        if (savedInstanceState == null) {
            show(HomeFragment())
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}

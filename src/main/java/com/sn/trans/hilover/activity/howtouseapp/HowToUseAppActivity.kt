/*
 * Shows a static how-to-use screen from its inflated view binding, and the close button finishes
 * the activity so the user returns to whichever screen launched it.
 */
package com.sn.trans.hilover.activity.howtouseapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sn.trans.hilover.databinding.ActivityHowToUseAppBinding

class HowToUseAppActivity : AppCompatActivity() {

    lateinit var binding: ActivityHowToUseAppBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowToUseAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener {
            finish()
        }
    }
}

/*
 * Shows the UGC policy screen. The optional "flag" string extra decides whether the button only
 * closes this screen or goes on to MainActivity.
 */
package com.sn.trans.hilover.activity.viewpolicy

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sn.trans.hilover.MainActivity
import com.sn.trans.hilover.databinding.ActivityViewUgcpolicyBinding

class ViewUGCPolicyActivity : AppCompatActivity() {
    lateinit var binding: ActivityViewUgcpolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewUgcpolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val flag = intent?.getStringExtra("flag")

        // A null or empty flag both count as "no flag", and the button is relabelled "Back" to
        // match its close-only behaviour.
        if (flag.isNullOrEmpty())
            binding.iAgree.text = "Back"

        binding.iAgree.setOnClickListener {
            if (flag.isNullOrEmpty())
                finish()
            else {
                // MainActivity is started before finish(), so this screen is replaced by the main
                // screen rather than returning to the one that opened it.
                startActivity(
                    Intent(
                        this, MainActivity::class.java
                    )
                )
                finish()
            }
        }
    }
}

/*
 * Shows one image full screen: Glide loads the URL from the "image" extra into the zoomable view,
 * shows the default background while loading and on failure, and the back icon closes the screen.
 */
package com.sn.trans.hilover.activity.viewscreenphoto

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.databinding.ActivityViewImageBinding

class ViewImageActivity : AppCompatActivity() {
    lateinit var binding: ActivityViewImageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The non-null assertion makes the activity crash at start if the launching intent carries
        // no "image" extra.
        val imageUrl = intent.getStringExtra("image")!!
        Glide.with(this).load(imageUrl).placeholder(R.drawable.bg_default)
            .error(R.drawable.bg_default).into(binding.myZoomageView)

        binding.imgBack.setOnClickListener {
            finish()
        }
    }
}

/*
 * Shows a fixed support page in an in-app WebView with JavaScript and zoom turned on.
 */
package com.sn.trans.hilover.activity.webview

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.sn.trans.hilover.databinding.ActivityWebviewBinding

class WebviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityWebviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With a plain WebViewClient, links that are tapped open inside this WebView rather than
        // being passed to an external browser app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl("https://docs.example/document/support/pub")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
    }
}

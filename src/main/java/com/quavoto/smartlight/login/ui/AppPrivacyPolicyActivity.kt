/*
 * Shows the privacy policy in a WebView under a title bar, and the title bar's back button closes
 * the screen. initView turns on JavaScript, overview mode, wide viewport and DOM storage. It then
 * loads the policy page only when the DeviceType.TWO type equals "App"; in every other case the
 * WebView stays empty.
 */
package com.quavoto.smartlight.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityAppPrivacyPolicyBinding

class AppPrivacyPolicyActivity : BaseActivity() {
    private val binding by lazy { ActivityAppPrivacyPolicyBinding.inflate(layoutInflater) }
    override val layoutId: Int
        get() = R.layout.activity_app_privacy_policy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
    }

    /**
     * Ignores the passed status-bar colour and always uses color_status_bar, but keeps the passed
     * dark-text flag.
     */
    override fun initImmersionBar(statusBarColor: Int, darkStatusBar: Boolean) {
        super.initImmersionBar(resources.getColor(R.color.color_status_bar), darkStatusBar)
    }

    override fun initView() {
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.domStorageEnabled = true // 开启Local Storage
        if  ("App".equals(DeviceType.TWO.type)) {
            binding.webview.loadUrl("https://www.lighting-vendor.example/privacy-policy")
        }
    }

    companion object {
        /**
         * Starts the activity directly from the given context and returns nothing.
         */
        fun getIntentCall(context: Context) {
            Intent(context, AppPrivacyPolicyActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}

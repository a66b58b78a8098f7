/*
 * Shows fixed instructions: onCreate uses the inflated binding as content, initView sets the title
 * and makes the back arrow finish the screen, and initData loads an HTML string resource into the
 * web view. getIntentCall starts the screen itself and returns nothing.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityAppUseInstructionBinding

/**
 * 使用说明: the title bar and a web view showing the app's instructions.
 */
class AppUseInstructionActivity : BaseActivity() {
    override val layoutId = R.layout.activity_app_use_instruction
    private val binding by lazy { ActivityAppUseInstructionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.titleBar.setTitle(getString(R.string.str_app_use_instruction))
        binding.titleBar.setBackImageClickListener { finish() }
    }

    override fun initData() {
        // With a null base URL the page loads under the default about:blank base, so relative
        // links have no real base.
        binding.webview.loadDataWithBaseURL(
            null, getString(R.string.str_app_use_instruction_content), "text/html", "utf-8", null
        )
    }

    companion object {
        fun getIntentCall(context: Context) {
            val intent = Intent(context, AppUseInstructionActivity::class.java)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the rights-and-permissions page with a localized title and a fixed status-bar color. In
 * the help message, the site text becomes a blue, underlined link that opens in a browser.
 * initView sets the title; initData wires the back arrow and builds the styled message.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityRightPermissionBinding

/**
 * description: RightPermissionActivity
 */
class RightPermissionActivity : BaseActivity() {
    private val binding by lazy { ActivityRightPermissionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int get() = R.layout.activity_right_permission

    override fun initView() {
        val string: String = getString(R.string.rights_and_permissions)
        binding.titleBar.setTitle(string)
    }

    /**
     * The caller's color is ignored: the status bar always gets color_status_bar, and angImage
     * passes through unchanged.
     */
    override fun initImmersionBar(color: Int, angImage: Boolean) {
        // 状态栏设置
        super.initImmersionBar(resources.getColor(R.color.color_status_bar), angImage)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener{ onBackClick() }
        val message = getString(R.string.further_help_message)
        val spannableString = SpannableString(message)
        // The range comes from searching the message for the site text, so the spans cover exactly
        // that substring. For example, a match at index 20 of the 23-character text gives the
        // range [20, 43).
        val strPosition = message.indexOf("www.lightvendor.example")
        val endPosition = strPosition + "www.lightvendor.example".length
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not pick up the
        // style.
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            strPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            UnderlineSpan(),
            strPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A tap sends ACTION_VIEW for the site to whatever app handles web URIs. updateDrawState
        // repeats the blue underline so the link keeps that look instead of the default link
        // color.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.lightvendor.example"))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(true)
                ds.color = Color.BLUE
            }
        }, strPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.helpMessageTv.text = spannableString
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        binding.helpMessageTv.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onBackClick() {
        finish()
    }

    companion object {
        /**
         * 跳转自本页面
         */
        fun getIntentCall(context: Context) {
            context.apply {
                startActivity(Intent(this, RightPermissionActivity::class.java))
            }
        }
    }
}

/*
 * Shows the NFC settings screen, where the back arrow closes it and two options open the reset and
 * electricity-control screens. The presenter comes from createPresenter, and the views come from a
 * lazily inflated binding. initData attaches all three click handlers to that binding.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityNfcSettingBinding
import com.quavoto.smartlight.user.mvp.presenter.NFCSettingPresenter
import com.quavoto.smartlight.user.mvp.view.NFCSettingView

/**
 * Description：NFC设置界面
 */
class NFCSettingActivity : BaseActivityWithPresenter<NFCSettingPresenter, NFCSettingView>(), NFCSettingView {
    override val createPresenter: () -> NFCSettingPresenter = { NFCSettingPresenter(this) }

    /**
     * Lazy inflation gives onCreate's setContentView and the listeners in initData the same
     * instance, so the handlers attach to the views actually on screen.
     */
    private val binding by lazy { ActivityNfcSettingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int get() = R.layout.activity_nfc_setting

    override val mContext: Context get() = this

    /**
     * 初始化视图
     */
    override fun initView() {

    }

    /**
     * 初始化数据
     */
    override fun initData() {
        binding.titleBar.setBackImageClickListener{ onBackClick() }
        binding.resetSettingTv.setOnClickListener{ onResetSettingClick(it) }
        binding.electricitySettingTv.setOnClickListener {  onElectricitySettingClick(it) }
    }

    /**
     * 点击返回图片
     */
    private fun onBackClick() {
        finish()
    }

    /**
     * 点击重置设置
     */
    private fun onResetSettingClick(view: View) {
        NFCResetActivity.getCallIntent(this)
    }

    /**
     * 点击电控设置
     */
    private fun onElectricitySettingClick(view: View) {
        NFCElectricityActivity.getCallIntent(this)
    }

    companion object {
        /**
         * 跳转自本页面
         */
        fun getCallIntent(context: Context) {
            // apply makes startActivity run on the caller's context, so any Context can open this
            // screen. Despite its name, the helper returns no intent; it launches the activity
            // directly.
            context.apply {
                startActivity(Intent(this, NFCSettingActivity::class.java))
            }
        }
    }
}

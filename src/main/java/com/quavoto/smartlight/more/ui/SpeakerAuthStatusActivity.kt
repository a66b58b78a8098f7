/*
 * Shows whether the speaker is authorized and sends a tap to the matching screen. onResume shows
 * loading and queries the presenter every time, so coming back from the authorization or unbind
 * screen refreshes the status. queryAuthSuccess stores the result in authStatus and updates the
 * label, and the click handler reads that stored value.
 */
package com.quavoto.smartlight.more.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySpeakerAuthStatusBinding
import com.quavoto.smartlight.more.mvp.presenter.SpeakerAuthStatusPresenter
import com.quavoto.smartlight.more.mvp.view.SpeakerAuthStatusView

class SpeakerAuthStatusActivity : BaseActivityWithPresenter<SpeakerAuthStatusPresenter, SpeakerAuthStatusView>(), SpeakerAuthStatusView {

    companion object {
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, SpeakerAuthStatusActivity::class.java))
        }
    }

    /**
     * Stays false until a query succeeds; a failed query keeps whatever value was there before.
     */
    private var authStatus = false

    override val layoutId: Int get() = R.layout.activity_speaker_auth_status

    private val binding: ActivitySpeakerAuthStatusBinding by lazy { ActivitySpeakerAuthStatusBinding.inflate(layoutInflater) }

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.llAuthStatus.setOnClickListener {
            // Uses the last successful result, so a tap before any result arrives opens the
            // authorization screen.
            if(authStatus){
                // 已授权，进入解绑操作页
                SpeakerAuthUnbindActivity.getCallIntent(mContext)
            }else{
                // 未授权，进入授权操作页
                SpeakerAuthOperateActivity.getCallIntent(mContext)
            }
        }
    }

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        querySpeakerAuth()
    }

    override val createPresenter: () -> SpeakerAuthStatusPresenter = { SpeakerAuthStatusPresenter(this) }

    @SuppressLint("SetTextI18n")
    override fun queryAuthSuccess(data: AppManagementDevice.AppQuerySpeakerAuthResult) {
        dismissLoading()
        // A null bound counts as unauthorized, the same as false.
        authStatus = data.bound == true
        binding.tvAuthStatus.setText(if(authStatus){getString(R.string.str_authed)}else{getString(R.string.str_unauth)})
    }

    override fun queryAuthFailed() {
       dismissLoading()
    }

    private fun querySpeakerAuth(){
        showLoading()
        presenter.querySpeakerAuth()
    }
}

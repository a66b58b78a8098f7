/*
 * Lets the user join a store by invite code. Tapping the join button first sends a connection
 * heartbeat. Only a successful response leads to joinProcess, which checks the code and passes it
 * upper-cased to the presenter's joinMesh. A failed response or an error is logged and shows the
 * network dialog. On joinMeshSuccess, a refresh event is posted and the screen closes after a
 * short delay.
 */
package com.quavoto.smartlight.user.ui

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityJoinStoreBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.user.mvp.presenter.JoinStorePresenter
import com.quavoto.smartlight.user.mvp.view.JoinStoreView
import com.quavoto.smartlight.utils.ToastMaker

import java.util.Locale

import org.greenrobot.eventbus.EventBus

class JoinStoreActivity : BaseActivityWithPresenter<JoinStorePresenter, JoinStoreView>(),
    JoinStoreView {

    companion object {
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, JoinStoreActivity::class.java))
        }
    }

    private lateinit var meshInfo: AppManagementDevice.AppQueryMallInformationResult

    /**
     * Created on the first failed heartbeat and reused after that; touching outside it does not
     * close it.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
            setCanceledOnTouchOutside(false)
        }
    }

    override val createPresenter: () -> JoinStorePresenter = { JoinStorePresenter(this) }

    private val binding by lazy { ActivityJoinStoreBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val mContext: Context get() {
        return this
    }

    override val layoutId: Int get() {
        return R.layout.activity_join_store
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.joinBtn.setOnClickListener { joinHeartBeat() }
    }

    override fun initView() {

    }

    private fun joinHeartBeat() {
        val call = SmartHttp.appMobilePhoneConnectionHeartBeat()
        // The first lambda handles any reply and the second handles a request error; both failure
        // paths end at the same dialog.
        call.subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                joinProcess()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：".plus(it.message))
            netWorkDetectionDialog.show()
        })
    }

    /**
     * The code is checked as typed, without trimming. For example, "ab12" is sent as "AB12", and
     * Locale.ROOT keeps the upper-casing the same on every device locale.
     */
    private fun joinProcess() {
        // 获取用户输入的邀请码
        val inviteCode = binding.joinCodeEt.text.toString()
        // 如果邀请码为空，提示用户输入邀请码
        if (TextUtils.isEmpty(inviteCode)) {
            ToastMaker.showMessage(R.string.invite_code_empty)
            return
        }
        // 调用presenter的joinMesh方法加入分店，邀请码转为大写
        presenter.joinMesh(inviteCode.uppercase(Locale.ROOT))
    }

    override fun joinMeshSuccess() {
        // A new main-looper Handler delays the event and finish by 500 ms and runs them on the UI
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({
            // 发布重新加载所有网状管理的事件
            EventBus.getDefault().post(EventAppBean.RefreshAllMesh())
            // 关闭当前Activity
            finish()
        }, 500)
    }

}

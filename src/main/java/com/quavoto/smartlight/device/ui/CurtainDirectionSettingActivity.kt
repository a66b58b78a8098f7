/*
 * Lets the user reverse the opening direction of one curtain node. Each resume queries the device,
 * and query replies store the reported direction in isPositive. Save sends the inverse of that
 * stored direction, shows a loading dialog and arms a 3-second timeout on the main-thread handler.
 * A non-query reply ends the wait as a success, and if none arrives the timeout reports failure.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityCurtainDirectionSettingBinding
import com.quavoto.smartlight.device.mvp.presenter.CurtainDirectionSettingPresenter
import com.quavoto.smartlight.device.mvp.view.CurtainDirectionSettingView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 窗帘转向设置
 */
class CurtainDirectionSettingActivity :
    BaseActivityWithPresenter<CurtainDirectionSettingPresenter,CurtainDirectionSettingView>(),
    CurtainDirectionSettingView {
    companion object {
        private const val PAGE_FROM = "PAGE_FROM"
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"

        /**
         * Only the device extra is set, and initView reads it back.
         */
        fun getCallIntent(context: Context, info: ProvisionedMeshNode) {
            val intent = Intent(context, CurtainDirectionSettingActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, info)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityCurtainDirectionSettingBinding by lazy { ActivityCurtainDirectionSettingBinding.inflate(layoutInflater) }
    /**
     * Holds only the save timeout, so clearing all of its callbacks cancels exactly that timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Direction last reported by the device, or flipped after a successful save. It stays true
     * until the first query reply arrives.
     */
    private var isPositive = true
    private var mVisible = false

    override val layoutId: Int
        get() = R.layout.activity_curtain_direction_setting

    override fun initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
    }


    override val createPresenter: () -> CurtainDirectionSettingPresenter =
        { CurtainDirectionSettingPresenter(this@CurtainDirectionSettingActivity) }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun onSaveClick(view: View) {
        showLoading()
        // 每次保存都重置超时计时
        handler.removeCallbacksAndMessages(null)

        //点击保存按钮后，下发翻转后的开合方向
        presenter.setCurtainDirection(deviceInfoBean, !this.isPositive)

        // 超时 3000ms 后关闭 loading 并提示失败
        handler.postDelayed(
            {
                onSettingTimeout()
            },
            3000
        )
    }

    /**
     * Leaves isPositive unchanged, so the next save sends the same direction again.
     */
    private fun onSettingTimeout() {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_fail)
    }

    private fun onBackClick(){

        finish()
    }

    override fun initData() {
        binding.titleBar.setTitle(getString(R.string.curtain_direction_correction))
        binding.titleBar.setBackImageClickListener(::onBackClick)
        binding.btnDirectionSetting.setOnClickListener(::onSaveClick)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurtainSettingConfig(reslut: EventBusSdkBean.CurtainDeviceResult) {
        // Query replies only refresh the stored direction. Any other reply is taken as the save
        // succeeding, which flips the stored direction to the one sent, cancels the timeout and
        // closes the loading dialog.
        if (reslut.isQuery) {
            this.isPositive = reslut.isPositive
            // Logs the stored direction after each query reply.
            CHLogUtils.saveAPPLog(TAG, "\u5f00\u5408\u65b9\u5411${this.isPositive}")
        } else {
            ToastMaker.showMessage(R.string.str_success)
            // Matches the value sent in onSaveClick, as long as this reply belongs to that save.
            this.isPositive = !this.isPositive
            handler.removeCallbacksAndMessages(null)
            dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        // Querying on every resume refreshes the direction after the user returns to this screen.
        presenter.queryCurtainSettings(deviceInfoBean)
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Drops a pending timeout so that it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}

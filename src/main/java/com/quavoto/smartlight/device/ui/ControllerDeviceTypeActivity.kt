/*
 * Lets the user pick controller device type 0 or 1 and sends the choice through the presenter.
 * initView registers with EventBus and preselects a radio row from the intent extra. Tapping a row
 * updates the selection state of both rows, shows a loading indicator and arms a three-second
 * timeout that shows a not-connected toast. A setControllerDeviceTypeResult event on the main
 * thread cancels that timeout, shows a success toast and closes the screen. onDestroy unregisters
 * from EventBus and clears any pending callbacks.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityControllerDeviceTypeBinding
import com.quavoto.smartlight.device.mvp.presenter.ControllerDeviceTypePresenter
import com.quavoto.smartlight.device.mvp.view.ControllerDeviceTypeView
import com.quavoto.smartlight.utils.ToastMaker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ControllerDeviceTypeActivity :
    BaseActivityWithPresenter<ControllerDeviceTypePresenter, ControllerDeviceTypeView>(),
    ControllerDeviceTypeView {
    /**
     * This main-looper handler holds the timeout runnables, and removeCallbacksAndMessages(null)
     * drops every one of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val binding: ActivityControllerDeviceTypeBinding by lazy {
        ActivityControllerDeviceTypeBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_controller_device_type

    override val createPresenter: () -> ControllerDeviceTypePresenter = { ControllerDeviceTypePresenter(this) }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }

        binding.ll010.setOnClickListener {
            selectTypeZero()
        }

        binding.ll110.setOnClickListener {
            selectTypeOne()
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // A missing extra yields -1, which matches neither branch, so both rows keep their layout
        // defaults; for example, controllerDeviceType 1 marks the second row.
        val type: Int = intent.getIntExtra(EXTRA_DEVICE_TYPE, -1)
        when (type) {
            0 -> {
                binding.tv010.isSelected = true
                binding.tv110.isSelected = false
                binding.iv010.setImageResource(R.drawable.ic_single_radio_img)
                binding.iv110.setImageResource(R.drawable.ic_radio_unchecked)
            }

            1 -> {
                binding.tv010.isSelected = false
                binding.tv110.isSelected = true
                binding.iv010.setImageResource(R.drawable.ic_radio_unchecked)
                binding.iv110.setImageResource(R.drawable.ic_single_radio_img)
            }

            else -> {}
        }
    }

    private fun selectTypeZero() {
        binding.tv010.isSelected = true
        binding.tv110.isSelected = false
        binding.iv010.setImageResource(R.drawable.ic_single_radio_img)
        binding.iv110.setImageResource(R.drawable.ic_radio_unchecked)
        showLoading()
        // The timeout is posted before the request, so if no result event arrives within 3000 ms
        // the loader closes and the not-connected toast appears while the screen stays open; each
        // tap posts another timeout.
        handler.postDelayed({
            dismissLoading()
            ToastMaker.showMessage(R.string.ble_not_connect)
        }, 3000)
        presenter.setControllerDeviceType(0)
    }

    private fun selectTypeOne() {
        binding.tv010.isSelected = false
        binding.tv110.isSelected = true
        binding.iv010.setImageResource(R.drawable.ic_radio_unchecked)
        binding.iv110.setImageResource(R.drawable.ic_single_radio_img)
        showLoading()
        handler.postDelayed({
            dismissLoading()
            ToastMaker.showMessage(R.string.ble_not_connect)
        }, 3000)
        presenter.setControllerDeviceType(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetControllerDeviceTypeResult(result: EventBusSdkBean.setControllerDeviceTypeResult) {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
        // Clearing the handler stops the pending timeouts from later showing the not-connected
        // toast after success.
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    override fun onDestroy() {
        // EventBus is unregistered here to match the register call in initView, and the handler is
        // cleared so that no timeout runs after the activity is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE"

        /**
         * This starts the activity itself and returns nothing, passing config.controllerDeviceType
         * as the extra that initView reads.
         */
        fun getCallIntent(context: Context, config: EventBusSdkBean.AllSettingConfig) {
            val intent = Intent(context, ControllerDeviceTypeActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_TYPE, config.controllerDeviceType)
            context.startActivity(intent)
        }
    }
}

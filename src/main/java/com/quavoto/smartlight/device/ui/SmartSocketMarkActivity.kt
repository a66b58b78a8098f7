/*
 * Runs a two-step smart-socket calibration screen over a Bluetooth mesh connection. The same
 * activity class is started once for step one, and again from step one's confirm button for step
 * two. Step one sends the first mark command, waits for the device's first non-query
 * SmartSocketMarkResult, then enables its button and polls current power every second. Step two
 * polls power, sends the second mark command on confirm and waits up to 10 seconds for the result.
 * A five-minute countdown runs in the step-one instance, and the instances coordinate through
 * RestartSmartSocketMarkCountdown events on the EventBus.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySmartSocketMarkBinding
import com.quavoto.smartlight.device.mvp.presenter.SmartSocketMarkPresenter
import com.quavoto.smartlight.device.mvp.view.SmartSocketMarkView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 智能插座标定，分两步进行
 */
class SmartSocketMarkActivity : BaseActivityWithPresenter<SmartSocketMarkPresenter, SmartSocketMarkView>(), SmartSocketMarkView {
    /**
     * Main-thread handler shared by step one's 3-second "not connected" toast and the power
     * polling, so clearing all its messages in onMarkResult cancels both at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read from the FIRST_STEP extra in initView: true for the step-one instance, false for step
     * two.
     */
    private var firstStep: Boolean = false
    private val binding by lazy { ActivitySmartSocketMarkBinding.inflate(layoutInflater) }
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private val progressDialog: ProgressHintDialog by lazy { ProgressHintDialog(mContext) }

    //标定的超时弹窗
    private val markTimeoutDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.str_mark_countdown_timeout))
            setContent(resources.getString(R.string.str_mark_countdown_timeout_des))
            getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
            setConfirmListener { ActManager.getAppManager().finishActivity(SmartSocketMarkActivity::class.java) }
        }
    }

    /**
     * Holds only the 10-second wait after step two's mark command, and is cleared when a result
     * arrives or the screen is destroyed.
     */
    private val markHandler = Handler(Looper.getMainLooper())

    /**
     * Set in step one once the device answers the first mark command. After that the confirm
     * button opens step two, and onResume resumes power polling.
     */
    private var canClick = false
    /**
     * True from sending step one's mark command until its first non-query result, so that result
     * is taken as the acknowledgement rather than a final outcome.
     */
    private var startMark = false
    /**
     * Counts polling ticks without a connection since the last onResume, so the "not connected"
     * toast shows only on the first of them.
     */
    private var sendFailedCount = 0

    private val markCountdownHandler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds left of the calibration window, reset to the full value by each
     * startMarkCountdown.
     */
    private var markCountdownRemainingMs = MARK_COUNTDOWN_TOTAL_MS

    //标定失败弹窗
    private val markFailedDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.str_mark_failed))
            setContent(resources.getString(R.string.str_mark_failed_des))
            getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setCancelVisible(true)
            setCancel(resources.getString(R.string.str_back))
            setSure(resources.getString(R.string.str_retry))
            setConfirmListener {
                // This screen leaves the bus first, so only the other instances receive it. A
                // step-one instance restarts its countdown, and any other instance shows the
                // timeout dialog.
                EventBus.getDefault().unregister(this@SmartSocketMarkActivity)
                EventBus.getDefault().post(EventAppBean.RestartSmartSocketMarkCountdown(true))
                finish()
            }
            setLeftListener {
                ActManager.getAppManager().finishActivity(SmartSocketMarkActivity::class.java)
            }
        }
    }

    /**
     * Each run reposts itself, so polling repeats once a second until stopQueryCurrentPower
     * removes it from handler.
     */
    private val powerQueryRunnable = object : Runnable {
        override fun run() {
            if (BleMeshManagerImpl.mIsConnected) {
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().query(247), {}, false)
            } else {
                if (sendFailedCount == 0) ToastMaker.showMessage(R.string.ble_not_connect)
                sendFailedCount++
            }
            // Reposted whether or not a query was sent, so polling continues through a disconnect.
            handler.postDelayed(this, QUERY_POWER_INTERVAL_MS)
        }
    }

    private val markCountdownRunnable = object : Runnable {
        override fun run() {
            // Each tick removes one second, so from 300000 ms it takes 300 ticks (five minutes) to
            // reach 0, after which the runnable is not reposted.
            markCountdownRemainingMs -= MARK_COUNTDOWN_INTERVAL_MS
            if (markCountdownRemainingMs <= 0L) {
                markCountdownRemainingMs = 0L
                onMarkCountdownFinished()
                return
            }
            markCountdownHandler.postDelayed(this, MARK_COUNTDOWN_INTERVAL_MS)
        }
    }

    /**
     * Ends the calibration window: stops ticking and polling, shows the timeout dialog, then
     * notifies the other instances.
     */
    private fun onMarkCountdownFinished() {
        stopMarkCountdown()
        stopQueryCurrentPower()
        markTimeoutDialog.show()
        // With restart false, every registered instance, this one included, takes the
        // timeout-dialog branch of onRestartMarkCountdown. This is how a step-two screen learns
        // that step one's window ran out.
        EventBus.getDefault().post(EventAppBean.RestartSmartSocketMarkCountdown(false))
    }

    private fun startMarkCountdown() {
        // Removing first means a restart never leaves two ticking chains, which would consume 2000
        // ms per second and halve the window.
        stopMarkCountdown()
        markCountdownRemainingMs = MARK_COUNTDOWN_TOTAL_MS
        markCountdownHandler.postDelayed(markCountdownRunnable, MARK_COUNTDOWN_INTERVAL_MS)
    }

    private fun startQueryCurrentPower() {
        // Same guard for polling, so calling this from both onResume and onMarkResult never
        // doubles the query rate.
        stopQueryCurrentPower()
        handler.post(powerQueryRunnable)
    }

    private fun stopMarkCountdown() {
        markCountdownHandler.removeCallbacks(markCountdownRunnable)
    }

    private fun stopQueryCurrentPower() {
        handler.removeCallbacks(powerQueryRunnable)
    }

    override val createPresenter: () -> SmartSocketMarkPresenter = { SmartSocketMarkPresenter(this) }

    override val layoutId: Int get() = R.layout.activity_smart_socket_mark

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            ActManager.getAppManager().finishActivity(SmartSocketMarkActivity::class.java)
        }
        binding.tvConfirm.setOnClickListener {
            // In step one, after the acknowledgement, this opens step two with the same device.
            // This instance stays open and its countdown keeps running.
            if (firstStep && canClick) {
                deviceInfoBean?.let { getCallIntent(mContext, it, false) }
                return@setOnClickListener
            }
            if (firstStep) return@setOnClickListener
            // In step two, polling stops while the screen waits for the mark result.
            stopQueryCurrentPower()
            progressDialog.showDialog()
            progressDialog.setHintText(getString(R.string.str_marking))
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().setSmartSocketMark(2)), {}, false)
            // If no non-query result arrives within 10 seconds, the retry dialog is shown.
            // onMarkResult cancels this if the result comes first.
            markHandler.postDelayed({
                progressDialog.dismiss()
                markFailedDialog.show()
            }, 10000L)
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Both extras come from getCallIntent, and a missing FIRST_STEP extra falls back to step
        // two.
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        firstStep = intent.getBooleanExtra(FIRST_STEP, false)
        if (firstStep) {
            startMark = true
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().setSmartSocketMark(0)), {}, false)
            // Clears anything pending on handler before posting the 3-second toast, which fires
            // only if the first result does not cancel it in time.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                ToastMaker.showMessage(R.string.ble_not_connect)
            }, 3000L)
            startMarkCountdown()
        } else {
            // Step two reuses the layout and changes only the step label and the instruction
            // texts.
            binding.tvStep.text = "2/2"
            binding.tvOpenMax.text = getString(R.string.str_open_min_power)
            binding.tvOpenMaxDes.text = getString(R.string.str_open_min_power_des)
        }
        onMyBackPressed(true) {
            ActManager.getAppManager().finishActivity(SmartSocketMarkActivity::class.java)
        }
    }

    override fun onBackPressed() {
        ActManager.getAppManager().finishActivity(SmartSocketMarkActivity::class.java)
    }

    /**
     * Query replies only update the power text. Any other reply answers a mark command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkResult(result: EventBusSdkBean.SmartSocketMarkResult) {
        if (result.isQuery) {
            binding.tvPower.text = result.currentPower.toString()
        } else {
            // On the first answer in step one, this cancels the pending toast, enables the confirm
            // button and starts polling.
            if (startMark) {
                handler.removeCallbacksAndMessages(null)
                startMark = false
                canClick = true
                startQueryCurrentPower()
            } else {
                // Step one ignores later non-query answers. Only step two treats them as the final
                // outcome.
                if (!firstStep) {
                    progressDialog.dismiss()
                    markHandler.removeCallbacksAndMessages(null)
                    // On success it shows a toast and closes through ActManager for this class. On
                    // failure it offers the retry dialog.
                    if (result.ok) {
                        ToastMaker.showMessage(R.string.str_mark_success)
                        ActManager.getAppManager().finishActivity(SmartSocketMarkActivity::class.java)
                    } else {
                        markFailedDialog.show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopQueryCurrentPower()
    }

    /**
     * Only a step-one instance receiving restart true restarts its five-minute window. A step-two
     * instance, or any instance receiving restart false, shows the timeout dialog instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRestartMarkCountdown(event: EventAppBean.RestartSmartSocketMarkCountdown) {
        if (firstStep && event.restart) {
            startMarkCountdown()
        } else {
            markTimeoutDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset so that a disconnect after returning to the screen shows the toast again.
        sendFailedCount = 0
        // Step one polls only after the acknowledgement, because before it there is no power to
        // show.
        if (!firstStep) { //第二步的时候需要一直查功率
            startQueryCurrentPower()
        } else {
            if (canClick) { //已经标定过了，需要展示功率
                startQueryCurrentPower()
            }
        }
    }

    /**
     * Stops polling, the countdown and the step-two result wait, and leaves the bus before the
     * base class tears down.
     */
    override fun onDestroy() {
        stopQueryCurrentPower()
        stopMarkCountdown()
        markHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val FIRST_STEP = "FIRST_STEP"
        private const val QUERY_POWER_INTERVAL_MS = 1000L
        /**
         * 5 * 60 * 1000 = 300000 ms, which is five minutes.
         */
        private const val MARK_COUNTDOWN_TOTAL_MS = 5 * 60 * 1000L
        private const val MARK_COUNTDOWN_INTERVAL_MS = 1000L

        /**
         * Starts a screen for the given step, passing the device and the step flag as extras that
         * initView reads back.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, firstStep: Boolean) {
            val intent = Intent(context, SmartSocketMarkActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(FIRST_STEP, firstStep)
            context.startActivity(intent)
        }
    }

}

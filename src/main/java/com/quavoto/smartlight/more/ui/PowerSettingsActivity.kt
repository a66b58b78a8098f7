/*
 * Lets the user view and set a power value on the provisioned mesh node, using a seek bar and
 * plus/minus buttons. Values are held in watts on screen but sent in tenths. A query is started
 * through the presenter once the listeners are wired. Replies arrive as EventBus PowerValue events
 * on the main thread, which either reshape and position the bar or confirm a set. The activity
 * registers for events in initView and unregisters in onDestroy.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPowerSettingsBinding
import com.quavoto.smartlight.more.mvp.presenter.PowerSettingsPresenter
import com.quavoto.smartlight.more.mvp.view.PowerSettingsView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PowerSettingsActivity : BaseActivityWithPresenter<PowerSettingsPresenter, PowerSettingsView>(), PowerSettingsView {

    companion object {

        const val MAX_POWER_VALUE = 30f
        /**
         * Lower end of the bar's range whenever a device maximum is applied, and the value the
         * minus button falls back to.
         */
        const val MIN_POWER_VALUE = 5f

        fun getCallIntent(context: Context) = PowerSettingsActivity::class.java.run { context.startActivity(Intent(context, this)) }
    }

    private var optionType = 0

    /**
     * Mirrors the bar's left value in watts; it changes only through onRangeChanged.
     */
    private var powerProgress = MIN_POWER_VALUE

    /**
     * power is in tenths of a watt, e.g. 12.3 W becomes 123, and goes to the provisioned node's
     * unicast address.
     */
    private fun setPowerValue(power: Int) {
        CHLogUtils.saveAPPLog(TAG,"setPowerValue/power:$power")
        MeshAppUtils.sendData(
            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().getPower(power)),
            callback = {
                optionType = 2
            })
    }

    private val binding: ActivityPowerSettingsBinding by lazy { ActivityPowerSettingsBinding.inflate(layoutInflater) }
    override val layoutId: Int get() = R.layout.activity_power_settings

    override val mContext: Context get() = this

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finishView() }
            powerSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    powerProgress = leftValue
                    // Locale.US keeps a dot as the separator on every device; e.g. 7f shows as
                    // "7.0" and 12.34f as "12.3".
                    val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
                    decimalFormat.format(powerProgress)
                    view?.setIndicatorText(decimalFormat.format(powerProgress))
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                }

                // The value is sent once, when the drag ends, not on every intermediate change.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    setPowerValue((powerProgress * 10).roundToInt())
                }
            })
            // Steps down by 0.1 W. At or below the bar's minimum it is set to MIN_POWER_VALUE
            // instead. The value sent afterwards is whatever powerProgress holds once setProgress
            // returns.
            powerReduceImg.setOnClickListener {
                if (powerProgress>powerSeekBar.minProgress){
                    powerSeekBar.setProgress(powerProgress-0.1f)
                }else{
                    powerSeekBar.setProgress(MIN_POWER_VALUE)
                }
                setPowerValue((powerProgress * 10).roundToInt())
            }
            powerAddImg.setOnClickListener {
                // Steps up by 0.1 W, capped at the bar's current maximum, then sends powerProgress
                // in tenths.
                if (powerProgress<powerSeekBar.maxProgress){
                    powerSeekBar.setProgress(powerProgress+0.1f)
                }else{
                    powerSeekBar.setProgress(powerSeekBar.maxProgress)
                }
                setPowerValue((powerProgress * 10).roundToInt())
            }
        }
        presenter.queryPowerData()
    }

    override fun initView() {
        // Must stay paired with the unregister in onDestroy so the activity is not left as a
        // subscriber.
        EventBus.getDefault().register(this)
        // The indicator appends a W unit, e.g. "12.3W".
        binding.powerSeekBar.setIndicatorTextStringFormat("%sW")
    }

    override val createPresenter: () -> PowerSettingsPresenter
        get() = { PowerSettingsPresenter(this@PowerSettingsActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetCurrentPowerValue(powerValue: EventBusSdkBean.PowerValue) {
        binding.apply {
            // isQuery separates a reply to the power query from the acknowledgement of a set
            // command.
            if (powerValue.isQuery){
                // A reported maximum of 0 leaves the current range. Otherwise the maximum is in
                // tenths, e.g. 250 gives a range of 5.0 to 25.0.
                if (powerValue.maxPower!=0){
                    powerSeekBar.setRange(MIN_POWER_VALUE,powerValue.maxPower/10f)
                }
                // The reported power is in tenths and is clamped into the bar's range, e.g. 40
                // gives 4.0, which is raised to the 5.0 minimum.
                var currPower:Float=powerValue.power/10f;
                if (currPower>=powerSeekBar.maxProgress){
                    currPower=powerSeekBar.maxProgress;
                }
                if (currPower<=powerSeekBar.minProgress){
                    currPower=powerSeekBar.minProgress;
                }
                powerSeekBar.setProgress(currPower)
            }else{
                // Only a successful set is shown to the user; a failed set produces no message.
                if (powerValue.isSuccess){
                    ToastMaker.showMessage(R.string.str_success)
                }
            }
        }
    }
}

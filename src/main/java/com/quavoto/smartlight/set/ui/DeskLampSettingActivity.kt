/*
 * Screen for setting a mesh lamp's colour temperature and brightness with two seek bars and four
 * step buttons, sending each change to the server over HTTP. initView reads the node from the
 * intent and sets up the bars, and initData asks the server for the lamp's stored values before
 * wiring the buttons. The temperature and bright fields hold the current state, and the bar
 * listeners, buttons and query response all write to them. appModifyRKDevice sends both values in
 * every request. Failures are logged, and unknown-host or timeout errors also show a toast.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityDeskLampSettingBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.DeskLampSettingPresenter
import com.quavoto.smartlight.set.mvp.view.DeskLampSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeskLampSettingActivity :
    BaseActivityWithPresenter<DeskLampSettingPresenter, DeskLampSettingView>(),
    DeskLampSettingView {

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Kelvin range for the temperature bar; with 20 steps each stop is (5000 - 3000) / 20 =
         * 100 K, the same amount the plus and minus buttons move.
         */
        const val META2_MIN_COLOR_VALUE: Float = 3000f
        const val META2_MAX_COLOR_VALUE: Float = 5000f

        /**
         * Starts the activity directly rather than returning the intent; initView reads the node
         * back as a parcelable under EXTRA_DEVICE.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, DeskLampSettingActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }

    private var deviceInfoBean: ProvisionedMeshNode? = null

    /**
     * Current colour temperature in kelvin; it is 0 until initView sets it to the range minimum.
     */
    private var temperature = 0f
    private var colorRatio = META2_MIN_COLOR_VALUE
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Current brightness as a whole percent, shown with a "%" suffix; it starts at 1 until the
     * query or the bar changes it.
     */
    private var bright = 1f

    override val createPresenter: () -> DeskLampSettingPresenter =
        { DeskLampSettingPresenter(this@DeskLampSettingActivity) }

    /**适配view bind**/
    private val binding: ActivityDeskLampSettingBinding by lazy {
        ActivityDeskLampSettingBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_desk_lamp_setting
    override val mContext: Context
        get() = this@DeskLampSettingActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() = binding.run {
        // If the extra is missing, this stays null, and both the query and the modify request do
        // nothing because they start from deviceInfoBean?.uuid.
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)

        temperatureSeekBar.steps = 20
        temperatureSeekBar.setRange(META2_MIN_COLOR_VALUE, META2_MAX_COLOR_VALUE)
        temperature = META2_MIN_COLOR_VALUE
        colorRatio = META2_MIN_COLOR_VALUE
        CHLogUtils.saveAPPLog(TAG, "colorRatio：$colorRatio")
        temperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Rounds to whole kelvin and only stores the value while dragging; the request is
                // sent when the touch stops.
                temperature = leftValue.roundToInt().toFloat()//颜色
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit

            // Each drag sends one request when the finger lifts, and that request carries both
            // current values.
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                appModifyRKDevice()
            }
        })
        lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Rounds to a whole percent and, like temperature, is only stored until the touch
                // stops.
                bright = leftValue.roundToInt().toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) = Unit

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                appModifyRKDevice()
            }

        })
        temperatureSeekBar.indicatorTextDecimalFormat = "0"
        // The indicator shows the value with a K suffix, for example "4200K".
        temperatureSeekBar.indicatorTextStringFormat = "%sK"
        lightSeekBar.indicatorTextDecimalFormat = "0"
        // "%%" escapes the percent sign, so the indicator reads for example "75%".
        lightSeekBar.indicatorTextStringFormat = "%s%%"
        colorRatio = META2_MIN_COLOR_VALUE
        CHLogUtils.saveAPPLog(TAG, "colorRatio：$colorRatio")
    }

    override fun initData() = binding.run {

        // Loads the lamp's stored values so the bars start from them instead of their defaults.
        appQueryRKDevice()

        titleBar.setBackImageClickListener {
            finish()
        }
        reduceTemperature.dealClickTooFast {
            // The check runs before the step, so at 3000 a tap does nothing, and at 3100 it moves
            // to 3000 and sends a request.
            if (temperature > temperatureSeekBar.minProgress) {
                temperature -= 100
                temperatureSeekBar.setProgress(temperature)
                appModifyRKDevice()
            }
        }
        addTemperature.dealClickTooFast {
            if (temperature < temperatureSeekBar.maxProgress) {
                temperature += 100
                temperatureSeekBar.setProgress(temperature)
                appModifyRKDevice()
            }
        }
        reduceBright.dealClickTooFast {
            // Brightness moves by one percent per tap, for example from 50 to 49, and every tap
            // that passes the check sends its own modify request.
            if (bright > lightSeekBar.minProgress) {
                bright -= 1
                lightSeekBar.setProgress(bright)
                appModifyRKDevice()
            }
        }
        lightBright.dealClickTooFast {
            if (bright < lightSeekBar.maxProgress) {
                bright += 1
                lightSeekBar.setProgress(bright)
                appModifyRKDevice()
            }
        }

    }

    private fun appQueryRKDevice() = binding.run {
        // Runs only when the node and its uuid exist; the uuid is converted with
        // MeshAppUtils.getTwelveMacByte before it is sent.
        deviceInfoBean?.uuid?.let {
            val map = hashMapOf<String, Any>()
            map["uuid"] = MeshAppUtils.getTwelveMacByte(it)
            // Sends -1 as meshId when no mesh is selected.
            map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            SmartHttp.appQueryRKDevice(map)
                .subscribe({
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备参数成功")
                        //colorTemp、brigntness
                        it.data!!.temperature?.let { colorTemp ->
                            val value = colorTemp.toInt().toFloat()
                            // The server value is truncated to an Int and used only if it lies
                            // inside the bar range; for example 4250.7 becomes 4250, and 6500 is
                            // ignored, so the bar keeps its current position.
                            if (value in temperatureSeekBar.minProgress..temperatureSeekBar.maxProgress) {
                                temperature = value
                                temperatureSeekBar.setProgress(temperature)
                            }
                        }
                        it.data!!.brightness?.let { brightness ->
                            val value = brightness.toInt().toFloat()
                            // Same rule for brightness: an out-of-range value leaves both the bar
                            // and the bright field unchanged.
                            if (value in lightSeekBar.minProgress..lightSeekBar.maxProgress) {
                                bright = value
                                lightSeekBar.setProgress(bright)
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败：${it.message}")
                    // Only these two exception types show a toast; every other error is only
                    // logged.
                    if (it is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (it is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
        }
    }

    private fun appModifyRKDevice() = binding.run {
        deviceInfoBean?.uuid?.let {
            val map = hashMapOf<String, Any>()
            map["uuid"] = MeshAppUtils.getTwelveMacByte(it)
            map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            // Both values are rounded and sent as strings; for example bright 75.0 becomes "75"
            // and temperature 4200.0 becomes "4200".
            map["brightness"] = bright.roundToInt().toString()
            map["temperature"] = temperature.roundToInt().toString()
            //修改设备
            SmartHttp.appModifyRKDevice(map)
                .subscribe({
                    // The result is only logged; on failure the bars and fields keep the new
                    // values.
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                    // Error handling matches the query: unknown host and timeout show different
                    // toasts, and other errors are only logged.
                    if (it is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (it is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                })
        }
    }

}

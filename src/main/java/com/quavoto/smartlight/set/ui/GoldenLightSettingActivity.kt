/*
 * Lets the user set two values for one mesh device, a sleep-aid time from 1 to 60 and a
 * golden-light brightness shown as a percentage, and keeps them in step with the server. initData
 * asks the server for the stored values and moves both seek bars to any value that falls inside
 * the bar's range. After that, each seek-bar release and each plus or minus button press sends
 * both current values through appModifyRKDevice. lightOffTime and bright are the state shared by
 * the bar listeners, the buttons and the query callback. Both requests do nothing until initView
 * has read the device from the intent.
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
import com.quavoto.smartlight.databinding.ActivityGoldenLightSettingBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.GoldenLightSettingPresenter
import com.quavoto.smartlight.set.mvp.view.GoldenLightSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.roundToInt

class GoldenLightSettingActivity : BaseActivityWithPresenter<GoldenLightSettingPresenter, GoldenLightSettingView>(),
    GoldenLightSettingView {

    companion object {

        const val META2_MIN_COLOR_VALUE: Float = 1f

        const val META2_MAX_COLOR_VALUE: Float = 60f

        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Starts the activity itself instead of returning the intent; initView reads the device
         * back under the same EXTRA_DEVICE key.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, GoldenLightSettingActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }

    }

    /**
     * Stays null until initView reads the extra; while it is null, both network methods return
     * null and send nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    override val createPresenter: () -> GoldenLightSettingPresenter = {
        GoldenLightSettingPresenter(this)
    }

    /**
     * Sends both settings in one request, so changing either bar also resends the other value. The
     * uuid is converted with getTwelveMacByte, and meshId falls back to -1 when no mesh is
     * selected. The returned Disposable is ignored by every caller.
     */
    private fun appModifyRKDevice(): io.reactivex.disposables.Disposable? {
        binding.run {
            return deviceInfoBean?.uuid?.let {
                //修改rk设备
                val queryParam = HashMap<String, Any>()
                queryParam["uuid"] = MeshAppUtils.getTwelveMacByte(it)
                queryParam["meshId"] =
                    ModifyMeshManager.selectMesh?.id ?: -1
                // Values go out as whole-number strings, for example a bright of 37.6 becomes
                // "38".
                queryParam["goldenBrightness"] = "${bright.roundToInt()}"
                queryParam["sleepAidTime"] = "${lightOffTime.roundToInt()}"
                SmartHttp.appModifyRKDevice(queryParam)
                    .subscribe({
                        // A reply that is not a success is only logged; the bars keep the values
                        // the user chose.
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备成功")

                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备失败")

                        }
                    }, {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                        // Only an unknown host or a socket timeout shows a toast; any other error
                        // is only logged.
                        when (it) {
                            is UnknownHostException -> {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            }
                            is SocketTimeoutException -> {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                            else -> {
                            }
                        }
                    })
            }
        }
    }

    /**
     * Reads the stored settings for the same uuid and meshId pair used by appModifyRKDevice. Each
     * returned field is applied on its own, and a missing field leaves its bar unchanged.
     */
    private fun appQueryRKDevice(): io.reactivex.disposables.Disposable? {
        binding.run {
            return deviceInfoBean?.uuid?.let {
                //查询rk设备参数
                val queryParam = HashMap<String, Any>()
                queryParam["uuid"] = MeshAppUtils.getTwelveMacByte(it)
                queryParam["meshId"] =
                    ModifyMeshManager.selectMesh?.id ?: -1
                SmartHttp.appQueryRKDevice(queryParam)
                    .subscribe({
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备参数成功")
                            it.data!!.sleepAidTime?.let {
                                // Out-of-range values are ignored rather than clamped, for example
                                // a stored sleepAidTime of 90 against a 1..60 bar leaves the time
                                // unchanged.
                                if (it.toFloat() >= timeSeekBar.minProgress && it.toFloat() <= timeSeekBar.maxProgress) {
                                    lightOffTime = it.toFloat()
                                    timeSeekBar.setProgress(lightOffTime)
                                }
                            }
                            it.data!!.goldenBrightness?.let {
                                if (it.toFloat() >= lightSeekBar.minProgress && it.toFloat() <= lightSeekBar.maxProgress) {
                                    bright = it.toFloat()
                                    lightSeekBar.setProgress(bright)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败")
                        }
                    }, {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败：${it.message}")
                        when (it) {
                            is UnknownHostException -> {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            }
                            is SocketTimeoutException -> {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                            else -> {
                            }
                        }
                    })
            }
        }
    }


    override val layoutId: Int get() {
        return R.layout.activity_golden_light_setting
    }

    override val mContext: Context get() {
        return this
    }

    override fun initView() {
        binding.run {
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            // 59 steps across 1..60 give one stop per whole number.
            timeSeekBar.setSteps(59)
            timeSeekBar.setRange(1f, 60f)
            // Matches the bar's minimum until the server query fills in a stored value.
            lightOffTime = 1f
            colorRatio = 1f
            CHLogUtils.saveAPPLog(TAG, "colorRatio：${colorRatio}")
            timeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Rounding keeps lightOffTime whole, so the plus and minus buttons move it by
                    // exact units.
                    lightOffTime = leftValue.roundToInt().toFloat()

                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // The request is sent only when the touch is released, so one drag makes one
                // request instead of one per change.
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
                    bright = leftValue.roundToInt().toFloat()

                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    appModifyRKDevice()
                }
            })

            // Format "0" hides fractions; on the brightness bar "%s%%" adds a literal percent sign
            // after the number.
            timeSeekBar.setIndicatorTextDecimalFormat("0")
            timeSeekBar.setIndicatorTextStringFormat("%s")
            lightSeekBar.setIndicatorTextDecimalFormat("0")
            lightSeekBar.setIndicatorTextStringFormat("%s%%")

            colorRatio = 1f
            CHLogUtils.saveAPPLog(TAG, "colorRatio：${colorRatio}")
        }
    }

    override fun initData() {
        binding.run {
            //查询设备参数
            appQueryRKDevice()
            // The query runs before the click handlers are attached, so a reply can move the bars
            // while the buttons are being wired.
            titleBar.setBackImageClickListener {
                finish()
            }

            reduceTime.dealClickTooFast {
                // Each press moves the value by 1 only while it stays within the bar's bounds,
                // then updates the bar and sends at once; for example, at 1 on a bar whose minimum
                // is 1 the press does nothing.
                if (lightOffTime > timeSeekBar.getMinProgress()) {
                    lightOffTime -= 1;
                    timeSeekBar.setProgress(lightOffTime)
                    appModifyRKDevice()
                }
            }

            addTime.dealClickTooFast {
                // At the bar's maximum, for example 60, the press is ignored and no request is
                // sent.
                if (lightOffTime < timeSeekBar.getMaxProgress()) {
                    lightOffTime += 1;
                    timeSeekBar.setProgress(lightOffTime)
                    appModifyRKDevice()
                }
            }

            reduceBright.dealClickTooFast {
                // Brightness uses the bar's own bounds; this code never sets lightSeekBar's range.
                if (bright > lightSeekBar.getMinProgress()) {
                    bright -= 1;
                    lightSeekBar.setProgress(bright)
                    appModifyRKDevice()
                }
            }

            lightBright.dealClickTooFast {
                // Same rule as addTime, applied to brightness.
                if (bright < lightSeekBar.getMaxProgress()) {
                    bright += 1;
                    lightSeekBar.setProgress(bright)
                    appModifyRKDevice()
                }
            }
        }
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * initView overwrites this starting 0 with 1 before either request can send it.
     */
    private var lightOffTime: Float = 0f

    /**
     * Updated by the bar listener, the buttons and the query reply; appModifyRKDevice sends it
     * rounded.
     */
    private var bright: Float = 1f

    private var colorRatio: Float = 1f

    /**
     * Lazy, so onCreate and the initView and initData handlers all use the same inflated views.
     */
    private val binding by lazy {
        ActivityGoldenLightSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding root must be the content view, or the listeners would be attached to views
        // that are never shown.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Lets the user set two light levels, led1 and led2, on a 0 to 100 scale with a pair of seek bars
 * and plus/minus buttons, and sends every change through presenter.setData as a rounded led1/led2
 * pair. currentLed1 and currentLed2 hold the last known levels, so changing one light resends the
 * other unchanged. Stored levels come back either as ControllerMonochromeResult events from
 * EventBus or as group or all-device JSON parsed with Gson. The setMonochrome callbacks write new
 * levels into that parsed data and push it through ModifyMeshManager. EventBus registration in
 * initData is undone in onDestroy.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySelectMonochromeBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.SelectMonochromePresenter
import com.quavoto.smartlight.set.mvp.view.SelectMonochromeView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectMonochromeActivity : BaseActivityWithPresenter<SelectMonochromePresenter, SelectMonochromeView>(), SelectMonochromeView {
    override val createPresenter: () -> SelectMonochromePresenter = { SelectMonochromePresenter(this) }
    /**
     * Filled in initView from the provisioned mesh node and written to the app log.
     */
    private var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    private val binding by lazy { ActivitySelectMonochromeBinding.inflate(layoutInflater) }
    private val handler by lazy { BaseActivity.MyHandler(this) }

    companion object {
        /**
         * This pair bounds led1SeekBar's range and also clamps led2 query values, so both
         * constants serve either light whatever their names say.
         */
        const val MIN_LED1_VALUE = 0f
        const val MAX_LED2_VALUE = 100f
        /**
         * Starts the activity itself rather than returning an Intent, after setting
         * ModifyMeshManager.fromGroup and isAllSet for the page source; any other PageSource
         * leaves both flags as they were.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) =
            context.startActivity(when (pageSource) {
                PageSource.GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                    Intent(context, SelectMonochromeActivity::class.java)
                }
                PageSource.NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                    Intent(context, SelectMonochromeActivity::class.java)
                }
                PageSource.ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                    Intent(context, SelectMonochromeActivity::class.java)
                }
                else -> Intent(context, SelectMonochromeActivity::class.java)
            })
    }

    override val layoutId get() = R.layout.activity_select_monochrome

    /**
     * Each plus/minus button moves its light by exactly 1, only while inside the bar's min/max. It
     * sends the new pair first and then moves the bar. For example, with led1Progress at 37, minus
     * sends led1=36 plus the rounded currentLed2 and sets the bar to 36.
     */
    override fun initData() {
        with(binding) {
            EventBus.getDefault().register(this@SelectMonochromeActivity)
            presenter.queryData()
            this.titleBar.setBackImageClickListener { finish() }
            led1reduce.dealClickTooFast {
                // led1Progress is written only by the bar's onRangeChanged listener, so each tap
                // steps from whatever value the bar last reported.
                if (led1Progress > led1SeekBar.minProgress) {
                    val progress = led1Progress - 1
                    setLed1(progress)
                    led1SeekBar.setProgress(progress)
                }
            }
            led1add.dealClickTooFast {
                if (led1Progress < led1SeekBar.maxProgress) {
                    val progress = led1Progress + 1
                    setLed1(progress)
                    led1SeekBar.setProgress(progress)
                }
            }
            led2Reduce.dealClickTooFast {
                if (led2Progress > led2SeekBar.minProgress) {
                    val progress = led2Progress - 1
                    setLed2(progress)
                    led2SeekBar.setProgress(progress)
                }
            }
            led2Add.dealClickTooFast {
                if (led2Progress < led2SeekBar.maxProgress) {
                    val progress = led2Progress + 1
                    setLed2(progress)
                    led2SeekBar.setProgress(progress)
                }
            }
        }
    }

    //监听正在改变的值
    private var led1Progress = 0f
    private var led2Progress = 0f
    /**
     * Last level sent or received for each light; it supplies the unchanged half of the pair
     * whenever only one light is adjusted.
     */
    private var currentLed1 = 0f
    private var currentLed2 = 0f
    override fun initView() {
        with(binding) {
            deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
            CHLogUtils.saveAPPLog(TAG, "deviceType：$deviceType")
            // The led1 range comes from the companion constants, 0 to 100.
            led1SeekBar.setSteps(100)
            led1SeekBar.setRange(MIN_LED1_VALUE, MAX_LED2_VALUE)
            led1SeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Dragging only records the value; nothing is sent until the touch ends.
                    led1Progress = leftValue
                    currentLed1 = led1Progress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                // Sends once per drag on release, with both levels rounded, so 42.6 goes out as
                // 43.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(
                        TAG, """
                onStopTrackingTouch/led1：${led1Progress.roundToInt()}
                """.trimIndent()
                    )
                    currentLed1 = led1Progress
                    presenter.setData(
                        led1 = currentLed1.roundToInt(),
                        led2 = currentLed2.roundToInt()
                    )
                }
            })

            led2SeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    led2Progress = leftValue
                    currentLed2 = led2Progress
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                // Same release-time send as led1, without the log entry.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    currentLed2 = led2Progress
                    presenter.setData(
                        led1 = currentLed1.roundToInt(),
                        led2 = currentLed2.roundToInt()
                    )
                }
            })
            led1SeekBar.setIndicatorTextDecimalFormat("0")
            led1SeekBar.setIndicatorTextStringFormat("%s%%")
            led2SeekBar.setIndicatorTextDecimalFormat("0")
            led2SeekBar.setIndicatorTextStringFormat("%s%%")

            // Both bars start at full until a query result or a stored group setting moves them.
            currentLed1 = led1SeekBar.maxProgress
            led1SeekBar.setProgress(currentLed1)
            currentLed2 = led2SeekBar.maxProgress
            led2SeekBar.setProgress(currentLed2)
        }
    }

    /**
     * Sends level for led1 and keeps led2 at its last recorded value.
     */
    private fun setLed1(level: Float) {
        presenter.setData(
            led1 = level.roundToInt(),
            led2 = currentLed2.roundToInt()
        )
    }

    /**
     * Mirror of setLed1: sends the new led2 level and keeps led1 at currentLed1.
     */
    private fun setLed2(level: Float) {
        presenter.setData(
            led1 = currentLed1.roundToInt(),
            led2 = level.roundToInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lazy, so its first use inflates it and the view set here is that same
        // instance.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the bars can be set directly. A
     * query result updates both bars, and any other result only shows a success toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerMonochromeResult(controllerMonochromeResult: EventBusSdkBean.ControllerMonochromeResult) {
        with(binding) {
            if (controllerMonochromeResult.isQuery) {
                currentLed1 = controllerMonochromeResult.led1Data
                // Only the local copy is bounded here; the bar gets a value clamped into its own
                // min/max.
                var led1 = currentLed1
                if (led1 >= led1SeekBar.maxProgress) {
                    led1 = led1SeekBar.maxProgress
                }
                if (led1 <= led1SeekBar.minProgress) {
                    led1 = led1SeekBar.minProgress
                }
                led1SeekBar.setProgress(led1)
                currentLed2 = controllerMonochromeResult.led2Data
                // currentLed2 is clamped twice, first to the 0 to 100 constants and then to the
                // bar's bounds, so a reported 150 becomes 100 before reaching the bar.
                if (currentLed2 >= MAX_LED2_VALUE) {
                    currentLed2 = MAX_LED2_VALUE
                }
                if (currentLed2 <= MIN_LED1_VALUE) {
                    currentLed2 = MIN_LED1_VALUE
                }
                if (currentLed2 >= led2SeekBar.maxProgress) {
                    currentLed2 = led2SeekBar.maxProgress
                }
                if (currentLed2 <= led2SeekBar.minProgress) {
                    currentLed2 = led2SeekBar.minProgress
                }
                led2SeekBar.setProgress(currentLed2)
            } else {
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    override val mContext: Context
        get() = this

    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Parses the all-device JSON and shows its levels on the bars. The result is kept so
     * setMonochromeAllDevice can edit and resend it. A parse error is only logged, which leaves
     * the bars and allDeviceData as they were.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        with(binding) {
            try {
                allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
                allDeviceData?.let {
                    led1SeekBar.setProgress(it.led1LightValue.toFloat())
                    led2SeekBar.setProgress(it.led2LightValue.toFloat())
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
            }
        }
    }

    /**
     * Group counterpart of queryAllDeviceSettingSuccess: its parsed result, kept in groupData, is
     * what setMonochromeGroup later edits.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        with(binding) {
            try {
                groupData = Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
                groupData?.let {
                    led1SeekBar.setProgress(it.led1LightValue.toFloat())
                    led2SeekBar.setProgress(it.led2LightValue.toFloat())
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
            }
        }
    }

    /**
     * 黑白灯，设置给所有设备
     */
    override fun setMonochromeAllDevice(led1Data: Int, led2Data: Int) {
        // Does nothing unless all-device data was loaded earlier. The levels are written into that
        // object and copied through GroupDataWriter into meshAllDeviceModel when one exists.
        // modifyMeshAllDeviceSetting runs whether or not meshAllDeviceModel is null.
        allDeviceData?.apply {
            this.led1LightValue = led1Data
            this.led2LightValue = led2Data
            ModifyMeshManager.run {
                meshAllDeviceModel?.let { GroupDataWriter.writeGroupData(this@apply, it) }
                modifyMeshAllDeviceSetting()
            }
        }
    }

    /**
     * Needs groupData from queryGroupSettingSuccess. The edited object is serialized back to JSON
     * in meshGroupModel.groupData before modifyMeshGroupSetting runs, and any exception is logged
     * along with the levels.
     */
    override fun setMonochromeGroup(led1Data: Int, led2Data: Int) {
        groupData?.let {
            try {
                it.led1LightValue = led1Data
                it.led2LightValue = led2Data
                ModifyMeshManager.run {
                    meshGroupModel?.groupData =
                        Gson().toJson(it)
                    modifyMeshGroupSetting()
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "setMonochromeGroup失败,led1=$led1Data led2=$led2Data,错误：${e.message}")
            }
        }
    }
}

/*
 * Edits a two-stage energy-saving scene: first-stage duration, colour temperature and brightness,
 * plus a second-stage time. The scene record arrives as a serializable intent extra. initView sets
 * up four RangeSeekBars whose listeners copy slider values into the time, temperature, bright and
 * timeClose fields, then seeds those fields and sliders from the record's sceneConfig. initData
 * wires the +/- buttons, which step the same fields and push them back into the sliders. Saving
 * sends the rounded fields through SmartHttp, while onResume re-queries the scene by id and
 * replaces sceneData without touching the fields.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppModifySceneInformationParameter
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryPanelKeyMapResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneConfig
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneEnergyConservationBinding
import com.quavoto.smartlight.scene.presenter.SceneEnergyConservationPresenter
import com.quavoto.smartlight.scene.view.SceneEnergyConservationView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.roundToInt

/**
 * 节能场景
 */
class SceneEnergyConservationActivity : BaseActivityWithPresenter<SceneEnergyConservationPresenter, SceneEnergyConservationView>(),
    SceneEnergyConservationView {
    companion object{

        /**
         * The stored value must be Serializable, because initView reads it back with
         * getSerializableExtra and a type check.
         */
        private const val SCENE_DATA = "SCENE_DATA"


        /**
         * Temperature bar bounds, shown with a "K" suffix; the +/-100 buttons split this range
         * into (5000 - 3000) / 100 = 20 steps, which matches setSteps(20).
         */
        const val META2_MAX_COLOR_VALUE = 5000.0f
        const val META2_MIN_COLOR_VALUE = 3000.0f

        /**
         * Starts the activity itself instead of returning the intent. With a null sceneData,
         * initView seeds nothing and saving does nothing, because sceneData?.id is null.
         */
        fun getCallIntent(
            context: Context, sceneData: AppQueryPanelKeyMapResult?=null
        ) {
            val intent = Intent(context, SceneEnergyConservationActivity::class.java)
            intent.putExtra(SCENE_DATA, sceneData)
            context.startActivity(intent)
        }
    }

    /**
     * Supplies the id for both saving and re-querying; it is replaced whenever a query in onResume
     * succeeds.
     */
    var sceneData: AppQueryPanelKeyMapResult? = null
    override val createPresenter: () -> SceneEnergyConservationPresenter = { SceneEnergyConservationPresenter(this) }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override val layoutId: Int
        get() = R.layout.activity_scene_energy_conservation

    /**
     * Each +/- handler changes the field first and then calls setProgress, so the field and the
     * slider stay in step.
     */
    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            this.finish()
        }

        binding.timeReduceIv.dealClickTooFast {
            // The bound is checked before stepping. Since time keeps the slider's unrounded float,
            // a value of 1.5 with a minimum of 1 is stepped to 0.5.
            if (time > binding.timeSeekBar.minProgress) {
                time--
                binding.timeSeekBar.setProgress(time)
            } else {
                // At or below the minimum, time is reset to 1.0 rather than to minProgress.
                time = 1.0f
                binding.timeSeekBar.setProgress(time)
            }
        }
        binding.timeAddIv.dealClickTooFast {
            // At or above the maximum, time is pinned to maxProgress in the else branch.
            if (time < binding.timeSeekBar.maxProgress) {
                time++
                binding.timeSeekBar.setProgress(time)
            } else {
                time = binding.timeSeekBar.maxProgress
                binding.timeSeekBar.setProgress(time)
            }
        }
        // There is no else branch, so a press at the bound does nothing. Example: 3100 goes to
        // 3000, and a second press at 3000 is ignored.
        binding.reduceTemperature.dealClickTooFast {
            if (temperature > binding.temperatureSeekBar.minProgress) {
                temperature -= 100
                binding.temperatureSeekBar.setProgress(temperature)
            }
        }
        binding.addTemperature.dealClickTooFast {
            if (temperature < binding.temperatureSeekBar.maxProgress) {
                temperature += 100
                binding.temperatureSeekBar.setProgress(temperature)
            }
        }
        // Brightness moves by 1 per press, shown as a percentage by the "%s%%" format.
        binding.reduceBright.dealClickTooFast {
            if (bright > binding.lightSeekBar.minProgress) {
                bright--
                binding.lightSeekBar.setProgress(bright)
            }
        }
        binding.lightBright.dealClickTooFast {
            if (bright < binding.lightSeekBar.maxProgress) {
                bright++
                binding.lightSeekBar.setProgress(bright)
            }
        }
        //超时待机
        binding.timeCloseReduceIv.dealClickTooFast {
            // Follows the same rules as the first-stage time buttons, including the reset to 1.0
            // at the minimum.
            if (timeClose > binding.timeCloseSeekBar.minProgress) {
                timeClose--
                binding.timeCloseSeekBar.setProgress(timeClose)
            } else {
                timeClose = 1.0f
                binding.timeCloseSeekBar.setProgress(timeClose)
            }
        }
        binding.timeCloseAddIv.dealClickTooFast {
            if (timeClose < binding.timeCloseSeekBar.maxProgress) {
                timeClose++
                binding.timeCloseSeekBar.setProgress(timeClose)
            } else {
                timeClose = binding.timeCloseSeekBar.maxProgress
                binding.timeCloseSeekBar.setProgress(timeClose)
            }
        }

        // The save button posts the current field values. It is not debounced, unlike the +/-
        // buttons.
        binding.saveBtn.setOnClickListener { appModifySceneInformation() }

        binding.moreSettingTv.setOnClickListener {
            // The process page receives the scene record, not the unsaved values on this screen.
            // When the user comes back, onResume re-queries the scene.
            SceneProcessActivity.getCallIntent(mContext, SceneProcessSource.MODIFY_PAGE,sceneData)
        }
    }

    /**
     * Runs only when sceneData and its id are non-null. Each float field is rounded to an Int,
     * e.g. a temperature of 3049.6 is sent as 3050.
     */
    private fun appModifySceneInformation(){
        sceneData?.id?.toInt()?.let {
            val parameter= AppModifySceneInformationParameter(
                it,
                    sceneConfig = SceneConfig(null, null, null, null, null, null,
                    firstStageTime = time.roundToInt(),
                    firstStageTemperature = temperature.roundToInt(),
                    firstStageBrightness = bright.roundToInt(),
                    secondStageTime = timeClose.roundToInt(),
                    null, 0
                )
            )
            // The screen finishes only on a successful response; on a failure result the user
            // stays on the page and can retry.
            SmartHttp.appModifySceneInformation(parameter).subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG,"app修改场景信息成功")
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                } else {
                    CHLogUtils.saveAPPLog(TAG,"app修改场景信息失败")
                    ToastMaker.showMessage(R.string.str_fail)
                }
            }, {
                CHLogUtils.saveAPPLog(TAG,"app修改场景信息失败：${it.message}")
                // Only host-lookup and timeout errors show a toast. Any other error is only
                // logged.
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
        }
    }

    /**
     * On success it swaps in the fresh scene record. The sliders and fields keep their current
     * values, so a later save sends them with the refreshed id.
     */
    private fun appQuerySingleScene(sceneId:Int){
        CHLogUtils.saveAPPLog(TAG,"sceneId $sceneId")
        SmartHttp.appQuerySingleScene(sceneId).subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app查询单场景信息成功")
                this.sceneData=it.data
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询单场景信息失败")
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询单场景信息失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    override fun initView() {
        // Steps are set before the range, and the field is then aligned with the bar's lower
        // bound.
        binding.temperatureSeekBar.setSteps(20)
        binding.temperatureSeekBar.setRange(META2_MIN_COLOR_VALUE, META2_MAX_COLOR_VALUE)
        temperature=META2_MIN_COLOR_VALUE
        colorRatio = 3000.0f
        CHLogUtils.saveAPPLog(TAG,"colorRatio："+colorRatio)

        // time and timeClose keep the raw slider float, while temperature and bright are rounded
        // as they arrive.
        binding.timeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                time = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        binding.temperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Rounds to a whole kelvin value, e.g. 3137.4 becomes 3137.0.
                temperature = leftValue.roundToInt().toFloat()

            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                bright = leftValue.roundToInt().toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        binding.timeCloseSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                timeClose = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })

        // The "0" decimal pattern drops fractional digits from the indicator text, and the string
        // format adds the suffix.
        binding.timeSeekBar.setIndicatorTextDecimalFormat("0")
        binding.timeSeekBar.setIndicatorTextStringFormat("%s")
        binding.temperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.temperatureSeekBar.setIndicatorTextStringFormat("%sK")
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
        binding.timeCloseSeekBar.setIndicatorTextDecimalFormat("0")
        binding.timeCloseSeekBar.setIndicatorTextStringFormat("%s")

        colorRatio = META2_MIN_COLOR_VALUE
        CHLogUtils.saveAPPLog(TAG,"colorRatio："+colorRatio)

        // Seeding happens only when the extra is an AppQueryPanelKeyMapResult. Each stage value is
        // applied on its own; any null one leaves that field at its default.
        if (intent.getSerializableExtra(SCENE_DATA) is AppQueryPanelKeyMapResult){
            sceneData=intent.getSerializableExtra(SCENE_DATA) as AppQueryPanelKeyMapResult
            sceneData?.sceneConfig?.firstStageTime?.let {
                time=it.toFloat()
                binding.timeSeekBar.setProgress(time)
            }
            sceneData?.sceneConfig?.firstStageTemperature?.let {
                temperature=it.toFloat()
                binding.temperatureSeekBar.setProgress(temperature)
            }
            sceneData?.sceneConfig?.firstStageBrightness?.let {
                bright=it.toFloat()
                binding.lightSeekBar.setProgress(bright)
            }
            sceneData?.sceneConfig?.secondStageTime?.let {
                timeClose=it.toFloat()
                binding.timeCloseSeekBar.setProgress(timeClose)
            }
        }
    }

    /**
     * Gives the presenter and the navigation calls this activity as the context.
     */
    override val mContext: Context
        get() = this

    /**
     * Inflated on first access, so onCreate and the init methods share the same view tree.
     */
    private val binding by lazy { ActivitySceneEnergyConservationBinding.inflate(layoutInflater) }
    private var colorRatio = META2_MIN_COLOR_VALUE

    /**
     * Defaults used when the scene has no config value: 1, 3000 K, 20% and 1.
     */
    private var time = 1.0f
    private var temperature = 3000.0f
    private var bright = 20.0f
    private var timeClose = 1.0f


    /**
     * Sets the content view to the lazily inflated binding's root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Runs on every resume while sceneData has an id, including on return from the scene process
     * page.
     */
    override fun onResume() {
        super.onResume()
        sceneData?.id?.toInt()?.let {
            appQuerySingleScene(it)
        }
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}

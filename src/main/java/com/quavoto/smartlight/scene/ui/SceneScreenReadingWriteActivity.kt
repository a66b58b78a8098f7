/*
 * Lets the user view and change the brightness and colour temperature of one scene, then save them
 * to the server. The scene arrives as an intent extra from getCallIntent, and initView copies its
 * values into the temperature and bright fields and onto two sliders. The plus and minus buttons
 * and the sliders' listeners keep those fields and the sliders in step. Save sends the rounded
 * field values together with sceneData's id. Each onResume replaces sceneData with a fresh copy
 * from the server.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.databinding.ActivitySceneScreenReadingWriteBinding
import com.quavoto.smartlight.scene.presenter.SceneScreenReadingWritePresenter
import com.quavoto.smartlight.scene.view.SceneScreenReadingWriteView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.roundToInt

class SceneScreenReadingWriteActivity :
    BaseActivityWithPresenter<SceneScreenReadingWritePresenter, SceneScreenReadingWriteView>(),
    SceneScreenReadingWriteView {
    companion object {
        private const val SCENE_DATA = "SCENE_DATA"

        /**
         * 跳转
         */
        fun getCallIntent(
            context: Context,
            data: AppManagementDevice.AppQueryPanelKeyMapResult? = null
        ) {
            // Starts the screen directly rather than returning an Intent. A null data still puts
            // the key in the extras, and initView then finds no scene and leaves the defaults.
            context.startActivity(
                Intent(context, SceneScreenReadingWriteActivity::class.java).apply {
                    putExtra(SCENE_DATA, data)
                })
        }
    }

    /**
     * Null until initView reads a valid extra. Save and the single-scene refresh do nothing while
     * it or its id is null.
     */
    var sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null
    override val createPresenter: () -> SceneScreenReadingWritePresenter =
        { SceneScreenReadingWritePresenter(this) }

    private val binding by lazy {
        ActivitySceneScreenReadingWriteBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Kelvin value shown on the temperature slider. It is kept as a whole number because the
     * listener rounds every slider change.
     */
    private var temperature = 0f

    /**
     * Brightness percentage mirrored from the brightness slider, also kept whole by its listener.
     */
    private var bright = 0f

    override val layoutId: Int
        get() = R.layout.activity_scene_screen_reading_write

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }

        binding.reduceTemperature.dealClickTooFast {
            // The check uses the value before the step. For example, with a minimum of 2700 and a
            // temperature of 3000, one tap gives 2900.
            if (temperature > binding.temperatureSeekBar.minProgress) {
                temperature -= 100
                binding.temperatureSeekBar.setProgress(temperature)
            }
        }
        binding.addTemperature.dealClickTooFast {
            // Only a value still below the maximum is stepped up by 100.
            if (temperature < binding.temperatureSeekBar.maxProgress) {
                temperature += 100
                binding.temperatureSeekBar.setProgress(temperature)
            }
        }
        binding.reduceBright.dealClickTooFast {
            // Brightness steps by 1, so each tap moves the slider by one percent.
            if (bright > binding.upLightSeekBar.minProgress) {
                bright--
                binding.upLightSeekBar.setProgress(bright)
            }
        }
        binding.addLightBright.dealClickTooFast {
            if (bright < binding.upLightSeekBar.maxProgress) {
                bright++
                binding.upLightSeekBar.setProgress(bright)
            }
        }
        binding.saveBtn.setOnClickListener {
            // Sends the values currently held in the fields. Rounding only converts them to Int,
            // because the listeners already keep them whole.
            appModifySceneInformation(bright.roundToInt(), temperature.roundToInt())
        }
        binding.moreSettingTv.setOnClickListener {
            // Hands the current sceneData to the process screen. After onResume this may be the
            // copy refreshed from the server.
            SceneProcessActivity.getCallIntent(
                mContext,
                SceneProcessSource.MODIFY_PAGE,
                sceneData
            )
        }
    }

    override fun initView() {
        binding.temperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Rounds the left thumb's value so that the plus and minus steps start from a
                // whole number.
                temperature = leftValue.roundToInt().toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

        })
        binding.upLightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Same rounding for brightness. Whatever the user last dragged to is what Save
                // sends.
                bright = leftValue.roundToInt().toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

        })

        // A "0" pattern shows the indicator without decimals. The string format then appends a K
        // unit.
        binding.temperatureSeekBar.setIndicatorTextDecimalFormat("0")
        binding.temperatureSeekBar.setIndicatorTextStringFormat("%sK")

        binding.upLightSeekBar.setIndicatorTextDecimalFormat("0")
        // %% is an escaped literal percent sign, so a value of 40 displays as 40%.
        binding.upLightSeekBar.setIndicatorTextStringFormat("%s%%")

        // Anything that is not the expected result type is ignored, leaving both sliders at their
        // defaults.
        intent.getSerializableExtra(SCENE_DATA)?.run {
            if (this is AppManagementDevice.AppQueryPanelKeyMapResult) {
                this@SceneScreenReadingWriteActivity.sceneData = this

                binding.titleBar.setTitle(Constants.getSceneName(mContext, this))

                sceneData?.run {
                    sceneConfig?.run {
                        // A missing temperature or brightness in sceneConfig leaves that slider
                        // and field unchanged.
                        temperature?.run {
                            this@SceneScreenReadingWriteActivity.temperature = this.toFloat()
                            binding.temperatureSeekBar.setProgress(this@SceneScreenReadingWriteActivity.temperature)
                        }

                    }
                }
                sceneData?.run {
                    sceneConfig?.run {
                        brightness?.run {
                            bright = this.toFloat()
                            binding.upLightSeekBar.setProgress(bright)
                        }
                    }
                }
            }
        }
    }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initView. It refreshes only
        // sceneData and does not touch the sliders or fields.
        sceneData?.run {
            id?.run {
                appQuerySingleScene(this.toInt())
            }
        }

    }

    /**
     * app修改场景信息
     */
    private fun appModifySceneInformation(bright: Int, temp: Int) {
        // The id is converted to Int for the request. Nothing is sent when the scene or its id is
        // missing.
        sceneData?.id?.run {
            val config = AppManagementDevice.AppModifySceneInformationParameter(
                this.toInt(),
                sceneConfig = AppManagementDevice.SceneConfig(
                    brightness = bright,
                    temperature = temp,
                )
            )
            // On success the screen shows a toast and closes. On a server-side failure it stays
            // open so the user can retry.
            SmartHttp.appModifySceneInformation(config).subscribe({ httpModel ->
                if (httpModel.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息成功")
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败")
                    ToastMaker.showMessage(R.string.str_fail)
                }
            }, { throwable ->
                CHLogUtils.saveAPPLog(TAG, "app修改场景信息失败：${throwable.message}")
                // Only an unknown host or a socket timeout shows a toast. Any other throwable is
                // only logged.
                if (throwable is UnknownHostException) {
                    //出现了无法连接到互联网的情况
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (throwable is SocketTimeoutException) {
                    //代表连接超时或读取超时
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
        }
    }

    /**
     * app查询单个场景信息-屏幕阅读
     */
    private fun appQuerySingleScene(id: Int) {
        CHLogUtils.saveAPPLog(TAG, "sceneId $id")
        SmartHttp.appQuerySingleScene(id).subscribe({ httpModel ->
            if (httpModel.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询单场景信息成功")
                // Replaces the stored scene. A failed reply or an error keeps the previous
                // sceneData.
                sceneData = httpModel.data
            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询单场景信息失败")
            }
        }, { throwable ->
            CHLogUtils.saveAPPLog(TAG, "app查询单场景信息失败：${throwable.message}")
            if (throwable is UnknownHostException) {
                //出现了无法连接到互联网的情况
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (throwable is SocketTimeoutException) {
                //代表连接超时或读取超时
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }
}

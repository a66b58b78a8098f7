/*
 * Lets the user pick an air conditioner mode, a temperature and a wind speed for a scene, then
 * hands the three values back to the calling screen. A caller launches it through the companion's
 * helper and passes the current values as extras. initView reads those extras, falling back to
 * cold, 25 and auto when any is absent, and shows them in three text views. Each row opens a
 * lazily built SelectDialog whose confirm callback overwrites the matching field and its label.
 * Saving packs the fields into a result intent under the request keys and finishes with RESULT_OK;
 * the back button finishes without setting a result.
 */
package com.quavoto.smartlight.scene.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneAirConditionSettingBinding
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.scene.presenter.SceneAirConditonSettingPresenter
import com.quavoto.smartlight.scene.view.SceneAirConditionSettingView

class SceneAirConditionSettingActivity : BaseActivityWithPresenter<SceneAirConditonSettingPresenter, SceneAirConditionSettingView>(),
        SceneAirConditionSettingView {
    companion object {

        // Intent 请求的Key
        const val SCENE_MODE = "SCENE_MODE"
        const val SCENE_TEMPERATURE = "SCENE_TEMPERATURE"
        const val SCENE_WIND = "SCENE_WIND"

        // startActivityForResult 的requestCode
        const val REQUEST_CODE = 200

        /**
         * 以 [startActivityForResult] 的方式启动本页面，
         * 并带上当前的模式、温度和风速
         */
        fun getCallIntent(context: Context, mode: String, temperature: Int, wind: String) {
            // The same three keys are read back in initView and written again in onSaveClick, so
            // the caller reads the returned values with these keys too.
            val intent = Intent(context, SceneAirConditionSettingActivity::class.java).putExtra(SCENE_MODE, mode).apply {
                putExtra(SCENE_TEMPERATURE, temperature)
                putExtra(SCENE_WIND, wind)
            }
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Hands this activity to the presenter as its SceneAirConditionSettingView.
     */
    override val createPresenter: () -> SceneAirConditonSettingPresenter = {
        SceneAirConditonSettingPresenter(this)
    }

    /**
     * Assigned in initView from the intent or a default; as a lateinit field, it throws if read
     * before that.
     */
    private lateinit var selectedMode: String

    /**
     * Stays 25 only when the launching intent carries no temperature extra.
     */
    private var selectedTemperature = 25

    private lateinit var selectedWind: String

    val binding: ActivitySceneAirConditionSettingBinding by lazy {
        ActivitySceneAirConditionSettingBinding.inflate(layoutInflater)
    }

    /**
     * Holds the integers 16 through 30 inclusive, fifteen entries, as the temperature choices.
     */
    private val progressDatas: List<Any> by lazy {
        ArrayList<Any>().apply {
            for (i in 16..30) {
                add(i)
            }
        }
    }

    private val selectTemperatureDialog: SelectDialog by lazy {
        SelectDialog(this).also {
            it.setTitle(resources.getString(R.string.str_temperature))
            it.setPickData(progressDatas, "℃")
            it.setCycleEnabled(false)
            it.setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    // This parse relies on the picked value's text being a plain integer, e.g. 22
                    // gives "22" and then 22 again.
                    selectedTemperature = selectedTxt.toString().toInt()
                    binding.tvTemperature.text = "${selectedTemperature}℃"
                }
            })
        }
    }


    private val modeDatas: List<Any> by lazy {
        ArrayList<Any>().apply {
            this.add(getString(R.string.str_cold))
            this.add(getString(R.string.str_hot))
            this.add(getString(R.string.str_auto))
            this.add(getString(R.string.str_wind))
            this.add(getString(R.string.str_dry))
        }
    }

    private val selectModeDialog: SelectDialog by lazy {
        SelectDialog(this).also {
            it.setTitle(resources.getString(R.string.mode))
            it.setPickData(modeDatas, "")
            it.setCycleEnabled(false)
            it.setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    // Mode and wind are kept as the localized label text, so the result extras
                    // carry display strings rather than codes.
                    selectedMode = selectedTxt.toString()
                    binding.tvMode.text = selectedMode
                }
            })
        }
    }


    private val windDatas: List<Any> by lazy {
        ArrayList<Any>().apply {
            this.add(getString(R.string.str_auto))
            this.add(getString(R.string.str_low_speed))
            this.add(getString(R.string.str_middle_speed))
            this.add(getString(R.string.str_high_speed))
        }
    }

    private val selectWindDialog: SelectDialog by lazy {
        SelectDialog(this).also {
            it.setTitle(resources.getString(R.string.str_wind_speed))
            it.setPickData(windDatas, "")
            it.setCycleEnabled(false)
            it.setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    selectedWind = selectedTxt.toString()
                    binding.tvWind.text = selectedWind
                }
            })
        }
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_scene_air_condition_setting

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            onBackClick()
        }

        binding.llMode.setOnClickListener {
            onModeClick(it)
        }

        binding.llTemperature.setOnClickListener {
            onTemperatureClick(it)
        }

        binding.llWind.setOnClickListener {
            onWindClick(it)
        }

        binding.titleBar.setRightTextClickListener {
            onSaveClick()
        }
    }

    override fun initView() {
        // These defaults are the first entries of modeDatas and windDatas and survive only when
        // the intent lacks the matching extras.
        selectedMode = getString(R.string.str_cold)
        selectedWind = getString(R.string.str_auto)
        intent.run {
            // getStringExtra yields null for a missing key, which the elvis operator turns back
            // into the default.
            selectedMode = getStringExtra(SCENE_MODE) ?: selectedMode
            selectedTemperature = getIntExtra(SCENE_TEMPERATURE, selectedTemperature)
            selectedWind = getStringExtra(SCENE_WIND) ?: selectedWind
        }
        binding.tvMode.text = selectedMode
        binding.tvTemperature.text = "${selectedTemperature}℃"
        binding.tvWind.text = selectedWind
    }

    private fun onBackClick() {
        finish()
    }

    private fun onModeClick(view: View) {
        // Hands the dialog the current value before showing it; the dialog itself is built on the
        // first tap by its lazy delegate.
        selectModeDialog.setSelectedItem(selectedMode)
        selectModeDialog.show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTemperatureClick(view: View) {
        selectTemperatureDialog.setSelectedItem(selectedTemperature)
        selectTemperatureDialog.show()
    }

    private fun onWindClick(view: View) {
        selectWindDialog.setSelectedItem(selectedWind)
        selectWindDialog.show()
    }

    private fun onSaveClick() {
        val intent = Intent()
        intent.putExtra(SCENE_MODE, selectedMode)
        intent.putExtra(SCENE_TEMPERATURE, selectedTemperature)
        intent.putExtra(SCENE_WIND, selectedWind)
        // The temperature is an Int extra, the same type read by getIntExtra in initView.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the layout through its lazy delegate, and its root becomes
        // the content view.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/*
 * Shows and edits a mesh node's "delayNobody" value through HTTP calls, using a range seek bar
 * plus a checkbox that forces the value to zero. getCallIntent starts the screen with product key,
 * device key, node and scene type extras. initView reads those extras and wires the listeners.
 * onResume queries the current value, and the save button posts the edited one. The field
 * distanceProcess holds the edited value; the seek bar listener and the minus and plus buttons
 * update it, and saving reads it.
 */
package com.quavoto.smartlight.mattress.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneSettingRadarBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.presenter.RadarSettingPresenter
import com.quavoto.smartlight.radar.view.RadarSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SceneSettingRadarActivity :
    BaseActivityWithPresenter<RadarSettingPresenter, RadarSettingView>(),
    RadarSettingView {

    /**
     * A null node makes saving and querying return early and makes the scene-setting row do
     * nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    var productKey: String = ""
    var deviceKey: String = ""

    /**
     * Stays null when the extra is absent and is passed on unchanged to
     * SceneSettingContentActivity.
     */
    private var sceneType: SceneType? = null

    /**
     * onCreate sets binding.root as the content view, so every listener works on these bound
     * views.
     */
    private val binding: ActivitySceneSettingRadarBinding by lazy {
        ActivitySceneSettingRadarBinding.inflate(layoutInflater)
    }

    override val layoutId: Int get() {
        return R.layout.activity_scene_setting_radar
    }

    override val mContext: Context get() {
        return this
    }

    override val createPresenter: () -> RadarSettingPresenter = { RadarSettingPresenter(this) }

    override fun initView() {
        // Both key extras are required, because the cast to a non-null String fails when an extra
        // is absent.
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        if (intent.getSerializableExtra(SCENE_TYPE) != null) {
            // Read a second time only after the null check, so a missing extra leaves sceneType
            // null.
            sceneType = intent.getSerializableExtra(SCENE_TYPE) as SceneType
        }

        binding.titleBar.setTitle(deviceInfoBean?.nodeName)

        binding.radarDistanceSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float, rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only the left thumb is kept, so the bar serves as a single-value slider and
                // rightValue is ignored.
                distanceProcess = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }
        })
        // Indicator labels show whole numbers, so 15.0 appears as "15".
        binding.radarDistanceSeekBar.setIndicatorTextDecimalFormat("0")
        binding.radarDistanceSeekBar.setIndicatorTextStringFormat("%s")

        // A checked box disables the slider; the minus and plus handlers also return early while
        // it is checked.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.radarDistanceSeekBar.setEnabled(!isChecked)
        }

        binding.saveBtn.setOnClickListener(View.OnClickListener { view ->
            saveRadarParams()
        })
        binding.llSceneSetting.setOnClickListener(View.OnClickListener { view ->
            if (deviceInfoBean != null) {
                SceneSettingContentActivity.getCallIntent(
                    mContext,
                    productKey,
                    deviceKey,
                    deviceInfoBean!!,
                    sceneType
                )
            }
        })
    }

    /**
     * app修改设备参数
     */
    @SuppressLint("CheckResult")
    private fun saveRadarParams() {
        // Returns before the dialog is shown, so a missing node leaves no spinner behind.
        if (deviceInfoBean == null) return
        if (!progressDialog.isShowing) {
            progressDialog.showDialog()
        }
        val param: HashMap<String, Any> = HashMap()
        param["uuid"] = MeshAppUtils.getTwelveMacByte(deviceInfoBean?.uuid.toString())
        // Sends -1 when no mesh is selected.
        param["meshId"] = ModifyMeshManager.selectMesh?.id?:-1
        // A checked box sends 0. Otherwise the value is truncated, so a distanceProcess of 15.7 is
        // sent as 15.
        val delay =
            if (binding.checkbox.isChecked) 0 else distanceProcess.toInt()
        param["delayNobody"] = delay

        // Both callbacks dismiss the dialog first. On failure, only unknown-host and timeout
        // errors show a toast; other errors are only logged.
        SmartHttp.appModifyRKDevice(param).subscribe(
            { model ->
                progressDialog.dismiss()
                if (model.isSuccess) {
                    ToastMaker.showMessage(R.string.str_success)
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备雷达失败")
                }
            },
            { e ->
                progressDialog.dismiss()
                if (e is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (e is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
                CHLogUtils.saveAPPLog(TAG, "app修改设备雷达失败：" + e.message)
            }
        )
    }

    /**
     * Created on the first save, because only saveRadarParams shows it.
     */
    private val progressDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(mContext)
    }

    /**
     * app查询设备参数
     */
    private fun appQueryRKDevice() {
        // With no node, no request is made and the UI keeps its defaults.
        val node: ProvisionedMeshNode = deviceInfoBean ?: return
        val param: HashMap<String, Any> = HashMap()
        param["uuid"] = MeshAppUtils.getTwelveMacByte(node.uuid)
        param["meshId"] = ModifyMeshManager.selectMesh?.id?:-1

        SmartHttp.appQueryRKDevice(param).subscribe(
            { model ->
                if (model.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备参数成功")
                    // A value of 0 checks the box and disables the slider. Any other value
                    // unchecks the box and moves the slider. A null delayNobody leaves the UI
                    // unchanged.
                    model.data!!.delayNobody?.toInt()?.let { delayNobody ->
                        if (delayNobody == 0) {
                            binding.checkbox.isChecked = true
                            binding.radarDistanceSeekBar.setEnabled(false)
                        } else {
                            binding.checkbox.isChecked = false
                            binding.radarDistanceSeekBar.setProgress(delayNobody.toFloat())
                        }
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败")
                }
            },
            { e ->
                CHLogUtils.saveAPPLog(TAG, "app查询设备参数失败：" + e.message)
                // Unlike saving, this shows no dialog, so there is nothing to dismiss.
                if (e is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (e is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
        )
    }


    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }

        // Steps down by 1 while the value is above the slider minimum; otherwise it clamps to the
        // minimum. For example, 15 becomes 14.
        binding.radarDistanceReduceIv.dealClickTooFast {
            if (binding.checkbox.isChecked) {
                return@dealClickTooFast
            }

            if (distanceProcess > binding.radarDistanceSeekBar.getMinProgress()) {
                distanceProcess -= 1f
                binding.radarDistanceSeekBar.setProgress(distanceProcess)
            } else {
                distanceProcess = binding.radarDistanceSeekBar.getMinProgress()
                binding.radarDistanceSeekBar.setProgress(distanceProcess)
            }
        }

        // Mirror of the minus button: steps up by 1 below the maximum, otherwise clamps to the
        // maximum.
        binding.radarDistanceAddIv.dealClickTooFast {
            if (binding.checkbox.isChecked) {
                return@dealClickTooFast
            }

            if (distanceProcess < binding.radarDistanceSeekBar.getMaxProgress()) {
                distanceProcess += 1f
                binding.radarDistanceSeekBar.setProgress(distanceProcess)
            } else {
                distanceProcess = binding.radarDistanceSeekBar.getMaxProgress()
                binding.radarDistanceSeekBar.setProgress(distanceProcess)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Querying on every resume refreshes the controls after returning from the scene-setting
     * screen.
     */
    override fun onResume() {
        super.onResume()
        appQueryRKDevice()
    }

    /**
     * The RadarSettingView callbacks have empty bodies in this screen.
     */
    override fun mofifySuccess(radarEnable: Int) {

    }

    override fun mofifyLevelSuccess(sensitiveLevel: Int) {

    }

    override fun modifyFail() {

    }

    /**
     * Starts at 15 until the user moves the slider or taps the minus and plus buttons.
     */
    private var distanceProcess = 15f

    companion object {

        private val PRODUCT_KEY: String = "PRODUCT_KEY"
        private val DEVICE_KEY: String = "DEVICE_KEY"
        private val EXTRA_DEVICE: String = "EXTRA_DEVICE"
        private val SCENE_TYPE: String = "SCENE_TYPE"

        /**
         * Builds the intent and starts the activity itself, returning nothing. sceneType is
         * non-null here, though initView also copes with it missing.
         */
        fun getCallIntent(
            context: Context,
            productKey: String,
            deviceKey: String,
            device: ProvisionedMeshNode,
            sceneType: SceneType
        ) {
            // PRODUCT_KEY goes in through IntentFactory, while the remaining extras are added
            // below with putExtra under matching keys.
            val intent = IntentFactory.createIntent(
                context,
                SceneSettingRadarActivity::class.java,
                PRODUCT_KEY,
                productKey
            )
            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, device)
            intent.putExtra(SCENE_TYPE, sceneType)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows and edits a device's energy-saving (conserve) mode. initView reads a device, group or
 * all-devices configuration from intent extras, sets the title and shows or hides the settings
 * panel. initData asks the server for the device's current mode, registers with EventBus and wires
 * the switch, slider and step buttons. The chosen minutes live in autoProcess, which the slider
 * listener and the +/- buttons both update and the confirm button sends. A successful modify
 * request closes the screen, and onDestroy unregisters from EventBus.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel.GroupData
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityEnergySettingsRkBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.mvp.presenter.EnergySettingsRKPresenter
import com.quavoto.smartlight.mattress.mvp.view.EnergySettingsRKView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.roundToInt

class EnergySettingsRKActivity : BaseActivityWithPresenter<EnergySettingsRKPresenter, EnergySettingsRKView>(), EnergySettingsRKView {

    /**
     * Node taken from EXTRA_DEVICE; its uuid keys both server calls, and while it is null neither
     * request is sent.
     */
    private var deviceInfoBean: ProvisionedMeshNode?=null

    private var allDeviceData: GroupData? = null
    private var deviceGroup: DeviceGroup? = null
    private var groupData: GroupData? = null
    /**
     * Minutes picked for saving mode, starting at 1; energyBtn rounds it before sending.
     */
    private var autoProcess = 1f
    private var lightProcess = 0f

    private var energySaveInfo: EventBusSdkBean.AllSettingConfig.EnergySaveInfo? = null
    /**
     * Read by onEnergySavingSetting: the screen closes on that event only while this is false.
     */
    private var isQueryData = true

    /**
     * Built on first use; it has no cancel button, and confirming closes the screen.
     */
    private val hintDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.demo_mode_time_interval_auto_mode_more_than_10))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
            setConfirmListener {
                finish()
            }
        }

    }

    override val layoutId: Int
        get() {
            return R.layout.activity_energy_settings_rk
        }

    override val createPresenter: () -> EnergySettingsRKPresenter = { EnergySettingsRKPresenter(this) }

    override val mContext: Context
        get() = this

    /**
     * Inflated lazily, so the views set as content in onCreate are the same ones initView and
     * initData change.
     */
    private val binding: ActivityEnergySettingsRkBinding by lazy {
        ActivityEnergySettingsRkBinding.inflate(layoutInflater)
    }
    private var optionType = 0//0 单台设置，1 所有灯设置，2 分组设置


    companion object {
        /**
         * getCallIntent fills only EXTRA_DEVICE; with that intent initView finds no group or
         * all-set extras and optionType stays 0.
         */
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val EXTRA_GROUP_CONFIG = "EXTRA_GROUP_CONFIG"
        private const val EXTRA_ALL_SET = "EXTRA_ALL_SET"
        private const val EXTRA_ALL_DEVICE_CONFIG = "EXTRA_ALL_DEVICE_CONFIG"
        /**
         * Starts the screen directly instead of returning the Intent.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, EnergySettingsRKActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.apply {
            seekTimeBar.setIndicatorTextDecimalFormat("0")
            seekTimeBar.setIndicatorTextStringFormat("%smin")

            // A device config is read only when a device is present too; its isSaveOpen flag
            // decides whether the panel starts visible.
            if (intent.getParcelableExtra<Parcelable>(EXTRA_DEVICE) != null) {
                deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
                if (intent.getSerializableExtra(EXTRA_CONFIG) != null) {
                    energySaveInfo =
                        intent.getSerializableExtra(EXTRA_CONFIG) as EventBusSdkBean.AllSettingConfig.EnergySaveInfo
                    showDetailUI(energySaveInfo!!.isSaveOpen)

                    queryData()
                }
            }
            // For group and all-device configs the panel is shown when energyPower is not 0.
            if (intent.getParcelableExtra<Parcelable>(EXTRA_GROUP) != null) {
                deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
                if (intent.getSerializableExtra(EXTRA_GROUP_CONFIG) != null) {
                    groupData =
                        intent.getSerializableExtra(EXTRA_GROUP_CONFIG) as GroupData
                    showDetailUI(groupData!!.energyPower != 0)
                }
            }
            // EXTRA_ALL_SET takes precedence: a group leads to type 2 only when the all-set flag
            // is absent or false.
            if (intent.getBooleanExtra(EXTRA_ALL_SET, false)) {
                optionType = 1
                if (intent.getSerializableExtra(EXTRA_ALL_DEVICE_CONFIG) != null) {
                    allDeviceData =
                        intent.getSerializableExtra(EXTRA_ALL_DEVICE_CONFIG) as GroupData
                    showDetailUI(allDeviceData!!.energyPower != 0)
                }
            } else {
                if (deviceGroup != null) {
                    optionType = 2
                }
            }
            if (optionType == 1) {
                titleBar.setTitle(resources.getString(R.string.energy_setting))

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view comes from binding.root, not from layoutId.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        binding.apply {
            // The initial state comes from the server, so the switch and slider may change after
            // the screen appears.
            appQueryRKDevice()

            EventBus.getDefault().register(this@EnergySettingsRKActivity)
            titleBar.setBackImageClickListener {
                finish()
            }

            // Turning the switch off sends mode 0 and time 0 at once; turning it on only shows the
            // panel, and nothing is sent until energyBtn is pressed.
            energySwitch.setOnClickListener {
                it.isSelected = !it.isSelected
                if (!it.isSelected){
                    appModifyRKDevice(0,0)
                }else{
                    showDetailUI(true)
                }
            }


            // Only the left thumb's value is kept; the right value and the touch callbacks are
            // ignored.
            seekTimeBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    autoProcess = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
            })

            // Steps down one minute while above the bar's minimum, e.g. 5 becomes 4; otherwise the
            // value is set to 1.
            reduceImg.setOnClickListener {
                if (autoProcess > seekTimeBar.minProgress) {
                    autoProcess -= 1
                    seekTimeBar.setProgress(autoProcess)
                } else {
                    autoProcess = 1f
                    seekTimeBar.setProgress(autoProcess)
                }
            }
            addImg.setOnClickListener {
                // Steps up one minute while below the maximum; otherwise it is set to the maximum.
                if (autoProcess < seekTimeBar.maxProgress) {
                    autoProcess += 1

                    seekTimeBar.setProgress(autoProcess)
                } else {
                    autoProcess = seekTimeBar.maxProgress
                    seekTimeBar.setProgress(autoProcess)
                }
            }

            energyBtn.setOnClickListener {
                // Sends mode 1 with the minutes rounded to the nearest whole number, e.g. 7.5
                // becomes 8.
                appModifyRKDevice(1,autoProcess.roundToInt())
            }
        }
    }

    private fun showDetailUI(show: Boolean) {
        binding.apply {
            if (show) {
                // GONE rather than INVISIBLE, so a hidden panel takes no layout space.
                settingLayout.visibility = View.VISIBLE
            } else {
                settingLayout.visibility = View.GONE
            }
        }
    }
    private fun queryData() {
        // Sets only the flag; no request is made here.
        isQueryData = true
    }

    /**
     * app查询智能床垫设备
     */
    private fun appQueryRKDevice(): io.reactivex.disposables.Disposable?{
        binding.apply {
            CHLogUtils.saveAPPLog(TAG,"appQueryDevice ${deviceInfoBean?.uuid}")
            // let is inline, so this return leaves appQueryRKDevice with the subscription; without
            // a uuid the method falls through and returns null.
            deviceInfoBean?.uuid?.let {
                val map = HashMap<String,Any>()
                // The server is given the uuid converted by getTwelveMacByte and the selected mesh
                // id, or -1 when no mesh is selected.
                map["uuid"] = MeshAppUtils.getTwelveMacByte(it)
                map["meshId"] = ModifyMeshManager.selectMesh?.id?:-1

                return SmartHttp
                    .appQueryRKDevice(map)
                    .subscribe({ model ->
                        if (model.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG,"app查询设备成功")
                            // A null mode, or any value other than 1, counts as off: the switch is
                            // cleared and the panel hidden.
                            if (model.data!!.conserveMode == null || 1 != model.data!!.conserveMode){
                                energySwitch.isSelected = false
                                showDetailUI(false)
                            }else{
                                energySwitch.isSelected = true
                               // The panel is shown only when a time comes back; with mode 1 and
                               // no time the switch is set but the panel keeps the state initView
                               // gave it.
                               model.data!!.conserveTime?.let {it ->
                                   binding.seekTimeBar.setProgress(it.toInt().toFloat())
                                   showDetailUI(true)

                               }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG,"app查询设备失败")
                        }
                    },
                        {
                            CHLogUtils.saveAPPLog(TAG,"app查询设备失败："+it.message)
                            // Only unknown host and timeout errors show a toast; other errors are
                            // only logged.
                            if (it is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if (it is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        })
            }
        }
        return null

    }

    /**
     * app设置智能床垫设备
     * conserveMode 省电模式 0关闭 1开启
     * conserveTime 省电模式 分钟为单位
     */
    private fun appModifyRKDevice(conserveMode:Int,conserveTime:Int){
        binding.apply {
            CHLogUtils.saveAPPLog(TAG,"appQueryDevice ${deviceInfoBean?.uuid}")
            // Same request key as the query, plus the mode and minutes passed in.
            deviceInfoBean?.uuid?.let {
                val map = HashMap<String,Any>()
                map["uuid"] = MeshAppUtils.getTwelveMacByte(it)
                map["meshId"] = ModifyMeshManager.selectMesh?.id?:-1
                map["conserveMode"] = conserveMode
                map["conserveTime"] = conserveTime

                // The returned subscription is not kept.
                SmartHttp
                    .appModifyRKDevice(map)
                    .subscribe({ model ->
                        if (model.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG,"app修改设备成功")
                            // Success closes the screen and then shows a toast; a failed response
                            // leaves the screen open and is only logged.
                            finish()
                            ToastMaker.showMessage(R.string.str_success)
                        } else {
                            CHLogUtils.saveAPPLog(TAG,"app修改设备失败")
                        }
                    },
                        {
                            CHLogUtils.saveAPPLog(TAG,"app修改设备失败："+it.message)
                            if (it is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if (it is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        })
            }
        }
    }


    /**
     * Delivered on the main thread because of ThreadMode.MAIN; registration happens in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(energySavingSetting: EventBusSdkBean.EnergySavingSetting) {
        if (!isQueryData) {
            finishView()
        }
    }
}

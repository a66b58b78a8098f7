/*
 * Lets the user pick a scene gradient time from 0 to 10 seconds on a seek bar and sends it over
 * the mesh to all devices, the selected group or the single provisioned node. The static flags in
 * ModifyMeshManager pick the target; getCallIntent sets them before the activity starts. On load,
 * all-devices and group modes fetch stored settings over HTTP and show deviceJianbian divided by
 * ten. Single-node mode sends a query instead and takes its reading from the Brightness EventBus
 * event. In all-devices and group modes, the callback passed to sendData writes the new value into
 * the cached group data and pushes it to the server.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySceneGradientTimeSettingBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.roundToInt

class SceneGradientTimeSettingActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val binding by lazy { ActivitySceneGradientTimeSettingBinding.inflate(layoutInflater) }
    var controlStatus = false
    /**
     * Current value in seconds, kept in step with the seek bar by onRangeChanged and the
     * plus/minus buttons; setSceneGraditentTime sends it.
     */
    private var lightProcess = 0F
    /**
     * Reply state for gradientTime: 0 means the next Brightness event sets the seek bar, 2 means a
     * single-node set was just sent and the next event shows a success toast. Both fall back to 1,
     * after which events change nothing.
     */
    private var optionType = 0
    /**
     * Set from ExceptionData events; once non-empty, releasing the seek bar shows this message
     * instead of sending.
     */
    private var exceptionMsg = ""
    /**
     * Parsed from the server's groupData JSON; while null, setGradientTimeGroup does nothing.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * All-devices counterpart of groupData; while null, setGradientTimeAllDevice does nothing.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null

    companion object {
        /**
         * The flags set here are read later by initData and setSceneGraditentTime, so they must be
         * set before the activity starts. Any other PageSource leaves both flags as they already
         * were.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            when (pageSource) {
                PageSource.NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }

                PageSource.GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }

                PageSource.ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }

                else -> {}
            }
            context.startActivity(
                Intent(
                    context,
                    SceneGradientTimeSettingActivity::class.java
                )
            )
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_scene_gradient_time_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.apply {
            EventBus.getDefault().register(this@SceneGradientTimeSettingActivity)
            lightProcess = 0F
            // With a range of 0 to 10, 100 steps give 0.1 s per step, which matches the tenths
            // that setSceneGraditentTime sends.
            lightSeekBar.setSteps(100)
            lightSeekBar.setRange(0F, 10F)
            lightSeekBar?.setIndicatorTextDecimalFormat("0.0")
            lightSeekBar?.setIndicatorTextStringFormat("%ss")
            lightProcess = lightSeekBar.minProgress
            lightSeekBar.progress = lightProcess
        }
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finishView() }
            lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {
                    // Only tracks the value; nothing is sent until the touch ends, so dragging
                    // does not flood the mesh.
                    lightProcess = min
                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar,
                    isLeft: Boolean
                ) {
                    // A stored exception message blocks every later seek-bar send.
                    if (exceptionMsg.isNotEmpty()) {
                        ToastMaker.showMessage(exceptionMsg)
                        return
                    }
                    setSceneGraditentTime(lightProcess)
                }
            })
            lightReduceImg.setOnClickListener {
                // Each tap moves 0.1 s and clamps at the ends. Float drift such as 0.3000001 is
                // absorbed by the rounding to tenths before sending.
                if (lightProcess > lightSeekBar.minProgress) {
                    lightProcess -= 0.1F
                    lightSeekBar.progress = lightProcess
                } else {
                    lightProcess = lightSeekBar.minProgress
                    lightSeekBar.progress = lightProcess
                }

                // Unlike the seek bar, the buttons send on every tap.
                setSceneGraditentTime(lightProcess)
            }
            lightAddImg.setOnClickListener {
                if (lightProcess < lightSeekBar.maxProgress) {
                    lightProcess += 0.1F
                    lightSeekBar.progress = lightProcess
                } else {
                    lightProcess = lightSeekBar.maxProgress
                    lightSeekBar.progress = lightProcess
                }
                setSceneGraditentTime(lightProcess)
            }
        }
        try {
            // The query used to load the current value depends on the same flags as sending:
            // all-devices passes "0" as the group, group mode passes the selected group's address,
            // and anything else queries the node directly.
            if (ModifyMeshManager.isAllSet) {
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess()) {
                                if (t.data != null) {
                                    // Cached globally because setGradientTimeAllDevice later
                                    // writes the changed value back into this model.
                                    ModifyMeshManager.meshAllDeviceModel = t.data
                                    ModifyMeshManager.meshAllDeviceModel?.let {
                                        queryAllDeviceSettingSuccess(
                                            it
                                        )
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(
                                    this@SceneGradientTimeSettingActivity.TAG,
                                    "查询所有设备信息失败：${t.code}"
                                )
                            }
                        }
                    })
            } else if (ModifyMeshManager.fromGroup) {
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                )
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess()) {
                                if (t.data != null) {
                                    // Cached globally so setGradientTimeGroup can put the modified
                                    // group data back into it.
                                    ModifyMeshManager.meshGroupModel = t.data
                                    ModifyMeshManager.meshGroupModel?.let {
                                        queryGroupSettingSuccess(
                                            it
                                        )
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(
                                    this@SceneGradientTimeSettingActivity.TAG,
                                    "查询分组设置信息失败：${t.code}"
                                )
                            }
                        }
                    })
            } else {
                // Nothing happens in the callback; with optionType still 0, the next Brightness
                // event moves the seek bar to the node's reported value.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.getUnicastAddress(),
                    PageSource.NORMAL,
                    MeshCommand().query(
                        0x31
                    ),
                    {

                    })
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(
                TAG,
                "查询单独渐变时间失败：${e.message}"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@SceneGradientTimeSettingActivity)
    }

    /**
     * Stores the value in tenths in the cached all-devices data, copies it into meshAllDeviceModel
     * through GroupDataWriter, then saves the model. It runs only from the sendData callback in
     * all-devices mode.
     */
    private fun setGradientTimeAllDevice(progress: Int) {
        allDeviceData?.let { deviceJpegData ->
            deviceJpegData.setDeviceJianbian(progress)
            ModifyMeshManager.meshAllDeviceModel?.let {
                GroupDataWriter.writeGroupData(
                    deviceJpegData,
                    it
                )
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    /**
     * Group version of the write-back: the data is serialized straight into meshGroupModel as JSON
     * before saving, and failures are only logged.
     */
    private fun setGradientTimeGroup(progress: Int) {
        groupData?.let { deviceJpegData ->
            try {
                deviceJpegData.setDeviceJianbian(progress)
                ModifyMeshManager.meshGroupModel?.setGroupData(Gson().toJson(deviceJpegData))
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "setBrightnessGroup失败,brightness=$progress,错误：${e.message}"
                )
            }
        }
    }

    private fun setSceneGraditentTime(progress: Float) {
        // progress is in seconds and value in tenths, so 2.5 becomes 25; every path sends and
        // stores value.
        val value = (progress * 10).roundToInt()
        CHLogUtils.saveAPPLog(
            TAG,
            "发送场景渐变时间进度 $value"
        )
        // Exactly one target is used per call; the early returns keep the group or single-node
        // send from also running.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(0xFFFF, PageSource.ALL_SET, MeshCommand().set(
                MeshCommand().getSceneGradientTime(
                    value
                )
            ), {
                setGradientTimeAllDevice(value)
            })
            return
        }
        if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP, MeshCommand().set(
                MeshCommand().getSceneGradientTime(
                    value
                )
            ), {
                setGradientTimeGroup(value)
            })
            return
        }
        // Set before sending so the reply event shows a toast instead of moving the seek bar.
        optionType = 2
        MeshAppUtils.sendData(
            BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().getSceneGradientTime(value)),
            {})
    }

    private fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            val gson = Gson()
            // The stored settings are a JSON string inside the model; a parse failure is caught
            // below and leaves the seek bar unchanged.
            allDeviceData = gson.fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=${allDeviceData}")
            allDeviceData?.let {
                // Converts stored tenths back to seconds, so 25 shows as 2.5.
                binding.lightSeekBar.progress = it.deviceJianbian / 10f
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    private fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel) {
        try {
            val gson = Gson()
            // Same parsing as the all-devices case, but the result feeds setGradientTimeGroup.
            groupData = gson.fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=${groupData}")
            groupData?.let {
                binding.lightSeekBar.progress = it.deviceJianbian / 10f
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gradientTime(gradientTime: EventBusSdkBean.Brightness) {
        binding.apply {
            CHLogUtils.saveAPPLog(
                TAG,
                "收到场景渐变时间进度 " + (gradientTime.bright.toFloat() / 10).toFloat()
            )
            // The reported value is in tenths, so it is scaled and clamped to the seek bar range:
            // 150 becomes 15.0, then 10.0; a negative value becomes 0.
            var progress = gradientTime.bright.toFloat() / 10
            if (progress >= lightSeekBar.maxProgress) {
                progress = lightSeekBar.maxProgress
            }
            if (progress <= lightSeekBar.minProgress) {
                progress = lightSeekBar.minProgress
            }
            // Only the first reading after opening moves the seek bar, so a late reply cannot
            // override what the user has since set. Because this branch sets optionType to 1, the
            // toast branch below cannot also fire for the same event.
            if (optionType == 0) {
                lightSeekBar.progress = progress
                optionType = 1
            }
            if (optionType == 2) {
                ToastMaker.showMessage(R.string.str_success)
                optionType = 1
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exceptionData(exceptionData: EventBusSdkBean.ExceptionData) {
        binding.apply {
            // Stored rather than shown right away; it appears when the user next releases the seek
            // bar.
            exceptionMsg = exceptionData.message
        }
    }
}

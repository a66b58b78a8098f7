/*
 * Lets the user set the RGB white brightness of one mesh node, a selected group, or every device
 * in the selected mesh. It uses a single 1–100 slider with minus and plus buttons. The scope comes
 * from two static flags in ModifyMeshManager, which getCallIntent writes before starting the
 * screen, and initData, setBrightness and controllerRGBResult all branch on them. At setup the
 * current value is fetched in one of two ways. For group and all-device scope it comes over HTTP,
 * and the parsed settings are kept in groupData or allDeviceData; for a single node a BLE query is
 * sent and the answer arrives as an EventBus event. Each slider release or button tap sends one
 * set command, and for group or all-device scope the new value is then written back into the
 * cached settings and saved.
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
import com.quavoto.smartlight.databinding.ActivityControllerRgbOneBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ControllerRGBOneActivity : BaseActivity() {
    /**
     * Inflated on first access; onCreate passes its root to setContentView, and every listener and
     * update goes through its views.
     */
    private val binding: ActivityControllerRgbOneBinding by lazy {
        ActivityControllerRgbOneBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Controls how controllerRGBResult treats a single-node report: at 0 the reported brightness
     * is shown on the slider, at 2 a success toast is shown, and either way it then becomes 1,
     * after which reports change nothing until a manual set returns it to 2.
     */
    private var optionType: Int = 0//0:查询，1：主动上报，2：手动操作
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Latest slider value as a float, written only by onRangeChanged and initView and rounded when
     * sent, e.g. 36.6 is sent as 37.
     */
    private var lightProcess = 1f
    /**
     * Stays null until queryGroupSettingSuccess parses the group query, and while null
     * setBrightnessGroup saves nothing.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Stays null until queryAllDeviceSettingSuccess parses the all-device query, and while null
     * setBrightnessAllDevice saves nothing.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null

    companion object {
        //启动当前Activity
        fun getCallIntent(
            context: Context,
            pageSource: PageSource
        ) {
            // The scope is passed through process-wide statics rather than intent extras, so they
            // are set here before the start; any other PageSource leaves both flags as the
            // previous launch left them.
            when (pageSource) {
                PageSource.NORMAL -> {//普通设备
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }

                PageSource.GROUP -> {//组设备
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }

                PageSource.ALL_SET -> {//所有设备
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }

                else -> {}
            }
            val mIntent = Intent(context, ControllerRGBOneActivity::class.java)
            context.startActivity(mIntent)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_controller_rgb_one
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }

        // Dragging only tracks the value; the command is sent once, when the touch ends.
        binding.lightSeekBar.setOnRangeChangedListener(object :
            OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                lightProcess = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                setBrightness(lightProcess.roundToInt())
            }
        })
        // Steps down by one but not below the minimum, e.g. 37 becomes 36 and 1 stays 1; the value
        // sent is whatever lightProcess holds after setProgress, so it reflects the new position
        // only through the onRangeChanged callback.
        binding.lightReduceImg.setOnClickListener {
            if (lightProcess > binding.lightSeekBar.minProgress) {
                binding.lightSeekBar.setProgress(lightProcess - 1)
            } else {
                binding.lightSeekBar.setProgress(binding.lightSeekBar.minProgress)
            }
            setBrightness(lightProcess.roundToInt())
        }
        // Mirror of the minus button: steps up by one but not past the maximum, so at 100 the same
        // 100 is sent again.
        binding.lightAddImg.setOnClickListener {
            if (lightProcess < binding.lightSeekBar.maxProgress) {
                binding.lightSeekBar.setProgress(lightProcess + 1)
            } else {
                binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress)
            }
            setBrightness(lightProcess.roundToInt())
        }

        try {
            // All-device scope is checked first, so it wins if both flags are set; the query
            // passes "0" as the group argument and the result is cached in
            // ModifyMeshManager.meshAllDeviceModel for later saving.
            if (ModifyMeshManager.isAllSet) {
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
                    .subscribe(object :
                        HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                        override fun onSuccess(model: HttpModel<MeshGroupModel>) {
                            if (model.isSuccess) {
                                if (model.data != null) {
                                    ModifyMeshManager.meshAllDeviceModel = model.data
                                    ModifyMeshManager.meshAllDeviceModel?.let {
                                        queryAllDeviceSettingSuccess(it)
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${model.code}")
                            }
                        }
                    })
            } else if (ModifyMeshManager.fromGroup) {
                // Queries the stored settings of the selected group by its address; the model is
                // cached so setBrightnessGroup can later write into it.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                )
                    .subscribe(object :
                        HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                        override fun onSuccess(model: HttpModel<MeshGroupModel>) {
                            if (model.isSuccess) {
                                if (model.data != null) {
                                    ModifyMeshManager.meshGroupModel = model.data
                                    ModifyMeshManager.meshGroupModel?.let {
                                        queryGroupSettingSuccess(it)
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${model.code}")
                            }
                        }
                    })
            } else {
                // No value comes back here; the node's reply is handled by controllerRGBResult
                // while optionType is still 0.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().query(0x1E)
                ) {

                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${e.message}")
        }
    }

    /**
     * Parses the JSON string in groupData into the groupData field and moves the slider to its
     * RGBWhiteBrightness; it returns null when parsing gave null and Unit otherwise, and callers
     * ignore the result. A parse error is logged and leaves the previous groupData in place.
     */
    private fun queryGroupSettingSuccess(modelBle: MeshGroupModel): Unit? {
        try {
            groupData =
                Gson().fromJson(modelBle.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            return groupData?.run {
                binding.lightSeekBar.setProgress(RGBWhiteBrightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
        }
        return Unit
    }

    /**
     * Same steps as queryGroupSettingSuccess, applied to the all-device settings kept in
     * allDeviceData.
     */
    private fun queryAllDeviceSettingSuccess(modelBle: MeshGroupModel): Unit? {
        try {
            allDeviceData =
                Gson().fromJson(modelBle.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            return allDeviceData?.run {
                binding.lightSeekBar.setProgress(RGBWhiteBrightness.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
        }
        return Unit
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.lightSeekBar.run {
            // 99 steps over 1 to 100 gives a step of exactly 1, matching the whole-number
            // percentage shown by the indicator formats below.
            setSteps(99)
            setRange(1f, 100f)
            setIndicatorTextDecimalFormat("0")
            setIndicatorTextStringFormat("%s%%")
            // Starts at full brightness until a query result moves the slider.
            lightProcess = this.maxProgress
            setProgress(lightProcess)
        }
    }

    /**
     * Builds the same command in every scope, with the brightness as the fourth argument to
     * getControllerRGB; only the target address and PageSource change. The trailing block runs
     * after the send and is where each scope records the change.
     */
    private fun setBrightness(rgbWhiteProcess: Int) {
        when {
            ModifyMeshManager.isAllSet -> {
                // 0xffff is the Bluetooth Mesh all-nodes address, so every device in the mesh is
                // targeted.
                MeshAppUtils.sendData(
                    0xffff,
                    PageSource.ALL_SET,
                    MeshCommand().set(
                        MeshCommand().getControllerRGB(
                            0,
                            0,
                            0,
                            rgbWhiteProcess,
                            0,
                        )
                    )
                ) {
                    setBrightnessAllDevice(rgbWhiteProcess)
                }
            }

            ModifyMeshManager.fromGroup -> {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(
                        MeshCommand().getControllerRGB(
                            0,
                            0,
                            0,
                            rgbWhiteProcess,
                            0,
                        )
                    )
                ) {
                    setBrightnessGroup(rgbWhiteProcess)
                }
            }

            else -> {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(
                        MeshCommand().getControllerRGB(
                            0,
                            0,
                            0,
                            rgbWhiteProcess,
                            0,
                        )
                    )
                ) {
                    // Marks the next single-node report as the answer to this manual change, so
                    // controllerRGBResult shows the success toast.
                    optionType = 2
                }
            }
        }
    }

    //全部设备
    private fun setBrightnessAllDevice(rgbWhiteBrightness: Int) {
        // The new value goes into the cached all-device model via GroupDataWriter before
        // ModifyMeshManager saves it.
        allDeviceData?.apply {
            RGBWhiteBrightness = rgbWhiteBrightness
            ModifyMeshManager.meshAllDeviceModel?.let {
                GroupDataWriter.writeGroupData(this, it)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            ToastMaker.showMessage(R.string.str_success)
        }
    }

    //分组
    private fun setBrightnessGroup(rgbWhiteBrightness: Int) {
        groupData?.apply {
            try {
                RGBWhiteBrightness = rgbWhiteBrightness
                // The whole GroupData is serialized again, so fields other than the brightness
                // keep their queried values when modifyMeshGroupSetting saves them.
                ModifyMeshManager.meshGroupModel?.groupData =
                    Gson().toJson(this)

                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)

            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(
                    TAG, "setBrightnessGroup失败," +
                            "rgbWhiteBrightness=$rgbWhiteBrightness,错误：${e.message}"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView so a destroyed activity receives no more events.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerRGBResult(result: EventBusSdkBean.ControllerRGBResult) {
        // Reports are used only in single-node scope; group and all-device values come from the
        // HTTP query.
        if (!ModifyMeshManager.fromGroup && !ModifyMeshManager.isAllSet) {
            // Clamped to the slider range before use, e.g. a reported 150 becomes 100 and 0
            // becomes 1.
            var bright = result.bright.toFloat()
            if (bright >= binding.lightSeekBar.maxProgress) {
                bright = binding.lightSeekBar.maxProgress
            }
            if (bright <= binding.lightSeekBar.minProgress) {
                bright = binding.lightSeekBar.minProgress
            }
            if (optionType == 0) {
                binding.lightSeekBar.setProgress(bright)
                optionType = 1
            } else if (optionType == 2) {
                ToastMaker.showMessage(R.string.str_success)
                optionType = 1
            }

        }
    }
}

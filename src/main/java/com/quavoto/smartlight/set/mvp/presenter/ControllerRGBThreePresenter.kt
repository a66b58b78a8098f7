/*
 * Drives an RGB controller settings screen for one of three targets picked by ModifyMeshManager
 * flags, checked in this order: every device (isAllSet), the selected group (fromGroup), else the
 * single provisioned node. queryData fetches saved settings from the server for the first two
 * targets, stores them in ModifyMeshManager and hands them to the view. For the node it instead
 * sends two mesh queries, 500 ms apart, on the main thread. setData turns a packed ARGB colour
 * into whole-number hue and saturation and sends one controller-RGB set command to the same
 * target.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.graphics.Color
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.ControllerRGBThreeView
import com.quavoto.smartlight.utils.MeshAppUtils

import kotlin.math.roundToInt

class ControllerRGBThreePresenter(mView: ControllerRGBThreeView) :
    BasePresenter<ControllerRGBThreeView>(mView) {
    private val TAG = "ControllerRGBThreePresenter"

    /**
     * Assigned from the constructor argument in init; the HttpRequest callbacks and sendData
     * lambdas below report back through this view.
     */
    val mView: ControllerRGBThreeView
    /**
     * Bound to the main looper, so the delayed second query in queryData runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Written only on the single-node branch of queryData, from the node held in
     * BleMeshManagerImpl at that moment; it stays ZMJ_DEVICE_NO until then and is not reset on the
     * other branches.
     */
    var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
        private set

    init {
        this.mView = mView
    }

    fun queryData() {
        try {
            if (ModifyMeshManager.isAllSet) {
                // The mesh id becomes text through a safe call, so a null selectMesh or id is sent
                // as the string "null"; the group argument is the literal "0" here, whereas the
                // group branch passes the selected group's address.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    "0"
                ).subscribe(
                    object :
                        HttpRequest<HttpModel<MeshGroupModel>>(
                            context,
                            true
                        ) {
                        // Stores the model in ModifyMeshManager first, then passes that stored
                        // value to the view; a successful reply with null data changes nothing and
                        // logs nothing.
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess) {
                                if (t.data != null) {
                                    ModifyMeshManager.meshAllDeviceModel = t.data
                                    ModifyMeshManager.meshAllDeviceModel?.apply {
                                        mView.queryAllDeviceSettingSuccess(this)
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询数据失败：${t.code}")
                            }
                        }
                    }
                )
            } else {
                if (ModifyMeshManager.fromGroup) {
                    SmartHttp.queryMeshGroup(
                        ModifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString()
                    ).subscribe(
                        object : HttpRequest<HttpModel<MeshGroupModel>>(
                            context,
                            true
                        ) {
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    if (t.data != null) {
                                        ModifyMeshManager.meshGroupModel = t.data
                                        ModifyMeshManager.meshGroupModel?.apply {
                                            mView.queryGroupSettingSuccess(this)
                                        }
                                    }
                                } else {
                                    CHLogUtils.saveAPPLog(TAG, "查询数据失败：${t.code}")
                                }
                            }
                        }
                    )
                } else {
                    // Device type is resolved before any command goes out, from the same node that
                    // both queries target.
                    deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                    MeshAppUtils.sendData(
                        BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                        PageSource.NORMAL,
                        MeshCommand().query(33),
                        {
                        }
                    )
                    // follow-up query sent after a short delay
                    handler.postDelayed(
                        {
                            // The lambda reads mProvisionedMeshNode when it fires, 500 ms later,
                            // not when it was posted, so it targets whichever node is current
                            // then.
                            MeshAppUtils.sendData(
                                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                                PageSource.NORMAL,
                                MeshCommand().query(30),
                                {
                                }
                            )
                        },
                        500
                    )
                }
            }
        } catch (e: Exception) {
            // Only exceptions raised while queryData itself runs reach this catch; the delayed
            // send and the HTTP callbacks run afterwards and are outside it.
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${e.message}")
        }
    }

    /**
     * The command carries colorTemperature / 50 with integer division (4000 and 4049 both send
     * 80), while the view callbacks get all four arguments unchanged.
     */
    fun setData(
        color: Int,
        rgbBright: Int,
        bright: Int,
        colorTemperature: Int
    ) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // colorToHSV gives hue in [0, 360) and saturation in [0, 1], so rounding can turn hue
        // 359.6 into 360; pure blue 0xFF0000FF yields hue 240 and saturation 100.
        val hue = hsv[0].roundToInt()
        val saturation = (hsv[1] * 100).roundToInt()
        CHLogUtils.saveAPPLog(TAG, "color $color rgbBright $rgbBright bright $bright colorTemperature $colorTemperature")
        if (ModifyMeshManager.isAllSet) {
            // The fixed address 0xFFFF with PageSource.ALL_SET covers the all-device case; the
            // callback then saves the new values through the view.
            MeshAppUtils.sendData(
                0xFFFF,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getControllerRGB(
                        hue, saturation, rgbBright,
                        bright,
                        colorTemperature / 50
                    )
                ),
                {
                    //修改当前存储
                    mView.setDataAllDevice(
                        color,
                        rgbBright,
                        bright,
                        colorTemperature
                    )
                }
            )
        } else {
            if (ModifyMeshManager.fromGroup) {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(
                        MeshCommand().getControllerRGB(
                            hue, saturation, rgbBright, bright,
                            colorTemperature / 50
                        )
                    ),
                    {
                        //修改当前存储
                        mView.setDataGroup(
                            color,
                            rgbBright,
                            bright,
                            colorTemperature
                        )
                    }
                )
            } else {
                // The single-node send passes an empty callback, so the view is not updated here,
                // unlike the other two branches.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(
                        MeshCommand().getControllerRGB(
                            hue, saturation, rgbBright,
                            bright,
                            colorTemperature / 50
                        )
                    ),
                    {
                    }
                )
            }
        }
    }
}

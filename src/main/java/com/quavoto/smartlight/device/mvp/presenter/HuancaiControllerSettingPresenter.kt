/*
 * Turns settings from a light controller screen into mesh commands and sends each one to one of
 * three targets, chosen from the shared ModifyMeshManager flags. When isAllSet is set the target
 * is address 65535 with ALL_SET, when fromGroup is set it is the selected group, and otherwise it
 * is the single provisioned node. Every routing method tests isAllSet before fromGroup, so all-set
 * wins if both flags are true. Queries in all-set and group mode fetch settings over HTTP and
 * cache them in ModifyMeshManager before passing them to the view. Single-device queries go out
 * over the mesh instead.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.graphics.Color
import android.util.Log
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource.ALL_SET
import com.quavoto.lightblesdk.Constant.PageSource.GROUP
import com.quavoto.lightblesdk.Constant.PageSource.NORMAL
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.HuancaiLightEffectCodec
import com.quavoto.smartlight.device.bean.HuancaiLightEffectPayload
import com.quavoto.smartlight.device.mvp.view.HuancaiControllerSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt

class HuancaiControllerSettingPresenter(val mView: HuancaiControllerSettingView) :
    BasePresenter<HuancaiControllerSettingView>(mView) {

    /**
     * Tag for the CHLogUtils.saveAPPLog entries; setBrightness logs through Log.e under its own
     * tag instead.
     */
    private val TAG = "HuancaiControllerSettingPresenter"
    /**
     * Acts only in single-device mode; in all-set or group mode nothing is sent. The empty
     * callback means any reply is handled outside this presenter.
     */
    fun getHuancaiWhiteInfo() {
            //单个设备点拉入区域层面
        if(!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup){
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                NORMAL,
                MeshCommand().getHuancaiWhiteColor(),
                {},
                false)
        }
    }

    //查询
    fun queryData() {
        try {
            if (ModifyMeshManager.isAllSet) {
                // The all-set query passes "0" where the group branch passes the group address.
                // Calling toString on the nullable id turns a missing selectMesh into the text
                // "null".
                val call = SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    "0")
                call.subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(
                    context,
                    true) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // The response is cached before the view is told, so later readers
                                // of meshAllDeviceModel see the same data the view got. A success
                                // with null data changes nothing and notifies nothing.
                                ModifyMeshManager.meshAllDeviceModel = t.data
                                ModifyMeshManager.meshAllDeviceModel
                                    ?.let { mView.queryAllDeviceSettingSuccess(it) }
                            }
                        } else {
                            // A failed response is only logged; the view gets no callback.
                            CHLogUtils.saveAPPLog(TAG, "查询数据失败：" + t.code)
                        }
                    }
                })
            } else if (ModifyMeshManager.fromGroup) {
                val call = SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString())
                call.subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(
                    context,
                    true) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // Same caching order as the all-set branch, but the result goes
                                // into meshGroupModel and the view's group callback.
                                ModifyMeshManager.meshGroupModel = t.data
                                ModifyMeshManager.meshGroupModel?.let {
                                    mView.queryGroupSettingSuccess(
                                        it)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询数据失败：" + t.code)
                        }
                    }
                })
            }
            else{
                // In single-device mode no HTTP call is made; the info query goes over the mesh
                // with a no-op callback.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    NORMAL,
                    MeshCommand().getHuancaiInfo(),
                    {},
                    false)
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or subscribing to the request, or while sending,
            // are logged and swallowed here.
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：" + e.message)
        }
    }
    /**
     * roundToInt rounds ties upward, so 49.5 sends 50 and 49.4 sends 49. Only the all-set and
     * group paths call back to the view after sending.
     */
    fun setBrightness(brightness: Float) {
        Log.e("发送亮度进度", brightness.toString())
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(65535, ALL_SET, MeshCommand().set(MeshCommand().getBrightness(brightness.roundToInt())),
                {   mView.setDataAllDevice()},
                false)
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                GROUP,
                MeshCommand().set(MeshCommand().getBrightness(brightness.roundToInt())),
                { mView.setDataGroup() },
                false
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                NORMAL,
                MeshCommand().set(MeshCommand().getBrightness(brightness.roundToInt())),
                {  },
                false
            )
        }
    }

    //设置数据
    fun setData(color: Int,rgbBright: Int,bright: Int,colorTemperature: Int) {
        // Only hue and saturation are taken from the color; the HSV value part is dropped and
        // brightness comes from rgbBright. For example, opaque pure red (0xFFFF0000) gives hsv (0,
        // 1, 1), so hue 0 and saturation 100. A hue of 359.6 rounds to 360.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val hue = hsv[0].roundToInt()
        val saturation = (hsv[1] * 100).roundToInt()
        CHLogUtils.saveAPPLog(TAG, "color "+color+" rgbBright "+rgbBright+" bright "+bright+" colorTemperature "+colorTemperature)
        if (ModifyMeshManager.isAllSet) {
            // colorTemperature/50 is integer division, so 3000 sends 60 and 3049 also sends 60.
            // All three branches build the same command and differ only in target and callback.
            MeshAppUtils.sendData(65535, ALL_SET,
                MeshCommand().set(MeshCommand().getControllerRGB(hue, saturation,rgbBright,bright,colorTemperature/50)   ),
                {   mView.setDataAllDevice()},
                false)
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                GROUP,
                MeshCommand().set(MeshCommand().getControllerRGB(hue, saturation,rgbBright,bright,colorTemperature/50)),
                { mView.setDataGroup() },
                false
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                NORMAL,
                MeshCommand().set(MeshCommand().getControllerRGB(hue, saturation,rgbBright,bright,colorTemperature/50)),
                {  },
                false
            )
        }

    }
    // 设置幻彩信息
    fun setHuancaiInfo(bytes1: Int,bytes2: Int,bytes3: Int,bytes4: Int,bytes5: Int) {
        // The five caller values fill positions 1, 3, 5, 7 and 8 of the payload, and the rest are
        // fixed at 0, 0, 4095 and 127. The payload is logged as JSON, then encoded by
        // HuancaiLightEffectCodec before being wrapped in the set command.
        val payload = HuancaiLightEffectPayload(bytes1,0,bytes2,0,bytes3,4095,bytes4,bytes5,127)
        CHLogUtils.saveAPPLog(TAG, "设置静态动态数据" + Gson().toJson(payload))
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(65535, ALL_SET,
                MeshCommand().set(MeshCommand().setHuancaiInfo(HuancaiLightEffectCodec.encode(payload))),
                {   mView.setDataAllDevice()},
                false)
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                GROUP,
                MeshCommand().set(MeshCommand().setHuancaiInfo(HuancaiLightEffectCodec.encode(payload))),
                { mView.setDataGroup() },
                false
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                NORMAL,
                MeshCommand().set(MeshCommand().setHuancaiInfo(HuancaiLightEffectCodec.encode(payload))),
                {  },
                false
            )
        }
    }

    /**
     * Unlike the other setters, no branch calls back to the view. The whole routing sits in try so
     * a send failure is logged rather than thrown to the caller.
     */
    fun setLightSwitch(state: Boolean) {
        try {
            if (ModifyMeshManager.isAllSet) {
                MeshAppUtils.sendData(65535, ALL_SET, MeshCommand().set(MeshCommand().getSwitch(state)),
                    {},
                    false)
            } else if (ModifyMeshManager.fromGroup) {
                MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, GROUP,
                    MeshCommand().set(MeshCommand().getSwitch(state)),
                    {  },
                    false)
            } else {
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, NORMAL ,
                    MeshCommand().set(MeshCommand().getSwitch(state)),
                    {   },
                    false)
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "设置灯开关失败：" + e.message)
        }
    }
}

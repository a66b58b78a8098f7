/*
 * Presenter for a colour page that handles a six-value payload: hue, saturation, colour
 * temperature and brightness. It routes each command the same way, using flags in
 * ModifyMeshManager. When isAllSet is true, it sends to 65535. When fromGroup is true, it sends to
 * the selected group's address. Otherwise it sends to the provisioned node's unicast address.
 * intoMeta2Data replays a received byte payload and setMeta2Data encodes one from the view's
 * values. queryData first loads the saved all-device or group settings over HTTP, or queries the
 * single node over mesh after a short delay. The presenter reports back to ColorSelectMeta2View
 * through callbacks that are only wired for the all-device and group targets.
 */
package com.quavoto.smartlight.set.mvp.presenter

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
import com.quavoto.smartlight.set.mvp.view.ColorSelectMeta2View
import com.quavoto.smartlight.utils.MeshAppUtils


import kotlin.math.roundToInt

import no.nordicsemi.android.mesh.utils.MeshParserUtils

class ColorSelectMeta2Presenter(val mView: ColorSelectMeta2View) : BasePresenter<ColorSelectMeta2View>(mView) {
    private val TAG = "ColorSelectMeta2Presenter"

    /**
     * Expects at least seven bytes; byte 0 is not read here. The fields sit one byte later than in
     * setMeta2Data's ledState: hue in 1-2, saturation in 3-4, temperature in 5 and brightness in
     * 6.
     */
    fun intoMeta2Data(bytes: ByteArray) {
        CHLogUtils.saveAPPLog(TAG, "meta2的自定义页面数据 " + MeshParserUtils.bytesToHex(bytes, true))
        val unsignedIntegerH = byteArrayOf(bytes[1], bytes[2])
        val unsignedIntegerS = byteArrayOf(bytes[3], bytes[4])
        val colorDiskH = MeshParserUtils.bytesToInt(unsignedIntegerH)
        // Saturation is carried in thousandths. For example, H=120 and S=500 become HSV (120, 0.5,
        // 1.0), a half-saturated green at full value.
        val colorDiskS = MeshParserUtils.bytesToInt(unsignedIntegerS)
        val meta2currentTemperature = MeshParserUtils.unsignedByteToInt(bytes[5])
        val meta2currentBright = MeshParserUtils.unsignedByteToInt(bytes[6])
        CHLogUtils.saveAPPLog(
            TAG, "colorDiskH $colorDiskH colorDiskS" +
                    colorDiskS
        )
        // Value is fixed at 1.0, so the preview colour ignores brightness; brightness goes to the
        // view separately.
        val color = android.graphics.Color.HSVToColor(
            floatArrayOf(colorDiskH.toFloat(), colorDiskS / 1000.0f, 1.0f)
        )
        CHLogUtils.saveAPPLog(TAG, "color $color")
        CHLogUtils.saveAPPLog(
            TAG, "color " + color +
                    " meta2currentTemperature " + meta2currentTemperature.toFloat() + " meta2currentBright " + meta2currentBright.toFloat()
        )
        // The whole incoming array, byte 0 included, is wrapped unchanged as the outgoing set
        // command.
        val message = MeshCommand().set(bytes)
        // 65535 is 0xFFFF, the Bluetooth mesh all-nodes address. isAllSet is checked before
        // fromGroup, so it wins if both are set.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                message,
                {
                    // The leading true tells the view these values came from a replayed payload;
                    // setMeta2Data passes false.
                    mView.setMeta2AllDevice(
                        true,
                        color,
                        meta2currentTemperature.toFloat(),
                        meta2currentBright.toFloat()
                    )
                }
            )

        } else if (ModifyMeshManager.fromGroup) {
            val mSelectedGroup =
                BleMeshManagerImpl.mSelectedGroup
            MeshAppUtils.sendData(
                mSelectedGroup?.address,
                PageSource.GROUP, message,
                {
                    mView.setMeta2Group(
                        true,
                        color,
                        meta2currentTemperature.toFloat(),
                        meta2currentBright.toFloat()
                    )
                }
            )
        } else {
            val address =
                BleMeshManagerImpl.mProvisionedMeshNode
                    ?.unicastAddress
            // Single-node sends pass an empty callback, so the view is not updated on this path.
            MeshAppUtils.sendData(
                address,
                PageSource.NORMAL, message,
                {


                }
            )

        }
    }

    /**
     * Main-thread handler used only by querySituation to delay the mesh query.
     */
    private val handler =
        Handler(Looper.getMainLooper())

    /**
     * Overwritten by queryData on the single-node path, before the dual-temperature check.
     */
    private var deviceType =
        MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO

    fun queryData() {
        try {
            // Same three-way target choice as the send methods. Group id "0" requests the
            // all-device settings, while a group request passes the selected group's address as a
            // string.
            if (ModifyMeshManager.isAllSet) {
                //查询全部的设备信息
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    "0"
                ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // The result is cached in ModifyMeshManager before the view is
                                // notified, so other screens can read the same model.
                                ModifyMeshManager.meshAllDeviceModel =
                                    t.data
                                ModifyMeshManager
                                    .meshAllDeviceModel
                                    ?.let {
                                        mView.queryAllDeviceSettingSuccess(
                                            it
                                        )
                                    }
                            }
                        } else {
                            // Failures are only logged with the response code; the view is not
                            // told.
                            CHLogUtils.saveAPPLog(
                                TAG, "查询所有设备信息失败：" + t.code
                            )
                        }
                    }
                })
            } else if (ModifyMeshManager.fromGroup) {
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager
                        .selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                ModifyMeshManager.meshGroupModel =
                                    t.data
                                ModifyMeshManager
                                    .meshGroupModel
                                    ?.let {
                                        mView.queryGroupSettingSuccess(
                                            it
                                        )
                                    }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(
                                TAG, "查询分组设置信息失败：" + t.code
                            )
                        }
                    }
                })
            } else {
                // Dual-temperature devices skip the mesh status query altogether.
                deviceType =
                    MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                if (!MeshAppUtils.isDualTemperatureDevice(deviceType)) {
                    // If no node is provisioned, the !! throws. The catch below then logs it, and
                    // nothing is sent.
                    querySituation(
                        BleMeshManagerImpl
                            .mProvisionedMeshNode?.unicastAddress!!
                    )
                }
            }
        } catch (exception: Exception) {
            CHLogUtils.saveAPPLog(
                TAG, "查询控制状态失败：" + exception.message
            )
        }
    }

    /**
     * Sends query(15) to the node 300 ms after the call, on the main thread. Repeated calls each
     * post their own delayed query.
     */
    private fun querySituation(address: Int) {

        handler.postDelayed(Runnable {
            MeshAppUtils.sendData(
                address, PageSource.NORMAL,
                MeshCommand().query(15), {

                }
            )
        }, 300)
    }


    fun restoreConfig(
        mark: Int,
        isDelay: Int,
        count: Int,
        interval: Int,
        delay: Int,
        mForward: Int,
        id: Int
    ) {
        // The seven arguments are turned into a method string, which is then wrapped by
        // getColorFormula and set before sending.
        val methodLight: String = MeshAppUtils.generateMethodLight(
            mark, isDelay,
            count, interval, delay, mForward, id
        )

        val message =
            MeshCommand()
                .set(MeshCommand().getColorFormula(methodLight))
        // On success, the all-device target calls allDeviceSituation and the group target calls
        // groupSituation; the single-node target gets no callback.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535, PageSource.ALL_SET, message,
                { mView.allDeviceSituation() }
            )

        } else if (ModifyMeshManager.fromGroup) {
            val mSelectedGroup = BleMeshManagerImpl.mSelectedGroup
            MeshAppUtils.sendData(
                mSelectedGroup?.address, PageSource.GROUP, message,
                { mView.groupSituation() }
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl
                    .mProvisionedMeshNode
                    ?.unicastAddress, PageSource.NORMAL, message,
                {

                }
            )
        }

    }


    fun setCustomerOption(id: Int) {
        // Calls restoreConfig with mark 3, all timing and forwarding fields zero, and the chosen
        // id.
        restoreConfig(3, 0, 0, 0, 0, 0, id)
    }


    /**
     * Builds the six-byte ledState described below and sends it through getColorMeta2, routed like
     * intoMeta2Data.
     */
    fun setMeta2Data(meta2Color: Int, meta2currentTemperature: Float, meta2currentBright: Float, isRgb: Boolean) {
        CHLogUtils.saveAPPLog(
            TAG, "color " + meta2Color +
                    " temperature " + meta2currentTemperature + " bright "  +
                    meta2currentBright + " rgbCheck " + isRgb
        )
        //0  1  2  3  4  5
        // 色相、饱和度（4）、色温、亮度

        val ledState = ByteArray(6)

        // Copies exactly four bytes, hue then saturation, from the int that generateMeta2ColorHS
        // derives from the colour.
        System.arraycopy(
            MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(meta2Color)),
            0,
            ledState,
            0,
            4
        )
        // In RGB mode the temperature byte is forced to 0xff (255), so a replayed payload would
        // later show temperature 255. Otherwise the temperature is rounded: 49.6 becomes 50.
        // toByte keeps only the low 8 bits.
        ledState[4] = if (isRgb) 0xff.toByte() else meta2currentTemperature.roundToInt().toByte()
        // Brightness is rounded the same way, so 80.4 becomes 80.
        ledState[5] = meta2currentBright.roundToInt().toByte()
        CHLogUtils.saveAPPLog(
            TAG, "meta2的自定义页面数据 " + MeshParserUtils.bytesToHex(ledState, true)
        )
        val message =
            MeshCommand().set(MeshCommand().getColorMeta2(ledState))
        //设置颜色
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535, PageSource.ALL_SET,
                message, {
                    // Echoes the caller's own float values back to the view rather than the
                    // rounded bytes that were sent.
                    mView.setMeta2AllDevice(
                        false, meta2Color,
                        meta2currentTemperature, meta2currentBright
                    )
                }
            )
        } else if (ModifyMeshManager.fromGroup) {
            val mSelectedGroup = BleMeshManagerImpl.mSelectedGroup
            MeshAppUtils.sendData(
                mSelectedGroup?.address, PageSource.GROUP,
                message, {
                    mView.setMeta2Group(
                        false, meta2Color,
                        meta2currentTemperature, meta2currentBright
                    )
                }
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl
                    .mProvisionedMeshNode
                    ?.unicastAddress, PageSource.NORMAL, message, {
                }
            )
        }
    }

}

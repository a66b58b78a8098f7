/*
 * Presenter for an RGB colour-control screen that turns slider, colour-wheel and mode choices into
 * MeshCommand "set" payloads and sends them through MeshAppUtils.sendData. Every send picks its
 * target from ModifyMeshManager flags in a fixed order: isAllSet first (address 65535, ALL_SET),
 * then fromGroup (the selected group's address, GROUP), otherwise the provisioned node's unicast
 * address (NORMAL). Only the all-set and group paths call back into the view after sending; the
 * single-node path passes an empty callback. queryData loads stored settings from the server for
 * the all-set and group cases, and for a single node records deviceType and may schedule a delayed
 * mesh status query.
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
import com.quavoto.smartlight.set.mvp.view.ColorSelectRGBView
import com.quavoto.smartlight.utils.MeshAppUtils

class ColorSelectRGBPresenter(val mView: ColorSelectRGBView) : BasePresenter<ColorSelectRGBView>(mView) {
    /**
     * Tag attached to every CHLogUtils entry written by this presenter.
     */
    private val TAG = "ColorSelectControllerPresenter"

    /**
     * Assigned only in queryData's single-node path, so it stays ZMJ_DEVICE_NO until queryData
     * runs with neither isAllSet nor fromGroup set; callers can read it but not change it.
     */
    var deviceType =
        MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
        private set
    /**
     * Bound to the main looper, so the delayed query below runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Waits 300 ms, then sends a query(15) command to the given address with the NORMAL source and
     * a no-op callback; any reply is not handled here.
     */
    private fun querySituation(providedAddress: Int) {
        handler.postDelayed({
            MeshAppUtils.sendData(
                providedAddress,
                PageSource.NORMAL,
                MeshCommand().query(15),
                {}
            )

        }, 300)
    }

    /**
     * @param mode           工作模式
     * @param colorTemp      色温
     * @param colorBright    色温冷暖比例
     * @param colorBr        亮度
     * @param colorR         R分量
     * @param colorG         G分量
     * @param colorB         B分量
     */
    private fun restoreConfig(mode: Int, colorTemp: Int, colorBright: Int, colorBr: Int, colorR: Int, colorG: Int, colorB: Int,) {
        // All seven values go into one light-method value, which getColorFormula then wraps in a
        // single set command.
        val methodLight = MeshAppUtils.generateMethodLight(mode, colorTemp,  colorBright, colorBr,  colorR,  colorG, colorB)
        // isAllSet is checked first and returns, so it wins even when fromGroup is also true.
        if (ModifyMeshManager.isAllSet) {
            // 65535 is the fixed target used by every all-set send in this class.
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorFormula(methodLight)),
                {
                    // The view is told to refresh its all-device state only from the send
                    // callback.
                    mView.allDeviceSituation()
                }
            )
            return
        }
        if (ModifyMeshManager.fromGroup) {
            // The group address is nullable and is passed to sendData as-is.
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorFormula(methodLight)),
                {
                    mView.groupSituation()
                }
            )
        } else {
            // The single-node path gives an empty callback, so the view gets no update after
            // sending.
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getColorFormula(methodLight)),
                {
                }
            )
        }
    }
    /**
     * 查询灯光配置
     */
    fun queryData() {
        // The try only covers work done synchronously here, such as the !! below; exceptions
        // thrown later inside the HTTP callbacks are not caught by it.
        try {
            if (ModifyMeshManager.isAllSet) {
                // For all devices, the second query argument is "0" rather than a group address.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    "0"
                )
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        override fun onSuccess(response: HttpModel<MeshGroupModel>) {
                            if (response.isSuccess) {
                                if (response.data != null) {
                                    // The result is cached in ModifyMeshManager before the view is
                                    // notified, so other code reading meshAllDeviceModel sees the
                                    // same data the view got.
                                    ModifyMeshManager.meshAllDeviceModel = response.data
                                    ModifyMeshManager.meshAllDeviceModel?.let {
                                        mView.queryAllDeviceSettingSuccess(it)
                                    }
                                }
                            } else {
                                // On failure only the response code is logged; the view is not
                                // notified.
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败："+response.code)
                            }
                        }
                    })
                return
            }
            if (ModifyMeshManager.fromGroup) {
                // The group case queries with the selected group's address as a string, so its
                // result is cached separately in meshGroupModel.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                )
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        override fun onSuccess(response: HttpModel<MeshGroupModel>) {
                            if (response.isSuccess) {
                                if (response.data != null) {
                                    ModifyMeshManager.meshGroupModel = response.data
                                    ModifyMeshManager.meshGroupModel?.let {
                                        mView.queryGroupSettingSuccess(it)
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败："+response.code)
                            }
                        }
                    })
                return
            }
            // The single-node case makes no HTTP call; it only works out the device type from the
            // provisioned node.
            deviceType =
                MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
            // Dual-temperature devices skip the status query entirely.
            if (!MeshAppUtils.isDualTemperatureDevice(deviceType)) {
                // If there is no provisioned node, the !! throws; the catch below logs it and no
                // query is scheduled.
                querySituation(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress!!)
            }

        } catch (e: Exception) {
            // Only the exception message is logged; the caller sees no error.
            CHLogUtils.saveAPPLog(TAG, "查询控制状态失败："+e.message)
        }

    }



    /**
     * 设置颜色亮度
     */
    fun setBrightness(lightProgress: Int) {
        // Same three-way routing as restoreConfig, with brightness as the payload.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorBrightness(lightProgress)),
                {
                    // The view gets back the same progress value that was sent, not a value read
                    // from the device.
                    mView.setBrightnessAllDevice(lightProgress)
                }
            )
            return
        }
         if (ModifyMeshManager.fromGroup) {
             MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorBrightness(lightProgress)),
                {
                    mView.setBrightnessGroup(lightProgress)
                }
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getColorBrightness(lightProgress)),
                {
                }
            )
        }
    }

    /**
     * 设置自定义颜色
     */
    fun setColor(currentColor: Int) {
        // The raw colour int is first converted by generateColorWheel, then wrapped by
        // getColorWheel into the set command.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorWheel(MeshAppUtils.generateColorWheel(currentColor))),
                {
                    // All-set and group callbacks pass the original currentColor, not the
                    // converted wheel value.
                    mView.setColorAllDevice(currentColor)
                }
            )
            return
        }
         if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorWheel(MeshAppUtils.generateColorWheel(currentColor))),
                {
                    mView.setColorGroup(currentColor)
                }
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getColorWheel(MeshAppUtils.generateColorWheel(currentColor))),
                {
                }
            )
        }
    }

    /**
     * 设置色温
     */
    fun setColorTemperature(tempProgress: Int){
        // Same routing again; tempProgress is passed unchanged to getColorTemperature.
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorTemperature(tempProgress)),
                {
                    mView.setColorTemperatureAllDevice(tempProgress)
                }
            )
            return
        }
        if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorTemperature(tempProgress)),
                {
                    mView.setColorTemperatureGroup(tempProgress)
                }
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getColorTemperature(tempProgress)),
                {
                }
            )
        }
    }


    /**
     * 设置自定义模式
     */
    fun setCustomerOption(option: Int){
        // Sends mode 3 with every other field zero and the option in the last (B) slot; for
        // example, option 5 becomes restoreConfig(3, 0, 0, 0, 0, 0, 5) and follows restoreConfig's
        // routing.
        restoreConfig(3, 0,  0, 0,  0, 0, option)
    }
}

/*
 * Presenter for a light color-settings screen: it loads stored settings and sends color,
 * brightness, color-temperature and preset commands over the mesh. Each method picks one of three
 * targets, checking ModifyMeshManager.isAllSet first, then fromGroup, and otherwise using the
 * single provisioned node. The all-lights path sends to address 65535 with PageSource.ALL_SET, the
 * group path sends to the selected group's address, and the single-node path sends to the node's
 * unicast address. Only the all-lights and group paths tell the view after sending; the
 * single-node path passes an empty callback.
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
import com.quavoto.smartlight.set.mvp.view.ColorSelectView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.generateColorWheel
import com.quavoto.smartlight.utils.MeshAppUtils.generateMethodLight
import com.quavoto.smartlight.utils.MeshAppUtils.sendData

/**
 * Holds the view that receives results; the device type read in queryData is the only state kept
 * between calls.
 */
class ColorSelectPresenter(val mView: ColorSelectView) : BasePresenter<ColorSelectView>(mView) {
    private val TAG = "ColorSelectPresenter"

    //灯的型号
    var deviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
        /**
         * Only the single-node branch of queryData assigns this, so it stays ZMJ_DEVICE_NO in
         * all-lights or group mode, or if queryData was never called.
         */
        private set


    /**
     * 查询设备信息
     */
    private val DELAY_TIME = 300L

    /**
     * Bound to the main looper, so the delayed send in querySituation runs on the main thread
     * whatever thread scheduled it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Schedules a query(15) command to the given address after DELAY_TIME (300 ms). The callback
     * is empty, so nothing from this send reaches the view. Each call queues its own post.
     */
    private fun querySituation(unicastAddress: Int) {
        handler.postDelayed(
            {
                sendData(
                    unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().query(15)
                ) {}
            },
            DELAY_TIME
        )
    }

    fun queryData() {
        try {
            // Because isAllSet is checked before fromGroup, all-lights mode wins when both flags
            // are true. The same order repeats in every method below.
            if (ModifyMeshManager.isAllSet) {    //全部灯设置
                // Passes the selected mesh id as text with the fixed group argument "0"; a null
                // selectMesh turns into the string "null" through Kotlin's toString on a null
                // receiver.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(), "0"
                ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    // A failed response only logs its code. A successful response with null data
                    // does nothing, so the view is never told.
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // The result is cached in ModifyMeshManager first, and the view
                                // then gets the cached value, so later readers of
                                // meshAllDeviceModel see the same data.
                                ModifyMeshManager.meshAllDeviceModel = t.data
                                ModifyMeshManager.meshAllDeviceModel?.let {
                                    mView.queryAllDeviceSettingSuccess(it)
                                }

                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG,"查询所有设备信息失败：" + t.code)
                        }
                    }
                })
            } else if (ModifyMeshManager.fromGroup) {    //分组设置
                // Same request as the all-lights path, but the group argument is the selected
                // group's address as text ("null" if no group is selected).
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // Cached in the shared meshGroupModel before the view is notified,
                                // the same as the all-lights branch.
                                ModifyMeshManager.meshGroupModel = t.data
                                ModifyMeshManager.meshGroupModel?.let {
                                    mView.queryGroupSettingSuccess(it)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG,"查询分组设置信息失败：" + t.code)
                        }
                    }
                })
            } else {
                // The type is read from the current provisioned node before the query is
                // scheduled, so deviceType is already set when the delayed send happens.
                deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                // The !! throws if no node is provisioned. That exception is caught below and only
                // logged, so no query is sent.
                querySituation(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress!!)
            }
        } catch (e: Exception) {
            // Catches failures thrown while this method runs, including the null node above, and
            // logs the message instead of passing it on.
            CHLogUtils.saveAPPLog(TAG,"查询控制状态失败：" + e.message)
        }
    }

    fun restoreConfig(
        configMethod: Int,
        queryMethod1: Int,
        colorRepeat1: Int,
        bright1: Int,
        queryMethod2: Int,
        colorRepeat2: Int,
        bright2: Int
    ) {
        // Packs the seven values into one method-light value, which is then wrapped by
        // getColorFormula and set(...) for whichever target applies.
        val methodLight = generateMethodLight(
            configMethod,
            queryMethod1,
            colorRepeat1,
            bright1,
            queryMethod2,
            colorRepeat2,
            bright2
        )

        //全部灯操作  单灯操作
        if (ModifyMeshManager.isAllSet) {
            // In all-lights mode the command goes to the fixed address 65535, and afterwards the
            // view's allDeviceSituation is called.
            sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getColorFormula(
                        methodLight
                    )
                )
            ) { mView.allDeviceSituation() }
        } else if (ModifyMeshManager.fromGroup) {
            // The group address is nullable and is passed to sendData as it stands.
            sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getColorFormula(
                        methodLight
                    )
                )
            ) { mView.groupSituation() }
        } else {
            sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getColorFormula(
                        methodLight
                    )
                )
            ) { }
        }
    }

    /**
     * The progress value goes into getColorBrightness unchanged, and the view's all-lights or
     * group callback gets that same value back.
     */
    fun setBrightness(progress: Int) {


        //全部灯操作  单灯操作
        if (ModifyMeshManager.isAllSet) {
            sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getColorBrightness(
                        progress
                    )
                )
            ) { mView.setBrightnessAllDevice(progress) }
        } else if (ModifyMeshManager.fromGroup) {
            sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getColorBrightness(
                        progress
                    )
                )
            ) { mView.setBrightnessGroup(progress) }
        } else {
            sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getColorBrightness(
                        progress
                    )
                )
            ) { }
        }
    }

    /**
     * 设置轮询灯的默认色
     */
    fun setColor(color: Int) {
        // The color is first converted by generateColorWheel, then wrapped by getColorWheel; the
        // view callbacks get the raw color, not the converted one.
        if (ModifyMeshManager.isAllSet) {
            sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getColorWheel(
                        generateColorWheel(
                            color
                        )
                    )
                )
            ) { mView.setColorAllDevice(color) }
        } else if (ModifyMeshManager.fromGroup) {
            sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getColorWheel(
                        generateColorWheel(
                            color
                        )
                    )
                )
            ) { mView.setColorGroup(color) }
        } else {
            sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getColorWheel(
                        generateColorWheel(
                            color
                        )
                    )
                )
            ) { }
        }
    }

    /**
     * 设置灯的默认色温
     */
    fun setColorTemperature(progress: Int) {
        // Follows the same three-way routing as setBrightness, but builds the payload with
        // getColorTemperature.
        if (ModifyMeshManager.isAllSet) {
            sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getColorTemperature(
                        progress
                    )
                )
            ) { mView.setColorTemperatureAllDevice(progress) }
        } else if (ModifyMeshManager.fromGroup) {
            sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getColorTemperature(
                        progress
                    )
                )
            ) { mView.setColorTemperatureGroup(progress) }
        } else {
            sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getColorTemperature(
                        progress
                    )
                )
            ) { }
        }
    }

    /**
     * 客户选择
     */
    fun setCustomerOption(color: Int) {
        // A fixed preset: config method 0x03, zeros everywhere else, and the color in the bright2
        // slot. For example, setCustomerOption(5) calls restoreConfig(3, 0, 0, 0, 0, 0, 5) and
        // follows that method's routing.
        restoreConfig(0x03, 0x00, 0x00, 0x00, 0x00, 0x00, color)
    }
}

/*
 * Reads and writes brightness and colour temperature for one of three targets picked by
 * ModifyMeshManager flags, checked in this order: every device (isAllSet), the selected group
 * (fromGroup), else the single provisioned node. queryData fetches saved settings from the server
 * for the first two targets and hands them to the view after storing them in ModifyMeshManager.
 * For the node it sends two mesh queries 500 ms apart on the main thread. setData sends one
 * controller-RGB set command with hue, saturation and RGB brightness fixed at 0, so only
 * brightness and the scaled temperature carry values.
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
import com.quavoto.smartlight.set.mvp.view.ControllerRGBTwoView
import com.quavoto.smartlight.utils.MeshAppUtils

class ControllerRGBTwoPresenter(mView: ControllerRGBTwoView) :
    BasePresenter<ControllerRGBTwoView>(mView) {
    private val TAG = "ColorSelectRGBTwoTonePresenter"

    /**
     * Set from the constructor argument in init and used by the asynchronous callbacks to report
     * results.
     */
    val mView: ControllerRGBTwoView
    /**
     * Main-looper handler used only for the delayed second node query.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        this.mView = mView
    }

    fun queryData() {
        try {
            if (ModifyMeshManager.isAllSet) {
                // A null selectMesh or id turns into the text "null" through toString(); the
                // literal "0" is passed as the group argument on this branch only.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    "0"
                ).subscribe(
                    object :
                        HttpRequest<HttpModel<MeshGroupModel>>(
                            context,
                            true
                        ) {
                        // Only a successful reply with non-null data updates meshAllDeviceModel
                        // and the view; a successful reply with null data is dropped without a
                        // log.
                        override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess) {
                                if (t.data != null) {
                                    ModifyMeshManager.meshAllDeviceModel = t.data
                                    ModifyMeshManager.meshAllDeviceModel?.apply {
                                        mView.queryAllDeviceSettingSuccess(this)
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${t.code}")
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
                                    CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${t.code}")
                                }
                            }
                        }
                    )
                } else {
                    // The first query goes out at once with an empty callback, so nothing here
                    // handles its reply.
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
                            // The node is read when the 500 ms delay ends, so a node change in
                            // between redirects this query.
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
            // Exceptions from the delayed send or the HTTP callbacks are not caught here, because
            // they run after this method returns.
            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${e.message}")
        }
    }

    /**
     * temperature reaches the device as temperature / 50 with integer division, so 2700 and 2740
     * both send 54, while setDaliAllDevice and setDaliGroup get the original temperature.
     */
    fun setData(
        temperature: Int,
        bright: Int
    ) {
        if (ModifyMeshManager.isAllSet) {
            // The fixed address 0xFFFF with PageSource.ALL_SET covers the all-device case; the
            // callback then saves the new values through the view.
            MeshAppUtils.sendData(
                0xFFFF,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getControllerRGB(
                        0,
                        0,
                        0,
                        bright,
                        temperature / 50
                    )
                ),
                {
                    //修改当前存储
                    mView.setDaliAllDevice(
                        temperature,
                        bright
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
                            0, 0, 0, bright,
                            temperature / 50
                        )
                    ),
                    {
                        //修改当前存储
                        mView.setDaliGroup(
                            temperature,
                            bright
                        )
                    }
                )
            } else {
                // No view update follows a single-node set, because the callback is empty.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(
                        MeshCommand().getControllerRGB(
                            0,
                            0,
                            0,
                            bright,
                            temperature / 50
                        )
                    ),
                    {
                    }
                )
            }
        }
    }
}

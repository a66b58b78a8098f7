/*
 * Reads and writes one colour-temperature and brightness pair for one of three targets, chosen by
 * flags on ModifyMeshManager: every device, the selected group, or the provisioned node. For every
 * device or a group, current settings come over HTTP, are cached back into ModifyMeshManager and
 * are then handed to the view. For a node, two mesh query commands are sent instead, the second
 * one half a second later on the main-thread handler. setData picks the address and page source in
 * the same flag order, and notifies the view through the sendData callback only for the
 * every-device and group targets.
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
import com.quavoto.smartlight.set.mvp.view.ColorSelectTwoToneView
import com.quavoto.smartlight.utils.MeshAppUtils

class ColorSelectTwoTonePresenter(val mView: ColorSelectTwoToneView) : BasePresenter<ColorSelectTwoToneView>(mView) {
    private val TAG = "ColorSelectTwoTonePresenter"
    /**
     * Bound to the main looper, so the delayed node query runs on the main thread whatever thread
     * queryData was called from.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun queryData() {
        try {
            // isAllSet is checked before fromGroup, so when both are true the whole-mesh path
            // wins.
            if (ModifyMeshManager.isAllSet) {
                // Asks for the mesh's settings with "0" as the group argument, and the reply is
                // stored as meshAllDeviceModel rather than meshGroupModel.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0").subscribe(object :
                    HttpRequest<HttpModel<MeshGroupModel>>(
                        context, true
                    ) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                // Cached on the shared ModifyMeshManager before the view is told,
                                // so other readers of meshAllDeviceModel see the same data; a
                                // success reply with null data changes nothing and tells the view
                                // nothing.
                                ModifyMeshManager.meshAllDeviceModel = t.data
                                ModifyMeshManager.meshAllDeviceModel?.let {
                                    mView.queryAllDeviceSettingSuccess(it)
                                }
                            }
                        } else {
                            // Only the response code is logged, and the view gets no failure
                            // callback.
                            CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：" + t.code)
                        }
                    }
                })
            } else {
                if (ModifyMeshManager.fromGroup) {
                    SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString())
                        .subscribe(object :
                            HttpRequest<HttpModel<MeshGroupModel>>(
                                context, true
                            ) {
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    if (t.data != null) {
                                        ModifyMeshManager.meshGroupModel = t.data
                                        ModifyMeshManager.meshGroupModel?.let {
                                            mView.queryGroupSettingSuccess(it)
                                        }
                                    }
                                } else {
                                    CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：" + t.code)
                                }
                            }
                        })
                } else {
                    MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                        PageSource.NORMAL,
                        MeshCommand().query((0x21).toByte()), {})
                    // The second query goes out 500 ms after the first rather than straight after
                    // it; the first sendData callback is empty, so this timer, not a reply, fixes
                    // the order.
                    handler.postDelayed({ queryNodeStatus() }, 500)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown inside this try block are logged by message and swallowed, so the
            // caller never sees them.
            CHLogUtils.saveAPPLog(TAG, "查询双色控制器失败：" + e.message)
        }

    }

    companion object {
        /**
         * Lives in the companion so it can be called without a presenter instance, and it reads
         * the node address from BleMeshManagerImpl when it runs, not when it was queued.
         */
        fun queryNodeStatus() {
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query((0x22).toByte()), {})
        }
    }

    /**
     * temperature is sent divided by 50 with integer division, so 3000 becomes 60 and 3025 also
     * becomes 60; bright is sent unchanged, and the view callbacks receive the undivided values.
     */
    fun setData(temperature: Int, bright: Int) {
        if (ModifyMeshManager.isAllSet) {
            // The every-device case uses the fixed address 0xFFFF together with
            // PageSource.ALL_SET.
            MeshAppUtils.sendData(0xFFFF,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getControllerTwoTone(temperature / 50, bright)), {
                    mView.setDaliAllDevice(temperature, bright)
                })
        } else if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getControllerTwoTone(temperature / 50, bright))
            ) {
                mView.setDaliGroup(temperature, bright)
            }
        } else {
            // Single-node writes pass an empty callback, so the view is not notified on this path.
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getControllerTwoTone(temperature / 50, bright)), {
                }
            )
        }
    }

}

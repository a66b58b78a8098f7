/*
 * Reads and writes DALI colour temperature and brightness for one of three targets picked by
 * ModifyMeshManager flags: every device (isAllSet), the selected group (fromGroup), or the single
 * provisioned node. In all-device and group mode, queryData loads the stored setting over HTTP,
 * caches it in ModifyMeshManager and passes it to the view. In single-node mode it sends two mesh
 * queries instead, the second 500 ms after the first. setData sends a set command to the same
 * chosen target.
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
import com.quavoto.smartlight.set.mvp.view.ColorSelectDaliView
import com.quavoto.smartlight.utils.MeshAppUtils

class ColorSelectDaliPresenter(mView: ColorSelectDaliView) :
    BasePresenter<ColorSelectDaliView>(mView) {
    private val TAG = "ColorSelectDaliPresenter"
    private val handler = Handler(Looper.getMainLooper())
    val mView = mView

    fun queryData() {
        try {
            // isAllSet is tested before fromGroup, so when both flags are true the all-device path
            // wins.
            if (ModifyMeshManager.isAllSet) {
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    "0"
                ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    override fun onSuccess(result: HttpModel<MeshGroupModel>) {
                        if (result.isSuccess) {
                            if (result.data != null) {
                                // The result is cached in ModifyMeshManager before the view is
                                // told. A successful reply with null data leaves the cache as it
                                // was and does not notify the view.
                                ModifyMeshManager.meshAllDeviceModel = result.data
                                ModifyMeshManager.meshAllDeviceModel?.let {
                                    mView.queryAllDeviceSettingSuccess(it)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：" + result.code)
                        }
                    }

                })
            } else if(ModifyMeshManager.fromGroup) {
                // The group address is passed as a string built from the selected group.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),"${BleMeshManagerImpl.mSelectedGroup?.address}").
                subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    override fun onSuccess(result: HttpModel<MeshGroupModel>) {
                        if (result.isSuccess) {
                            if (result.data != null) {
                                ModifyMeshManager.meshGroupModel = result.data
                                ModifyMeshManager.meshGroupModel?.let {
                                    mView.queryGroupSettingSuccess(it)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：" + result.code)
                        }
                    }

                })
            }else {
                // Single-node mode has no HTTP lookup. The query goes straight to the node's
                // unicast address, and the empty callback means any reply is handled elsewhere.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().query(33)){
                }
                // Send the follow-up query shortly after the first one
                val queryDaliTask = Runnable { queryDali() }
                // The handler runs on the main looper, so queryDali runs on the UI thread after
                // the delay.
                handler.postDelayed(queryDaliTask, 500)
            }
        } catch (e: Exception) {
            // Only catches exceptions thrown while building or subscribing the requests. Failed
            // HTTP replies reach onSuccess, where they are logged by code.
            CHLogUtils.saveAPPLog(TAG, "查询Dali失败：" + e.message)
        }
    }
    companion object{
        /**
         * Lives in the companion object, so it can be called without a presenter instance.
         */
        fun queryDali(){
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().query(0x1f)){
            }
        }
    }

    /**
     * Temperature is integer-divided by 50 before encoding, so it only changes in steps of 50. For
     * example, 4025 and 4000 both become 80. The view callbacks still receive the undivided value.
     */
    fun setData(temperature: Int, bright: Int) {
        if (ModifyMeshManager.isAllSet) {
            // In all-device mode the command goes to address 0xffff with PageSource.ALL_SET.
            MeshAppUtils.sendData(
                0xffff,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getDaliColorTemperature(temperature / 50, bright))
            ) {
                mView.setDaliAllDevice(temperature, bright)
            }
        }else  if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(MeshCommand().getDaliColorTemperature(temperature / 50, bright))
            ) {
                mView.setDaliGroup(temperature, bright)
            }
        } else {
            // Unlike the all-device and group paths, the single-node send gives the view no
            // callback.
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().set(MeshCommand().getDaliColorTemperature(temperature / 50, bright))){
            }
        }
    }

}

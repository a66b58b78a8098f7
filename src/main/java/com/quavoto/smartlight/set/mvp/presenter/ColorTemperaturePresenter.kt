/*
 * Drives a color-temperature settings screen for a mesh lighting app. It picks one of three
 * targets from the ModifyMeshManager flags: all devices when isAllSet is true, the selected group
 * when fromGroup is true, and otherwise the single provisioned node. For all devices or a group,
 * queryData fetches the current settings over HTTP, stores the returned model in
 * ModifyMeshManager, and then a success handler parses its groupData JSON, caches it and shows the
 * brightness. For a single node it sends a mesh query command instead. setData sends warm, cool
 * and brightness values to the matching address, and the setBrightness methods edit the cached
 * data, so they do nothing until the matching query has succeeded.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.ColorTemperatureView
import com.quavoto.smartlight.utils.MeshAppUtils

class ColorTemperaturePresenter (
    val mView: ColorTemperatureView,
) : BasePresenter<ColorTemperatureView>(mView) {
    private val TAG = "ColorTemperaturePresenter"

    /**
     * Set only by queryGroupSettingSuccess; while it is null, setBrightnessGroup returns without
     * doing anything.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Set only by queryAllDeviceSettingSuccess; it gates setBrightnessAllDevice the same way.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null

    private val handler = Handler(Looper.getMainLooper())

    val deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO


    /**
     * isAllSet is checked before fromGroup, so it wins when both are set. Exceptions thrown while
     * the request is being built are logged, not rethrown.
     */
    fun queryData(){
        try {
            if (ModifyMeshManager.isAllSet){
                // The group address "0" asks the server for the all-devices settings rather than a
                // single group.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),"0").subscribe(object :HttpRequest<HttpModel<MeshGroupModel>>(context,true){
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess){
                            t.data?.apply {
                                // The model is stored in ModifyMeshManager so that
                                // modifyMeshAllDeviceSetting can write it back later. The let then
                                // passes that same object to the parser.
                                ModifyMeshManager.meshAllDeviceModel = this

                                ModifyMeshManager.meshAllDeviceModel?.let { it1 ->
                                    queryAllDeviceSettingSuccess(
                                        it1
                                    )
                                }
                            }
                        } else{
                            CHLogUtils.saveAPPLog(TAG,"查询所有设备信息失败："+t.code)
                        }
                    }
                })
            } else if (ModifyMeshManager.fromGroup) {//刷新组
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),BleMeshManagerImpl.mSelectedGroup?.address.toString()).subscribe(object :HttpRequest<HttpModel<MeshGroupModel>>(context,true){
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess){
                            t.data?.apply {
                                ModifyMeshManager.meshGroupModel = this

                                ModifyMeshManager.meshGroupModel?.let { it1 ->
                                    queryGroupSettingSuccess(
                                        it1
                                    )
                                }
                            }
                        } else{
                            CHLogUtils.saveAPPLog(TAG,"查询分组设置信息失败："+t.code)
                        }
                    }
                })
            } else {
                // The callback is empty, so nothing in this presenter handles the node's reply.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL, MeshCommand().query(30), {

                })
            }
        }catch (e: Exception){
            CHLogUtils.saveAPPLog(TAG,"查询单独亮度状态失败："+e.message)
        }

    }

    fun queryGroupSettingSuccess(data: MeshGroupModel){
        try {
            // If the JSON is malformed, Gson throws and groupData keeps its earlier value. If the
            // groupData string is null, Gson returns null and the cache is cleared.
            groupData = Gson().fromJson(data.groupData,MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"groupData="+groupData)
            groupData?.apply {
                mView.setBrightness(brightness.toFloat())
            }
        }catch (e: Exception){
            CHLogUtils.saveAPPLog(TAG,"queryGroupSettingSuccess出错："+e.message)
        }

    }

    fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel){
        try {
            // This parses the same way as the group path, but into the separate all-devices cache.
            allDeviceData = Gson().fromJson(meshGroupModel.groupData,MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"allDeviceData="+allDeviceData)

            allDeviceData?.apply {
                mView.setBrightness(brightness.toFloat())
            }
        }catch (e: Exception){
            CHLogUtils.saveAPPLog(TAG,"queryAllDeviceSettingSuccess出错："+e.message)
        }

    }

    /**
     * The same color-temperature payload is built for each target, and only the address and
     * PageSource differ. For example, the all-devices case sends to the mesh-wide address 0xFFFF
     * with ALL_SET.
     */
    fun setData(warmWhite: Int, coolWhite: Int, brightness: Int){
        if (ModifyMeshManager.isAllSet){
            MeshAppUtils.sendData(0xFFFF,PageSource.ALL_SET, MeshCommand().set(MeshCommand().getControllerColorTemperature(warmWhite,coolWhite,brightness)), {

            })
        } else if (ModifyMeshManager.fromGroup){
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address,PageSource.GROUP, MeshCommand().set(MeshCommand().getControllerColorTemperature(warmWhite,coolWhite,brightness)), {

            })
        } else {
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL, MeshCommand().set(MeshCommand().getControllerColorTemperature(warmWhite,coolWhite,brightness)), {

            })
        }
    }

    fun setBrightnessGroup(brightness: Int) {
        if (groupData != null) {
            try {
                groupData?.apply {
                    // The cached object is changed in place and then serialized into the shared
                    // group model before modifyMeshGroupSetting runs. If meshGroupModel is null,
                    // the write is skipped but modifyMeshGroupSetting is still called.
                    groupData!!.brightness = brightness
                    ModifyMeshManager.meshGroupModel?.groupData = Gson().toJson(groupData)
                    ModifyMeshManager.modifyMeshGroupSetting()
                }
            }catch (e: Exception){
                CHLogUtils.saveAPPLog(TAG,"setBrightnessGroup失败,brightness=$brightness,错误："+e.message)
            }
        }
    }

    fun setBrightnessAllDevice(brightness: Int) {
        if (allDeviceData != null) {
            allDeviceData?.apply {
                // Unlike the group variant, this writes through GroupDataWriter rather than Gson,
                // and exceptions are not caught here, so they reach the caller.
                allDeviceData!!.brightness = brightness
                ModifyMeshManager.meshAllDeviceModel?.let { GroupDataWriter.writeGroupData(this, it) }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
            }
        }
    }

}

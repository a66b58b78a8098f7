/*
 * Sends a two-value monochrome setting to a mesh target and reads back the current settings,
 * picking the target from the ModifyMeshManager flags. Both methods check isAllSet first, then
 * fromGroup, and otherwise fall back to the single provisioned node. Setting builds
 * MeshCommand().set around getSelectMonochrome and sends it through MeshAppUtils.sendData. Its
 * completion callback notifies the view only for all devices or a group. Querying uses
 * SmartHttp.queryMeshGroup for all devices or the selected group, caching the result on
 * ModifyMeshManager before handing it to the view, while a single node is queried over the mesh
 * with query(32).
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
import com.quavoto.smartlight.set.mvp.view.SelectMonochromeView
import com.quavoto.smartlight.utils.MeshAppUtils

class SelectMonochromePresenter(val mView: SelectMonochromeView) :BasePresenter<SelectMonochromeView>(mView){
    private val TAG = "SelectMonochromePresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Branch order decides the target: if isAllSet and fromGroup are both true, the all-devices
     * branch wins. Every branch builds the same command and differs only in address, PageSource
     * and callback.
     */
    fun setData(led1:Int , led2:Int){
        if(ModifyMeshManager.isAllSet){
            // 0xffff is the mesh all-nodes address
            MeshAppUtils.sendData(0xffff, PageSource.ALL_SET,MeshCommand().set(MeshCommand().getSelectMonochrome(led1, led2)), {
                mView.setMonochromeAllDevice(led1,led2)
            })
        }else if(ModifyMeshManager.fromGroup){
            // The safe call passes a null address when no group is selected.
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,MeshCommand().set(MeshCommand().getSelectMonochrome(led1, led2)), {
                mView.setMonochromeGroup(led1,led2)
            })
        }else{
            // The callback is empty, so for a single node the view gets no notification from this
            // method.
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().set(MeshCommand().getSelectMonochrome(led1, led2)), {

            })

        }

    }

    /**
     * Exceptions thrown while building or subscribing the requests are caught and logged here, so
     * the caller never receives them.
     */
    fun queryData(){
        try {
            if(ModifyMeshManager.isAllSet){
                // The all-devices branch passes "0" as the group argument. With no mesh selected,
                // the mesh id becomes the text "null" through toString on a nullable value.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),"0").subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context,true){
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        t.apply {
                            // ModifyMeshManager.meshAllDeviceModel is replaced and the view is
                            // called only when isSuccess holds and data is non-null. Otherwise the
                            // previous cache is kept and only a failure carries the logged
                            // response code.
                            if(isSuccess){
                                t.data?.apply {
                                    ModifyMeshManager.meshAllDeviceModel = t.data
                                    ModifyMeshManager.meshAllDeviceModel?.apply {
                                        mView.queryAllDeviceSettingSuccess(this)
                                    }
                                }
                            } else{
                                CHLogUtils.saveAPPLog(TAG,"查询所有设备信息失败：${t.code}")
                            }

                        }
                    }

                })
            }else if(ModifyMeshManager.fromGroup){
                ModifyMeshManager.apply {
                    // Inside ModifyMeshManager.apply, selectMesh and meshGroupModel resolve to
                    // that object's members. The group address is sent as text, e.g. 49153 becomes
                    // "49153" and a missing group becomes "null".
                    SmartHttp.queryMeshGroup(selectMesh?.id.toString(),BleMeshManagerImpl.mSelectedGroup?.address.toString())
                        .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context,true){
                            override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                t.apply {
                                    if(isSuccess) {
                                        t.data?.apply {
                                            meshGroupModel = t.data
                                            meshGroupModel?.apply {
                                                mView.queryGroupSettingSuccess(this)
                                            }
                                        }
                                    }else{
                                        CHLogUtils.saveAPPLog(TAG,"查询分组设置信息失败：${t.code}")
                                    }

                                }
                            }
                        })
                }

            }else{
                // A single node is asked over the mesh rather than through HTTP. The callback is
                // empty, so any view update depends on how the reply is handled elsewhere.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().query(32), {

                })
            }
        }catch (e : Exception){
            CHLogUtils.saveAPPLog(TAG, "查询单色控制器失败：${e.message}")
        }
    }
}

/*
 * Sends a three-value monochrome setting to a mesh target and reads back the current settings,
 * choosing the target from the ModifyMeshManager flags. Both methods check isAllSet first, then
 * fromGroup, and otherwise use the single provisioned node. Setting wraps getSelectThreeMonochrome
 * in MeshCommand().set and sends it with MeshAppUtils.sendData. Only the all-devices and group
 * branches report back to the view. Querying all devices or a group goes through
 * SmartHttp.queryMeshGroup, with the result cached on ModifyMeshManager before the view gets it. A
 * single node gets both a mesh query(32) and a server lookup through appQueryDevice, whose device
 * settings reach the view.
 */
package com.quavoto.smartlight.set.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.ShelfLightView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ShelfLightPresenter(val mView: ShelfLightView):BasePresenter<ShelfLightView>(mView) {
    private val TAG = "ShelfLightPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The three values are passed unchanged to the command builder and to the view callbacks. When
     * isAllSet and fromGroup are both true, the all-devices branch is taken.
     */
    fun setData(one:Int,two:Int,three:Int){
        if(ModifyMeshManager.isAllSet){
            // 0xffff is the mesh all-nodes address
            MeshAppUtils.sendData(0xffff, PageSource.ALL_SET,MeshCommand().set(MeshCommand().getSelectThreeMonochrome(one, two, three)), {
                mView.setShelfLightAllDevice(one,two,three)
            })
        }else if(ModifyMeshManager.fromGroup){
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,MeshCommand().set(MeshCommand().getSelectThreeMonochrome(one, two, three)), {
                mView.setShelfLightGroup(one,two,three)
            })
        }else{
            // For a single node the callback is empty, so this method does not notify the view.
            MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().set(MeshCommand().getSelectThreeMonochrome(one, two, three)), {

            })

        }

    }

    /**
     * Exceptions raised while building or subscribing any request are caught and logged here, not
     * rethrown.
     */
    fun queryData(){
        try {
            if(ModifyMeshManager.isAllSet){
                // The all-devices branch sends "0" as the group argument. A missing mesh id turns
                // into the text "null" through toString on a nullable value.
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),"0").subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context,true){
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        t.apply {
                            // The cache and the view are updated only for a successful response
                            // with non-null data. A failed response logs its code and keeps the
                            // previous ModifyMeshManager.meshAllDeviceModel.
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
                    // Inside ModifyMeshManager.apply, selectMesh and meshGroupModel are that
                    // object's members. The group address goes out as text, e.g. 49153 as "49153".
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
                // The mesh query's callback is empty. The server lookup below runs right after it
                // is issued and does not wait for any mesh reply.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,PageSource.NORMAL,MeshCommand().query(32), {

                })
                // This block runs only when both the provisioned node and its uuid are non-null,
                // and inside it this is the uuid. The meshId falls back to -1 when no mesh is
                // selected.
                BleMeshManagerImpl.mProvisionedMeshNode?.uuid?.apply {
                    val hashMap = HashMap<String, Any>()
                    hashMap["uuid"] = MeshAppUtils.getTwelveMacByte(this)
                    hashMap["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1

                    // The first lambda handles the response and the second handles errors raised
                    // by the request stream.
                    SmartHttp.appQueryDevice(hashMap).subscribe(
                        { model ->
                            if(model.isSuccess){
                                CHLogUtils.saveAPPLog(TAG,"app查询设备成功")
                                // A successful response is assumed to carry data. Null
                                // deviceSettings simply skip the view call.
                                model.data!!.deviceSettings?.let {
                                    mView.queryDeviceSettingSuccess(it)
                                }
                            }else{
                                CHLogUtils.saveAPPLog(TAG,"app查询设备失败")
                            }
                        },
                        { e ->
                            CHLogUtils.saveAPPLog(TAG,"app查询设备失败：${e.message}")
                            // Only UnknownHostException and SocketTimeoutException produce a
                            // toast, each with its own message. Any other error is only logged.
                            e.apply {
                                if(this is UnknownHostException){
                                    ToastMaker.showMessage(R.string.network_not_connected)
                                }else if(this is SocketTimeoutException){
                                    ToastMaker.showMessage(R.string.network_error)
                                }
                            }
                        }
                    )
                }

            }
        }catch (e : Exception){
            CHLogUtils.saveAPPLog(TAG, "查询双路亮度失败：${e.message}")
        }
    }
}

/*
 * Loads group "0" of the currently selected mesh from the server, keeps the raw record in
 * ModifyMeshManager, parses its JSON group data and passes it to the view. When the server reports
 * failure, it builds and uploads a group with id 0 named "AllDevice". A successful upload starts
 * the query again, so the query and the upload can call each other in turn. It also sends
 * power-off-hold and light switch commands through MeshAppUtils with connectionId 65535. Every
 * network method reads ModifyMeshManager.selectMesh, so a mesh should be selected before they are
 * called.
 */
package com.quavoto.smartlight.home.mvp.presenter

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.mvp.view.AllDeviceView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AllDevicePresenter(val mView: AllDeviceView): BasePresenter<AllDeviceView>(mView) {
    /**
     * Log tag for every saveAPPLog call in this presenter.
     */
    private val TAG = "AllDevicePresenter"
    @SuppressLint("CheckResult")
    fun queryAllDeviceInfo(){
        SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(),"0").subscribe(
            object :HttpRequest<HttpModel<MeshGroupModel>>(context,
            true){
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess){
                        t.data?.let {
                            // The raw record is stored before parsing, so it stays in
                            // ModifyMeshManager even when groupData fails to parse below.
                            ModifyMeshManager.meshAllDeviceModel = it
                            val groupData:MeshGroupModel.GroupData?
                            try {
                                // groupData is a JSON string. A parse error, or a null result that
                                // makes !! throw, is caught and only logged, and the view then
                                // gets no call.
                                groupData= Gson().fromJson(it.groupData,MeshGroupModel.GroupData::class.java)
                                mView.getAllDeviceInfo(groupData!!)
                            } catch (e: Exception) {
                                CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：" + e.message)
                            }
                        }
                    }else{
                        // A non-success response leads here. The group is only created when both
                        // the selected mesh and its id are non-null; otherwise nothing happens.
                        ModifyMeshManager.selectMesh?.let {mesh->
                            mesh.id?.let {meshId->
                                addAllMeshGroup(meshId.toInt(),0,"AllDevice")

                            }
                        }
                    }
                }
            }
            )

    }

    /**
     * 自动生成自定义分组设备，并保存到服务器中
     */
    @SuppressLint("CheckResult")
    fun addAllMeshGroup(meshId:Int,groupId:Int,groupName:String){
        val meshModel=MeshGroupModel()
        meshModel.also {
            it.groupName=groupName
            it.groupId=groupId
            it.meshId=meshId
            // Every group made by this method gets groupType 3, whatever name or id is passed in.
            it.groupType=3
            GroupDataWriter.writeGroupData(MeshGroupModel.GroupData(),it)
            //新增网络请求：保存到服务器，成功后重新查询全部设备信息
            SmartHttp.addNewGroup(it).subscribe(
                    {
                        // On success, the query runs again so the newly saved group gets loaded
                        // and shown. A non-success response is only logged.
                        if (it.isSuccess){
                            CHLogUtils.saveAPPLog(TAG, "addAllMeshGroup成功")
                            queryAllDeviceInfo()
                        }else{
                            CHLogUtils.saveAPPLog(TAG, "addAllMeshGroup失败")
                        }
                    },
                    { throwable -> run {
                        // Only unknown-host and timeout errors show a toast. Every error is
                        // logged, including these two.
                        if (throwable is UnknownHostException){
                            ToastMaker.showMessage(R.string.network_not_connected)
                        }else if (throwable is SocketTimeoutException){
                            ToastMaker.showMessage(R.string.network_error)
                        }
                        CHLogUtils.saveAPPLog(TAG, "addAllMeshGroup失败：" + throwable.message) }
                    }
            )
        }
    }

    fun setPowerOffHoldSwitch(isOpen: Int) {
        // The view's switch is changed only from the callback passed to sendData, not right after
        // sending.
        MeshAppUtils.sendData(
            connectionId = 65535,
            type = PageSource.ALL_SET,
            queryResult = MeshCommand().set(MeshCommand().getPowerOffHold(isOpen)),
            callback = {
                mView.changePowerOffHoldSwitch(isOpen)
            }
        )
    }

    /**
     * 开关灯
     * @param isSwitchOpen Boolean
     */
    fun openLight(isSwitchOpen: Boolean) {
        MeshAppUtils.sendData(
            connectionId = 65535,
            type = PageSource.ALL_SET,
            queryResult = MeshCommand().set(MeshCommand().getSwitch(isSwitchOpen)),
            callback = {
            }
        )
        // Unlike setPowerOffHoldSwitch, the view is told of success as soon as sendData returns,
        // and the callback is empty. The UI therefore changes whatever the send outcome.
        mView.switchLightSuccess(isSwitchOpen)
    }

}

/*
 * Asks the server whether the user may view the grid report for the selected mesh and gives the
 * view the answer. Along with it, the view gets a flag that tells whether a response arrived at
 * all. It also reads the local mesh network from BleMeshManagerImpl, collects every node except
 * the selected provisioner's own, and hands that list to the view. The two methods are independent
 * and can be called in any order.
 */
package com.quavoto.smartlight.home.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.mvp.view.GoodsHeatView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

//实现P层基类
class GoodsHeatPresenter(val mView: GoodsHeatView): BasePresenter<GoodsHeatView>(mView){

    private val TAG="GoodsHeatPresenter"
    /**
     * 查询网格报表权限
     */
    @SuppressLint("CheckResult")
    fun getDeviceOperationPermission() {
        val map = HashMap<String, Int>()
        // When no mesh is selected, or its id is null, the request is sent with meshId -1.
        map["meshId"] = ModifyMeshManager.selectMesh?.id?.toInt() ?: -1
        //查询网格报表查看权限
        SmartHttp.appQueryUserReportGridViewPermission(map)
            .subscribe(
                    {
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限成功")
                            // Permission is granted only when data equals 1; any other value,
                            // including null, counts as denied. The second argument, true, marks
                            // that the server answered.
                            mView.hasPersimission(it.data==1,true)
                        } else {
                            mView.hasPersimission(false,true)
                            CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败")
                        }
                    },
                    { throwable ->
                        run {
                            // A thrown error means no answer arrived, so the second argument is
                            // false and permission is denied.
                            mView.hasPersimission(false,false)
                            CHLogUtils.saveAPPLog(TAG, "app查询用户报表网格查看权限失败：" + throwable.message)
                            if (throwable is UnknownHostException){
                                ToastMaker.showMessage(R.string.network_not_connected)
                            }else if (throwable is SocketTimeoutException){
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        }
                    }
            )
    }

    @SuppressLint("RestrictedApi")
    fun getDevices(){
        // If the manager API or its network is null, the let block is skipped and the view
        // receives no list at all.
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()
        val mevicesList = arrayListOf<ProvisionedMeshNode>()
        try {
            meshNetwork?.let {
                for (node in meshNetwork.nodes){
                    // Nodes whose uuid equals the selected provisioner's uuid are
                    // left out; all others are collected.
                    val isSelectedProvisioner = node.uuid.equals(meshNetwork.selectedProvisioner.provisionerUuid)
                    if (isSelectedProvisioner) {

                    } else {
                        CHLogUtils.saveAPPLog(TAG,"uuid "+node.uuid)
                        mevicesList.add(node)
                    }
                }
                // The view is called once, after the loop. The list is empty when the provisioner
                // is the only node.
                mView.getDevices(mevicesList)
            }
        } catch (e: Exception) {
            // Any exception while reading the nodes is only logged, and the view then receives no
            // list.
            CHLogUtils.saveAPPLog(TAG,"查询设备失败："+e.message)
        }
    }
}

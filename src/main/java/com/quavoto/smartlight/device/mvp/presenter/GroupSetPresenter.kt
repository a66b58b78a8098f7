/*
 * Drives a mesh group's settings screen. Each switch action sends a mesh command to the group
 * address through MeshAppUtils.sendData. It then writes the matching field into the JSON groupData
 * of the shared ModifyMeshManager.meshGroupModel, saves it with modifyMeshGroupSetting, and
 * updates the view. The curtain and light actions store and report right after sending, while
 * power-off hold does so only inside the send callback. Renaming edits the group in the Nordic
 * mesh network and the stored model, and the unset-scene query goes through SmartHttp.
 */
package com.quavoto.smartlight.device.mvp.presenter

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.view.GroupSetView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork

class GroupSetPresenter(val mView: GroupSetView) : BasePresenter<GroupSetView>(mView) {

    /**
     * Stores the raw curtain status in power, so 0, 1 and 2 are kept as given. It does nothing
     * when no meshGroupModel is loaded, and a JSON decode or save error is only logged and never
     * reaches the caller.
     */
    private fun modifySwitchMeshGroup(status: Int) {
        val meshGroupModel = ModifyMeshManager.meshGroupModel
        if (meshGroupModel != null) {
            try {
                val groupData = Gson().fromJson<MeshGroupModel.GroupData>(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                groupData.power = status
                meshGroupModel.groupData = Gson().toJson(groupData)
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "修改分组窗帘开关暂停配置失败,status=$status,错误：${e.message}")
            }
        }
    }

    /**
     * Writes the same power field as the Int overload, mapping true to 1 and false to 0. Kotlin
     * picks between the two overloads by argument type.
     */
    private fun modifySwitchMeshGroup(isOpen: Boolean) {
        val meshGroupModel = ModifyMeshManager.meshGroupModel
        if (meshGroupModel != null) {
            try {
                val groupData = Gson().fromJson<MeshGroupModel.GroupData>(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                groupData.power = if (isOpen) 1 else 0
                meshGroupModel.groupData = Gson().toJson(groupData)
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "修改分组灯开关配置失败,isOpen=$isOpen,错误：${e.message}")
            }
        }
    }

    /**
     * Off is stored as 2 here, not 0 as in the power field: true gives 1 and false gives 2.
     */
    private fun modifyColorMeshGroup(isOpen: Boolean) {
        val meshGroupModel = ModifyMeshManager.meshGroupModel
        if (meshGroupModel != null) {
            try {
                val groupData = Gson().fromJson<MeshGroupModel.GroupData>(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                groupData.colorSensing = if (isOpen) 1 else 2
                meshGroupModel.groupData = Gson().toJson(groupData)
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "修改分组灯开关配置失败,isOpen=$isOpen,错误：${e.message}")
            }
        }
    }

    /**
     * Stores the power-off hold status unchanged in duandian.
     */
    private fun modifyPowerOffMeshGroup(status: Int) {
        val meshGroupModel = ModifyMeshManager.meshGroupModel
        if (meshGroupModel != null) {
            try {
                val groupData = Gson().fromJson<MeshGroupModel.GroupData>(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
                groupData.duandian = status
                meshGroupModel.groupData = Gson().toJson(groupData)
                ModifyMeshManager.modifyMeshGroupSetting()
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "断电保持 $status,错误：${e.message}")
            }
        }
    }

    /**
     * Reports how many models are subscribed to the group. If the mesh API or its network is null,
     * the view gets no call at all.
     */
    fun getGroupDetail(group: Group?) {
        val mMeshManagerApi = BleMeshManagerImpl.mMeshManagerApi
        val meshNetwork: MeshNetwork? = mMeshManagerApi?.meshNetwork
        if (meshNetwork != null) {
            val modelList = meshNetwork.getModels(group)
            mView.getModelSize(modelList.size)
        }
    }

    /**
     * 0 closes, 1 opens and 2 stops the curtain. Any other value sends nothing, but it is still
     * stored and passed to the view.
     */
    fun openCurtainSwitch(group: Group?, status: Int) {
        when (status) {
            0 -> MeshAppUtils.sendData(group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().closeCurtain()), {})
            1 -> MeshAppUtils.sendData(group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().openCurtain()), {})
            2 -> MeshAppUtils.sendData(group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().stopCurtain()), {})
        }
        modifySwitchMeshGroup(status)
        mView.openCurtainSwitch(status)
    }

    fun openLightSwitch(group: Group?, isOpen: Boolean) {
        // Storage and the view are updated without waiting for the send, and the empty callback
        // ignores its outcome.
        MeshAppUtils.sendData(group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getSwitch(isOpen)), {})
        modifySwitchMeshGroup(isOpen)
        mView.openLightSwitch(isOpen)
    }

    fun setPowerOffHoldSwitch(group: Group?, status: Int) {
        // Unlike the switches above, the stored hold value and the view change only when sendData
        // runs this callback.
        MeshAppUtils.sendData(group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getPowerOffHold(status)), {
            modifyPowerOffMeshGroup(status)
            mView.openPowerOffSwitch(status)
        })
    }

    fun reNameGroup(deviceGroup: DeviceGroup?, groupName: String) {
        val mMeshManagerApi = BleMeshManagerImpl.mMeshManagerApi
        val meshNetwork: MeshNetwork? = mMeshManagerApi?.meshNetwork
        if (meshNetwork != null) {
            try {
                // If deviceGroup or its group is null the mesh keeps the old name, yet the stored name is
                // still changed and success is reported.
                deviceGroup?.group?.setName(groupName)
                // updateGroup writes the renamed group into the network, and loadMeshNetwork then
                // reloads it. The timestamp is set on the network read after that reload.
                deviceGroup?.group?.let { meshNetwork.updateGroup(it) }
                BleMeshManagerImpl.mMeshManagerApi?.loadMeshNetwork()
                val mesh = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
                mesh?.timestamp = System.currentTimeMillis()
                // The name must be set on the model before modifyMeshGroupSetting, so that the
                // save carries the new name.
                ModifyMeshManager.meshGroupModel?.groupName = groupName
                ModifyMeshManager.modifyMeshGroupSetting()
                mView.reNameSuccess(groupName)
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "重命名分组失败：${e.message}")
            }
        }
    }

    /**
     * Declared after the methods but set at construction, so it is ready before any of them can
     * run.
     */
    private val TAG = "GroupSetPresenter"


    /**
     * The Disposable returned by subscribe is dropped, which is why the CheckResult warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    fun queryRKGroupUnSetSceneInfo(groupId: Int) {
        val params = HashMap<String, Any>()
        params["groupId"] = groupId
        val selectMesh = ModifyMeshManager.selectMesh
        // -1 is sent as meshId when no mesh is selected.
        val meshId = selectMesh?.id ?: -1
        params["meshId"] = meshId
        val aoTemplateSet =
            SmartHttp.appQueryRKGroupSceneInfo(params)
        aoTemplateSet.subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询未配置场景成功")
                // unsetSceneCodes may be null and is passed to the view as is.
                mView.queryRKUnSetSceneSuccess(it.data?.unsetSceneCodes)
            } else {
                mView.queryRKUnSetSceneFail()
                CHLogUtils.saveAPPLog(TAG, "app查询未配置场景失败")

            }
        }, {
            // Every error reports failure to the view. Only an unknown host or a socket timeout
            // also shows a toast, each with its own message.
            mView.queryRKUnSetSceneFail()
            CHLogUtils.saveAPPLog(TAG, "app查询未配置场景失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })

    }


}

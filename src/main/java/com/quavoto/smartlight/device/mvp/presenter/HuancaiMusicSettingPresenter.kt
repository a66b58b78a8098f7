/*
 * Loads and writes the music-rhythm settings of Huancai lights for every device, for the selected
 * group, or for the single connected mesh node. Both methods check the ModifyMeshManager flags
 * isAllSet and then fromGroup to pick the target, so those flags must be set before either is
 * called. All-device and group reads go through the HTTP API and are cached in ModifyMeshManager
 * before reaching the view. The single-node read and every write are sent as Bluetooth mesh
 * commands through MeshAppUtils.sendData.
 */
package com.quavoto.smartlight.device.mvp.presenter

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
import com.quavoto.smartlight.device.bean.HuancaiMusicRhythmCodec
import com.quavoto.smartlight.device.bean.HuancaiMusicRhythmPayload
import com.quavoto.smartlight.device.mvp.view.HuancaiMusicSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils

class HuancaiMusicSettingPresenter(val mView: HuancaiMusicSettingView) :
    BasePresenter<HuancaiMusicSettingView>(mView) {
    private val TAG = HuancaiMusicSettingPresenter::class.java.simpleName

    /**
     * Picks one of three sources: all devices, the selected group, or the connected node. The node
     * path hands no reply to the view from this method.
     */
    fun getMusicInfo() {
        if (ModifyMeshManager.isAllSet) {
            // The second argument "0" goes where the group path sends the selected group address.
            // A null selected mesh turns the id into the text "null".
            SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0").subscribe(object :
                HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                    if (t.isSuccess) {
                        if (t.data != null) {
                            // The model is cached in shared state first, so later readers of
                            // ModifyMeshManager see the same copy the view is given. A success
                            // with null data updates nothing.
                            ModifyMeshManager.meshAllDeviceModel = t.data
                            ModifyMeshManager.meshAllDeviceModel?.let {
                                mView.queryAllDeviceSettingSuccess(it)
                            }
                        }
                    } else {
                        // A failed reply is only logged with its code; the view is not told.
                        CHLogUtils.saveAPPLog(TAG, "查询数据失败：${t.code}")
                    }
                }
            })
        } else {
            if (ModifyMeshManager.fromGroup) {
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                ).subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                    override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                        if (t.isSuccess) {
                            if (t.data != null) {
                                ModifyMeshManager.meshGroupModel = t.data
                                ModifyMeshManager.meshGroupModel?.let {
                                    mView.queryGroupSettingSuccess(it)
                                }
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "查询数据失败：${t.code}")
                        }
                    }
                })
            } else {
                // Reads over Bluetooth from the node's unicast address with an empty callback, so
                // nothing reaches the view from this method.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().getHuancaiMusicInfo(),
                    {
                    },
                    false
                )
            }
        }
    }

    /**
     * One payload is built and encoded the same way for every target; only the address, page
     * source and callback differ.
     */
    fun setMusicInfo(status: Boolean, volume: Int, sensitivity: Int) {
        val payload = HuancaiMusicRhythmPayload(2, 0, 0, 0,
            status, volume, sensitivity)
        CHLogUtils.saveAPPLog(TAG, "设置音乐律动"+ Gson().toJson(payload))
        if (ModifyMeshManager.isAllSet) {
            // All-device writes go to the fixed address 65535 and call setDataAllDevice once the
            // send callback runs.
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().setHuancaiInfo(HuancaiMusicRhythmCodec.encode(payload))),
                {
                    mView.setDataAllDevice()
                },
                false
            )
        } else {
            if (ModifyMeshManager.fromGroup) {
                // Group writes use the selected group address and call setDataGroup in the
                // callback.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(MeshCommand().setHuancaiInfo(HuancaiMusicRhythmCodec.encode(payload))
                    ),
                    {
                        mView.setDataGroup()
                    },
                    false
                )
            } else {
                // The single-node write has an empty callback, so the view gets no confirmation.
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(
                        MeshCommand().setHuancaiInfo(HuancaiMusicRhythmCodec.encode(payload))
                        ),
                    {
                    },
                    false
                )
            }
        }

    }
}

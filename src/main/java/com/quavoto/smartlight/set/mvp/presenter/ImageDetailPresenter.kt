/*
 * Sends lamp settings as mesh "set" commands and queries the current settings for an
 * ImageDetailView. Each sender chooses its target from shared singletons: when
 * ModifyMeshManager.isAllSet it uses address 0xffff with PageSource.ALL_SET, otherwise when
 * fromGroup it uses BleMeshManagerImpl.mSelectedGroup, and otherwise the single
 * mProvisionedMeshNode. queryDeviceInfo follows the same three cases. It fetches all-device or
 * group settings over HTTP and stores them in ModifyMeshManager before passing them to the view. A
 * single node is instead queried over the mesh after short delays on the main looper.
 */
package com.quavoto.smartlight.set.mvp.presenter


import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.ble.ScanTimeoutRunnable
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.view.ImageDetailView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.utils.MeshParserUtils

class ImageDetailPresenter(val mView: ImageDetailView) : BasePresenter<ImageDetailView>(mView) {
    private val TAG = "ImageDetailPresenter"
    /**
     * This handler uses the main looper, so the delayed scan timeout and situation query run on
     * the main thread.
     */
    private val hander = Handler(Looper.getMainLooper())
    fun intoConfig(resultStr: String) {
        CHLogUtils.saveAPPLog(TAG, "resultStr $resultStr")
        // toByteArray reads the text as hex, two characters per byte. A 14-character string gives
        // 7 bytes and passes the check below. A 12-character string gives 6 bytes, and the method
        // returns without sending anything.
        val parameter = MeshParserUtils.toByteArray(resultStr)
        if (parameter.size < 7) {
            return
        }
        val meshCommandData = MeshCommand().set(parameter)
        val modifyMeshManager = ModifyMeshManager
        // All-set is checked first and returns, so it wins over fromGroup when both are true.
        if (modifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(0xffff, PageSource.ALL_SET, meshCommandData, {})
            return
        }
        val fromGroup = modifyMeshManager.fromGroup
        // The group or node address is nullable and is handed to sendData as it is.
        if (fromGroup) {
            MeshAppUtils.sendData(BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP, meshCommandData, {})
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                meshCommandData,
                {}
            )
        }
    }

    /**
     * 查询设置信息
     */
    fun queryDeviceInfo() {
        // Exceptions thrown in this body are caught and logged instead of reaching the caller.
        // This includes the NullPointerException from !! below when mProvisionedMeshNode is null.
        try {
            val modifyMeshManager = ModifyMeshManager
            val allSet = modifyMeshManager.isAllSet
            if (allSet) {
                // The all-set query passes "0" where the group branch passes the selected group's
                // address. A null selectMesh turns the mesh id into the text "null".
                SmartHttp.queryMeshGroup(modifyMeshManager.selectMesh?.id.toString(), "0")
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                        public override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                            if (t.isSuccess) {
                                if (t.data != null) {
                                    // The model is stored in ModifyMeshManager before the view is
                                    // notified, so later readers of meshAllDeviceModel see the
                                    // same data. An unsuccessful response only logs its code, and
                                    // the view gets no callback.
                                    modifyMeshManager.meshAllDeviceModel = t.data
                                    val meshAllDeviceModel = modifyMeshManager.meshAllDeviceModel
                                    if (meshAllDeviceModel != null) {
                                        mView.queryAllDeiviceSettingSuccess(
                                            meshAllDeviceModel
                                        )
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(
                                    TAG,
                                    "\u67e5\u8be2\u6240\u6709\u8bbe\u5907\u4fe1\u606f\u5931\u8d25\uff1a" + t.code
                                )
                            }
                        }
                    })
            } else {
                if (modifyMeshManager.fromGroup) {
                    // The same request is keyed by the selected group's address, and its result is
                    // stored as meshGroupModel before going to queryGroupSettingSuccess.
                    SmartHttp.queryMeshGroup(
                        modifyMeshManager.selectMesh?.id.toString(),
                        BleMeshManagerImpl.mSelectedGroup?.address.toString()
                    )
                        .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(context, true) {
                            public override fun onSuccess(t: HttpModel<MeshGroupModel>) {
                                if (t.isSuccess) {
                                    if (t.data != null) {
                                        modifyMeshManager.meshGroupModel = t.data
                                        val meshGroupModel = modifyMeshManager.meshGroupModel
                                        if (meshGroupModel != null) {
                                            mView.queryGroupSettingSuccess(meshGroupModel)
                                        }
                                    }
                                } else {
                                    CHLogUtils.saveAPPLog(
                                        TAG,
                                        "\u67e5\u8be2\u5206\u7ec4\u8bbe\u7f6e\u4fe1\u606f\u5931\u8d25\uff1a" + t.code
                                    )
                                }
                            }
                        })
                } else {
                    // Both delays count from this call. ScanTimeoutRunnable(7) runs after 300 ms
                    // and the situation query after about 600 ms, so the query follows it by
                    // roughly 300 ms.
                    hander.postDelayed(ScanTimeoutRunnable(7), 300)
                    // Dual-temperature devices get only the timeout runnable and no situation
                    // query.
                    if (!MeshAppUtils.isDualTemperatureDevice(
                            MeshAppUtils.getDeviceType(
                                BleMeshManagerImpl.mProvisionedMeshNode
                            )
                        )
                    ) {
                        querySituation(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress!!)
                    }
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "\u67e5\u8be2\u706f\u7684\u914d\u65b9\u548c\u4eae\u5ea6\u5931\u8d25\uff1a" + e.message)
        }
    }

    /**
     * 查询配方和亮度
     * @param mesh
     */
    private fun querySituation(mesh: Int) {
        // The 0x0F query is posted to the main looper 600 ms later instead of being sent at once.
        hander.postDelayed({ sendSituationQuery(mesh) }, 600)
    }

    companion object {
        /**
         * 发送查询灯的状态
         */
        @JvmStatic
        fun sendSituationQuery(address: Int) {
            // This is static, so it can be called without a presenter instance, and it always uses
            // PageSource.NORMAL whatever address it is given.
            MeshAppUtils.sendData(
                address, PageSource.NORMAL,
                MeshCommand().query(0x0F),
                {}
            )
        }

        /**
         * 发送查询设备信息
         */
        @JvmStatic
        fun sendDeviceInfoQuery() {
            // This always targets the current provisioned node, regardless of isAllSet or
            // fromGroup.
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().query(0x11),
                {}
            )
        }
    }

    /**
     * 应用灯光
     * @param mode 模式
     * @param side   侧光
     * @param sun  阳光
     * @param r   r值
     * @param g   g值
     * @param b   b值
     * @param situation  情景
     */
    fun restoreConfig(mode: Int, side: Int, sun: Int, r: Int, g: Int, b: Int, situation: Int) {
        CHLogUtils.saveAPPLog(
            TAG,
            "r $r g $g b $b situation $situation"
        )
        // The seven values become a formula string. getColorFormula turns that string into the
        // bytes that set() wraps, and the same bytes go to whichever target is chosen below.
        val resultStr = MeshAppUtils.generateMethodLight(mode, side, sun, r, g, b, situation)
        CHLogUtils.saveAPPLog(TAG, "resultStr $resultStr")
        val modifyMeshManager = ModifyMeshManager
        if (modifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                0xffff, PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getColorFormula(resultStr)),
                {}
            )
            return
        }
        val fromGroup = modifyMeshManager.fromGroup
        if (fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                MeshCommand().set(MeshCommand().getColorFormula(resultStr)),
                {}
            )
        } else {
            // Only the single-node path logs the formula bytes as hex, and getColorFormula is
            // evaluated again for the send.
            CHLogUtils.saveAPPLog(
                TAG,
                MeshParserUtils.bytesToHex(MeshCommand().getColorFormula(resultStr), true)
            )
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getColorFormula(resultStr)),
                { }
            )
        }
    }
}

/*
 * Sends a master-slave mode setting to a single mesh node. setData wraps the given value in a
 * MeshCommand and passes it to MeshAppUtils.sendData, addressed by the node's unicast address.
 */
package com.quavoto.smartlight.mattress.mvp.presenter

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.mattress.mvp.view.SceneRecognitionSelectView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SceneRecognitionSelectPresenter (val mView: SceneRecognitionSelectView) : BasePresenter<SceneRecognitionSelectView>(mView) {

    private val TAG = "SceneRecognitionSelectPresenter";

    /**
     * 发送主从模式设置指令
     */
    fun setData(device: ProvisionedMeshNode, data: Int) {
        // The completion callback is empty, so the view is never told whether the send worked.
        MeshAppUtils.sendData(
            device.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().getMasterSlave(data))
        ) {

        }
    }
}

/*
 * Sends Wi-Fi credentials to a mesh light so that it can be configured onto a network.
 * sendWifiInfo wraps the getWifi payload in a set command and hands it to MeshAppUtils.sendData
 * for the node's unicast address. The callback is empty, so no result reaches the view.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.Constants
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.LookPositionView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class LookPositionPresenter(val mView: LookPositionView) : BasePresenter<LookPositionView>(mView) {

    private val TAG = "LookPositionPresenter"

    //灯具配网
    fun sendWifiInfo(node: ProvisionedMeshNode?, ssid: String, pwd: String, type: Constants) {
        val cmd = MeshCommand()
            .set(
                MeshCommand().getWifi(ssid, pwd, type)
            )
        // node may be null, and in that case a null address is passed on.
        MeshAppUtils.sendData(
            node?.unicastAddress,
            PageSource.NORMAL,
            cmd,
            {},
            false
        )
    }

}

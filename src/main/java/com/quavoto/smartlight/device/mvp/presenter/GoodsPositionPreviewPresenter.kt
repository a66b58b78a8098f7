/*
 * Builds a mesh command holding a Wi-Fi SSID, password and type, and sends it to one provisioned
 * node. The presenter keeps no state beyond its view. The send callback is empty, so nothing is
 * reported back to the view.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.lightblesdk.Constant.Constants
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.GoodsPositionPreviewView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GoodsPositionPreviewPresenter(val mView: GoodsPositionPreviewView) :
    BasePresenter<GoodsPositionPreviewView>(mView) {
    private val TAG = "GoodsPositionProcessPresenter"
    fun sendWifiInfo(
        provisionedMeshNode: ProvisionedMeshNode?,
        ssid: String,
        pwd: String,
        type: Constants
    ) {
        // The getWifi payload is wrapped by set before sending. A null node passes a null address
        // straight to sendData, and false is given as the last flag.
        MeshAppUtils.sendData(provisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().set(MeshCommand().getWifi(
                ssid, pwd, type
            )),
            {}, false
        )
    }
}

/*
 * Sends the goods-heat switch command and Wi-Fi credentials to a provisioned mesh node, each
 * wrapped by MeshCommand().set and passed to MeshAppUtils.sendData with the node's unicast
 * address. sendWifiInfo first switches goods-heat on, then waits 500 ms on the main-thread handler
 * before sending the Wi-Fi payload, so the two commands are issued in that order.
 * setGoodsHeatSwitch chooses the mode argument from the DeviceType values and the stored server
 * address.
 */
package com.quavoto.smartlight.goodsheat.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.Constants
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.goodsheat.mvp.view.WifiConfigurationView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class WifiConfigurationPresenter(val mView: WifiConfigurationView) : BasePresenter<WifiConfigurationView>(mView) {
    private val TAG = "WifiConfigurationPresenter"
    private val handler = Handler(Looper.getMainLooper())

    fun sendWifiInfo(node: ProvisionedMeshNode?, ssid: String, pwd: String, type: Constants){
        setGoodsHeatSwitch(Constants.SWITCH_ON,node)
        handler.postDelayed({
            MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getWifi(ssid, pwd, type)),{
        }, false)
        },500)
    }

    fun setGoodsHeatSwitch(status: Constants, node: ProvisionedMeshNode?){
        val oneIsApp = DeviceType.ONE.type == "App"
        val nineIsApp = DeviceType.NINE.type == "App"
        // The mode is 2 if DeviceType.ONE or DeviceType.NINE has type "App", otherwise 1. For
        // example, ONE of "App" with any NINE gives 2.
        val tempType = if (oneIsApp || nineIsApp){
            2
        }else {
            1
        }
        // the test server always gets mode 0
        val isTestServer = MMKVUtils.get(ConstantModel.DO_MAIN_URL, "https://prod.vendor.example/") == "https://test.vendor.example/"
        if (isTestServer) {
            MeshAppUtils.sendData(
                node?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getGoodsHeatSwitch(status, 0)
                )
            ) {
            }
        }else {
            MeshAppUtils.sendData(
                node?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getGoodsHeatSwitch(status, tempType)
                )
            ) {
            }
        }
    }
}

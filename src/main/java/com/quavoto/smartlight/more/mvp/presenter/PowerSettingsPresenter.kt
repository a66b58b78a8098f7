/*
 * Asks the connected mesh node for its power data: queryPowerData wraps the query code 100 in a
 * MeshCommand query and sends it through MeshAppUtils.sendData with an empty callback, so no reply
 * reaches the view here.
 */
package com.quavoto.smartlight.more.mvp.presenter


import com.quavoto.lightblesdk.cmd.MeshCommand
import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.more.mvp.view.PowerSettingsView
import com.quavoto.smartlight.utils.MeshAppUtils

class PowerSettingsPresenter(val mView: PowerSettingsView) :
    BasePresenter<PowerSettingsView>(mView) {
    private val TAG = "PowerSettingsPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Takes no node argument and reads BleMeshManagerImpl.mProvisionedMeshNode instead, so with no
     * provisioned node the address passed on is null.
     */
    fun queryPowerData() {
        MeshAppUtils.sendData(
            connectionId = BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
            type = PageSource.NORMAL,
            queryResult = MeshCommand().query(100), callback = {
            }
        )
    }
}

/*
 * Writes the general energy-saving settings to the mesh and asks a node for them: both methods
 * build a payload with MeshCommand and hand it to MeshAppUtils.sendData, together with a target
 * address and a PageSource. Only the group and whole-mesh writes report back to the view, through
 * the sendData callback.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.os.Handler
import android.os.Looper

import com.quavoto.lightblesdk.Constant.EnergyConservation
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.more.mvp.view.GeneralEnergySettingsView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GeneralEnergySettingsPresenter(val mView: GeneralEnergySettingsView) :
    BasePresenter<GeneralEnergySettingsView>(mView) {
    private val TAG = "GeneralEnergySettingsPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Targets one node only. A null node passes a null address to sendData, and the empty callback
     * gives the view nothing. The query uses EnergyConservationNew.GENERAL, while setData builds
     * its payload with EnergyConservation.GENERAL.
     */
    fun queryData(node: ProvisionedMeshNode?) {
        MeshAppUtils.sendData(node?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().query(MeshCommand().getEnergyConservation(EnergyConservationNew.GENERAL)),
            callback = {

            })
    }

    /**
     * A non-null node wins even if a group is also given; a group comes next, and only when both
     * are null does the write reach every device. All branches send the same payload, and the
     * three zeros fill the slots that PrivaryEnergyPresenter.setData fills with hOrOther, mode and
     * temperature.
     */
    fun setData(
        node: ProvisionedMeshNode?,
        group: DeviceGroup?,
        status: Int,
        time: Int,
        light: Int,
        gradientTime: Int,
        onDelayed: Boolean,
    ) {
        if (node != null) {
            MeshAppUtils.sendData(
                node.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getEnergyConservation(
                        EnergyConservation.GENERAL,
                        status,
                        time,
                        light,
                        gradientTime,
                        0,
                        0,
                        0,
                        onDelayed
                    )
                ),
                callback = {

                })
        } else if (group != null) {
            // A group whose inner group is null sends to a null address. The view gets the values
            // passed in here, not values read back from the devices, and the node branch above
            // tells the view nothing.
            MeshAppUtils.sendData(
                group.group?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getEnergyConservation(
                        EnergyConservation.GENERAL,
                        status,
                        time,
                        light,
                        gradientTime,
                        0,
                        0,
                        0,
                        onDelayed
                    )
                ),
                callback = {
                    mView.setGroupEnergy(status, time, light, gradientTime)
                })
        } else {
            // 65535 (0xFFFF) addresses every node in the mesh
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getEnergyConservation(
                        EnergyConservation.GENERAL,
                        status,
                        time,
                        light,
                        gradientTime,
                        0,
                        0,
                        0,
                        onDelayed
                    )
                ),
                callback = {
                    mView.setAllDeviceEnergy(status, time, light, gradientTime)
                },
            )
        }
    }
}

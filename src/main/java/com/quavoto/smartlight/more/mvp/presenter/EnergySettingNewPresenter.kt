/*
 * Presenter that reads and writes one general energy-conservation value on mesh lights through
 * MeshAppUtils.sendData. queryData asks a single node for its current state. setData picks one
 * target, in this priority: a node, else a group, else every node in the mesh. Only the group and
 * mesh-wide branches report back to the view, from the callback handed to sendData.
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
import com.quavoto.smartlight.more.mvp.view.EnergySettingNewView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class EnergySettingNewPresenter(val mView: EnergySettingNewView) : BasePresenter<EnergySettingNewView>(mView) {

    private val TAG = "EnergySettingNewPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A null node passes a null unicast address straight to sendData.
     */
    fun queryData(node: ProvisionedMeshNode?) {
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().query(MeshCommand().getEnergyConservation(
            EnergyConservationNew.GENERAL))) {
        }
    }

    fun setData(node: ProvisionedMeshNode?, group: DeviceGroup?, status: Int) {
        // A non-null node wins even when a group is also given, and both null falls through to the
        // mesh-wide send.
        when {
            (node != null) -> {
                // Only status varies; the other six numbers are zero and the trailing boolean is
                // false, e.g. status 1 sends (GENERAL, 1, 0, 0, 0, 0, 0, 0, false).
                MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getEnergyConservation(
                    EnergyConservation.GENERAL, status, 0, 0, 0, 0, 0, 0,false))) {
                }
            }
            (group != null) -> {
                // If group.group is null, a null address reaches sendData.
                MeshAppUtils.sendData(group.group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getEnergyConservation(
                    EnergyConservation.GENERAL, status, 0, 0, 0, 0, 0, 0,false))) {
                    // The view gets the requested status, not a value read back from the lights.
                    mView.setGroupEnergy(status)
                }
            }
            else -> {
                // 65535 addresses all nodes in the mesh
                MeshAppUtils.sendData(65535, PageSource.ALL_SET, MeshCommand().set(MeshCommand().getEnergyConservation(
                    EnergyConservation.GENERAL, status, 0, 0, 0, 0, 0, 0,false))) {
                    mView.setAllDeviceEnergy(status)
                }
            }
        }
    }

}

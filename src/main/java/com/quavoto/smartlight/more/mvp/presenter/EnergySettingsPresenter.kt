/*
 * Presenter that sends energy-saving settings to mesh lights. queryData sends query code 0x12 to a
 * single node. Both setters build a three-value energy setting and send it to a node, else a
 * group, else the whole mesh, in that priority. setEnergySwitch turns the selected flag into a
 * leading 1 or 0, while setPreEnergySwitch passes a caller-chosen mode with a start and end time.
 * Only setEnergySwitch updates the view, and only for group and mesh-wide sends, from the callback
 * given to sendData.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.more.mvp.view.EnergySettingsView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class EnergySettingsPresenter(val mView: EnergySettingsView) : BasePresenter<EnergySettingsView>(mView) {

    private val TAG = "EnergySettingsPresenter"
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A null node passes a null unicast address to sendData.
     */
    fun queryData(node: ProvisionedMeshNode?) {
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().query(0x12)) {
        }
    }

    /**
     * Example: selected true, time 30 and lightProcess 50 send getEnergySetting(1, 30, 50), and
     * selected false sends (0, 30, 50). If node and group are both null, the setting goes to every
     * node.
     */
    fun setEnergySwitch(node: ProvisionedMeshNode?, group: DeviceGroup?, selected:Boolean, time: Int, lightProcess: Int) {
        when {
            (node != null) -> {
                MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getEnergySetting(if (selected) 1 else 0, time, lightProcess))) {

                }
            }
            (group != null) -> {
                MeshAppUtils.sendData(group.group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getEnergySetting(if (selected) 1 else 0, time, lightProcess))) {
                    // The view receives the caller's arguments as passed, not a reply from the
                    // lights.
                    mView.setGroupEnergySwitch(selected, time, lightProcess)
                }
            }
            else -> {
                // 65535 addresses all nodes in the mesh
                MeshAppUtils.sendData(65535, PageSource.ALL_SET, MeshCommand().set(MeshCommand().getEnergySetting(if (selected) 1 else 0, time, lightProcess))) {
                    mView.setAllDeviceEnergySwitch(selected, time, lightProcess)
                }
            }
        }
    }

    /**
     * Fills the same three getEnergySetting slots as setEnergySwitch, but with mode, startTime and
     * endTime. Nothing here refreshes the view after any of the sends.
     */
    fun setPreEnergySwitch(node: ProvisionedMeshNode?, group: DeviceGroup?, startTime: Int, endTime: Int, mode: Int) {
        when {
            (node != null) -> {
                MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getEnergySetting(mode, startTime, endTime))) {

                }
            }
            (group != null) -> {
                MeshAppUtils.sendData(group.group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getEnergySetting(mode, startTime, endTime))) {

                }
            }
            else -> {
                // As in setEnergySwitch, a null node and a null group also lead to a send to the
                // whole mesh.
                MeshAppUtils.sendData(65535, PageSource.ALL_SET, MeshCommand().set(MeshCommand().getEnergySetting(mode, startTime, endTime))) {

                }
            }
        }
    }

}

/*
 * Presenter that sends eye-protection settings to mesh lights, using the same getEnergySetting
 * command shape and query code 0x12 as the energy settings presenter. Each setter targets a node
 * if one is given, else a group, else the whole mesh. setEnergySwitch sends a caller-chosen mode
 * and clears both time values for modes 0 and 4. setPreEnergySwitch always sends mode 3 with
 * explicit start and end times. Only setEnergySwitch reports to the view, and only for group and
 * mesh-wide sends.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.os.Handler
import android.os.Looper
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.more.mvp.view.EyeProtectionSettingsView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class EyeProtectionSettingsPresenter(val mView: EyeProtectionSettingsView) : BasePresenter<EyeProtectionSettingsView>(mView) {

    private val TAG = "EyeProtectionSettingsPresenter"
    private val handler = Handler(Looper.getMainLooper())

    fun queryData(node: ProvisionedMeshNode?) {
        MeshAppUtils.sendData(node?.unicastAddress, PageSource.NORMAL, MeshCommand().query(0x12)) {
        }
    }

    /**
     * selected is never sent to the lights; it only reaches the view callbacks.
     */
    fun setEnergySwitch(node: ProvisionedMeshNode?, group: DeviceGroup?, selected:Boolean, value: Int, time: Int, lightProcess: Int) {
        // These copies let the sent values be zeroed while time and lightProcess stay intact for
        // the view callbacks below.
        var mStartTime = time
        var mEndTime = lightProcess
        // modes 0 and 4 carry no time values
        when (value) {
            // Example: value 4, time 8 and lightProcess 20 send (4, 0, 0), while value 2 with the
            // same times sends (2, 8, 20).
            0, 4 -> {
                mStartTime = 0
                mEndTime = 0
            }
        }
        when {
            (node != null) -> {
                MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getEnergySetting(value, mStartTime, mEndTime))) {

                }
            }
            (group != null) -> {
                MeshAppUtils.sendData(group.group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getEnergySetting(value, mStartTime, mEndTime))) {
                    // Passes the original time and lightProcess, so for mode 0 or 4 the view sees
                    // values that were sent to the lights as zero.
                    mView.setGroupEnergySwitch(selected, value, time, lightProcess)
                }
            }
            else -> {
                // 65535 addresses all nodes in the mesh
                MeshAppUtils.sendData(65535, PageSource.ALL_SET, MeshCommand().set(MeshCommand().getEnergySetting(value, mStartTime, mEndTime))) {
                    mView.setAllDeviceEnergySwitch(selected, value, time, lightProcess)
                }
            }
        }
    }

    /**
     * The mode is fixed at 3, e.g. startTime 22 and endTime 7 send getEnergySetting(3, 22, 7). No
     * branch updates the view.
     */
    fun setPreEnergySwitch(node: ProvisionedMeshNode?, group: DeviceGroup?, startTime: Int, endTime: Int) {
        // A non-null node takes priority over group, and both null sends the setting to all nodes.
        when {
            (node != null) -> {
                MeshAppUtils.sendData(node.unicastAddress, PageSource.NORMAL, MeshCommand().set(MeshCommand().getEnergySetting(3, startTime, endTime))) {

                }
            }
            (group != null) -> {
                MeshAppUtils.sendData(group.group?.address, PageSource.GROUP, MeshCommand().set(MeshCommand().getEnergySetting(3, startTime, endTime))) {

                }
            }
            else -> {
                MeshAppUtils.sendData(65535, PageSource.ALL_SET, MeshCommand().set(MeshCommand().getEnergySetting(3, startTime, endTime))) {

                }
            }
        }
    }

}

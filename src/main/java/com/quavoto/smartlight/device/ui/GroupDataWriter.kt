package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.dialog.AverageDialog
import com.quavoto.smartlight.dialog.HintDialog
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GroupDataWriter : HintDialog.LeftListener, AverageDialog.ConfirmListener {

    companion object {
        @JvmStatic
        fun createNodeIntent(context: Context, cls: Class<*>?, extraKey: String, node: ProvisionedMeshNode?): Intent {
            val intent = Intent(context, cls)
            intent.putExtra(extraKey, node)
            return intent
        }

        @JvmStatic
        fun writeGroupData(data: MeshGroupModel.GroupData, model: MeshGroupModel) {
            // Replaces groupData with the Gson JSON form of data.
            model.groupData = Gson().toJson(data)
        }

        @JvmStatic
        fun modelAsMap(it: DeviceModel, model: String): MutableMap<*, *> {
            // Unchecked cast; it throws ClassCastException when it.model is not a MutableMap.
            return it.model as MutableMap<*, *>
        }
    }

    override fun confirm() {
        SpeakerDeviceInfoImageDialogListener.onImageDialogConfirm()
    }

    /**
     * The left button and confirm are routed to different listeners.
     */
    override fun left() {
        SmartSocketMarkFailedDialogListener.closeMarkActivity()
    }
}

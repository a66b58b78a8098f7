/*
 * Static helpers that build an Intent carrying a ProvisionedMeshNode extra and save a
 * MeshGroupModel.GroupData as JSON in its model. createIntent and buildIntent just call
 * createNodeIntent, and write and writeTo just call writeGroupData, so each pair gives the same
 * result as its target.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.device.bean.DeviceModel
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GroupDataWriter {

    companion object {
        @JvmStatic
        fun createNodeIntent(context: Context, cls: Class<*>?, extraKey: String, node: ProvisionedMeshNode?): Intent {
            val intent = Intent(context, cls)
            // The node is stored under the caller's extraKey, so the receiving screen must read it
            // back with that same key.
            intent.putExtra(extraKey, node)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, cls: Class<*>?, extraKey: String, node: ProvisionedMeshNode?): Intent =
            createNodeIntent(context, cls, extraKey, node)

        @JvmStatic
        fun buildIntent(context: Context, cls: Class<*>?, extraKey: String, node: ProvisionedMeshNode?): Intent =
            createNodeIntent(context, cls, extraKey, node)

        @JvmStatic
        fun write(data: MeshGroupModel.GroupData, model: MeshGroupModel) = writeGroupData(data, model)

        @JvmStatic
        fun writeTo(data: MeshGroupModel.GroupData, model: MeshGroupModel) = writeGroupData(data, model)

        @JvmStatic
        fun writeGroupData(data: MeshGroupModel.GroupData, model: MeshGroupModel) {
            // A new Gson instance serializes data on each call, and the JSON string replaces
            // whatever groupData held before.
            model.groupData = Gson().toJson(data)
        }

        /**
         * The map returned is deviceModel.model itself, not a copy, so edits to it show up in
         * deviceModel.
         */
        @JvmStatic
        fun modelAsMap(deviceModel: DeviceModel, model: String): MutableMap<*, *> {
            // Unchecked cast; it throws ClassCastException when deviceModel.model is not a MutableMap.
            return deviceModel.model as MutableMap<*, *>
        }
    }
}

/*
 * Lists provisioned mesh nodes with a single row layout, setting each row's text to the device
 * name that MeshAppUtils derives from the node's uuid.
 */
package com.quavoto.smartlight.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeviceTypeAdapter(data: MutableList<ProvisionedMeshNode>) :
    BaseQuickAdapter<ProvisionedMeshNode, BaseViewHolder>(R.layout.rcv_item_device_type,data) {

    override fun convert(holder: BaseViewHolder, item: ProvisionedMeshNode) {
        holder.setText(R.id.content, MeshAppUtils.getDeviceName(context,item.uuid))
    }
}

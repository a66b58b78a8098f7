/*
 * Models the add-device list as a two-level expandable tree: FirstDeviceBean groups hold children
 * added through addChildNode and read back through childNode, while nested AddDeviceItemBean
 * entries are leaves that carry per-device selection and add-status flags.
 */
package com.quavoto.smartlight.home.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice

class AddDeviceBean {
    var parentList: List<FirstDeviceBean> = ArrayList()

    class FirstDeviceBean : BaseExpandNode() {
        private var childNod: MutableList<BaseNode>? = mutableListOf()
        // Kept apart from the child nodes, so filling this list adds nothing expandable.
        var deviceList:List<AddDeviceItemBean>? = null

        fun addChildNode(baseNode: BaseNode) {
            if (childNod == null) {
                childNod = mutableListOf()
            }
            childNode!!.add(baseNode)
        }

        override val childNode: MutableList<BaseNode>?
            get() = childNod

        class AddDeviceItemBean : BaseExpandNode() {
            var isHighSignal = false
            var showAddStatus = false
            var isCheck = false
            var addStatusContent:String? = ""
            var device: ExtendedBluetoothDevice? = null
            /**
             * Returning null marks this entry as a leaf with nothing to expand.
             */
            override val childNode: MutableList<BaseNode>?
                get() = null

        }
    }


}

/*
 * Mutable state for one mesh node row in an update list: selection, status, version, progress,
 * timing and display flags, all defaulted so a row can start from the node alone.
 */
package com.quavoto.smartlight.device.bean

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DevicesUpdateBean {
    var provisionedMeshNode: ProvisionedMeshNode? = null
    var isChecked: Boolean = false
    var status: String ?= null
    //是否显示这个条目，升级的时候，需要显示
    var showProgressBar = false

    //是否显示加载
    var showLoading = false

    //是否正在升级
    var isUpdating = false

    //从设备收到版本
    var version:String?= null

    //升级消耗的时间
    var timeCost: Int = 0

    //是否可点击
    var isClickable = true

    //是否正常
    var isAbNormal = false

    //是否在升级中
    var isUpdateProgressing = false

    //当前在大列表中的哪一行
    var posInAllData = 0

    /**
     * Progress value; no range is enforced here.
     */
    var progress :Int = 0
}

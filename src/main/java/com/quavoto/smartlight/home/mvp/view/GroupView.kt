/*
 * Callbacks that deliver the mesh network, which may be null, for listing groups, and report
 * whether adding a group worked.
 */
package com.quavoto.smartlight.home.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.MeshNetwork

interface GroupView : BaseView {

    fun getGroups(data: MeshNetwork?)
    fun addGroupSuccess()

    fun addGroupFail()
}

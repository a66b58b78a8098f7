package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.mvp.view.BaseView
import no.nordicsemi.android.mesh.MeshNetwork

/**
 * View interface for displaying group in the mesh network.
 *
 */
interface SceneGroupListView : BaseView {
    /**
     * Updates the UI with mesh network.
     *
     * @param meshNetwork mesh network.
     */
    fun getGroups(meshNetwork: MeshNetwork)
}

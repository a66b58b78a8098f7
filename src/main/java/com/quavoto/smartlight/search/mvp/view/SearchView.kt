/*
 * View callback through which the search screen receives the provisioned mesh nodes it filters.
 */
package com.quavoto.smartlight.search.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

interface SearchView : BaseView {
    fun getDevices(devices: MutableList<ProvisionedMeshNode>)
}

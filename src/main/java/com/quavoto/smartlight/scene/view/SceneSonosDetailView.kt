/*
 * Declares callbacks for loading scene pick items: a list is delivered on success, and a
 * no-argument callback signals failure.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneSonosDetailView : BaseView {


    fun onPickItemsLoaded(items: List<AppManagementDevice.AppSonosScenePickItem>)

    fun onPickItemsFailed()


}

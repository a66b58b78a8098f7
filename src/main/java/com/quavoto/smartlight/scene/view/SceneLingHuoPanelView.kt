/*
 * Declares a success callback carrying a list of remote-button results and a failure callback that
 * carries no data.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneLingHuoPanelView : BaseView {

    fun appQueryRemoteButtonSuccess(remoteButtons: List<AppManagementDevice.AppRemoteButtonResult>);

    fun appQueryRemoteButtonFail();


}

/*
 * Declares success and failure callbacks for a scene-mode query; only the success path carries an
 * AppQuerySceneMode result.
 */
package com.quavoto.smartlight.scene.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneRecogniseView : BaseView {

    fun queryModeSuccess(appQuerySceneMode: AppManagementDevice.AppQuerySceneMode)

    fun queryModeFailed()

}

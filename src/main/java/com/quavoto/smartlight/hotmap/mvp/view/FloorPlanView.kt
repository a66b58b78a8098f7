/*
 * Callback contract through which FloorPlanPresenter delivers the heat-map parameter result to the
 * screen.
 */
package com.quavoto.smartlight.hotmap.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.mvp.view.BaseView

interface FloorPlanView : BaseView {
    fun getHeadMapDeviceParams(params: AppManagementDevice.HeatMapParamsResult)
}

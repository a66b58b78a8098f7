/*
 * View contract that contributes nothing beyond the BaseView members.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface PassengerFlowHeatView : BaseView

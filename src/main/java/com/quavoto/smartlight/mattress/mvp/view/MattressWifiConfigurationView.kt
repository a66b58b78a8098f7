/*
 * Declares no methods of its own beyond those in BaseView.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface MattressWifiConfigurationView : BaseView

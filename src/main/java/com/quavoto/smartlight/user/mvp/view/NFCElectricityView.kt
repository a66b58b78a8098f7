/*
 * Marker contract that adds no methods beyond BaseView, used for NFCElectricityView presenters.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface NFCElectricityView : BaseView

/*
 * Empty view contract; implementers need only meet BaseView's requirements.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface EnergySettingsRKView : BaseView

/*
 * View contract with no methods beyond those inherited from BaseView.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface RadarSettingTimeLightView:BaseView {}

/*
 * View contract adding nothing to what BaseView declares.
 */
package com.quavoto.smartlight.radar.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface TriggerConditionView:BaseView {
}

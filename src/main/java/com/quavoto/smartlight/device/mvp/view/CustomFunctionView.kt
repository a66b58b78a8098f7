/*
 * Adds no members to BaseView, so implementers need only BaseView's own members.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface CustomFunctionView : BaseView {
}

/*
 * Adds nothing to BaseView, so implementing it requires only BaseView's members.
 */
package com.quavoto.smartlight.device.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface UnblockLampView : BaseView {
}

/*
 * Marker view for the "more" screen that adds nothing to BaseView.
 */
package com.quavoto.smartlight.home.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface MoreView : BaseView {
}

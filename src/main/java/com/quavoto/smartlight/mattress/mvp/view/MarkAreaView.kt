/*
 * View contract with an empty body, inheriting everything from BaseView.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface MarkAreaView : BaseView {
}

/*
 * Adds no methods, so this screen's presenter uses only what BaseView provides.
 */
package com.quavoto.smartlight.goodsheat.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface StoreLampHeatView : BaseView {
}

/*
 * Presenter for MoreView with no behaviour beyond what BasePresenter provides.
 */
package com.quavoto.smartlight.home.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.mvp.view.MoreView

class MorePresenter(val mView: MoreView) : BasePresenter<MoreView>(mView) {


}

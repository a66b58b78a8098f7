/*
 * Presenter for HomeView with no behaviour beyond what BasePresenter provides.
 */
package com.quavoto.smartlight.home.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.home.mvp.view.HomeView

class HomePresenter(val mView: HomeView) : BasePresenter<HomeView>(mView) {

}

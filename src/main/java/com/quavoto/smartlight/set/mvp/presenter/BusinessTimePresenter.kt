/*
 * Presenter bound to a BusinessTimeView that adds nothing beyond what BasePresenter provides.
 */
package com.quavoto.smartlight.set.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.set.mvp.view.BusinessTimeView

class BusinessTimePresenter(val mView: BusinessTimeView):
    BasePresenter<BusinessTimeView>(mView){

}

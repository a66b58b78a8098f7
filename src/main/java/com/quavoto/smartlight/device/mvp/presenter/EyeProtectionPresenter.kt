/*
 * Binds an EyeProtectionView to BasePresenter and adds only a log tag, no methods of its own.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.EyeProtectionView

class EyeProtectionPresenter(val mView: EyeProtectionView) : BasePresenter<EyeProtectionView>(mView) {

    private val TAG = "EyeProtectionPresenter"

}

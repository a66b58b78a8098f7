/*
 * Gives a fragment a presenter that is built lazily from createPresenter and detached in
 * onDestroy.
 */
package com.quavoto.smartlight.base.view

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.base.mvp.view.BaseView

abstract class BaseFragmentWithPresenter<P : BasePresenter<V>, V : BaseView> : BaseFragment() {

    val presenter: P by lazy { createPresenter() }

    abstract val createPresenter: () -> P

    override fun onDestroy() {
        // The first read of presenter builds it, even if it is first read here.
        presenter.detachView()
        super.onDestroy()
    }


}

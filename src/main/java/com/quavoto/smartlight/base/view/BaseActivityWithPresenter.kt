/*
 * Gives an activity a presenter that is built from createPresenter on first access and detached
 * from its view when the activity is destroyed.
 */
package com.quavoto.smartlight.base.view

import android.os.Bundle
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.base.mvp.view.BaseView

abstract class BaseActivityWithPresenter<P : BasePresenter<V>, V : BaseView> : BaseActivity() {

    val presenter: P by lazy { createPresenter() }

    abstract val createPresenter: () -> P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Reading presenter here builds it if nothing used it before, so createPresenter still
        // runs at destroy.
        presenter.detachView()
        super.onDestroy()
    }

}

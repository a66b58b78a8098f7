/*
 * Callback contract that a presenter uses to report a successful mesh join.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface JoinStoreView:BaseView{
    /**加入mesh成功*/
    fun joinMeshSuccess()
}

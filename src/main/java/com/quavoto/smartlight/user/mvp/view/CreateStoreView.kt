/*
 * Callback contract reporting whether a request to create a mesh succeeded or failed.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface CreateStoreView:BaseView{

    /**创建Mesh成功*/
    fun createMeshSuccess()

    fun createMeshFail()

}

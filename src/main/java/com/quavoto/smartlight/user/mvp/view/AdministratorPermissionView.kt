/*
 * Callback contract through which a presenter delivers a single MeshUser to the owner-permission
 * screen.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.view.BaseView

/**店长A*/
interface AdministratorPermissionView : BaseView {

    fun getMeshDetailData(meshUser: MeshUser)
}

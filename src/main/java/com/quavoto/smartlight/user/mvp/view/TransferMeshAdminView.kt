/*
 * Callback contract for TransferMeshAdminPresenter: it receives the member list, then either a
 * delayed transfer success or a failure.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.view.BaseView

/**转让店长*/
interface TransferMeshAdminView : BaseView {

    fun getMeshDetailData(meshUserList: List<MeshUser>)

    fun transferAdminMeshSuccess()

    fun transferAdminMeshFail()
}

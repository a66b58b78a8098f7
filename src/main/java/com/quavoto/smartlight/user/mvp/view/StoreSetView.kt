/*
 * Callback contract for the store settings screen. It covers renaming, fetching invite codes,
 * reading store details, listing and removing members, deleting the store and leaving it. A
 * presenter calls these after server replies. Only the store-details query has both a success hook
 * and a failure hook. Every other operation here reports success alone.
 */
package com.quavoto.smartlight.user.mvp.view

import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.mvp.view.BaseView
import com.quavoto.smartlight.user.mvp.model.MeshUserBean

/**店铺设置页面*/
interface StoreSetView : BaseView {

    /**
     * 功能描述：修改mesh名称成功
     */
    fun updateMeshNameSuccess(meshName: String, location: String)

    /**
     * 功能描述：获取邀请码
     */
    fun getInviteCode(inviteCode: String)

    /**
     * 功能描述：当前获取成功
     */
    fun queryMeshInfoResultSuccess(meshInfoResult: AppManagementDevice.AppQueryMallInformationResult)

    /**
     * 功能描述：当前获取失败
     */
    fun queryMeshInfoResultFail()

    /**
     * 功能描述：删除店铺成功
     */
    fun deleteMeshSuccess()

    fun getMeshDetailData(meshUserList: List<MeshUser>)

    /**
     * 功能描述：删除成员成功
     */
    fun deleteMemberSuccess(meshUser: MeshUserBean)
    /**
     * 功能描述：退出该店铺
     */
    fun exitsStoreSuccess()
}

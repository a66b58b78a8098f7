/*
 * Shows the actions available on one mesh member and sends each chosen action to the server:
 * promote, demote, transfer ownership or remove. initView reads the extras that getCallIntent
 * packs and chooses which action rows are visible from the caller's role and the member's role.
 * initData binds each row to a confirmation dialog whose confirm listener starts one SmartHttp
 * request. On success the screen either shows a follow-up dialog or toasts and finishes; on
 * failure it logs and toasts. The shared state is meshId, userRoleType and meshUser, which
 * initView sets and every request reads.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPermissionProcessBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.user.mvp.presenter.PermissionProcessPresenter
import com.quavoto.smartlight.user.mvp.view.PermissionProcessView
import com.quavoto.smartlight.utils.ToastMaker
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PermissionProcessActivity :
    BaseActivityWithPresenter<PermissionProcessPresenter, PermissionProcessView>(),
    PermissionProcessView {
    override val createPresenter: () -> PermissionProcessPresenter = { PermissionProcessPresenter(this) }
    /**
     * Only cleared in onDestroy; nothing in this class posts to it.
     */
    private val handler = BaseActivity.MyHandler(this)
    /**
     * Stays -1 when the MESH_ID extra is absent, and that -1 is then sent unchanged in every
     * request.
     */
    private var meshId: Int = -1
    private var userRoleType: Int = -1
    private var mVisible = false
    /**
     * Set once in initView; every request takes the member id from here.
     */
    private var meshUser: MeshUser? = null
    /**
     * Only the promote/demote subscription is kept, so only that request is disposed in onDestroy.
     */
    private var promoteDisposable: Disposable? = null
    /**
     * The dialogs are built on first access and then reused, so their confirm listeners are
     * replaced on each click in initData rather than stacking up.
     */
    private val oneDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.grant_user_admin))
            setCancelColor(resources.getColor(R.color.color_0000ff))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setSure(getString(R.string.confirm))
        }
    }
    /**
     * Follow-up after a successful promote; cancel is hidden, so confirming (and finishing the
     * screen) is the only button offered.
     */
    private val oneNextDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.user_already_granted_admin_privileges))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setCancelVisible(false)
            setSure(getString(R.string.confirm))
            setConfirmListener {
                finish()
            }
        }
    }
    private val twoDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.demote_admin_user))
            setCancelColor(resources.getColor(R.color.color_0000ff))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setSure(getString(R.string.confirm))
        }
    }
    /**
     * Follow-up after a successful demote, with the same single confirm button that finishes the
     * screen.
     */
    private val twoNextDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.user_already_have_user_privileges))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setCancelVisible(false)
            setSure(getString(R.string.confirm))
            setConfirmListener {
                finish()
            }
        }
    }
    /**
     * Confirmation text warns that the ownership transfer cannot be undone.
     */
    private val threeDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.transferer_owner_ship_to_user_action_can_not_reversed))
            setCancelColor(resources.getColor(R.color.color_0000ff))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setSure(getString(R.string.confirm))
        }
    }
    private val fourDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.delete_user_admin_from_this_store))
            setCancelColor(resources.getColor(R.color.color_0000ff))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setSure(getString(R.string.confirm))
        }
    }
    private val rxPermissions by lazy { RxPermissions(this) }
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityPermissionProcessBinding.inflate(layoutInflater) }

    override val layoutId: Int get() {
        return R.layout.activity_permission_process
    }

    override val mContext: Context get() {
        return this
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        // Promote sends 1; the listener is set just after show, and it is replaced on every click.
        binding.promotAdminTv.setOnClickListener {
            oneDialog.show()
            oneDialog.setConfirmListener {
                appPromoteDemoteMeshUser(1)
            }
        }
        // Demote sends 0 to the same endpoint as promote.
        binding.demotUserTv.setOnClickListener {
            twoDialog.show()
            twoDialog.setConfirmListener {
                appPromoteDemoteMeshUser(0)
            }
        }
        binding.transferOwnershipTv.setOnClickListener {
            threeDialog.show()
            threeDialog.setConfirmListener {
                // If meshUser or its id is null, nothing is sent; the map holds mixed value types
                // because userId falls back to an empty string when there is no current user.
                meshUser?.id?.let {
                    val map = HashMap<String, Any>()
                    map["id"] = it
                    map["userId"] = UserImpl.getCurrentUser()?.userId ?: ""
                    map["meshId"] = meshId
                    appTransferMeshAdmin(map)
                }
            }
        }
        binding.removeUserFromStoreTv.setOnClickListener {
            fourDialog.show()
            fourDialog.setConfirmListener {
                appDeleteMeshUser()
            }
        }
    }

    override fun initView() {
        // Both ints default to -1 when the caller omits them.
        meshId = intent.getIntExtra(MESH_ID, -1)
        userRoleType = intent.getIntExtra(USER_ROLE_TYPE, -1)
        // A non-null cast, so this throws if the activity is started without a MeshUser extra;
        // getCallIntent always supplies one.
        val user = intent.getSerializableExtra(MESH_USER) as MeshUser
        meshUser = user
        binding.apply {
            titleBar.setTitle(user.nickname ?: "")
            // The caller's role, not the member's role, decides whether ownership transfer is
            // offered; role 1003 hides the row.
            if (userRoleType == 1003) {
                transferOwnershipTv.visibility = View.GONE
                threeView.visibility = View.GONE
            } else {
                transferOwnershipTv.visibility = View.VISIBLE
                threeView.visibility = View.VISIBLE
            }
            // Roles 1000 and 1001 can be promoted to admin; role 1003 can be demoted
            when (meshUser?.roleType) {
                1000, 1001 -> {
                    promotAdminTv.visibility = View.VISIBLE
                    oneView.visibility = View.VISIBLE
                    demotUserTv.visibility = View.GONE
                    twoView.visibility = View.GONE
                }
                1003 -> {
                    promotAdminTv.visibility = View.GONE
                    oneView.visibility = View.GONE
                    demotUserTv.visibility = View.VISIBLE
                    twoView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * Builds the meshId/userId/promote map, with userId -1 if absent. On success the promote flag
     * picks the follow-up dialog: for example, promote=1 shows oneNextDialog, and its confirm
     * finishes the activity. A server-side failure toasts str_fail.
     */
    private fun appPromoteDemoteMeshUser(promote: Int) {
        val userId: Int = meshUser?.id ?: -1
        val map = HashMap<String, Int>()
        map["meshId"] = meshId
        map["userId"] = userId
        map["promote"] = promote
        val observable = SmartHttp.appPromoteDemoteMeshUser(map)
        // Reassigned on each call, so only the latest subscription is tracked for disposal.
        promoteDisposable = observable.subscribe({ t: HttpModel<Any> ->
            if (t.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app修改商场成员角色信息成功")
                if (1 == promote) {
                    oneNextDialog.show()
                } else {
                    twoNextDialog.show()
                }
            } else {
                CHLogUtils.saveAPPLog(TAG, "app修改商场成员角色信息失败")
                ToastMaker.showMessage(R.string.str_fail)
            }
        }, { t: Throwable ->
            CHLogUtils.saveAPPLog(TAG, "app修改商场成员角色信息失败：" + t.message)
            // Errors other than these two exceptions are only logged, with no message shown to the
            // user.
            if (t is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (t is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * Sends the map built in the transfer click handler; on success it toasts and finishes. The
     * subscription is not stored.
     */
    private fun appTransferMeshAdmin(map: HashMap<String, Any>) {
        val observable = SmartHttp.appTransferMeshAdmin(map)
        observable.subscribe({ t: HttpModel<Any> ->
            if (t.isSuccess) {
                ToastMaker.showMessage(R.string.str_success)
                finish()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app转移店铺管理员到店铺其他用户失败")
                ToastMaker.showMessage(R.string.str_fail)
            }
        }, { t: Throwable ->
            CHLogUtils.saveAPPLog(TAG, "app转移店铺管理员到店铺其他用户失败：" + t.message)
            if (t is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (t is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * A missing member id is sent as -1; the ids are logged before the request is sent.
     */
    private fun appDeleteMeshUser() {
        val userId = meshUser?.id ?: -1
        CHLogUtils.saveAPPLog(TAG, "meshId $meshId userId $userId")
        val observable = SmartHttp.appDeleteMeshUser(meshId, userId)
        observable.subscribe({ t: HttpModel<Any> ->
            if (t.isSuccess) {
                ToastMaker.showMessage(R.string.str_success)
                finish()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app删除店铺中某个用户失败")
                ToastMaker.showMessage(R.string.str_fail)
            }
        }, { t: Throwable ->
            CHLogUtils.saveAPPLog(TAG, "app删除店铺中某个用户失败：" + t.message)
            if (t is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (t is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, then the lazily inflated binding root becomes the content
        // view.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending handler messages so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        // Disposing stops the promote callback from showing a dialog on a destroyed activity.
        promoteDisposable?.dispose()
    }

    companion object {
        private const val MESH_ID = "MESH_ID"
        private const val MESH_USER = "MESH_USER"
        private const val USER_ROLE_TYPE = "USER_ROLE_TYPE"

        /**
         * Starts the activity directly instead of returning the intent; it is the only place these
         * extra keys are filled.
         */
        fun getCallIntent(context: Context, meshId: Int, role: Int, meshUser: MeshUser) {
            val intent = Intent(context, PermissionProcessActivity::class.java)
            intent.putExtra(MESH_ID, meshId)
            intent.putExtra(USER_ROLE_TYPE, role)
            intent.putExtra(MESH_USER, meshUser)
            context.startActivity(intent)
        }
    }
}

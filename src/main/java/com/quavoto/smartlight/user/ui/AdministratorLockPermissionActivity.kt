/*
 * Drives a two-mode mall administrator permission screen, where the mode and mesh id both come
 * from intent extras written by getCallIntent. initView reads them, sets the explanation and
 * button texts, and in mode 1002 keeps the button disabled until a mall information query shows
 * the permission is not locked. initData wires the confirm button to the matching SmartHttp
 * request. Every request logs its outcome, and a success shows a toast and closes the screen.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityAdministratorLockPermissionBinding
import com.quavoto.smartlight.user.mvp.presenter.AdministratorLockPermissionPresenter
import com.quavoto.smartlight.user.mvp.view.AdministratorLockPermissionView
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.greenrobot.eventbus.EventBus

/**
 *  锁定管理员权限
 */
class AdministratorLockPermissionActivity : BaseActivityWithPresenter<AdministratorLockPermissionPresenter, AdministratorLockPermissionView>(), AdministratorLockPermissionView {

    override val layoutId: Int get() = R.layout.activity_administrator_lock_permission
    override val createPresenter: () -> AdministratorLockPermissionPresenter = { AdministratorLockPermissionPresenter(this) }
    override val mContext: Context get() = this
    /**
     * Bound to the main looper, so the delayed toast and finish after a sub administrator request
     * run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Inflated lazily on first access, so initView, initData and onCreate all work on the same
     * view tree.
     */
    private val binding: ActivityAdministratorLockPermissionBinding by lazy {
        ActivityAdministratorLockPermissionBinding.inflate(layoutInflater)
    }

    // 1001: 副管理员申请权限, 1002: 管理员解除锁定
    private var roleType = 1000
    /**
     * The default of -1 is passed to the requests unchanged when the extra is missing.
     */
    private var meshId = -1

    /**
     * sub可以申请商场权限
     */
    private fun appSubAdministratorApplyAdminPermission(type: Int) {
        // On success the other screens are told through EventBus with MeshAdminChange(-1). A
        // rejected response is only logged and shows no toast.
        SmartHttp.appSubAdministratorApplyAdminPermission(meshId, type).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app副管理员申请商场管理员权限成功")
                EventBus.getDefault().post(EventAppBean.MeshAdminChange(-1))
                // The toast and finish wait 500 ms after the event is posted.
                handler.postDelayed({
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                }, 500)

            } else {
                CHLogUtils.saveAPPLog(TAG, "app副管理员申请商场管理员权限失败")
            }

        }, {
            // Only unknown host and socket timeout errors produce a toast; any other failure is
            // only logged.
            CHLogUtils.saveAPPLog(TAG, "app副管理员申请商场管理员权限失败：${it.message}")
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**
     * 管理员查询商场信息
     */
    private fun appQueryMallInformation() =
        SmartHttp.appQueryMallInformation(meshId).subscribe({
            // The confirm button is enabled unless adminLock is exactly 1. For example, 0 or a
            // null value enables it and 1 leaves it disabled. A failed query leaves it disabled.
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app查询商场信息成功")
                CHLogUtils.saveAPPLog(TAG, "it.data?.adminLock ${it.data?.adminLock}")
                //锁定管理权限 1锁定
                binding.confirmBtn.isEnabled = it.data?.adminLock == null || it.data?.adminLock != 1

            } else {
                CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败")
            }

        }, {
            CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败：${it.message}")
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })

    /**
     * 管理员锁定或解锁管理权限
     */
    private fun appAdministratorLockOrReleasePermission(type: Int) {

        // The type is passed through unchanged. The only caller, the confirm button in mode 1002,
        // sends 1.
        SmartHttp.appAdministratorLockOrReleasePermission(meshId, type).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app商场管理员锁定或解锁管理权限成功")
                ToastMaker.showMessage(R.string.str_success)
                finish()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app商场管理员锁定或解锁管理权限失败")
            }

        }, {
            CHLogUtils.saveAPPLog(TAG, "app商场管理员锁定或解锁管理权限失败：${it.message}")
            when (it) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    override fun initData() {
        with(binding) {
            titleBar.setBackImageClickListener {
                finish()
            }
            confirmBtn.setOnClickListener {
                // Mode 1001 sends type 2 as a sub administrator application, and mode 1002 sends
                // type 1 to the lock or release request.
                if (roleType == 1001) {
                    appSubAdministratorApplyAdminPermission(2)
                } else if (roleType == 1002) {
                    appAdministratorLockOrReleasePermission(1)
                }
            }
        }
    }

    override fun initView() {
        with(binding) {
            // The extras must be read before the when below and before any request, because both
            // depend on roleType and meshId.
            roleType = intent.getIntExtra(ROLE_TYPE, 1000)
            meshId = intent.getIntExtra(MESH_ID, -1)

            when (roleType) {
                1001 -> {
                    explainTv.text = getString(R.string.lock_administrator_one_hour)
                    confirmBtn.text = getString(R.string.lock_permission)
                }
                1002 -> {
                    explainTv.text = getString(R.string.release_lock_message)
                    confirmBtn.text = getString(R.string.release_lock)
                    // The button is disabled before the query starts, so it cannot be pressed
                    // until appQueryMallInformation has confirmed there is no lock.
                    confirmBtn.isEnabled = false
                    appQueryMallInformation()
                }
            }
        }
    }

    companion object {
        private const val ROLE_TYPE = "ROLE_TYPE"
        private const val MESH_ID = "MESH_ID"
        /**
         * Builds the intent and starts the activity itself, so the caller gets no Intent back.
         */
        fun getCallIntent(context: Context, roleType: Int, meshId: Int) {
            val intent = Intent(context, AdministratorLockPermissionActivity::class.java).apply {
                putExtra(ROLE_TYPE, roleType)
                putExtra(MESH_ID, meshId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the lazily created binding's root, so views changed in initView are the ones shown
        // on screen.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

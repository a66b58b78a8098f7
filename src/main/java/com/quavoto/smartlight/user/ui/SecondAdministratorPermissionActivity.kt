/*
 * Lets the user toggle one member's state in a mesh in one of two ways. Under RIGHT_SETTING, the
 * member's role switches between ordinary member (1000) and second administrator (1001); under
 * TEMPORARY_OPERATION, the temporary operation right is granted (1) or removed (0). getCallIntent
 * packs the member's current state into extras, and initView reads them into fields and chooses
 * the explanation and button text. On confirm, the opposite value goes to the server through
 * SmartHttp, and the screen closes on success. The request is built from those fields, so initView
 * must run before any confirm tap.
 */
package com.quavoto.smartlight.user.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.GrantType
import com.quavoto.smartlight.databinding.ActivitySecondAdministratorPermissionBinding
import com.quavoto.smartlight.user.mvp.presenter.SecondAdministratorPermissionPresenter
import com.quavoto.smartlight.user.mvp.view.SecondAdministratorPermissionView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * description：SecondAdministratorPermissionActivity
 */
@SuppressLint("CheckResult", "SetTextI18n")
class SecondAdministratorPermissionActivity :
    BaseActivityWithPresenter<SecondAdministratorPermissionPresenter, SecondAdministratorPermissionView>(), SecondAdministratorPermissionView {
    /**
     * 从上一页面传过来的当前商城id
     */
    private var meshId: Int = -1

    /**
     * 从上一页面传过来的用户id
     */
    private var userId: Int = -1

    /**
     * 角色类型从上一页面传过来的（1000：普通成员，1001：第二管理员）
     */
    private var roleType = 1000

    /**
     * 临时操作权限标识（1：获得，0：取消）
     */
    private var meshAdministrator = 0

    /**
     * 从上一页面传过来的权限授权类型
     */
    private var grantType = GrantType.RIGHT_SETTING

    /**
     * 加载Presenter
     */
    override val createPresenter: () -> SecondAdministratorPermissionPresenter = {
        SecondAdministratorPermissionPresenter(this)
    }

    /**
     * ViewBinding 设置
     */
    private val binding by lazy { ActivitySecondAdministratorPermissionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int get() = R.layout.activity_second_administrator_permission

    /**
     * 初始化视图
     */
    override fun initView() = binding.run {
        // The defaults match the fields' initial values: a missing extra means ordinary member
        // (1000), no mesh or user (-1) and no temporary right (0).
        roleType = intent.getIntExtra(ROLE_TYPE, 1000)
        meshId = intent.getIntExtra(MESH_ID, -1)
        userId = intent.getIntExtra(USER_ID, -1)
        meshAdministrator = intent.getIntExtra(MESH_ADMINISTRATOR, 0)
        grantType = intent.getSerializableExtra(GRANT_TYPE) as GrantType
        // Only the listed role and flag values change the texts; any other value leaves explainTv
        // and confirmBtn as the layout set them. For example, RIGHT_SETTING with roleType 1001
        // shows the release text and the remove label.
        when (grantType) {
            GrantType.RIGHT_SETTING -> {       // 权限设置
                when (roleType) {
                    1000 -> {
                        explainTv.text = getString(R.string.grant_sub_administrator_permission)
                        confirmBtn.text = getString(R.string.complete)
                    }
                    1001 -> {
                        explainTv.text = getString(R.string.release_sub_administrator_permission)
                        confirmBtn.text = getString(R.string.str_remove)
                    }
                }
            }
            GrantType.TEMPORARY_OPERATION -> {      // 临时操作
                when (meshAdministrator) {
                     0 -> {
                        explainTv.text = getString(R.string.grant_temporary_operation_right)
                        confirmBtn.text = getString(R.string.complete)
                    }
                    1 -> {
                        explainTv.text = getString(R.string.remove_temporary_operation_right)
                        confirmBtn.text = getString(R.string.str_remove)
                    }
                }
            }
            else -> {}
        }
        // Ending the run block with Unit makes its value Unit, as initView's return type requires,
        // instead of the value of the when above.
        Unit
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        binding.titleBar.setBackImageClickListener{ onBackClick() }
        binding.confirmBtn.setOnClickListener{ onConfirmClick(it) }
    }

    /**
     * 点击返回图片
     */
    private fun onBackClick() = finish()

    /**
     * 点击完成（解除）
     */
    private fun onConfirmClick(view: View) {
        appModifyMallMemberRoleInformation()
    }

    /**
     * app修改商场成员角色信息
     */
    private fun appModifyMallMemberRoleInformation() {
        // Each request carries meshId and userId plus only the field being toggled. With
        // RIGHT_SETTING, roleType 1000 sends 1001, and any other roleType sends 1000. With
        // TEMPORARY_OPERATION, meshAdministrator 0 sends 1, and any non-zero value sends 0. Other
        // grant types send only the two ids.
        val params = HashMap<String, Int>().apply {
            this["meshId"] = meshId
            this["userId"] = userId
            when (grantType) {
                GrantType.RIGHT_SETTING -> {
                    this["roleType"] = if (1000 == roleType) 1001 else 1000
                }
                GrantType.TEMPORARY_OPERATION -> {
                    this["meshAdministrator"] = if (0 != meshAdministrator) 0 else 1
                }
                else -> {}
            }
        }
        val call = SmartHttp.appModifyMallMemberRoleInformation(params)
        // On success a toast appears and the screen closes. A non-success response is only logged,
        // so the user stays here and sees no message.
        call.subscribe({ model ->
            if (model.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app修改商场成员角色信息成功")
                ToastMaker.showMessage(getString(R.string.str_success))
                finish()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app修改商场成员角色信息失败")
            }
        }, { e ->
            CHLogUtils.saveAPPLog(TAG, "app修改商场成员角色信息失败：${e.message}")
            // Only unknown-host and timeout errors show a toast; every other failure is only
            // logged.
            when (e) {
                is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    override val mContext: Context get() = this

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * 角色类型
         */
        private const val ROLE_TYPE = "ROLE_TYPE"

        /**
         * 当前商城id
         */
        private const val MESH_ID = "MESH_ID"

        /**
         * 用户id
         */
        private const val USER_ID = "USER_ID"

        /**
         * 临时操作权限标识
         */
        private const val MESH_ADMINISTRATOR = "MESH_ADMINISTRATOR"

        /**
         * 权限授权类型
         */
        private const val GRANT_TYPE = "GRANT_TYPE"

        /**
         * 跳转自本页面
         */
        fun getCallIntent(
            context: Context, roleType: Int, meshId: Int, userId: Int,  meshAdministrator: Int, grantType: GrantType) {
            context.apply {
                // The extras use the same private keys that initView reads back. grantType is read
                // with getSerializableExtra and cast back to GrantType.
                val intent = Intent(context, SecondAdministratorPermissionActivity::class.java).apply {
                    putExtra(ROLE_TYPE, roleType)
                    putExtra(MESH_ID, meshId)
                    putExtra(USER_ID, userId)
                    putExtra(MESH_ADMINISTRATOR, meshAdministrator)
                    putExtra(GRANT_TYPE, grantType)
                }
                startActivity(intent)
            }
        }
    }
}

/*
 * Shows a screen that opens a mesh user's permissions in one of two modes, rights setting or
 * temporary operation. Both modes pass this user's role, mesh id, user id and administrator flag
 * to SecondAdministratorPermissionActivity. The values first come from intent extras, which
 * getCallIntent writes and initView reads. Each onResume asks the presenter for the mesh detail,
 * and getMeshDetailData then replaces roleType and meshAdministrator. Taps read the fields at
 * click time, so they carry whatever the latest refresh stored.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.constant.GrantType
import com.quavoto.smartlight.databinding.ActivityAdministratorPermissionBinding
import com.quavoto.smartlight.user.mvp.presenter.AdministratorPermissionPresenter
import com.quavoto.smartlight.user.mvp.view.AdministratorPermissionView
import com.tbruyelle.rxpermissions2.RxPermissions

class AdministratorPermissionActivity :
    BaseActivityWithPresenter<AdministratorPermissionPresenter, AdministratorPermissionView>(),
    AdministratorPermissionView {
    /**
     * Set true in onResume and false in onPause; nothing shown here reads it.
     */
    private var mVisible = false
    private val handler = BaseActivity.MyHandler(this)

    private val rxPermissions by lazy { RxPermissions(this) }
    /**
     * These defaults hold until initView reads the extras: 1000 when ROLE_TYPE is absent, -1 for
     * both ids, and 0 for the administrator flag.
     */
    private var roleType: Int = 1000
    private var meshId: Int = -1
    private var userId: Int = -1
    private var meshAdministrator: Int = 0
    private val binding by lazy {
        ActivityAdministratorPermissionBinding.inflate(layoutInflater)
    }

    override val layoutId: Int get() {
        return R.layout.activity_administrator_permission
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        // The lambda reads the fields when tapped, not when registered, so values refreshed by
        // getMeshDetailData are the ones passed on.
        binding.rightSettingTv.setOnClickListener { v: View? ->
            SecondAdministratorPermissionActivity.getCallIntent(
                mContext,
                roleType,
                meshId,
                userId,
                meshAdministrator,
                GrantType.RIGHT_SETTING
            )
        }
        binding.temporarySettingTv.setOnClickListener { v: View? ->
            SecondAdministratorPermissionActivity.getCallIntent(
                mContext,
                roleType,
                meshId,
                userId, meshAdministrator, GrantType.TEMPORARY_OPERATION
            )
        }
    }

    override fun initView() {
        // The temporary-operation entry is visible only when DeviceType.SEVEN's type equals "App";
        // otherwise it is GONE and takes no layout space.
        if (DeviceType.SEVEN.type.equals("App")) {
            binding.temporarySettingTv.visibility = View.VISIBLE
        } else {
            binding.temporarySettingTv.visibility = View.GONE
        }
        roleType = intent.getIntExtra(ROLE_TYPE, 1000)
        meshId = intent.getIntExtra(MESH_ID, -1)
        userId = intent.getIntExtra(USER_ID, -1)
        meshAdministrator = intent.getIntExtra(MESH_ADMINISTRATOR, 0)
    }

    override val createPresenter: () -> AdministratorPermissionPresenter = {
        AdministratorPermissionPresenter(this)
    }

    /**
     * Example: roleType 1003 gives meshAdministrator 1, and roleType 1001 gives 0.
     */
    override fun getMeshDetailData(data: MeshUser) {
        roleType = data.roleType
        // Role types 1002 and 1003 count as mesh administrators
        meshAdministrator =
            if (data.roleType == 1002 || data.roleType == 1003) 1 else 0
    }

    override val mContext: Context get() {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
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
        // Runs on every resume, so coming back to this screen fetches the role again with the same
        // meshId and userId.
        presenter.getMeshDetail(meshId, userId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message of the handler, so none run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val ROLE_TYPE = "ROLE_TYPE"
        private const val MESH_ID = "MESH_ID"
        private const val USER_ID = "USER_ID"
        private const val MESH_ADMINISTRATOR: String = "MESH_ADMINISTRATOR"
        /**
         * Returns nothing. It builds the intent under the same private keys that initView reads
         * back, then starts the activity directly.
         */
        fun getCallIntent(
            context: Context,
            roleType: Int,
            meshId: Int,
            userId: Int, meshAdministrator: Int

        ) {
            val intent = Intent(context, AdministratorPermissionActivity::class.java)
            intent.putExtra(ROLE_TYPE, roleType)
            intent.putExtra(MESH_ID, meshId)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(MESH_ADMINISTRATOR, meshAdministrator)
            context.startActivity(intent)
        }
    }
}

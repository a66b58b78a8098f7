/*
 * Shows the account settings screen and routes its taps to navigation, logout and account
 * deletion. Logout and delete each open a confirmation HintDialog. Confirming calls
 * UserSettingPresenter, which answers through the UserSettingView callbacks. Deletion takes two
 * steps: getAllMesh runs first, and only an empty result in getAllMeshInfo leads on to deleteUser
 * and then deleteUserSuccess. Click handlers live in the companion object, so they take the
 * activity as a parameter to reach its private dialogs and presenter.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityUserSettingBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.user.mvp.presenter.UserSettingPresenter
import com.quavoto.smartlight.user.mvp.view.UserSettingView
import com.quavoto.smartlight.utils.ToastMaker

class UserSettingActivity : BaseActivityWithPresenter<UserSettingPresenter, UserSettingView>(), UserSettingView {
    override val layoutId = R.layout.activity_user_setting

    override val mContext: Context
        get() = this

    override val createPresenter: () -> UserSettingPresenter = { UserSettingPresenter(this) }

    /**
     * Built on the first logout tap and reused after that, so its confirm listener always acts on
     * this activity instance.
     */
    private val dialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.login_out))
            setConfirmListener { confirmLogout(this@UserSettingActivity) }
        }
    }

    private val deleteDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.str_delete_account))
            setConfirmListener { confirmDeleteAccount(this@UserSettingActivity) }
        }
    }

    /**
     * Lazy, so initData and onCreate share one inflated binding whichever runs first; onCreate
     * hands its root to setContentView.
     */
    private val binding by lazy {
        ActivityUserSettingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val immutableList = listOf(DeviceType.ONE, DeviceType.TWO, DeviceType.TEN, DeviceType.TWELVE,
            DeviceType.SIX, DeviceType.THIRTEEN, DeviceType.FOURTEEN, DeviceType.FIFTEEN,
             DeviceType.SEVENTEEN)
        // NFC settings are only shown when the app type matches one of these device types
        if (immutableList.any { "App" == it.type }) {
            // Each listed entry's type is compared with the literal "App". One match shows both
            // the NFC row and its divider, and otherwise both are removed from layout with GONE.
            binding.nfcSettingTv.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
        } else {
            binding.nfcSettingTv.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
        }
        binding.titleBar.setBackImageClickListener { onBackClick(this) }
        binding.changePwdTv.setOnClickListener { view: View -> onChangePwdClick(this, view) }
        binding.nfcSettingTv.setOnClickListener { view: View -> onNfcSettingClick(this, view) }
        binding.logoutTv.setOnClickListener { view: View -> onLogoutClick(this, view) }
        binding.deleteAccountTv.setOnClickListener { view: View -> onDeleteAccountClick(this, view) }
    }

    override fun initView() {

    }

    companion object {
        /**
         * Starts the activity from the given context instead of returning the Intent to the
         * caller.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, UserSettingActivity::class.java)
            context.startActivity(intent)
        }

        private fun onDeleteAccountClick(activity: UserSettingActivity, view: View) {
            activity.deleteDialog.show()
        }

        private fun onBackClick(activity: UserSettingActivity) {
            activity.finish()
        }

        fun onChangePwdClick(activity: UserSettingActivity, view: View) {
            ChangePwdActivity.getCallIntent(activity.mContext)
        }

        fun onNfcSettingClick(activity: UserSettingActivity, view: View) {
            NFCSettingActivity.getCallIntent(activity)
        }

        private fun onLogoutClick(activity: UserSettingActivity, view: View) {
            activity.dialog.show()
        }

        fun confirmLogout(activity: UserSettingActivity) {
            activity.presenter.logout()
        }

        private fun confirmDeleteAccount(activity: UserSettingActivity) {
            // Confirming only asks for the mesh list; the account is deleted later, in
            // getAllMeshInfo, if that list is empty.
            activity.presenter.getAllMesh()
        }
    }

    override fun logoutSuccess() {
        // The !! throws if the application instance has not been set.
        SmartLightApplication.instance!!.doLogoutToLogin()
    }

    override fun deleteUserSuccess() {
        SmartLightApplication.instance!!.doLogoutToLoginClearUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun getAllMeshInfo(list: List<AppManagementDevice.AppQueryMallInformationResult>) {
        // A non-empty list stops deletion and shows the str_user_has_store toast. Only an empty
        // list sends deleteUser, with the current user's id or an empty string when no user is
        // stored.
        if (list.isEmpty()) {
            val userId = UserImpl.getCurrentUser()?.userId
            presenter.deleteUser(userId ?: "")
        } else {
            ToastMaker.showMessage(R.string.str_user_has_store)
        }

    }
}

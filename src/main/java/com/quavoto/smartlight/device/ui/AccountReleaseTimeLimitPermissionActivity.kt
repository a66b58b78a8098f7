/*
 * Shows a form where a user account is given either the unlock-duration permission or the
 * eye-protection setting permission, depending on the page type passed in the launch intent.
 * initView reads that page type and picks the explanation text. initData wires the back and
 * confirm buttons. On confirm, a non-blank account is sent together with the page type's type
 * value through SmartHttp. The reply is either logged only or shown as a toast.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.UserAdvanceConfigurationMenuList
import com.quavoto.smartlight.databinding.ActivityAccountReleaseTimeLimitPermissionBinding
import com.quavoto.smartlight.device.mvp.presenter.AccountReleaseTimeLimitPermissionPresenter
import com.quavoto.smartlight.device.mvp.view.AccountReleaseTimeLimitPermissionView
import com.quavoto.smartlight.utils.ToastMaker

import java.io.Serializable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 限免权限赋予
 */
class AccountReleaseTimeLimitPermissionActivity :
    BaseActivityWithPresenter<AccountReleaseTimeLimitPermissionPresenter, AccountReleaseTimeLimitPermissionView>(),
    AccountReleaseTimeLimitPermissionView {
    /**
     * 页面类型
     */

    private var pageType: UserAdvanceConfigurationMenuList =
        UserAdvanceConfigurationMenuList.UNLOCK_DURATION

    override val createPresenter: () -> AccountReleaseTimeLimitPermissionPresenter = {
        AccountReleaseTimeLimitPermissionPresenter(this)
    }

    /**
     * The view is inflated from the generated binding on first use, and onCreate sets its root as
     * the content view.
     */
    private val binding: ActivityAccountReleaseTimeLimitPermissionBinding by lazy {
        ActivityAccountReleaseTimeLimitPermissionBinding.inflate(
            layoutInflater
        )
    }

    override val layoutId: Int get() = R.layout.activity_account_release_time_limit_permission

    override val mContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.confirmBtn.setOnClickListener {
            // The field's text is sent exactly as typed; isNotBlank only rejects empty or
            // all-whitespace input, so " bob " is sent with its spaces.
            val account = binding.accountEt.text.toString()
            if (account.isNotBlank()) {
                appInviteUserAdvanceConfiguration(account)
                return@setOnClickListener
            }
            ToastMaker.showMessage(getString(R.string.enter_account_number))
        }
    }

    override fun initView() {
        val serializableExtra: Serializable? = intent.getSerializableExtra(PAGE_TYPE)
        // The extra is cast without a null check, so this page expects getCallIntent's PAGE_TYPE
        // extra to be present.
        pageType = serializableExtra as UserAdvanceConfigurationMenuList

        // Only UNLOCK_DURATION and SET_EYE_PROTECTION set an explanation; any other menu entry
        // leaves explainTv at its layout default.
        when (pageType) {
            UserAdvanceConfigurationMenuList.UNLOCK_DURATION -> {
                binding.explainTv.text = getString(R.string.give_account_release_time_limit_permission)
            }

            UserAdvanceConfigurationMenuList.SET_EYE_PROTECTION -> {
                binding.explainTv.text = getString(R.string.eye_protection_setting_permission)
            }

            else -> {}
        }
    }

    /**
     * 应用邀请高级配置权限
     */
    private fun appInviteUserAdvanceConfiguration(account: String) {
        val hashMap = hashMapOf<String, String>()
        hashMap.put("account", account)
        hashMap.put("type", pageType.type)
        // A success reply shows a toast, while a failed reply is only written to the app log with
        // no message to the user.
        SmartHttp.appInviteUserAdvanceConfiguration(hashMap)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app邀请用户高级配置成功")
                    ToastMaker.showMessage(getString(R.string.add_successful))
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app邀请用户高级配置失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app邀请用户高级配置失败：${it.message}")

                // Both error checks run after logging. An unknown host gives a "not connected"
                // toast and a socket timeout gives a "network error" toast. Any other error is
                // logged only.
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                    return@subscribe
                }

                if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }
            )
    }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val PAGE_TYPE = "PAGE_TYPE"

        /**
         * Starts the activity directly instead of returning an Intent, so callers pass a context
         * that can start activities.
         */
        fun getCallIntent(context: Context, type: UserAdvanceConfigurationMenuList) {
            val intent = Intent(context, AccountReleaseTimeLimitPermissionActivity::class.java)
            intent.putExtra(PAGE_TYPE, type)
            context.startActivity(intent)
        }
    }

}

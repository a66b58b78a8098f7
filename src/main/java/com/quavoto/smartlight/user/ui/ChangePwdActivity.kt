/*
 * Lets the signed-in user change their password. A tap on the update button checks the three
 * fields in order and, at the first failure, shows a toast and stops. Only when every check passes
 * does it ask the presenter to change the password. The presenter reports back through
 * modifyPwdSuccess, which closes the screen. The same nine-entry DeviceType test decides both
 * whether the password hint is shown and whether the new password must pass
 * PasswordValidatorUtils.validate.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityChangePwdBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.user.mvp.presenter.ChangePwdPresenter
import com.quavoto.smartlight.user.mvp.view.ChangePwdView
import com.quavoto.smartlight.utils.PasswordValidatorUtils
import com.quavoto.smartlight.utils.ToastMaker

class ChangePwdActivity : BaseActivityWithPresenter<ChangePwdPresenter, ChangePwdView>(),
    ChangePwdView {
    private val binding by lazy {
        ActivityChangePwdBinding.inflate(layoutInflater)
    }

    override val layoutId: Int get() {
        return R.layout.activity_change_pwd
    }

    override val createPresenter: () -> ChangePwdPresenter = {
        ChangePwdPresenter(this)
    }

    override val mContext: Context get() {
        return this
    }

    override fun initView() {
        // True when any of the nine listed DeviceType entries has type "App". Then tvPwdDes is
        // made visible; otherwise it keeps the visibility set in its layout.
        if (DeviceType.ONE.type.equals("App") || DeviceType.TWO.type
                .equals("App") || DeviceType.THREE.type
                .equals("App") || DeviceType.SEVEN.type
                .equals("App") || DeviceType.EIGHT.type
                .equals("App") || DeviceType.FOURTEEN.type
                .equals("App") || DeviceType.FIFTEEN.type
                .equals("App") || DeviceType.SIXTEEN.type
                .equals("App") || DeviceType.SEVENTEEN.type
                .equals("App")
        ) {
            binding.tvPwdDes.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun modifyPwdSuccess() {
        finish()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        // Check order: old password present, new password present, new password strength (only
        // under the device-type test), confirmation present, and confirmation equal to the new
        // password.
        binding.updateBtn.setOnClickListener {
            val oldPwd = binding.oldPwdTv.text.toString()
            val newPwd = binding.newPwdTv.text.toString()
            val newPwd1 = binding.newPwd1Tv.text.toString()
            if (TextUtils.isEmpty(oldPwd)) {
                ToastMaker.showMessage(R.string.str_input_old_pwd)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastMaker.showMessage(R.string.str_input_new_pwd)
                return@setOnClickListener
            }
            // This is the same test as in initView, so the strength rule applies exactly when the
            // hint is shown.
            if (DeviceType.ONE.type.equals("App") || DeviceType.TWO.type
                    .equals("App") || DeviceType.THREE.type
                    .equals("App") || DeviceType.SEVEN.type
                    .equals("App") || DeviceType.EIGHT.type
                    .equals("App") || DeviceType.FOURTEEN.type
                    .equals("App") || DeviceType.FIFTEEN.type
                    .equals("App") || DeviceType.SIXTEEN.type
                    .equals("App") || DeviceType.SEVENTEEN.type
                    .equals("App")
            ) {
                if (!PasswordValidatorUtils.validate(newPwd)) {
                    ToastMaker.showMessage(R.string.pwd_input_des)
                    return@setOnClickListener
                }
            }
            if (TextUtils.isEmpty(newPwd1)) {
                ToastMaker.showMessage(R.string.str_confirm_new_pwd)
                return@setOnClickListener
            }
            // For example, "abc1" and "abc2" pass the earlier emptiness checks but stop here with
            // pwd_not_same.
            if (newPwd != newPwd1) {
                ToastMaker.showMessage(R.string.pwd_not_same)
                return@setOnClickListener
            }
            // newPwd1 equals newPwd at this point. The email comes from the current user, or is an
            // empty string when there is no current user.
            presenter
                .modifyPwd(UserImpl.getCurrentUser()?.getEmail() ?: "", oldPwd, newPwd1)
        }
    }

    companion object {
        /**
         * Starts the screen directly and returns nothing; the screen needs no extras.
         */
        fun getCallIntent(context: Context) {
            val intent: Intent =
                Intent(context, ChangePwdActivity::class.java)
            context.startActivity(intent)
        }
    }
}

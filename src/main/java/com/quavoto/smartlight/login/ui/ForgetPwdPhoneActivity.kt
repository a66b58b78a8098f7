/*
 * Resets a password using a phone number. The user enters a phone, requests a verification code,
 * types the new password twice, and submits. Click handlers validate the input locally and then
 * call the presenter. The presenter reports back through getVerifyCodeSuccess, getVerifyCodeFail
 * and resetPwdSuccess, which close the progress dialog, start the resend countdown or close the
 * screen. Two flags track whether each password field is currently masked.
 */
package com.quavoto.smartlight.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityForgetPwdPhoneBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.login.mvp.presenter.ForgetPwdPhonePresenter
import com.quavoto.smartlight.login.mvp.view.ForgetPwdPhoneView
import com.quavoto.smartlight.utils.PasswordValidatorUtils
import com.quavoto.smartlight.utils.PatternUtils
import com.quavoto.smartlight.utils.ToastMaker

/**
 * 手机号找回密码界面
 */
class ForgetPwdPhoneActivity : BaseActivityWithPresenter<ForgetPwdPhonePresenter, ForgetPwdPhoneView>(), ForgetPwdPhoneView {
    /**
     * True while passTv hides its text; the eye icon handler flips it along with the icon and
     * transformation method.
     */
    private var isPwd = true

    /**
     * Same masking flag, for passAgainTv and eyeAgainImg.
     */
    private var isPwdAgain = true

    /**
     * Lazy, so it is built on first use; the cancel in onDestroy also reaches it and builds one if
     * no countdown ever ran.
     */
    private val countDownTimer: ForgetPwdPhoneActivity.VerifyCodeTimer by lazy { VerifyCodeTimer() }

    private val binding: ActivityForgetPwdPhoneBinding by lazy { ActivityForgetPwdPhoneBinding.inflate(layoutInflater) }

    private val progressDialog: ProgressHintDialog by lazy { ProgressHintDialog(mContext) }

    companion object {
        /**
         * Despite its name, it starts the activity directly and returns nothing.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, ForgetPwdPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val createPresenter: () -> ForgetPwdPhonePresenter = { ForgetPwdPhonePresenter(this) }

    override val layoutId: Int
        get() = R.layout.activity_forget_pwd_phone

    override val mContext: Context
        get() = this

    /**
     * Makes the button clickable again so the user can retry; only the timer's ticks lock it.
     */
    override fun getVerifyCodeFail() {
        progressDialog.dismiss()
        binding.getVerificationBtn.isClickable = true
    }

    /**
     * Starting the countdown locks the send button for the next 60 seconds.
     */
    override fun getVerifyCodeSuccess() {
        progressDialog.dismiss()
        countDownTimer.start()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.forgetEmailPwdTv.setOnClickListener {
            ForgetPwdActivity.getCallIntent(mContext)
        }
        // Switches between plain and masked text, then puts the cursor back at the end of the
        // entered text.
        binding.eyeImg.setOnClickListener {
            if (isPwd) {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_open)
                binding.passTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isPwd = false
            } else {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_close)
                binding.passTv.transformationMethod = PasswordTransformationMethod.getInstance()
                isPwd = true
            }
            binding.passTv.setSelection(binding.passTv.text.toString().length)
        }
        binding.eyeAgainImg.setOnClickListener {
            if (isPwdAgain) {
                binding.eyeAgainImg.setImageResource(R.drawable.ic_eye_open)
                binding.passAgainTv.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                isPwdAgain = false
            } else {
                binding.eyeAgainImg.setImageResource(R.drawable.ic_eye_close)
                binding.passAgainTv.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                isPwdAgain = true
            }
            binding.passAgainTv.setSelection(binding.passAgainTv.text.toString().length)
        }
        // The phone is trimmed here, while the submit handler checks the untrimmed text.
        binding.getVerificationBtn.setOnClickListener {
            val phone = binding.phoneEt.text.toString().trim()
            if (!PatternUtils.isPhoneNumber(phone)) {
                ToastMaker.showMessage(getString(R.string.str_phone_is_error))

                return@setOnClickListener
            }
            toGetCode()
        }
        // Checks run in order and stop at the first failure: empty phone, phone format, either
        // password empty, strength rule, match, empty code. For example, "abc" and "abd" pass the
        // emptiness check but stop at the mismatch, unless the strength rule rejects them first.
        binding.registerBtn.setOnClickListener {
            val phone = binding.phoneEt.text.toString()
            val pwd = binding.passTv.text.toString()
            val pwdAgain = binding.passAgainTv.text.toString()
            val verify = binding.verifyTv.text.toString()
            if (TextUtils.isEmpty(phone)) {
                ToastMaker.showMessage(getString(R.string.str_phone_is_empty))
                return@setOnClickListener
            }
            if (!PatternUtils.isPhoneNumber(phone)) {
                ToastMaker.showMessage(getString(R.string.str_phone_is_error))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain)) {
                ToastMaker.showMessage(getString(R.string.str_pwd_is_empty))
                return@setOnClickListener
            }
            // The strength rule applies only when DeviceType.ONE.type is "App". It runs before the
            // match check, so a weak pair that also differs shows the strength message.
            if (DeviceType.ONE.type == "App" && !PasswordValidatorUtils.validate(pwd)) {
                ToastMaker.showMessage(R.string.pwd_input_des)
                return@setOnClickListener
            }
            if (pwd != pwdAgain) {
                ToastMaker.showMessage(getString(R.string.pwd_not_same))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(verify)) {
                ToastMaker.showMessage(getString(R.string.str_verify_is_empty))
                return@setOnClickListener
            }
            presenter.forgetPwd(phone, pwd, verify)
        }
    }

    override fun initView() {
        // The password hint appears under the same condition that turns on the strength check in
        // the submit handler.
        if ("App" == DeviceType.ONE.type) {
            binding.tvPwdDes.visibility = View.VISIBLE
        }
        // 进入密码输入框时校验已填写的手机号
        binding.passTv.onFocusChangeListener = View.OnFocusChangeListener { v, has ->
            if (has) {
                val phone = binding.phoneEt.text.toString()
                if (!TextUtils.isEmpty(phone)) {
                    if (!PatternUtils.isPhoneNumber(phone)) {
                        ToastMaker.showMessage(R.string.str_phone_is_error)
                        binding.phoneEt.requestFocus()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from cancelling is swallowed so teardown continues.
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the screen once the presenter reports that the reset succeeded.
     */
    override fun resetPwdSuccess() {
        finish()
    }

    /**
     * Shows the progress dialog before the request; the success or failure callback dismisses it.
     */
    private fun toGetCode() {
        val phone = binding.phoneEt.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastMaker.showMessage(getString(R.string.str_phone_is_empty))
            return
        }
        progressDialog.showDialog()
        presenter.getVerifyCode(phone)
    }


    /**
     * Runs for 60 seconds with a tick every second. onFinish makes the button clickable again and
     * restores the send label.
     */
    private inner class VerifyCodeTimer : CountDownTimer(1000L * 60, 1000L) {
        override fun onFinish() {
            binding.getVerificationBtn.isClickable = true
            binding.getVerificationBtn.text = resources.getString(R.string.str_send_verify_code)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each tick locks the button again and shows the whole seconds left by integer
            // division; for example, 45,300 ms left shows "45s".
            binding.getVerificationBtn.isClickable = false
            binding.getVerificationBtn.text =
                String.format("%1\$ds", millisUntilFinished / 1000)
        }
    }

}

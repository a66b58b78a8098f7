/*
 * Lets a user reset a forgotten password by email: they request a verification code, enter the new
 * password twice, enter the code and submit. initData wires the send-code and submit buttons. Both
 * buttons validate input locally and only then call ForgetPwdPresenter, which answers through the
 * ForgetPwdView callbacks implemented here. A progress dialog covers the code request, and after a
 * code is sent a 60-second countdown runs on the send-code label. The password-rule hint and check
 * apply only when one of the listed DeviceType types equals "App".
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
import android.view.View.OnFocusChangeListener

import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityForgetPwdBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.login.mvp.presenter.ForgetPwdPresenter
import com.quavoto.smartlight.login.mvp.view.ForgetPwdView
import com.quavoto.smartlight.utils.PasswordValidatorUtils
import com.quavoto.smartlight.utils.PatternUtils
import com.quavoto.smartlight.utils.ToastMaker

class ForgetPwdActivity : BaseActivityWithPresenter<ForgetPwdPresenter, ForgetPwdView>(),
    ForgetPwdView {
    /**
     * Supplies the presenter factory, and the presenter gets this activity as its view.
     */
    override val createPresenter: () -> ForgetPwdPresenter = { ForgetPwdPresenter(this) }

    override val layoutId: Int
        get() = R.layout.activity_forget_pwd

    override val mContext: Context
        get() = this

    /**
     * isPwd and isPwdAgain are true while their field is masked; each eye icon click flips its own
     * flag.
     */
    private var isPwd = true
    private var isPwdAgain = true
    internal val binding by lazy { ActivityForgetPwdBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Stops any pending ticks so they cannot update the label after the activity is gone. If
        // no code was ever sent, reading the lazy timer here creates it first.
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun initView() {
        // Shows the password-rule hint only when one of these DeviceType types equals "App", the
        // same condition that enforces PasswordValidatorUtils on submit.
        if ("App".equals(DeviceType.ONE.type) || "App".equals(DeviceType.TWO.type)||"App".equals(DeviceType.THREE.type)|| "App".equals(DeviceType.SEVEN.type)||
            "App".equals(DeviceType.EIGHT.type)||"App".equals(DeviceType.FOURTEEN.type)||"App".equals(DeviceType.FIFTEEN.type)|| "App".equals(DeviceType.SIXTEEN.type)||
            "App".equals(DeviceType.SEVENTEEN.type)
        ) {
            binding.tvPwdDes.visibility = View.VISIBLE
        }
        binding.eyeImg.setOnClickListener {
            // When the field is masked, reveal the text and show the open eye; otherwise mask it
            // again and show the closed eye.
            if (isPwd) {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_open)
                binding.passTv.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                isPwd = false
            } else {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_close)
                binding.passTv.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                isPwd = true
            }
            // Puts the cursor back at the end of the text after the transformation changes.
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
        // Checks the account when the user moves into the password field. An empty account is
        // skipped. A malformed email shows a toast and sends focus back to the account field.
        binding.passTv.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val accountTv = binding.accountTv.text.toString()
                if (TextUtils.isEmpty(accountTv)) {
                    return@OnFocusChangeListener
                }
                if (!PatternUtils.isLegalEmail(
                        accountTv
                    )
                ) {
                    ToastMaker.showMessage(R.string.str_account_is_error)
                    binding.accountTv.requestFocus()
                }
            }
        }
    }

    private val countDownTimer: CountDownTimer by lazy {
        // Runs for 60 seconds with 1-second ticks. Each tick disables the label and shows whole
        // seconds left; for example, 45500 ms left gives 45500 / 1000 = 45 and the text "45s".
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.getVerificationCodeTv.isClickable = false
                binding.getVerificationCodeTv.text =
                    String.format("%1\$ds", millisUntilFinished / 1000)
            }

            /**
             * Re-enables the label and restores the send-code text when the countdown ends.
             */
            override fun onFinish() {
                binding.getVerificationCodeTv.isClickable = true
                binding.getVerificationCodeTv.text =  resources.getString(R.string.str_send_verify_code)
            }
        }
    }
    /**
     * Created on first use, shown in toGetCode and dismissed by either verify-code callback.
     */
    private val progressDialog: ProgressHintDialog by lazy { ProgressHintDialog(mContext) }
    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        // Rejects an empty or malformed email with a toast before any request is made.
        binding.getVerificationCodeTv.setOnClickListener {
            val email = binding.accountTv.text
            if (TextUtils.isEmpty(email)) {
                ToastMaker.showMessage(R.string.str_account_is_empty)
                return@setOnClickListener
            }
            if (!PatternUtils.isLegalEmail(email.toString())) {
                ToastMaker.showMessage(R.string.str_account_is_error)
                return@setOnClickListener
            }
            toGetCode()
        }
        binding.registerBtn.setOnClickListener {
            val email = binding.accountTv.text.toString()
            val pass = binding.passTv.text.toString()
            val passAgain = binding.passAgainTv.text.toString()
            val verify= binding.verifyEt.text.toString()
            // The checks run in this order, and only the first one that fails shows a toast. For
            // example, an empty email with mismatched passwords reports only the empty email.
            when {
                TextUtils.isEmpty(email) -> {
                    ToastMaker.showMessage(R.string.str_account_is_empty)
                }
                TextUtils.isEmpty(pass) || TextUtils.isEmpty(passAgain) -> {
                    ToastMaker.showMessage(R.string.str_pwd_is_empty)
                }
                !PatternUtils.isLegalEmail(email) -> {
                    ToastMaker.showMessage(R.string.str_account_is_error)
                }
                ("App".equals(DeviceType.ONE.type) || "App".equals(DeviceType.TWO.type)||"App".equals(DeviceType.THREE.type)|| "App".equals(DeviceType.SEVEN.type)||
                        "App".equals(DeviceType.EIGHT.type)||"App".equals(DeviceType.FOURTEEN.type)||"App".equals(DeviceType.FIFTEEN.type)|| "App".equals(DeviceType.SIXTEEN.type)||
                        "App".equals(DeviceType.SEVENTEEN.type)) && !PasswordValidatorUtils.validate(pass)-> {
                    // The password rule applies only under the DeviceType condition also used in
                    // initView; without it, any non-empty password passes this step.
                    ToastMaker.showMessage(R.string.pwd_input_des)
                }
                // Compares the exact strings, so a difference in case or trailing spaces counts as
                // a mismatch.
                pass != passAgain -> {
                    ToastMaker.showMessage(getString(R.string.pwd_not_same))
                }
                TextUtils.isEmpty(verify) -> {
                    ToastMaker.showMessage(R.string.str_verify_is_empty)
                }
                else -> {
                    // Reached only when every check above has passed.
                    presenter.forgetPwd(email, pass, verify)
                }
            }
        }
    }
    private fun toGetCode() {
        val email = binding.accountTv.text.toString()
        if (TextUtils.isEmpty(email)) {
            ToastMaker.showMessage(getString(R.string.str_account_is_empty))
            return
        }
        // Shows the dialog before the request; getVerifyCodeSuccess or getVerifyCodeFail must
        // dismiss it.
        progressDialog.showDialog()
        presenter.getVerifyCode(email)
    }
    /**
     * Dismisses the dialog and starts the countdown, which keeps the send-code label unclickable
     * until it finishes.
     */
    override fun getVerifyCodeSuccess() {
        ToastMaker.showMessage(R.string.verification_code_send_successful)
        progressDialog.dismiss()
        countDownTimer.start()
    }

    /**
     * Dismisses the dialog and leaves the send-code label clickable without starting the
     * countdown, so the user can retry at once.
     */
    override fun getVerifyCodeFail() {
        progressDialog.dismiss()
        binding.getVerificationCodeTv.isClickable = true
    }

    /**
     * Closes the screen once the reset has succeeded.
     */
    override fun resetPwdSuccess() {
        finish()
    }

    companion object {
        /**
         * Starts the activity directly from the given context and returns nothing.
         */
        fun getCallIntent(context: Context) {
            Intent(context, ForgetPwdActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }
}

/*
 * Runs a sign-up screen that collects an email account, a password typed twice, a nickname and a
 * verification code, then asks the presenter to send a code or to register. To get a code, getCode
 * checks the email format and toGetCode shows a progress dialog before calling the presenter. The
 * presenter answers through getVerifyCodeSuccess, which starts a 60-second countdown, or
 * getVerifyCodeFail; both dismiss the dialog. register runs its checks in a fixed order before
 * calling the presenter, and registerSuccess posts the account on EventBus and closes the screen.
 * initData sets privacyPolicyCheck and showPrivacyPolicy, register reads them, and the register
 * button is re-enabled or disabled after every edit of the five fields.
 */
package com.quavoto.smartlight.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityRegisterBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.login.mvp.presenter.RegisterPresenter
import com.quavoto.smartlight.login.mvp.view.RegisterView
import com.quavoto.smartlight.utils.PasswordValidatorUtils
import com.quavoto.smartlight.utils.PatternUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus

class RegisterActivity : BaseActivityWithPresenter<RegisterPresenter, RegisterView>(), RegisterView {
    /**
     * Inflated lazily on first access; onCreate installs its root as the content view, so every
     * listener below is attached to the views actually on screen.
     */
    private val binding by lazy { ActivityRegisterBinding.inflate(layoutInflater) }

    /**
     * Mirrors the checkbox state; register only looks at it when showPrivacyPolicy is true.
     */
    private var privacyPolicyCheck = false

    /**
     * Set once in initData and not changed afterwards.
     */
    private var showPrivacyPolicy = false


    override val layoutId: Int
        get() = R.layout.activity_register

    override val mContext: Context
        get() = this


    /**
     * Builds the presenter with this activity passed to its constructor.
     */
    override val createPresenter: () -> RegisterPresenter = {
        RegisterPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        // Whether the privacy row shows, and whether register demands agreement, depends only on
        // DeviceType.TWO's type being "App"; when the row is hidden the agreement check is
        // skipped.
        if ("App" == DeviceType.TWO.type) {
            binding.llPrivacyPolicy.visibility = View.VISIBLE
            showPrivacyPolicy = true
        } else {
            binding.llPrivacyPolicy.visibility = View.GONE
            showPrivacyPolicy = false
        }

        // Copies every check change into privacyPolicyCheck so register can read the latest state.
        binding.checkbox.setOnCheckedChangeListener { compoundButton, isChecked ->
            privacyPolicyCheck = isChecked
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            AppPrivacyPolicyActivity.getIntentCall(this)
        }

        binding.titleBar.setBackImageClickListener { finish() }

        binding.getVerificationCodeTv.setOnClickListener { getCode() }
        binding.registerBtn.setOnClickListener { register() }

        // Each of the five fields re-runs setRegistBtnEnable after every edit, so the button state
        // always follows the current content; only afterTextChanged does work.
        binding.accountTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                setRegistBtnEnable()
            }
        })
        binding.passTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                setRegistBtnEnable()
            }
        })
        binding.passAgainTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                setRegistBtnEnable()
            }
        })
        binding.nickNameTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                setRegistBtnEnable()
            }
        })
        binding.verifyEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


            }

            override fun afterTextChanged(editable: Editable) {
                setRegistBtnEnable()
            }
        })
    }

    /**
     * Enables the button only when all five fields are non-empty; whitespace counts as content, so
     * a single space in each field enables it, and the real validation happens in register.
     */
    private fun setRegistBtnEnable() {
        if (binding.accountTv.text.isNotEmpty()
            && binding.passTv.text.isNotEmpty()
            && binding.passAgainTv.text.isNotEmpty()
            && binding.nickNameTv.text.isNotEmpty()
            && binding.verifyEt.text.isNotEmpty()
        ) {
            binding.registerBtn.isEnabled = true
            binding.registerBtn.setBackgroundResource(R.drawable.selector_btn_background)
        } else {
            binding.registerBtn.isEnabled = false
            binding.registerBtn.setBackgroundResource(R.drawable.shape_reactangle_btn_semi_transparent)
        }
    }

    override fun initView() {

        // The password hint shows when any of these DeviceType entries has type "App"; register
        // uses the same condition to apply PasswordValidatorUtils, so both lists must stay in sync
        // for the hint to match the check.
        if ("App" == DeviceType.ONE.type
            || "App" == DeviceType.TWO.type
            || "App" == DeviceType.THREE.type
            || "App" == DeviceType.SEVEN.type
            || "App" == DeviceType.EIGHT.type
            || "App" == DeviceType.FOURTEEN.type
            || "App" == DeviceType.FIFTEEN.type
            || "App" == DeviceType.SIXTEEN.type
            || "App" == DeviceType.SEVENTEEN.type
        ) {
            //显示密码提示信息
            binding.tvPwdDes.visibility = View.VISIBLE
        }

        // isPwd true means the field is treated as masked: a click reveals the text, swaps the
        // icon and flips the flag, and the next click masks it again.
        binding.eyeImg.setOnClickListener {
            if (isPwd) {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_open)
                //使用HideReturnsTransformationMethod.getInstance()来显示密码
                binding.passTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isPwd = false
            } else {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_close)
                //使用PasswordTransformationMethod.getInstance()来隐藏密码显示
                binding.passTv.transformationMethod = PasswordTransformationMethod.getInstance()
                isPwd = true
            }
            //执行完上述操作后让光标一直保持在最后
            binding.passTv.setSelection(binding.passTv.text.toString().length)
        }
        // Same toggle for the confirmation field, tracked by its own flag isPwdAgain so the two
        // fields switch independently.
        binding.eyeAgainImg.setOnClickListener {
            if (isPwdAgain) {
                binding.eyeAgainImg.setImageResource(R.drawable.ic_eye_open)
                //使用HideReturnsTransformationMethod.getInstance()来显示密码
                binding.passAgainTv.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                isPwdAgain = false
            } else {
                binding.eyeAgainImg.setImageResource(R.drawable.ic_eye_close)
                //使用PasswordTransformationMethod.getInstance()来隐藏密码显示
                binding.passAgainTv.transformationMethod = PasswordTransformationMethod.getInstance()
                isPwdAgain = true
            }
            //执行完上述操作后让光标一直保持在最后
            binding.passAgainTv.setSelection(binding.passAgainTv.text.toString().length)
        }

        //密码框获得焦点时检查邮箱格式
        binding.passTv.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                // An empty account is ignored here; a non-empty one that fails the email pattern
                // shows a toast and pulls focus back to the account field.
                val account = binding.accountTv.text.toString()
                if (!TextUtils.isEmpty(account)) {
                    if (!PatternUtils.isLegalEmail(account)) {
                        ToastMaker.showMessage(R.string.str_account_is_error)
                        binding.accountTv.requestFocus()
                    }
                }

            }

        }
    }

    /**
     * Checks the trimmed email before any request is made; on failure nothing is sent and no
     * dialog appears.
     */
    private fun getCode() {
        //检查邮箱格式
        val email = binding.accountTv.text.toString().trim()
        if (!PatternUtils.isLegalEmail(email)) {
            ToastMaker.showMessage(R.string.str_email)
            return
        }
        toGetCode()
    }

    /**
     * Checks stop at the first failure and show exactly one toast, in this order: email empty,
     * email format, either password empty, password rule (listed types only), passwords equal,
     * code empty, nickname empty, privacy agreement. For example, mismatched passwords with an
     * empty code show only the mismatch message. Values are read here without trimming.
     */
    private fun register() {
        val account = binding.accountTv.text.toString()
        val pass = binding.passTv.text.toString()
        val passAgain = binding.passAgainTv.text.toString()
        val verify = binding.verifyEt.text.toString()
        val nickName = binding.nickNameTv.text.toString()
        if (TextUtils.isEmpty(account)) {
            //邮箱空
            ToastMaker.showMessage(R.string.str_email)
            return
        }
        if (!PatternUtils.isLegalEmail(account)) {
            //邮箱格式错误
            ToastMaker.showMessage(R.string.str_account_is_error)
            return
        }
        if (TextUtils.isEmpty(pass) || TextUtils.isEmpty(passAgain)) {
            //密码为空
            ToastMaker.showMessage(R.string.str_input_pwd)
            return
        }
        if ("App" == DeviceType.ONE.type
            || "App" == DeviceType.TWO.type
            || "App" == DeviceType.THREE.type
            || "App" == DeviceType.SEVEN.type
            || "App" == DeviceType.EIGHT.type
            || "App" == DeviceType.FOURTEEN.type
            || "App" == DeviceType.FIFTEEN.type
            || "App" == DeviceType.SIXTEEN.type
            || "App" == DeviceType.SEVENTEEN.type
        ) {
            //校验密码格式
            if (!PasswordValidatorUtils.validate(pass)) {
                ToastMaker.showMessage(R.string.pwd_input_des)
                return
            }
        }
        if (pass != passAgain) {
            //两次密码不一致
            ToastMaker.showMessage(getString(R.string.pwd_not_same))
            return
        }
        if (TextUtils.isEmpty(verify)) {
            //验证码为空
            ToastMaker.showMessage(R.string.str_verify_is_empty)
           return
        }
        if (TextUtils.isEmpty(nickName)) {
            //用户名为空
            ToastMaker.showMessage(R.string.str_nick_name_is_empty)
            return
        }

        //隐私政策协议

        if (!privacyPolicyCheck && showPrivacyPolicy) {
            // Reached only when the privacy row is visible and its box is unchecked.
            ToastMaker.showMessage(getString(R.string.agree_to_privacy_policy))
            return
        }

        // Arguments go in the order account, password, nickname, code, and the confirmation copy
        // is not sent.
        presenter.register(account, pass, nickName, verify)

    }

    /**
     * Runs 60000 ms with a tick every 1000 ms and shows whole seconds by integer division, so
     * 59999 ms remaining displays as "59s". It is created on first use, which is normally the
     * first start.
     */
    private val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Keeps the code button unclickable on every tick; onFinish restores clickability
                // and the original label.
                binding.getVerificationCodeTv.isClickable = false
                binding.getVerificationCodeTv.text = String.format(
                    "%1\$ds",
                    millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                binding.getVerificationCodeTv.isClickable = true
                binding.getVerificationCodeTv.text =
                    resources.getString(R.string.str_send_verify_code)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            countDownTimer.cancel()
        } catch (e: Exception) {

        }
    }

    /**
     * The code was sent: dismiss the dialog that toGetCode showed, then start the countdown that
     * blocks repeated requests.
     */
    override fun getVerifyCodeSuccess() {
        ToastMaker.showMessage(R.string.verification_code_send_successful)
        progressDialog.dismiss()
        countDownTimer.start()
    }

    /**
     * The request failed: dismiss the dialog and leave the code button clickable so the user can
     * retry.
     */
    override fun getVerifyCodeFail() {
       progressDialog.dismiss()
        binding.getVerificationCodeTv.isClickable = true
    }

    override fun registerSuccess() {
        // Posts the account text as it is at the moment of success on the default EventBus, then
        // closes the screen.
        val bean = EventBusSdkBean.AccountResult(binding.accountTv.text.toString())
        EventBus.getDefault().post(bean)
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }

    /**
     * Both start as true, so the first click on each eye icon switches its field to visible text.
     */
    private var isPwd = true
    private var isPwdAgain = true

    private fun toGetCode() {
        // Trims again and stops with an "account empty" toast before the dialog is shown or any
        // request is made.
        val account = binding.accountTv.text.toString().trim()
        if (TextUtils.isEmpty(account)) {
            ToastMaker.showMessage(getString(R.string.str_account_is_empty))
            return
        }
        // The dialog stays up until getVerifyCodeSuccess or getVerifyCodeFail dismisses it.
        progressDialog.showDialog()
        presenter.getVerifyCode(account)
    }

    /**
     * Created lazily with this activity as context, then shared by toGetCode and both code
     * callbacks.
     */
    private val progressDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(mContext)
    }

    companion object {

        /**
         * Starts the activity directly from the given context rather than returning an Intent.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }
    }
}

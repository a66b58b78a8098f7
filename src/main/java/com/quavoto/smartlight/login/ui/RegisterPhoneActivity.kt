/*
 * Phone-number registration screen that checks the user's input and hands it to
 * RegisterPhonePresenter, which reports back through the RegisterPhoneView callbacks. Tapping the
 * code button checks the phone format, shows a progress dialog and asks the presenter for a code.
 * Success then starts a 60-second countdown that keeps the button disabled, while failure
 * re-enables it at once. Tapping register runs ordered field checks, then calls
 * presenter.register; registerSuccess posts the phone number on EventBus and closes the screen.
 * All handlers share the lazy binding, dialog and timer plus two password-visibility flags.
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
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityRegisterPhoneBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.login.mvp.presenter.RegisterPhonePresenter
import com.quavoto.smartlight.login.mvp.view.RegisterPhoneView
import com.quavoto.smartlight.utils.PasswordValidatorUtils
import com.quavoto.smartlight.utils.PatternUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus

class RegisterPhoneActivity : BaseActivityWithPresenter<RegisterPhonePresenter, RegisterPhoneView>(), RegisterPhoneView {

    override val createPresenter: () -> RegisterPhonePresenter = {
        RegisterPhonePresenter(this)
    }


    /**
     * Dismisses the dialog opened in toGetCode and makes the code button clickable again, since
     * the countdown that would otherwise control clickability never starts on failure.
     */
    override fun getVerifyCodeFail() {
        progressDialog.dismiss()

        binding.getVerificationBtn.isClickable = true
    }

    override fun getVerifyCodeSuccess() {
        progressDialog.dismiss()
        // The timer starts only after the presenter confirms the code was sent, so a failed
        // request never locks the button for a minute.
        countDownTimer.start()
    }

    override val mContext: Context
        get() = this@RegisterPhoneActivity

    /**
     * Whichever of onCreate, initData or initView touches this first inflates it, and every later
     * access reuses that same view tree.
     */
    private val binding by lazy {
        ActivityRegisterPhoneBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_register_phone

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
        binding.emailRegisterTv.setOnClickListener {
            openEmailRegister()
        }

        // isPwd true means the field is masked, so a tap unmasks it and shows the open-eye icon,
        // and the next tap reverses both.
        binding.eyeImg.setOnClickListener {
            //密码显示切换
            if (isPwd) {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_open)
                binding.passTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isPwd = false
            } else {
                binding.eyeImg.setImageResource(R.drawable.ic_eye_close)
                binding.passTv.transformationMethod = PasswordTransformationMethod.getInstance()
                isPwd = true
            }

            //重新将光标改为之前的位置
            binding.passTv.setSelection(binding.passTv.text.toString().length)
        }

        binding.eyeAgainImg.setOnClickListener {
            //密码显示切换
            if (isPwdAgain) {
                binding.eyeAgainImg.setImageResource(R.drawable.ic_eye_open)
                binding.passAgainTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
                isPwdAgain = false
            } else {
                binding.eyeAgainImg.setImageResource(R.drawable.ic_eye_close)
                binding.passAgainTv.transformationMethod = PasswordTransformationMethod.getInstance()
                isPwdAgain = true
            }

            //重新将光标改为之前的位置
            binding.passAgainTv.setSelection(binding.passAgainTv.text.toString().length)
        }

        // Only the format is checked here; toGetCode re-reads the trimmed text and also rejects it
        // when empty.
        binding.getVerificationBtn.setOnClickListener {
            val phoneNumber = binding.phoneEt.text.toString().trim()
            if (!PatternUtils.isPhoneNumber(phoneNumber)) {
                ToastMaker.showMessage(getString(R.string.str_phone_is_error))
                return@setOnClickListener
            }

            toGetCode()
        }

        // The when branches are tried in order, and the first match shows its message and returns,
        // so presenter.register runs only when none match. For example, password "abc" with an
        // empty confirmation hits the empty-password branch and never reaches the mismatch check.
        binding.registerBtn.setOnClickListener {
            val account = binding.phoneEt.text.toString()
            // The value is trimmed but not validated before it is passed to register.
            val phoneCode = binding.phoneTv.text.toString().trim()

            val pwd = binding.passTv.text.toString()
            val pwdAgain = binding.passAgainTv.text.toString()
            val nick = binding.nickTv.text.toString()
            val verify = binding.verifyTv.text.toString()


            when {
                TextUtils.isEmpty(account) -> {
                    ToastMaker.showMessage(mContext.getString(R.string.str_phone_is_empty))
                    return@setOnClickListener
                }
                !PatternUtils.isPhoneNumber(account) -> {
                    ToastMaker.showMessage(mContext.getString(R.string.str_phone_is_error))
                    return@setOnClickListener
                }
                TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain) -> {
                    ToastMaker.showMessage(mContext.getString(R.string.str_pwd_is_empty))
                    return@setOnClickListener
                }
                // The PasswordValidatorUtils rule applies only while DeviceType.ONE.type equals
                // "App". Otherwise any non-empty matching password passes this point.
                DeviceType.ONE.type == "App"&&!PasswordValidatorUtils.validate(pwd) -> {
                    ToastMaker.showMessage(R.string.pwd_input_des)
                    return@setOnClickListener
                }
                pwd != pwdAgain -> {
                    ToastMaker.showMessage(mContext.getString(R.string.pwd_not_same))
                    return@setOnClickListener
                }
                TextUtils.isEmpty(verify) -> {
                    ToastMaker.showMessage(mContext.getString(R.string.str_verify_is_empty))
                    return@setOnClickListener
                }
                TextUtils.isEmpty(nick) -> {
                    ToastMaker.showMessage(mContext.getString(R.string.str_nick_name_is_empty))
                    return@setOnClickListener
                }
            }

            presenter.register(account, phoneCode, pwd, verify, nick)
        }

    }

    override fun initView() {

        // The password hint is shown when either DeviceType.ONE or DeviceType.TWO has type "App",
        // while register enforces the rule only for ONE.
        if(DeviceType.ONE.type == "App"||DeviceType.TWO.type == "App"){
            binding.tvPwdDes.visibility = View.VISIBLE
        }

        // When the password field gains focus, check the phone number entered before it
        binding.passTv.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                val phone = binding.phoneEt.text.toString()
                // An empty phone is let through so focus is not pulled back before anything has
                // been typed. Only a non-empty, badly formed number sends focus back to the phone
                // field.
                if(!TextUtils.isEmpty(phone)&&!PatternUtils.isPhoneNumber(phone)){
                    ToastMaker.showMessage(R.string.str_phone_is_error)
                    binding.phoneEt.requestFocus()
                }
            }
        }



    }

    private val progressDialog by lazy {
        ProgressHintDialog(mContext)
    }

    private val countDownTimer by lazy {
        // The timer runs 60000 ms and ticks every 1000 ms, and the label uses whole seconds by
        // integer division, e.g. 59400 ms left shows "59s". Each tick keeps the button
        // unclickable, and onFinish restores clickability and the original label.
        object : CountDownTimer(60 * 1000L, 1000) {
            override fun onFinish() {
                binding.getVerificationBtn.isClickable = true
                binding.getVerificationBtn.text = resources.getString(R.string.str_send_verify_code)
            }

            override fun onTick(millisUntilFinished: Long) {
                binding.getVerificationBtn.isClickable = false
                binding.getVerificationBtn.text = String.format("%1\$ds", millisUntilFinished / 1000L)
            }

        }
    }


    /**
     * Both flags start true, meaning masked, and each eye-icon handler flips its own flag on every
     * tap.
     */
    private var isPwd = true
    private var isPwdAgain = true
    private fun toGetCode() {
        val account = binding.phoneEt.text.toString().trim()
        if (TextUtils.isEmpty(account)) {
            ToastMaker.showMessage(getString(R.string.str_phone_is_empty))
            return
        }

        // The dialog is dismissed by getVerifyCodeSuccess or getVerifyCodeFail once the presenter
        // answers.
        progressDialog.showDialog()
        presenter.getVerifyCode(account)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to views of a destroyed activity. Any
        // exception from the lazy timer is swallowed so destruction continues.
        try {
            countDownTimer.cancel()
        } catch (ignored: Exception) {
        }
    }

    override fun registerSuccess() {
        // Posts the phone text as typed, without trimming, inside EventBusSdkBean.AccountResult
        // before closing.
        EventBus.getDefault().post(EventBusSdkBean.AccountResult(binding.phoneEt.text.toString()))
           ToastMaker.showMessage(R.string.str_success)
           finish()
    }


    private fun openEmailRegister() {
        // Launches the email registration screen and finishes this one, so Back does not return
        // here.
        RegisterActivity.getCallIntent(mContext)
        finish()
    }


    companion object {
        /**
         * Starts the activity directly and returns nothing, despite the name.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, RegisterPhoneActivity::class.java))
        }
    }
}

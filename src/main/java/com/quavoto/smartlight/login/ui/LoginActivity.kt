/*
 * Runs the login screen. On setup it resets the mesh network, shows or hides the privacy-policy
 * row based on a device-type check, fills in the stored user's credentials, and wires up the
 * buttons and password field. onLoginClick checks the input and passes account and password to the
 * presenter, which calls back loginSuccess to open the home screen. The activity registers with
 * EventBus in initView and unregisters in onDestroy, so a registration result can fill in the
 * account field. Three flags hold screen state: the checkbox value, whether the policy row is
 * shown, and whether the password is masked.
 */
package com.quavoto.smartlight.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityLoginBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.login.mvp.presenter.LoginPresenter
import com.quavoto.smartlight.login.mvp.view.LoginView
import com.quavoto.smartlight.utils.PatternUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivityWithPresenter<LoginPresenter, LoginView>(), LoginView {
    companion object {
        /**
         * Starts LoginActivity straight from the given context rather than returning an Intent.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Mirrors the checkbox through its listener. It starts false, so when the policy row is shown,
     * login is blocked until the box is ticked.
     */
    private var privacyPolicyCheck = false
    /**
     * Set only in initData. When false, onLoginClick ignores the checkbox entirely.
     */
    private var showPrivacyPolicy = false
    /**
     * Inflated on first access; onCreate installs its root as the content view, so every handler
     * works on the displayed views.
     */
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override val createPresenter: () -> LoginPresenter = {
        LoginPresenter(this)
    }

    /**
     * True while the password is masked; togglePasswordVisibility flips it together with the eye
     * icon and transformation method.
     */
    private var isPwd = true

    override val layoutId: Int
        get() = R.layout.activity_login

    override val mContext: Context
        get() = this

    override fun initData() {
        BleMeshManagerImpl.resetMeshNetwork()

        // The privacy row and its required checkbox appear only when DeviceType.TWO's type equals
        // "App".
        if (DeviceType.TWO.type == "App") {
            binding.llPrivacyPolicy.visibility = View.VISIBLE
            showPrivacyPolicy = true
        } else {
            binding.llPrivacyPolicy.visibility = View.GONE
            showPrivacyPolicy = false
        }
        binding.checkbox.setOnCheckedChangeListener { compoundButton, b -> privacyPolicyCheck = b }
        binding.tvPrivacyPolicy.setOnClickListener { onPrivacyPolicyClick(this@LoginActivity, it) }
        binding.registerTv.setOnClickListener { onRegisterClick(this@LoginActivity, it) }
        binding.resetPwdTv.setOnClickListener { onResetPwdClick(binding, this@LoginActivity, it) }
        binding.loginBtn.setOnClickListener { onLoginClick(binding, this@LoginActivity, it) }
        binding.passTv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The clear icon shows only while the password has text; INVISIBLE keeps its
                // layout space so the row does not shift.
                if (null == text || text.isEmpty()) {
                    binding.deleteImg.visibility = View.INVISIBLE
                } else {
                    binding.deleteImg.visibility = View.VISIBLE
                }
            }
        })
        binding.deleteImg.setOnClickListener { onClearPasswordClick(binding, it) }
        binding.eyeImg.setOnClickListener { togglePasswordVisibility(binding, this@LoginActivity, it) }
    }

    override fun initView() {
        // The guard prevents a second register call, which EventBus rejects for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // With no current user, both fields stay empty; otherwise the stored email and password
        // are filled in.
        val user = UserImpl.getCurrentUser()
        user?.let {
            binding.accountTv.setText(it.email)
            binding.passTv.setText(it.pwd)
        }

        // The hint offers phone or email when either ONE's or NINE's type equals "App", and email
        // alone otherwise.
        val hint = if (DeviceType.ONE.type == "App"
            || DeviceType.NINE.type == "App") {
            getString(R.string.phone_number_or_email)
        } else {
            getString(R.string.str_email)
        }

        binding.accountTv.hint = hint

        if (DeviceType.SEVEN.type == "App"){
            binding.logoIv.setImageResource(R.drawable.vision_logo)
        }
    }

    override fun loginSuccess() {
        // Finishing after opening home means pressing back does not return to the login screen.
        HomeActivity.getCallIntent(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView, so events are not delivered to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the account field can be updated directly with the newly
     * registered account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegistSuccess(accountResult: EventBusSdkBean.AccountResult) {
        binding.accountTv.setText(accountResult.account)
    }

    fun togglePasswordVisibility(
        binding: ActivityLoginBinding,
        loginActivity: LoginActivity,
        it: View
    ) {
        if (loginActivity.isPwd) {//显示密码
            binding.eyeImg.setImageResource(R.drawable.ic_eye_open)
            binding.passTv.transformationMethod = HideReturnsTransformationMethod.getInstance()
            loginActivity.isPwd = false
        } else {//隐藏密码
            binding.eyeImg.setImageResource(R.drawable.ic_eye_close)
            binding.passTv.transformationMethod = PasswordTransformationMethod.getInstance()
            loginActivity.isPwd = true
        }
        // Moves the cursor to the end of the text after the masking change, e.g. to position 6 for
        // a six-character password.
        binding.passTv.setSelection(binding.passTv.text.toString().length)
    }

    fun onResetPwdClick(
        binding: ActivityLoginBinding,
        loginActivity: LoginActivity,
        it: View
    ) {
        val account = binding.accountTv.text.toString()
        // An empty account, or one that PatternUtils does not accept as an email, opens the
        // phone-based reset; only an accepted email opens the email reset screen.
        if (TextUtils.isEmpty(account) || !PatternUtils.isLegalEmail(account)) {
            ForgetPwdPhoneActivity.getCallIntent(loginActivity.mContext)
        } else {
            ForgetPwdActivity.getCallIntent(loginActivity.mContext)
        }
    }

    private fun onRegisterClick(loginActivity: LoginActivity, it: View) {
        RegisterPhoneActivity.getCallIntent(loginActivity.mContext)
    }

    private fun onPrivacyPolicyClick(loginActivity: LoginActivity, it: View) {
        AppPrivacyPolicyActivity.getIntentCall(loginActivity)
    }

    private fun onClearPasswordClick(binding: ActivityLoginBinding, it: View) {
        binding.passTv.setText("")
    }

    private fun onLoginClick(
        binding: ActivityLoginBinding,
        loginActivity: LoginActivity,
        it: View
    ) {
        val account = binding.accountTv.text.toString()
        val password = binding.passTv.text.toString()
        // Checks run in order (empty account, empty password, policy not accepted); the first
        // failure shows a toast and stops. The empty-account toast reuses the email string
        // resource.
        if (TextUtils.isEmpty(account)) {
            ToastMaker.showMessage(R.string.str_email)
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastMaker.showMessage(R.string.str_input_pwd)
            return
        }
        // Blocks login only when the policy row is shown and the box is unticked; with the row
        // hidden, the checkbox value is never consulted.
        if (!privacyPolicyCheck && showPrivacyPolicy){
            ToastMaker.showMessage(getString(R.string.agree_to_privacy_policy))
            return
        }
        // The presenter carries out the login; on success it calls loginSuccess.
        loginActivity.presenter.login(account, password)
    }

}

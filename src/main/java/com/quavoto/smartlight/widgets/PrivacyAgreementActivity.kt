/*
 * Shows the privacy agreement text and, when its button is pressed, records consent in the app
 * preferences. It then picks the next screen by whether a saved token exists. The lazily inflated
 * binding supplies both the content view set in onCreate and the views wired in initView.
 */
package com.quavoto.smartlight.widgets

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityPrivacyAgreementBinding
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.login.ui.LoginActivity

class PrivacyAgreementActivity : BaseActivity() {

    /**
     * Inflated on first use; onCreate reads binding.root, so the same instance backs the content
     * view and the views configured in initView.
     */
    private val binding by lazy {
        ActivityPrivacyAgreementBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_privacy_agreement

    override fun initData() {
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.tvContent.text = getString(R.string.privacy_agreement_content)
        binding.btn.setOnClickListener {
            // Consent is stored before either branch runs, so the flag is set whichever screen
            // follows.
            SmartLightApplication.instance!!.preferences.putBoolean(
                ConstantModel.PRIVACY_AGREEMENT_STATUS,
                true
            ).flush()

            // A non-empty saved token sends the user to HomeActivity; an empty or missing one goes
            // to LoginActivity.
            if (!TextUtils.isEmpty(
                    SmartLightApplication.instance!!.preferences.getString(
                        ConstantModel.KEY_TOKEN
                    )
                )
            ) {
                HomeActivity.getCallIntent(this)
            } else {
                LoginActivity.getCallIntent(this)
                // Only the login branch finishes this activity; the home branch leaves it in
                // place.
                finish()//销毁当前页面
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view comes from the binding, not from layoutId.
        setContentView(binding.root)
    }
}

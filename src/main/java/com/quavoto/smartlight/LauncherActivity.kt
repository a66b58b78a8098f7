/*
 * Start-up screen that chooses between the privacy agreement, home and login. initView closes a
 * duplicate instance, reads the LOG_OUT extra, then checks the stored privacy-agreement flag and
 * the stored token in the application's preferences. Each branch compares the literal "App" with a
 * DeviceType value to pick a splash image and layout, then navigates at once or posts the
 * navigation to the main-thread handler after 1000 ms. onDestroy clears that handler so a pending
 * navigation does not run after the activity is gone.
 */
package com.quavoto.smartlight

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ScreenUtils as BlankjScreenUtils
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityLauncherBinding
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.login.ui.LoginActivity
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.widgets.PrivacyAgreementActivity

class LauncherActivity : BaseActivity() {
    private val binding: ActivityLauncherBinding by lazy {
        ActivityLauncherBinding.inflate(layoutInflater)
    }
    /**
     * Set from the LOG_OUT extra in initView; when true and no token is stored, tokenProcess goes
     * to login at once, with no splash image and no delay.
     */
    var logOut = false

    /**
     * Bound to the main looper so the delayed lambdas touch views and start activities on the UI
     * thread; every posted callback is removed in onDestroy.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override val layoutId: Int
        get() = R.layout.activity_launcher

    override fun initData() {
        // Returns quietly if no application instance exists; otherwise resets doLogoutToLogin to
        // false each time this screen initialises.
        val smartLightApplication: SmartLightApplication = SmartLightApplication.getInstance() ?: return
        smartLightApplication.doLogoutToLogin = false
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // Launched again on top of an existing task: just close this instance
        if (this.getIntent() != null && this.getIntent().getFlags() and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // LOG_OUT reads as false when the extra is absent.
        if ((this.getIntent() != null)) {
            this.logOut = this
                .getIntent()
                .getBooleanExtra("LOG_OUT", false)
        }

        val smartLightApplication: SmartLightApplication?=SmartLightApplication.getInstance()

        // Agreement already accepted leads straight to the token check. If it is not accepted,
        // only the DeviceType.SEVEN match shows its splash and opens the agreement after one
        // second; every other case falls through to tokenProcess without showing the agreement.
        if (smartLightApplication!!.preferences.getBoolean(ConstantModel.PRIVACY_AGREEMENT_STATUS, false)) {
            tokenProcess()
        } else if ("App" == DeviceType.SEVEN.type) {
            binding.ll.setBackgroundColor(Color.parseColor("#240503"))
            binding.newIv.setImageResource(R.mipmap.ic_vision_launcher_icon)
            handler.postDelayed({ openPrivacyAgreement() }, 1000L)
        } else
            tokenProcess()
    }

    /**
     * Chooses home when a non-empty token is stored and login otherwise; the DeviceType match
     * picks the splash image and which navigation helper is posted. A case that matches nothing
     * navigates immediately with no splash delay.
     */
    private fun tokenProcess(): Any {
        val smartLightApplication: SmartLightApplication?=SmartLightApplication.getInstance()
        // TextUtils.isEmpty treats both a null and an empty token as absent.
        return if (!TextUtils.isEmpty(smartLightApplication!!.preferences.getString(ConstantModel.KEY_TOKEN))) {
            if ("App" == DeviceType.THREE.type) {
                binding.iv.setImageResource(R.drawable.iv_launch)
                handler.postDelayed({ navigateToHomeFromStart() }, 1000L)
            } else if ("App" == DeviceType.SEVEN.type) {
                binding.ll.setBackgroundColor(Color.parseColor("#240503"))
                binding.newIv.setImageResource(R.mipmap.ic_vision_launcher_icon)
                handler.postDelayed({ navigateToHomeFromVision() }, 1000L)
            } else if ("App" == DeviceType.EIGHT.type) {
                binding.iv.setImageResource(R.drawable.iv_aimia_launch)
                handler.postDelayed({ navigateToHomeFromAimia() }, 1000L)
            } else if ("App" == DeviceType.THIRTEEN.type) {
                val imageViewLayoutParams =
                    binding.iv.layoutParams

                // Width becomes the screen width minus 100 px, e.g. 1080 gives 980, and height the
                // full screen height; the params are assigned back below because setting
                // layoutParams is what requests a new layout.
                imageViewLayoutParams.width = ScreenUtils.getScreenWidth(this) - 100

                imageViewLayoutParams.height =
                    BlankjScreenUtils.getScreenHeight()

                binding.iv.layoutParams =
                    imageViewLayoutParams

                binding.iv.setImageResource(R.drawable.ic_launcher_elite)
                handler.postDelayed({ navigateToHomeFromElite() }, 1000L)
            } else if ("App" == DeviceType.FIFTEEN.type) {
                binding.newIv.setImageResource(R.drawable.ic_launcher_norlux)
                handler.postDelayed({ navigateToHomeFromTimer() }, 1000L)
            } else if ("App" == DeviceType.SEVENTEEN.type) {

                // Changes background, visibility and sizing as well as the drawable, unlike the
                // other branches.
                applySarinLaunchStyle()

                handler.postDelayed({ navigateToHomeFromDelay() }, 1000L)
            } else {
                navigateToHomeAndClear()
            }
        } else if (this.logOut) {
            navigateToLogin()
        } else if ("App" == DeviceType.SEVEN.type) {
            binding.newIv.setImageResource(R.mipmap.ic_vision_launcher_icon)
            handler.postDelayed({ navigateToLoginFromPrefs() }, 1000L)
        } else if ("App" == DeviceType.THREE.type) {
            binding.iv.setImageResource(R.drawable.iv_launch)
            handler.postDelayed({ navigateToLoginFromToken() }, 1000L)
        } else if ("App" == DeviceType.EIGHT.type) {
            binding.iv.setImageResource(R.drawable.iv_aimia_launch)
            handler.postDelayed({ navigateToLoginAndFinish() }, 1000L)
        } else if ("App" == DeviceType.THIRTEEN.type) {
            val imageViewLayoutParams =
                binding.iv.layoutParams

            imageViewLayoutParams.width = ScreenUtils.getScreenWidth(this) - 100

            imageViewLayoutParams.height =
                BlankjScreenUtils.getScreenHeight()

            binding.iv.layoutParams =
                imageViewLayoutParams

            binding.iv.setImageResource(R.drawable.ic_launcher_elite)
            handler.postDelayed({ navigateToLoginFromStart() }, 1000L)
        } else if ("App" == DeviceType.FIFTEEN.type) {
            binding.newIv.setImageResource(R.drawable.ic_launcher_norlux)
            handler.postDelayed({ navigateToLoginFromToken() }, 1000L)
        } else if ("App" == DeviceType.SEVENTEEN.type) {

            applySarinLaunchStyle()

            handler.postDelayed({ navigateToLoginFromStart() }, 1000L)
        } else {
            navigateToLoginFromStart()
        }
    }

    /**
     * Shows newIv centred on a white background and hides iv. newIv is sized to 70% of the screen
     * width with wrapped height, and adjustViewBounds with FIT_CENTER keeps the drawable's aspect
     * ratio inside that width. The params are RelativeLayout params, so CENTER_IN_PARENT takes
     * effect only under a RelativeLayout parent.
     */
    private fun applySarinLaunchStyle() {

        binding.ll.setBackgroundColor(
            android.graphics.Color.parseColor("#ffffff")
        )

        binding.iv.visibility = android.view.View.GONE
        binding.newIv.visibility = android.view.View.VISIBLE

        val screenWidth = ScreenUtils.getScreenWidth(this)

        // toInt truncates: a 1079 px screen gives 755.3, stored as 755.
        val targetWidth = (screenWidth * 0.70f).toInt()

        val layoutParams =
            android.widget.RelativeLayout.LayoutParams(
                targetWidth,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT
            )

        layoutParams.addRule(
            android.widget.RelativeLayout.CENTER_IN_PARENT
        )

        binding.newIv.layoutParams = layoutParams

        binding.newIv.adjustViewBounds = true
        binding.newIv.scaleType =
            android.widget.ImageView.ScaleType.FIT_CENTER

        binding.newIv.setImageResource(
            R.drawable.ic_launcher_sarin
        )
    }

    /**
     * Finishing the launcher keeps Back from the agreement screen from returning to the splash.
     */
    private fun openPrivacyAgreement() {
        this.startActivity(Intent(this, PrivacyAgreementActivity::class.java))
        this.finish()
    }

    /**
     * The login helpers finish this activity after calling getCallIntent; the home helpers leave
     * it running.
     */
    private fun navigateToLoginFromPrefs() {
        LoginActivity.getCallIntent(this)
        this.finish()
    }

    private fun navigateToHomeFromTimer() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToLoginFromToken() {
        LoginActivity.getCallIntent(this)
        this.finish()
    }

    private fun navigateToHomeFromStyle() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToHomeFromElite() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToLoginAndFinish() {
        LoginActivity.getCallIntent(this)
        this.finish()
    }

    private fun navigateToHomeFromVision() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToHomeAndClear() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToHomeFromAimia() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToHomeFromStart() {
        HomeActivity.getCallIntent(this)
    }

    private fun navigateToLogin() {
        LoginActivity.getCallIntent(this)
        this.finish()
    }

    private fun navigateToLoginFromStart() {
        LoginActivity.getCallIntent(this)
        this.finish()
    }

    private fun navigateToHomeFromDelay() {
        HomeActivity.getCallIntent(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing binding here inflates the lazy view tree, whose root becomes the content view.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Drops pending delayed navigations so none fires on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

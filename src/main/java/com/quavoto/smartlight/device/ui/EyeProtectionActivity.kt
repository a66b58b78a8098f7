/*
 * Shows an eye-protection menu for one mesh node or device group, revealing only the entries whose
 * type strings the caller passed in. getCallIntent packs the node, group, PageFrom and menu list
 * into an Intent and starts this activity. initView unpacks them into fields, and initData must
 * run after it, because it reads customList to choose the visible entries and hands
 * deviceInfoBean, deviceGroup and pageFrom on to the settings screen.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.constant.UserAdvanceConfigurationMenuList
import com.quavoto.smartlight.databinding.ActivityEyeProtectionBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.presenter.EyeProtectionPresenter
import com.quavoto.smartlight.device.mvp.view.EyeProtectionView
import com.quavoto.smartlight.more.ui.EyeProtectionSettingsActivity
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class EyeProtectionActivity : BaseActivityWithPresenter<EyeProtectionPresenter, EyeProtectionView>(),
    EyeProtectionView {

    override val layoutId: Int
        get() = R.layout.activity_eye_protection
    private val binding: ActivityEyeProtectionBinding by lazy {
        ActivityEyeProtectionBinding.inflate(
            layoutInflater
        )
    }
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null

    private var pageFrom: PageFrom = PageFrom.NORMAL
    private var mVisible: Boolean = false
    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            titleBar.setTitle("")
            titleBar.setBackImageClickListener {
                finish()
            }

            // Unknown types are skipped and duplicates only set the same visibility again. Entries
            // whose type is missing keep the visibility the layout gives them. For example, a list
            // holding only SET_EYE_PROTECTOR's type makes only customerEyePermissionTv visible.
            customList.forEach { type ->
                when (type) {
                    UserAdvanceConfigurationMenuList.SET_EYE_PROTECTION.type -> {
                        eyeProtectionSettingTv.visibility = View.VISIBLE
                    }

                    UserAdvanceConfigurationMenuList.SET_EYE_PROTECTOR.type -> {
                        customerEyePermissionTv.visibility = View.VISIBLE
                    }
                }
            }

            eyeProtectionSettingTv.setOnClickListener {
                EyeProtectionSettingsActivity.getCallIntent(
                    mContext,
                    device = deviceInfoBean,
                    deviceGroup = deviceGroup,
                    pageFrom = pageFrom
                )
            }
            customerEyePermissionTv.setOnClickListener {
                AccountReleaseTimeLimitPermissionActivity.getCallIntent(
                    context = mContext,
                    type = UserAdvanceConfigurationMenuList.SET_EYE_PROTECTION
                )
            }
        }
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        deviceGroup = intent.getParcelableExtra(CURRENT_GROUP)
        // The literal key equals PAGE_FROM. The extra must be present, since casting a missing
        // value to the non-null PageFrom throws.
        pageFrom = intent.getSerializableExtra("PAGE_FROM") as PageFrom
        // Like the cast above, this throws if MENU_TYPE was not supplied, so callers should go
        // through getCallIntent.
        customList = intent.getStringArrayListExtra(MENU_TYPE) as ArrayList<String>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every pending callback and message, so nothing posted to this
        // handler runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override val createPresenter: () -> EyeProtectionPresenter = { EyeProtectionPresenter(this) }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val MENU_TYPE = "MENU_TYPE"
        /**
         * The extra keys written here must match the ones initView reads. The node goes in through
         * GroupDataWriter.createIntent under CURRENT_DEVICE, and the group, PageFrom and menu list
         * are added before the activity starts.
         */
        fun getCallIntent(
            context: Context,
            deviceInfoBean: ProvisionedMeshNode?,
            pageFrom: PageFrom,
            deviceGroup: DeviceGroup?,
            customList: ArrayList<String>
        ) {
            val intent = GroupDataWriter.createIntent(
                context,
                EyeProtectionActivity::class.java,
                CURRENT_DEVICE,
                deviceInfoBean
            )
            intent.putExtra(CURRENT_GROUP, deviceGroup)
            intent.putExtra(PAGE_FROM, pageFrom)
            intent.putExtra(MENU_TYPE, customList)
            context.startActivity(intent)
        }
    }

    /**
     * Starts empty and is replaced in initView with the list from the Intent.
     */
    var customList: ArrayList<String> = ArrayList()
}

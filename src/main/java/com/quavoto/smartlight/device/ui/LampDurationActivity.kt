/*
 * Shows a device's duration-related menu, revealing only the entries whose type codes the launcher
 * passed in, and opens the matching screen when one is tapped. getCallIntent packs the mesh node,
 * group, page origin and menu list into extras. initView reads these back into fields, and
 * initData uses customList to set visibility and wires each entry to forward deviceInfoBean,
 * pageFrom and the group. mVisible follows onResume and onPause, and the main-looper handler is
 * cleared in onDestroy.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.constant.UserAdvanceConfigurationMenuList
import com.quavoto.smartlight.databinding.ActivityLampDurationBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.presenter.LampDurationPresenter
import com.quavoto.smartlight.device.mvp.view.LampDurationView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 灯时长
 */
class LampDurationActivity : BaseActivityWithPresenter<LampDurationPresenter, LampDurationView>(),
    LampDurationView {
    override val layoutId: Int
        get() = R.layout.activity_lamp_duration

    override val createPresenter: () -> LampDurationPresenter =
        { LampDurationPresenter(this) }

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setTitle(getString(R.string.lamp_duration))
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // Each string in customList is compared against three menu types. A duplicate just sets
        // VISIBLE again, an unknown type is ignored, and entries not named keep their layout
        // visibility.
        customList.forEach {
            if (it == UserAdvanceConfigurationMenuList.SET_DURATION.type) {
                binding.setLampDurationTv.visibility = View.VISIBLE
            } else if (it == UserAdvanceConfigurationMenuList.UNLOCK_DURATION.type) {
                binding.unlockLampTv.visibility = View.VISIBLE
            } else if (it == UserAdvanceConfigurationMenuList.SET_AUTHORIZER.type) {
                binding.customerUnrestractedPermissionTv.visibility = View.VISIBLE
            }
        }
        // deviceGroup and deviceInfoBean are nullable, so the next screen can receive a null group
        // or node when those extras were absent.
        binding.setLampDurationTv.setOnClickListener {
            LampDurationSettingActivity.getCallIntent(
                this@LampDurationActivity,
                deviceInfoBean,
                pageFrom,
                deviceGroup?.group
            )
        }
        // Forwards the same three values as the set-duration entry but opens the unlock screen
        // instead.
        binding.unlockLampTv.setOnClickListener {
            UnblockLampActivity.getCallIntent(
                this@LampDurationActivity,
                deviceInfoBean,
                pageFrom,
                deviceGroup?.group
            )

        }
        binding.customerUnrestractedPermissionTv.setOnClickListener {
            AccountReleaseTimeLimitPermissionActivity.getCallIntent(
                this@LampDurationActivity,
                UserAdvanceConfigurationMenuList.UNLOCK_DURATION
            )
        }
    }

    /**
     * initData only sees the launcher's list if initView has already run. Otherwise it iterates
     * this empty default and shows no entries.
     */
    var customList = arrayListOf<String>()
    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        deviceGroup = intent.getParcelableExtra(CURRENT_GROUP)
        // Both casts are to non-null types, so a missing PAGE_FROM or MENU_TYPE extra throws
        // rather than falling back to the defaults.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        customList = intent.getStringArrayListExtra(MENU_TYPE) as ArrayList<String>
    }

    /**
     * Created lazily on first access, which onCreate triggers through setContentView, so all later
     * uses share the views on screen.
     */
    private val binding by lazy {
        ActivityLampDurationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Kept only until initView replaces it with the PAGE_FROM extra.
     */
    private var pageFrom = PageFrom.NORMAL
    private var deviceGroup: DeviceGroup? = null

    /**
     * True only between onResume and onPause, that is, while the screen is in the foreground.
     */
    private var mVisible: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so nothing
        // queued here runs after the activity is destroyed.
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

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val MENU_TYPE = "MENU_TYPE"
        /**
         * Extras are keyed by the companion constants that initView reads back. node and group may
         * be null but customList may not, and the screen is started without waiting for a result.
         */
        fun getCallIntent(
            context: Context,
            node: ProvisionedMeshNode?,
            pageFrom: PageFrom,
            group: DeviceGroup?,
            customList: ArrayList<String>,
        ) {
            val intent = Intent(context, LampDurationActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, node)
            intent.run {
                putExtra(CURRENT_GROUP, group)
                putExtra(PAGE_FROM, pageFrom)
                putExtra(MENU_TYPE, customList)
                context.startActivity(this)
            }
        }
    }
}

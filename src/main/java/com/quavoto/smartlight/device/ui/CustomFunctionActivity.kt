/*
 * Shows a screen of custom setting entries for a mesh node or group, revealing only the entries
 * whose types arrive in the menu list. Callers go through getCallIntent, which packs the node,
 * group, origin page and list into extras. initView reads those extras back into fields, and
 * initData then relies on customList already holding them to decide which rows to show. Each
 * visible row opens its own setting screen, forwarding the same four values unchanged.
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
import com.quavoto.smartlight.databinding.ActivityCustomFunctionBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.mvp.presenter.CustomFunctionPresenter
import com.quavoto.smartlight.device.mvp.view.CustomFunctionView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 功能自定义设置
 */
class CustomFunctionActivity :
    BaseActivityWithPresenter<CustomFunctionPresenter, CustomFunctionView>(), CustomFunctionView {
    override val mContext: Context
        get() = this

    override val createPresenter: () -> CustomFunctionPresenter = { CustomFunctionPresenter(this) }

    /**
     * True from onResume until the next onPause.
     */
    private var mVisible: Boolean = false

    /**
     * Bound to the main looper; every pending callback and message is cleared in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null
    private var pageFrom: PageFrom = PageFrom.NORMAL
    /**
     * Type strings received under MENU_TYPE; each matching type reveals one row, and the whole
     * list is passed on to the next screen.
     */
    var customList = arrayListOf<String>()
    override val layoutId: Int
        get() = R.layout.activity_custom_function

    /**
     * Inflated lazily on first access; onCreate sets its root as the content view, so the rows
     * configured in initData are the ones on screen.
     */
    private val binding: ActivityCustomFunctionBinding by lazy {
        ActivityCustomFunctionBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.titleBar.setTitle("")
        binding.titleBar.setBackImageClickListener { finish() }
        // Types other than the two matched here are ignored, and a duplicate type just sets the
        // same row visible again.
        customList.forEach {
            when (it) {
                UserAdvanceConfigurationMenuList.DURATION_LOCK.type -> {
                    binding.lightRestrictionTv.visibility = View.VISIBLE
                }

                UserAdvanceConfigurationMenuList.EYE_PROTECTION.type -> {
                    binding.eyeProtectionTv.visibility = View.VISIBLE
                }
            }
        }

        // Both rows forward identical node, group, origin and list values, so the child screen
        // works on the same target as this one.
        binding.lightRestrictionTv.setOnClickListener {
            LampDurationActivity.getCallIntent(mContext, deviceInfoBean, pageFrom, deviceGroup, customList)
        }
        binding.eyeProtectionTv.setOnClickListener {
            EyeProtectionActivity.getCallIntent(mContext, deviceInfoBean, pageFrom, deviceGroup, customList)
        }
    }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val MENU_TYPE = "MENU_TYPE" //支持哪些功能自定义设置。


        /**
         * Starts the activity itself rather than returning the intent; the keys used here must
         * match the ones read in initView.
         */
        fun getCallIntent(
            context: Context,
            node: ProvisionedMeshNode?,
            pageFrom: PageFrom,
            deviceGroup: DeviceGroup?,
            customList: ArrayList<String>,
        ) {
            val intent = Intent(context, CustomFunctionActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, node)
            intent.putExtra(CURRENT_GROUP, deviceGroup)
            intent.putExtra(PAGE_FROM, pageFrom)
            intent.putExtra(MENU_TYPE, customList)
            context.startActivity(intent)
        }

    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        deviceGroup = intent.getParcelableExtra(CURRENT_GROUP)
        // Both casts require PAGE_FROM and MENU_TYPE to be present, so the screen must be opened
        // with the extras that getCallIntent sets.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        customList = intent.getStringArrayListExtra(MENU_TYPE) as ArrayList<String>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still queued so no callback runs after the activity is gone.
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
}

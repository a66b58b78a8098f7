/*
 * Shows a settings menu for one provisioned mesh node and routes taps to the scene, gesture and
 * mark-area screens. getCallIntent packs the product key, device key and node into intent extras,
 * and initView reads them back. initData wires the views to static handlers in the companion
 * object. The mark-area tap does not navigate directly: it asks the base class for an operation
 * permission. The answer comes back through hasdeviceOperationPermission, which opens
 * MarkAreaActivity for role 1002, and for role 1003 only while the activity is resumed.
 */
package com.quavoto.smartlight.mattress.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneSettingBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.mattress.mvp.presenter.SceneSettingPresenter
import com.quavoto.smartlight.mattress.mvp.view.SceneSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SceneSettingActivity :
    BaseActivityWithPresenter<SceneSettingPresenter, SceneSettingView>(), SceneSettingView {
    companion object {
        // KEY值
        private const val PRODUCT_KEY = "PRODUCT_KEY"
        private const val DEVICE_KEY = "DEVICE_KEY"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"


        /**
         * Starts the activity itself rather than returning the intent. The three extras it puts
         * are exactly the ones initView reads back.
         */
        fun getCallIntent(
            context: Context, productKey: String, deviceKey: String,
            device: ProvisionedMeshNode
        ) {
            val intent: Intent =
                IntentFactory.createIntent(context, SceneSettingActivity::class.java, PRODUCT_KEY, productKey)

            intent.putExtra(DEVICE_KEY, deviceKey)
            intent.putExtra(EXTRA_DEVICE, device)

            context.startActivity(
                intent
            )
        }

        @JvmStatic
        fun onSceneSettingClick(self: SceneSettingActivity, view: View) {
            //场景设置
            self.deviceInfoBean?.let {
                // allInOneType 0 or 1 opens the recognition scene screen, and any other value, for
                // example 2, opens the content screen. Nothing happens when no node was passed in.
                if (1 == it.allInOneType
                    || 0 == it.allInOneType
                ) {
                    SceneRecognitionSceneActivity.getCallIntent(
                        self,
                        self.productKey,
                        self.deviceKey,
                        it
                    )
                } else {
                    SceneSettingContentActivity.getCallIntent(
                        self,
                        self.productKey,
                        self.deviceKey,
                        it
                    )
                }

            }
        }

        @JvmStatic
        fun onGestureClick(self: SceneSettingActivity, view: View) {
            self.deviceInfoBean?.run {
                // The MAC handed to the gesture screen is derived from the node's uuid rather than
                // read from an extra.
                val mac = MeshAppUtils.getTwelveMacByte(uuid)
                GuestureSettingActivity.getCallIntent(self.mContext, mac)
            }
        }

        @JvmStatic
        fun onMarkAreaClick(self: SceneSettingActivity, view: View) {
            // Only starts the permission check for the node's unicast address. Navigation happens
            // later in hasdeviceOperationPermission.
            self.deviceInfoBean?.let {
                //检查是否有权限
                self.getDeviceOperationPermission(it.unicastAddress)
            }
        }

        /**
         * 标题栏 点击 返回时 触发
         */
        @JvmStatic
        fun onBackClick(self: SceneSettingActivity) {
            self.finish()
        }


    }


    override val createPresenter: () -> SceneSettingPresenter = {
        SceneSettingPresenter(this)
    }
    
    /**
     * Stays null if the intent carried no node, and then every click handler and permission branch
     * does nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null

    /**
     * True only between onResume and onPause. It gates bleRangeJumpPage.
     */
    private var mVisible = false

    var productKey: String = ""
    var deviceKey: String = ""

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the same inflated binding is created on first access and then shared by onCreate
     * and the init methods.
     */
    private val binding: ActivitySceneSettingBinding by lazy {
        ActivitySceneSettingBinding.inflate(layoutInflater)
    }


    override val layoutId: Int get() = R.layout.activity_scene_setting

    override val mContext: Context get() = this

    override fun initView() {
        // The cast to String throws if the extra is missing, so any other launch path must supply
        // both key extras.
        productKey = intent.getStringExtra(PRODUCT_KEY) as String
        deviceKey = intent.getStringExtra(DEVICE_KEY) as String
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        binding.llGuesture.visibility = View.GONE
    }

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                onBackClick(this@SceneSettingActivity)
            }

            markAreaTv.setOnClickListener{
                onMarkAreaClick(this@SceneSettingActivity, it)
            }

            sceneSettingTv.setOnClickListener{
                onSceneSettingClick(this@SceneSettingActivity, it)
            }

            tvGesture.setOnClickListener {
                onGestureClick(this@SceneSettingActivity, it)
            }
        }
    }

    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        // Role values other than 1002 and 1003 are ignored after the base call.
        when (roleType) {
            1002 -> {
                deviceInfoBean?.let {

                    val allInOneType = it.allInOneType
                    MarkAreaActivity.getCallIntent(
                        this,
                        productKey,
                        deviceKey,
                        if (allInOneType == 0
                            || allInOneType == 1
                            || allInOneType == 3
                        ) {
                            2
                        } else {
                            5

                        }, it
                    )
                }
            }

            // Same navigation as role 1002, but only if the screen is currently in the foreground.
            1003 -> {
                bleRangeJumpPage()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

    }

    private fun bleRangeJumpPage() {
        // A permission result that arrives while paused is dropped, not deferred until resume.
        if (mVisible) {
            deviceInfoBean?.let {
                MarkAreaActivity.getCallIntent(
                    this,
                    productKey,
                    deviceKey,
                    if (it.allInOneType == 0
                        || it.allInOneType == 1
                        || it.allInOneType == 3
                    ) {
                        2
                    } else {
                        5

                    }, it
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending callback and message on the main-thread handler so none runs after
        // destruction.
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

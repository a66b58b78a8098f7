/*
 * Shows one to three switch tiles for a single-fire panel, with the count and labels chosen by the
 * device type in the launch intent, and keeps one Boolean status per tile. It sends a status query
 * to the provisioned node, and query replies arriving through EventBus on the main thread
 * overwrite the statuses and repaint the tiles. Tapping a tile flips its status, repaints it and
 * passes all three statuses to the presenter as 1 or 0. The EventBus registration made in initView
 * is undone in onDestroy.
 */
package com.quavoto.smartlight.panel.ui

import com.quavoto.lightblesdk.cmd.MeshCommand
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View


import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySingleFireSettingBinding
import com.quavoto.smartlight.panel.presenter.SingleFireSettingPresenter
import com.quavoto.smartlight.panel.view.SingleFireSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SingleFireSettingActivity : BaseActivityWithPresenter<SingleFireSettingPresenter, SingleFireSettingView>(),
    SingleFireSettingView {


    /**
     * Holds SINGLE_FIRE_1 only until initView reads the real type from the intent extra.
     */
    private var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1
    override val createPresenter: () -> SingleFireSettingPresenter = {
        SingleFireSettingPresenter(this)
    }
    private val handler = Handler(Looper.getMainLooper())
    private val binding by lazy { ActivitySingleFireSettingBinding.inflate(layoutInflater) }
    /**
     * Per-tile on/off flags shared by the click handlers and onSingleFireResult; query replies
     * update only the flags for tiles that match deviceType.
     */
    var oneStatus = false
    var twoStatus = false
    var threeStatus = false

    override val mContext: Context
        get() = this@SingleFireSettingActivity

    override val layoutId: Int
        get() = R.layout.activity_single_fire_setting

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // Request the current switch states from the node
        val destAddr: Int? = BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress
        // The destination is null when no mesh node is provisioned, because of the safe call, and
        // is passed on as it is.
        MeshAppUtils.sendData(destAddr, PageSource.NORMAL, MeshCommand().query(43), {
        }, false)
    }

    override fun initView() {
        // Launch through getCallIntent so the extra is present; a missing extra makes this cast to
        // a non-null type throw.
        deviceType = intent.getSerializableExtra(DEVICE_TYPE) as MeshAppUtils.ZmjDeviceType

        // Types other than the three single-fire ones match the else branch and keep the layout's
        // own tile visibility and labels.
        when (deviceType) {
            MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1 -> {
                binding.oneLl.visibility = View.VISIBLE
                binding.oneTopTv.text = getText(R.string.key)
            }
            MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2 -> {
                binding.oneLl.visibility = View.VISIBLE
                binding.twoLl.visibility = View.VISIBLE
                binding.oneTopTv.text = getText(R.string.left_key)
                binding.twoTopTv.text = getText(R.string.right_key)
            }
            MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3 -> {
                binding.oneLl.visibility = View.VISIBLE
                binding.twoLl.visibility = View.VISIBLE
                binding.threeLl.visibility = View.VISIBLE
                binding.oneTopTv.text = getText(R.string.left_key)
                binding.twoTopTv.text = getText(R.string.middle_key)
                binding.threeTopTv.text = getText(R.string.right_key)
            }
            else -> {}
        }
        // Results are delivered to onSingleFireResult only after this registration, which lasts
        // until onDestroy.
        EventBus.getDefault().register(this)
        binding.oneLl.setOnClickListener {
            oneStatus = !oneStatus
            changeOne(oneStatus)
            // All three statuses go out on every tap, not only the one that changed; for example,
            // tapping tile one while tile two is on and tile three is off sends (deviceType, 1, 1,
            // 0).
            presenter.sendData(
                deviceType,
                if (oneStatus) 1 else 0,
                if (twoStatus) 1 else 0,
                if (threeStatus) 1 else 0
            )
        }
        // Same flip, repaint and send as tile one, applied to the second flag.
        binding.twoLl.setOnClickListener {
            twoStatus = !twoStatus
            changeTwo(twoStatus)
            presenter.sendData(
                deviceType,
                if (oneStatus) 1 else 0,
                if (twoStatus) 1 else 0,
                if (threeStatus) 1 else 0
            )
        }
        // Same flip, repaint and send as tile one, applied to the third flag.
        binding.threeLl.setOnClickListener {
            threeStatus = !threeStatus
            changeThree(threeStatus)
            presenter.sendData(
                deviceType,
                if (oneStatus) 1 else 0,
                if (twoStatus) 1 else 0,
                if (threeStatus) 1 else 0
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any runnables still queued on the main-thread handler so none run after the screen
        // is gone.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }


    private var mVisible = false
    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingleFireResult(singleFireResult: EventBusSdkBean.SingleFireResult) {
        // Only query replies update the displayed states
        if (singleFireResult.isQuery) {
            // Only as many statuses as the device has tiles are copied; for example, a
            // SINGLE_FIRE_2 reply leaves threeStatus unchanged.
            when (deviceType) {
                MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1 -> {
                    oneStatus = singleFireResult.oneStatus
                    changeOne(oneStatus)
                }
                MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2 -> {
                    oneStatus = singleFireResult.oneStatus
                    changeOne(oneStatus)
                    twoStatus = singleFireResult.twoStatus
                    changeTwo(twoStatus)
                }
                MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3 -> {
                    oneStatus = singleFireResult.oneStatus
                    changeOne(oneStatus)
                    twoStatus = singleFireResult.twoStatus
                    changeTwo(twoStatus)
                    threeStatus = singleFireResult.threeStatus
                    changeThree(threeStatus)
                }
                else -> {}
            }
        }
    }

    /**
     * An on tile shows both texts in the main colour with the open label; an off tile uses the
     * secondary text colour with the close label.
     */
    private fun changeOne(open: Boolean) {
        if (open) {
            binding.oneTopTv.setTextColor(resources.getColor(R.color.color_main))
            binding.oneBottomTv.setTextColor(resources.getColor(R.color.color_main))
            binding.oneBottomTv.text = getString(R.string.str_open_1)
        } else {
            binding.oneTopTv.setTextColor(resources.getColor(R.color.color_text_one_ex))
            binding.oneBottomTv.setTextColor(resources.getColor(R.color.color_text_one_ex))
            binding.oneBottomTv.text = getString(R.string.str_close_1)
        }
    }

    /**
     * Same repaint rule as changeOne, applied to the third tile's views.
     */
    private fun changeThree(open: Boolean) {
        if (open) {
            binding.threeTopTv.setTextColor(resources.getColor(R.color.color_main))
            binding.threeBottomTv.setTextColor(resources.getColor(R.color.color_main))
            binding.threeBottomTv.text = getString(R.string.str_open_1)
        } else {
            binding.threeTopTv.setTextColor(resources.getColor(R.color.color_text_one_ex))
            binding.threeBottomTv.setTextColor(resources.getColor(R.color.color_text_one_ex))
            binding.threeBottomTv.text = getString(R.string.str_close_1)
        }
    }

    /**
     * Same repaint rule as changeOne, applied to the second tile's views.
     */
    private fun changeTwo(open: Boolean) {
        if (open) {
            binding.twoTopTv.setTextColor(resources.getColor(R.color.color_main))
            binding.twoBottomTv.setTextColor(resources.getColor(R.color.color_main))
            binding.twoBottomTv.text = getString(R.string.str_open_1)
        } else {
            binding.twoTopTv.setTextColor(resources.getColor(R.color.color_text_one_ex))
            binding.twoBottomTv.setTextColor(resources.getColor(R.color.color_text_one_ex))
            binding.twoBottomTv.text = getString(R.string.str_close_1)
        }
    }


    companion object {
        /**
         * Key shared by getCallIntent, which writes the extra, and initView, which reads it back.
         */
        private const val DEVICE_TYPE = "DEVICE_TYPE"
        /**
         * Starts the screen directly rather than returning the intent, storing the device type as
         * a Serializable extra.
         */
        fun getCallIntent(context: Context, deviceType: MeshAppUtils.ZmjDeviceType) {
            val intent = Intent(context, SingleFireSettingActivity::class.java)
            intent.putExtra(DEVICE_TYPE, deviceType)
            context.startActivity(intent)
        }
    }
}

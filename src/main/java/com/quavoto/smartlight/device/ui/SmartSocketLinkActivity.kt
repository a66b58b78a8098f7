/*
 * Shows one smart socket mesh node's group and calibration status, and links to the group and
 * calibration screens. The node comes from the launching intent and is re-read from the mesh
 * network on each resume. Its group name decides whether the calibration row opens. On resume the
 * screen subscribes to EventBus, queries the connected node and arms a 3-second toast. A query
 * result cancels that toast and draws the marked or unmarked badge. Pausing cancels the timer and
 * unsubscribes, so results are only handled while the screen is in the foreground.
 */
package com.quavoto.smartlight.device.ui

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
import com.quavoto.smartlight.databinding.ActivitySmartSocketLinkBinding
import com.quavoto.smartlight.device.mvp.presenter.SmartSocketLinkPresenter
import com.quavoto.smartlight.device.mvp.view.SmartSocketLinkView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//智能插座
class SmartSocketLinkActivity : BaseActivityWithPresenter<SmartSocketLinkPresenter, SmartSocketLinkView>(), SmartSocketLinkView {

    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Group name found on resume; null or empty blocks opening the calibration screen.
     */
    private var groupName: String? = null
    private var groupList: List<Group> = ArrayList()

    override val createPresenter: () -> SmartSocketLinkPresenter = { SmartSocketLinkPresenter(this) }

    /**
     * Main-looper handler that only holds the pending no-response toast; onResume, onPause,
     * onDestroy and each query result clear it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding: ActivitySmartSocketLinkBinding by lazy {
        ActivitySmartSocketLinkBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_smart_socket_link

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                finishView()
            }
            llGroup.setOnClickListener {
                // Nothing happens when no node arrived in the intent.
                deviceInfoBean?.also {
                    GroupProcessActivity.getCallIntent(mContext, it, MeshAppUtils.getProductType(it))
                }
            }
            llDevice.setOnClickListener {
                // Calibration needs the socket to be in a group; an ungrouped node only gets a
                // hint toast.
                if (groupName.isNullOrEmpty()) {
                    ToastMaker.showMessage(R.string.str_unmarked_join_group_tip)
                    return@setOnClickListener
                }
                deviceInfoBean?.also {
                    SmartSocketMarkActivity.getCallIntent(mContext, it, true)
                }
            }

        }
    }

    override fun initView() {
        binding.apply {

        }
        // Read from the EXTRA_DEVICE extra set by getCallIntent; a missing extra leaves it null,
        // which turns both row clicks into no-ops.
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkResult(result: EventBusSdkBean.SmartSocketMarkResult) {
        if (result.isQuery) {
            binding.tvMarked.apply {
                visibility = View.VISIBLE
                // A query answer shows the device responded, so the pending not-connected toast is
                // dropped.
                this@SmartSocketLinkActivity.handler.removeCallbacksAndMessages(null)
                // A positive minPower counts as calibrated and is appended to the label, e.g. 5
                // shows the str_marked text followed by "5"; zero or negative shows the gray
                // unmarked style.
                if (result.minPower > 0) {
                    text = getString(R.string.str_marked) + result.minPower
                    setTextColor(resources.getColor(R.color.color_main))
                    setBackgroundResource(R.drawable.shape_reactangle_primary_stroke_corner_20)
                } else {
                    text = getString(R.string.str_unmarked)
                    setTextColor(resources.getColor(R.color.color_999999))
                    setBackgroundResource(R.drawable.shape_reactangle_gray_stroke_corner_20)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
        // Pairs with register in onResume, so there is one subscription per foreground period.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // The query targets the connected node held by BleMeshManagerImpl, which need not be
        // deviceInfoBean.
        val mProvisionedMeshNode = BleMeshManagerImpl.mProvisionedMeshNode

        // Re-reading by uuid, ignoring case, picks up group changes made elsewhere; if no node
        // matches, the intent's copy and the current group label stay.
        val meshNode =
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.nodes?.find { it.uuid.equals(deviceInfoBean?.uuid, ignoreCase = true) }
        if (meshNode != null) {
            deviceInfoBean = meshNode
            groupName = MeshAppUtils.findGroupInfo(meshNode)?.name
            binding.tvGroupName.text = groupName ?: resources.getString(R.string.no_group)
        }
        EventBus.getDefault().register(this)

        //查询标定情况
        MeshAppUtils.sendData(
            mProvisionedMeshNode?.unicastAddress,
            PageSource.NORMAL,
            MeshCommand().query(247),
            {},
            false
        )

        // 若3秒内未收到标定结果，提示蓝牙未连接
        handler.removeCallbacksAndMessages(null)
        // Clearing just before keeps only one pending toast per resume.
        handler.postDelayed({ ToastMaker.showMessage(R.string.ble_not_connect) }, 3000)
    }





    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"


        /**
         * @param context
         * @param device  设备信息
         */
        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode,
        ) {
            // Builds and starts the activity directly; callers get no Intent back.
            val intent = Intent(context, SmartSocketLinkActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }

    }
}

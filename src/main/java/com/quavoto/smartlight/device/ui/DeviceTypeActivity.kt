/*
 * Shows one entry per distinct product identifier among mesh nodes that are lights in Bluetooth
 * upgrade mode, taken either from the whole mesh network or only from nodes subscribed to one
 * group address. initView fills deviceTypeNodes, and initRecycleview then hands that same list to
 * the adapter, so adapter positions index straight into it. Tapping an entry shows a loading
 * state, arms a 25-second timeout on the main-thread handler, and asks the presenter to download
 * firmware for that node. A finished download hands the file path to
 * MeshGroupOtaActivity.getCallIntent. The completed, error, showOTAFailMessage and onDestroy paths
 * all cancel the timeout.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityDeviceTypeBinding
import com.quavoto.smartlight.device.adapter.DeviceTypeAdapter
import com.quavoto.smartlight.device.mvp.presenter.DeviceTypePresenter
import com.quavoto.smartlight.device.mvp.view.DeviceTypeView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeviceTypeActivity() : BaseActivityWithPresenter<DeviceTypePresenter, DeviceTypeView>(),
    DeviceTypeView {
    private val binding by lazy {
        ActivityDeviceTypeBinding.inflate(layoutInflater)
    }
    override val mContext: Context
        get() = this
    override val createPresenter: () -> DeviceTypePresenter =
        { DeviceTypePresenter(this@DeviceTypeActivity) }
    override val layoutId: Int
        get() = R.layout.activity_device_type

    /**
     * Backing list shared with the adapter, so it must be filled before initRecycleview builds the
     * adapter; item click indexes it by adapter position.
     */
    private val deviceTypeNodes = mutableListOf<ProvisionedMeshNode>()

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
    }

    override fun initView() {
        // With no mesh manager or network, neither branch adds anything and the empty view is
        // shown.
        val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        val isFromGroup = intent.getBooleanExtra(IS_FROM_GROUP, false)
        if (isFromGroup) {
            // Defaults to 0 if the extra is absent; when not opened from a group, groupAddress
            // stays null and is passed on as null to the OTA screen.
            groupAddress = intent.getIntExtra(EXTRA_GROUP_ADDRESS, 0)
            val groupNodes = mutableListOf<ProvisionedMeshNode>()

            mMeshNetwork?.let { it ->
                try {
                    // Skips the node whose uuid matches the selected provisioner. A node
                    // subscribed to the group more than once is added once per match, but the
                    // per-product step below keeps only the first, so duplicates do no harm.
                    it.nodes.forEach { node ->
                        if (node.uuid != it.selectedProvisioner.provisionerUuid) {
                            val groupsList = MeshAppUtils.findGroupList(node)
                            groupsList?.let { matchedMeshGroups ->
                                for (mg in matchedMeshGroups) {
                                    if (mg.address == groupAddress) {
                                        groupNodes.add(node)
                                    }
                                }
                            }
                        }
                    }

                    val upgradableLights = groupNodes.filter {
                        MeshAppUtils.isBluetoothUpgradeMode(MeshAppUtils.getDeviceType(it.uuid))
                                && MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(it.uuid))
                    }
                    // Keys of eachCount are the distinct product identifiers, so only the first
                    // node per identifier is kept: lights with identifiers A, B, A give two
                    // entries, the first A node and the B node.
                    upgradableLights.groupingBy {
                        it.productIdentifier
                    }.eachCount().keys.forEach { productIdentifier ->
                        upgradableLights.firstOrNull { it.productIdentifier == productIdentifier }?.let { node ->
                            deviceTypeNodes.add(node)
                        }
                    }
                } catch (e: Exception) {
                    // The failure is only logged, and the screen still builds with whatever nodes
                    // were added before it.
                    CHLogUtils.saveAPPLog(TAG, "获取Group的节点失败：" + e.message)
                }
            }
        } else {
            mMeshNetwork?.let {
                val list = it.nodes.filter { node ->
                    MeshAppUtils.isBluetoothUpgradeMode(MeshAppUtils.getDeviceType(node.uuid))
                            && MeshAppUtils.isLightDevice(MeshAppUtils.getDeviceType(node.uuid))
                }
                list.groupingBy {
                    it.productIdentifier
                }.eachCount().keys.forEach { productIdentifier ->
                    list.firstOrNull { it.productIdentifier == productIdentifier }?.let { node ->
                        deviceTypeNodes.add(node)
                    }
                }
            }
        }


        initRecycleview()
    }

    private lateinit var deviceTypeAdapter: DeviceTypeAdapter
    private var groupAddress: Int? = null
    private val handler = Handler(Looper.getMainLooper())

    private fun initRecycleview() {
        // When there are no nodes, the list is stretched to full height and the tips text hidden
        // so the adapter's empty view fills the screen.
        if (deviceTypeNodes.isEmpty()) {
            binding.rcv.layoutParams = binding.rcv.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            binding.tvTips.visibility = View.GONE
        }
        binding.rcv.layoutManager = LinearLayoutManager(mContext)
        deviceTypeAdapter = DeviceTypeAdapter(deviceTypeNodes)
        binding.rcv.adapter = deviceTypeAdapter
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.layout_view_empty, null)
        val messageHintTv: TextView? = view?.findViewById(R.id.messageHintTv)
        val reSearchBtn: Button? = view?.findViewById(R.id.reSearchBtn)
        // INVISIBLE rather than GONE, so the button still takes up its space in the empty layout.
        reSearchBtn?.visibility = View.INVISIBLE
        messageHintTv?.text = getString(R.string.no_scene_data)
        deviceTypeAdapter.setEmptyView(view)
        deviceTypeAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            showLoading()
            // Give up waiting for the firmware download after 25 seconds
            handler.postDelayed({
                dismissLoading()
                ToastMaker.showMessage(R.string.str_fail)
            }, 25000)
            // Taken before the download starts and captured by the listener, so the same product
            // id goes to both the presenter and the OTA screen.
            val productId = MeshAppUtils.getDeviceType(deviceTypeNodes[i])
            presenter.upgrade(object : FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun progress(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun completed(task: BaseDownloadTask?) {
                    // This clears every callback posted to this handler, which here means every
                    // pending timeout, including extra ones armed by repeated taps.
                    handler.removeCallbacksAndMessages(null)
                    dismissLoading()
                    // A missing target path ends the flow silently after the loading state has
                    // been dismissed.
                    task?.targetFilePath?.let { filePath ->
                        MeshGroupOtaActivity.getCallIntent(
                            mContext,
                            presenter.serviceVersion,
                            productId,
                            deviceTypeNodes[i],
                            filePath, groupAddress
                        )
                    }
                }

                override fun paused(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {

                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // Same cleanup as on completion, so the timeout cannot fire and show a second
                    // failure message.
                    handler.removeCallbacksAndMessages(null)
                    dismissLoading()
                    ToastMaker.showMessage(R.string.str_fail)
                }

                override fun warn(task: BaseDownloadTask?) {

                }

            }, productId, deviceTypeNodes[i])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout from touching the UI after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun showOTAFailMessage(code: Int) {
        handler.removeCallbacksAndMessages(null)
        dismissLoading()
        // A code of 0 means no message; any other value is passed to ToastMaker as the message.
        if (code != 0) {
            ToastMaker.showMessage(code)
        }
    }

    companion object {
        private const val IS_FROM_GROUP = "IS_FROM_GROUP"
        private const val EXTRA_GROUP_ADDRESS = "EXTRA_GROUP_ADDRESS"

        /**
         * Both extras are always written, so groupAddress may be null when isFromGroup is false;
         * the activity only reads it when isFromGroup is true.
         */
        fun getCallIntent(context: Context, isFromGroup: Boolean, groupAddress: Int? = null) {
            val intent = Intent(context, DeviceTypeActivity::class.java)
            intent.putExtra(IS_FROM_GROUP, isFromGroup)
            intent.putExtra(EXTRA_GROUP_ADDRESS, groupAddress)
            context.startActivity(intent)
        }
    }
}

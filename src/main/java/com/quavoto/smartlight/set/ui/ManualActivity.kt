/*
 * Sends a manual-mode mesh command from one screen and reports its outcome. One of three
 * getCallIntent overloads sets the shared ModifyMeshManager flags before launching, and setManual
 * reads those flags to pick the target: every node, the selected group, or the device passed in
 * the intent. Tapping the image sends floor 2 and arms manualTrigger, so a later
 * ManualTriggerResult event on the main thread can show a success toast. Closing the screen sends
 * floor 3, and the EventBus registration made in initView is undone in onDestroy.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityManualBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManualActivity : BaseActivity() {
    private val binding by lazy { ActivityManualBinding.inflate(layoutInflater) }
    private var device: ProvisionedMeshNode? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Gates the success toast, so result events that arrive before any tap, or after onDestroy
     * clears it, show nothing.
     */
    var manualTrigger = false

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * The flags are static, so they must be set before startActivity; both false selects the
         * single-device path, and the node travels as a Parcelable extra.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = false
            val intent = Intent(context, ManualActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device as Parcelable)
            context.startActivity(intent)
        }

        /**
         * With isAllSet true, setManual broadcasts to address 65535, and device is never read from
         * the intent.
         */
        fun getCallIntent(context: Context) {
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = true
            val intent = Intent(context, ManualActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * With fromGroup true, the target address is read from BleMeshManagerImpl.mSelectedGroup
         * each time a command is sent.
         */
        fun getCallIntent(context: Context, group: DeviceGroup) {
            ModifyMeshManager.fromGroup = true
            ModifyMeshManager.isAllSet = false
            val intent = Intent(context, ManualActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_manual
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }

        binding.iv.setOnClickListener {
            manualTrigger = true
            setManual(2)
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Only the single-device launch puts an extra on the intent, so device stays null in the
        // other two modes, which never use it.
        if (ModifyMeshManager.isAllSet || ModifyMeshManager.fromGroup) {

        } else {
            device = intent.getParcelableExtra(EXTRA_DEVICE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun manualTriggerResult(result: EventBusSdkBean.ManualTriggerResult) {
        if (manualTrigger) {
            if (result.result) {
                ToastMaker.showMessage(R.string.str_success)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag first means a result for the floor 3 command sent next shows no toast.
        manualTrigger = false
        setManual(3)
        EventBus.getDefault().unregister(this)
    }

    private fun setManual(floor: Int) {
        // isAllSet is checked before fromGroup, so if both were true the broadcast would win. For
        // example, a tap in group mode sends getManual(2), wrapped by set(), to the selected
        // group's address with PageSource.GROUP.
        if (ModifyMeshManager.isAllSet) {
            // 65535 (0xFFFF) addresses every node
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(MeshCommand().getManual(floor)),
                {}
            )
        } else {
            if (ModifyMeshManager.fromGroup) {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address,
                    PageSource.GROUP,
                    MeshCommand().set(MeshCommand().getManual(floor)),
                    {}
                )
            } else {
                MeshAppUtils.sendData(
                    device?.unicastAddress,
                    PageSource.NORMAL,
                    MeshCommand().set(MeshCommand().getManual(floor)),
                    {}
                )
            }
        }
    }
}

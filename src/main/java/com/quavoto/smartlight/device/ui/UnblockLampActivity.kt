/*
 * Lets the user lift a lamp lock-time setting on one node, one group or the whole mesh, chosen by
 * the PageFrom passed in the intent. getCallIntent packs the node, group and source, and initView
 * unpacks them and registers for EventBus. The confirm button in initData sends the same lock-time
 * command to the address that matches the source. The screen closes with a toast either from the
 * send callback, for all and group, or from a successful LockTimeSettingResult event.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityUnblockLampBinding
import com.quavoto.smartlight.device.mvp.presenter.UnblockLampPresenter
import com.quavoto.smartlight.device.mvp.view.UnblockLampView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnblockLampActivity :
    BaseActivityWithPresenter<UnblockLampPresenter, UnblockLampView>(),
    UnblockLampView {
    /**
     * Read from the intent; it supplies the unicast address for NORMAL sends and its uuid is
     * logged.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var group: Group? = null
    /**
     * Starts as NORMAL but is overwritten from the intent in initView.
     */
    private var pageFrom = PageFrom.NORMAL
    override val createPresenter = { UnblockLampPresenter(this) }

    /**
     * Inflated lazily on first access, which is onCreate's setContentView, so every later use sees
     * the same views.
     */
    private val binding: ActivityUnblockLampBinding by lazy {
        ActivityUnblockLampBinding.inflate(layoutInflater)
    }


    override val layoutId: Int
        get() = R.layout.activity_unblock_lamp

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.confirmBtn.setOnClickListener {
            // Each branch sends the same command and differs only in target address and page
            // source.
            when (pageFrom) {
                PageFrom.ALL -> {
                    // 0xFFFF is the Bluetooth Mesh all-nodes address, so this branch reaches every
                    // node.
                    MeshAppUtils.sendData(0xFFFF, PageSource.ALL_SET, MeshCommand().set(
                        MeshCommand().getLockTimeSetting(false, 0)
                    ), {
                        ToastMaker.showMessage(getString(R.string.successful_release))
                        finish()
                    })
                }
                PageFrom.GROUP -> {
                    MeshAppUtils.sendData(
                        group?.address,
                        PageSource.GROUP,
                        MeshCommand().set(
                            MeshCommand().getLockTimeSetting(false, 0)
                        )
                    , {
                        ToastMaker.showMessage(getString(R.string.successful_release))
                        finish()
                    })
                }
                PageFrom.NORMAL -> {
                    // This callback is empty, so for a single node the screen closes only through
                    // lockTimeSettingResult.
                    MeshAppUtils.sendData(
                        deviceInfoBean?.unicastAddress,
                        PageSource.NORMAL,
                        MeshCommand().set(
                            MeshCommand().getLockTimeSetting(false, 0)
                        )
                    , {

                    })
                }
            }

        }
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        group = intent.getParcelableExtra(CURRENT_GROUP)
        // The cast needs the PAGE_FROM extra that getCallIntent sets.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        CHLogUtils.saveAPPLog(TAG,deviceInfoBean?.uuid.toString())
        // Registered here and unregistered in onDestroy, so results that arrive while the screen
        // is alive reach the handler.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lockTimeSettingResult(lockTimeSettingResult: EventBusSdkBean.LockTimeSettingResult) {
        // A false result leaves the screen open with no message, so the user can press confirm
        // again.
        if (lockTimeSettingResult.result) {
            ToastMaker.showMessage(getString(R.string.successful_release))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the lazily inflated binding as the content view, which is the view tree that
        // initData's listeners attach to.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"

        /**
         * 开启Activity
         *
         * @param deviceInfo 设备
         */
        fun getCallIntent(
            context: Context,
            deviceInfo: ProvisionedMeshNode?,
            pageFrom: PageFrom,
            group: Group?
        ) {
            context.startActivity(
                Intent(context, UnblockLampActivity::class.java).apply {
                    putExtra(CURRENT_DEVICE, deviceInfo)
                    putExtra(CURRENT_GROUP,group)
                    putExtra(PAGE_FROM, pageFrom)
                }
            )
        }
    }
}

/*
 * Lets the user set a lamp lock duration in days and sends it over Bluetooth mesh to one node, one
 * group or every node, depending on how the screen was opened. getCallIntent packs the node, group
 * and PageFrom into the intent, and initView reads them back and registers for EventBus events.
 * The confirm button checks the day count and sends a lock-time command to the address that
 * matches pageFrom. The screen closes on success either from the send callback (group and all) or
 * from a LockTimeSettingResult event, and onDestroy unregisters from EventBus.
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
import com.quavoto.smartlight.databinding.ActivityLampDurationSettingBinding
import com.quavoto.smartlight.device.mvp.presenter.LampDurationSettingPresenter
import com.quavoto.smartlight.device.mvp.view.LampDurationSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LampDurationSettingActivity : BaseActivityWithPresenter<LampDurationSettingPresenter, LampDurationSettingView>(),
    LampDurationSettingView{

    companion object{
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"

        /**
         * Starts the screen directly rather than returning an Intent; node and group may be null,
         * and the confirm button uses only the one that matches pageFrom.
         */
        fun getCallIntent(context: Context, deviceUuid : ProvisionedMeshNode?,pageFrom: PageFrom, group: Group?){
            context.startActivity(Intent(context,LampDurationSettingActivity::class.java).apply {
                putExtra(CURRENT_DEVICE,deviceUuid)
                putExtra(CURRENT_GROUP,group)
                putExtra(PAGE_FROM,pageFrom)
            })
        }
    }

    /**
     * Target for PageFrom.NORMAL; when null, sendData receives a null address.
     */
    private var deviceInfoBean: ProvisionedMeshNode?=null
    private var group: Group?=null
    /**
     * The default holds only until initView replaces it with the intent's value.
     */
    private var pageFrom = PageFrom.NORMAL

    override val createPresenter: () -> LampDurationSettingPresenter = { LampDurationSettingPresenter(this) }

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finish()
            }

            confirmBtn.setOnClickListener {
                val dayStr = dayEt.text.toString()
                // Empty or whitespace-only input is ignored silently, with no toast.
                if (dayStr.isBlank())
                    return@setOnClickListener
                val day = binding.dayEt.text.toString().toInt()
                // Accepted range is 1..208 days inclusive; e.g. 208 passes and is sent as 208*24 =
                // 4992 hours, while 0 or 209 shows the range toast and sends nothing.
                if (day<1|| day>208){
                    ToastMaker.showMessage(R.string.range_1_208_day)
                    return@setOnClickListener
                }
                // the lock time is sent in hours
                when (pageFrom) {
                    // Sends to a single node by its unicast address; the callback is empty, so
                    // success for this case is handled only by lockTimeSettingResult.
                    PageFrom.NORMAL -> {
                        MeshAppUtils.sendData(
                            deviceInfoBean?.unicastAddress,
                            PageSource.NORMAL,
                            MeshCommand().set(MeshCommand().getLockTimeSetting(true,day*24)),
                            {}
                        )
                    }
                    PageFrom.GROUP -> {
                        MeshAppUtils.sendData(
                            group?.address,
                            PageSource.GROUP,
                            MeshCommand().set(MeshCommand().getLockTimeSetting(true,day*24)),
                            {
                                ToastMaker.showMessage(R.string.str_set_success)
                                finish()
                            }
                        )
                    }
                    // 0xffff is the Bluetooth mesh all-nodes address, so every node receives the
                    // command; e.g. 7 days is sent as 168 hours.
                    PageFrom.ALL -> {
                        MeshAppUtils.sendData(
                            0xffff,
                            PageSource.ALL_SET,
                            MeshCommand().set(MeshCommand().getLockTimeSetting(true,day*24)),
                            {
                                ToastMaker.showMessage(R.string.str_set_success)
                                finish()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        group = intent.getParcelableExtra(CURRENT_GROUP)
        // Non-null cast, so the PAGE_FROM extra must be present; getCallIntent always puts it.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom

        CHLogUtils.saveAPPLog(TAG,deviceInfoBean?.uuid.toString())

        // Needed for lockTimeSettingResult to be called, and paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)


    }

    /**
     * Runs on the main thread so the toast and finish can touch the UI; a false result is ignored
     * and the screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lockTimeSettingResult(lockTimeSettingResult: EventBusSdkBean.LockTimeSettingResult) {
        if (lockTimeSettingResult.result) {
            ToastMaker.showMessage(R.string.str_set_success)
            finish()
        }
    }


    /**
     * Inflated on first access; onCreate and both init methods share this one instance.
     */
    private val binding by lazy { ActivityLampDurationSettingBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int
        get() = R.layout.activity_lamp_duration_setting

    override val mContext: Context
        get() = this

    override fun onDestroy() {
        super.onDestroy()
        // Without this the destroyed activity would stay registered and keep receiving results.
        EventBus.getDefault().unregister(this)
    }
}

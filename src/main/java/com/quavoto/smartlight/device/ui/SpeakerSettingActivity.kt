/*
 * Shows the settings screen for one speaker, found by uuid, reading its name and icon from
 * SonosDeviceStore and letting the user delete it. getCallIntent puts the uuid and an optional
 * fallback name into the intent. initData reads them, wires the clicks and subscribes to EventBus.
 * bindDevice redraws the screen on each resume and on each list-change event that is not a delete.
 * A delete goes from the lazy confirmation dialog to the presenter, and its success callback
 * updates the store, broadcasts the change and closes the related speaker screens.
 */
package com.quavoto.smartlight.device.ui

import android.view.View
import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySpeakerSettingBinding
import com.quavoto.smartlight.device.mvp.presenter.SpeakerSettingPresenter
import com.quavoto.smartlight.device.mvp.view.SpeakerSettingView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpeakerSettingActivity :
    BaseActivityWithPresenter<SpeakerSettingPresenter, SpeakerSettingView>(),
    SpeakerSettingView {

    override val createPresenter: () -> SpeakerSettingPresenter = {
        SpeakerSettingPresenter(this@SpeakerSettingActivity)
    }

    private lateinit var binding: ActivitySpeakerSettingBinding

    /**
     * Empty when the intent carried no uuid, and then both opening device info and deleting do
     * nothing.
     */
    private var uuid: String = ""
    /**
     * Cached by bindDevice; its deviceClass is the class sent on delete, and while it is null the
     * class falls back to sonos.
     */
    private var device: AppManagementDevice.OtherDevics? = null


    override val layoutId: Int get() = R.layout.activity_speaker_setting

    override val mContext: Context get() = this@SpeakerSettingActivity

    /**
     * Uses binding, so initView must already have bound the layout before this runs.
     */
    override fun initData() {
        uuid = intent.getStringExtra(EXTRA_UUID).orEmpty()
        binding.titleBar.setBackImageClickListener { finish() }
        binding.llDevice.setOnClickListener {
            if (uuid.isEmpty()) return@setOnClickListener
            SpeakerDeviceInfoActivity.getCallIntent(this, uuid)
        }
        binding.tvDelete.setOnClickListener { deleteDialog.show() }
        // EventBus throws when one subscriber registers twice, so this check keeps a repeated
        // initData call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        bindDevice()
    }

    override fun initView() {
        binding = ActivitySpeakerSettingBinding.bind(findViewById<View>(R.id.speakerSettingRoot)!!)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding here picks up store changes made while another screen was in front.
        bindDevice()
    }

    override fun deleteDeviceSuccess() {
        dismissLoading()
        // The store is updated before the event is posted, so subscribers that read it see the
        // device gone; deleted=true also stops this screen's own handler from rebinding.
        SonosDeviceStore.deleteDevice(uuid)
        EventBus.getDefault().post(EventAppBean.SonosDeviceListDidChange(uuid, true))
        ToastMaker.showMessage(R.string.str_success)
        // The 500 ms delay lets the toast show before the speaker screens close, and isFinishing
        // skips the close if the screen is already finishing.
        binding.root.postDelayed({
            if (!isFinishing) {
                ActManager.getAppManager().finishActivity(
                    SpeakerDeviceInfoActivity::class.java,
                    SpeakerSettingActivity::class.java,
                    SpeakerMusicControlActivity::class.java
                )
            }
        }, 500)
    }

    override fun deleteDeviceFailed() {
        dismissLoading()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDeviceListDidChange(event: EventAppBean.SonosDeviceListDidChange) {
        // contains matches any event uuid that holds this uuid anywhere, so with uuid "ab" an
        // event for "xab1" also triggers a rebind.
        if (!event.deleted && event.uuid.contains(uuid)) bindDevice()
    }

    private fun bindDevice() {
        device = SonosDeviceStore.find(uuid)
        // The name falls back in order: a non-empty deviceName, then a non-empty originalName,
        // then the intent's name, then an empty string; with deviceName "" and originalName
        // "Kitchen" the screen shows Kitchen.
        val name = device?.deviceName?.takeIf { it.isNotEmpty() }
            ?: device?.originalName?.takeIf { it.isNotEmpty() }
            ?: intent.getStringExtra(EXTRA_DEVICE_NAME)
            ?: ""
        binding.tvDeviceName.text = name
        val iconUrl = device?.iconUrl.orEmpty()
        // Glide falls back to the built-in speaker icon if the URL fails to load, and with no URL
        // the icon is set directly.
        if (iconUrl.isNotEmpty()) {
            Glide.with(mContext)
                .load(iconUrl)
                .error(R.drawable.icon_speaker)
                .into(binding.ivDeviceIcon)
        } else {
            binding.ivDeviceIcon.setImageResource(R.drawable.icon_speaker)
        }
    }

    /**
     * Built on the first delete tap and reused for every tap after that.
     */
    private val deleteDialog: HintDialog by lazy {
        HintDialog(this@SpeakerSettingActivity).apply {
            setTitle(getString(R.string.sonos_confirm_delete_device))
            setContent(getString(R.string.sonos_delete_device_hint))
            setSure(getString(R.string.confirm))
            setCancel(getString(R.string.cancel))
            setConfirmListener { confirmDeleteDevice() }
        }
    }

    fun confirmDeleteDevice() {
        if (uuid.isEmpty()) return
        // Either presenter callback dismisses this loading indicator; a null selected mesh id is
        // passed through as it is.
        showLoading()
        presenter.deleteDevice(
            uuid,
            ModifyMeshManager.selectMesh?.id,
            device?.deviceClass ?: DEVICE_CLASS_SONOS
        )
    }

    companion object {
        private const val EXTRA_UUID = "uuid"
        private const val EXTRA_DEVICE_NAME = "deviceName"
        private const val DEVICE_CLASS_SONOS = "sonos"

        /**
         * A null uuid becomes an empty string in initData, which leaves the device-info and delete
         * actions inert.
         */
        fun getCallIntent(context: Context, uuid: String?, deviceName: String? = null) {
            context.startActivity(
                Intent(context, SpeakerSettingActivity::class.java).apply {
                    putExtra(EXTRA_UUID, uuid)
                    putExtra(EXTRA_DEVICE_NAME, deviceName)
                }
            )
        }
    }
}

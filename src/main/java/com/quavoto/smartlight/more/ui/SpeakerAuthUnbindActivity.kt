/*
 * Lets the user unbind a speaker. A tap on the unbind row opens a confirmation dialog, and
 * confirming shows the loading indicator and asks the presenter to unbind. The presenter reports
 * back through the view callbacks below, and each of them dismisses that indicator. After a
 * successful unbind the screen posts a SonosDevicesNeedRefresh event and closes. Another row opens
 * the speaker list screen, and the companion starts this screen with two boolean extras.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySpeakerAuthUnbindBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.more.mvp.presenter.SpeakerAuthUnbindPresenter
import com.quavoto.smartlight.more.mvp.view.SpeakerAuthUnbindView
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus

class SpeakerAuthUnbindActivity : BaseActivityWithPresenter<SpeakerAuthUnbindPresenter, SpeakerAuthUnbindView>(),
    SpeakerAuthUnbindView {

    /**
     * Returns the activity itself; the dialog and the screen launches use it as their context.
     */
    override val mContext: Context get() = this

    override val layoutId: Int
        get() = R.layout.activity_speaker_auth_unbind

    override val createPresenter: (() -> SpeakerAuthUnbindPresenter) = { SpeakerAuthUnbindPresenter(this) }


    /**
     * Inflated on first access, whichever of onCreate, initView or initData reaches it first;
     * onCreate attaches its root as the content view right after super.onCreate.
     */
    private val binding by lazy { ActivitySpeakerAuthUnbindBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.apply {

            intent.apply {
                // The extras are read but not used yet
                getBooleanExtra(SHOW_SYNC_STATUS, false)
                getBooleanExtra(SYNC_STATUS, true)
            }
        }
    }


    /**
     * Built only on the first tap of the unbind row and reused after that. Confirming shows the
     * loading indicator before calling the presenter, so every unbind result callback has to
     * dismiss it.
     */
    private val unBindDialog: HintDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.str_device_unbind_des))
            setSure(resources.getString(R.string.confirm))
            setConfirmListener {
                showLoading()
                presenter.unBindSpeaker()
            }
        }
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finish() }
            titleBar.setCloseImageViewVisible(true)
            titleBar.setCloseImageClickListener {
                // Hands "HomeActivity" to ActManager as the one activity to leave out when
                // finishing.
                ActManager.getAppManager().finishAllActivityWithOut("HomeActivity")
            }

            tvSyncManage.setOnClickListener {
                SpeakerListActivity.getCallIntent(mContext)
            }

            tvUnBind.setOnClickListener {
                unBindDialog.show()
            }
        }
    }

    /**
     * The show flag decides the outcome. True gives a success toast, broadcasts
     * SonosDevicesNeedRefresh and closes the screen. False gives a failure toast and keeps the
     * screen open, with the unbind row still usable.
     */
    override fun unBindSpeakerSuccess(show: Boolean) {
        dismissLoading()
        if (show) {
            ToastMaker.showMessage(R.string.str_success)
            EventBus.getDefault().post(EventAppBean.SonosDevicesNeedRefresh())
            finish()
        } else {
            ToastMaker.showMessage(R.string.str_fail)
        }
    }

    /**
     * Only clears the loading indicator; unlike a false show flag, no toast appears.
     */
    override fun unBindSpeakerFailed() {
        dismissLoading()
    }

    override fun syncSpeakerSuccess(show: Boolean) {
        dismissLoading()

    }

    override fun syncSpeakerFailed() {
        dismissLoading()
    }

    companion object {
        private const val SHOW_SYNC_STATUS = "SHOW_SYNC_STATUS"
        private const val SYNC_STATUS = "SYNC_STATUS"
        /**
         * Starts the activity itself rather than returning an Intent. The two values are stored
         * under the keys that initView reads back.
         */
        fun getCallIntent(context: Context, showSyncStatus: Boolean? = false, syncStatus: Boolean? = true) {
            val intent = Intent(context, SpeakerAuthUnbindActivity::class.java)
            intent.putExtra(SHOW_SYNC_STATUS, showSyncStatus)
            intent.putExtra(SYNC_STATUS, syncStatus)
            context.startActivity(intent)
        }
    }
}

/*
 * Clears the stored current on a light's NFC tag by writing two zero bytes to it. The button
 * checks NFC, then opens a non-cancelable dialog and arms the reset. A delivered tag goes from
 * onNewIntent to onResume to TagDiscovery, and onTagDiscoveryCompleted writes to it on a
 * background thread only while the reset is armed. The dialog is closed after each write, and its
 * dismiss listener disarms the reset.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.provider.Settings
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityNfcResetBinding
import com.quavoto.smartlight.dialog.NFCDialog
import com.quavoto.smartlight.nfc.ui.TagDiscovery
import com.quavoto.smartlight.user.mvp.presenter.NFCResetPresenter
import com.quavoto.smartlight.user.mvp.view.NFCResetView
import com.quavoto.smartlight.utils.ToastMaker
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.TagHelper

/**
 * 重置设置: after the button arms it, the next tag held to the phone has the current the app
 * wrote (two bytes at 196) cleared, so the light falls back to its own default.
 */
class NFCResetActivity : BaseActivityWithPresenter<NFCResetPresenter, NFCResetView>(), NFCResetView,
    TagDiscovery.onTagDiscoveryCompletedListener {

    override val createPresenter: () -> NFCResetPresenter = { NFCResetPresenter(this) }
    private val binding by lazy { ActivityNfcResetBinding.inflate(layoutInflater) }
    override val mContext: Context get() = this
    override val layoutId: Int get() = R.layout.activity_nfc_reset

    /**
     * True from the button press until the dialog is dismissed; tags discovered while it is false
     * are ignored.
     */
    private var nfcCanReadWrite = false
    private val nfcDialog: NFCDialog by lazy {
        NFCDialog(this).apply {
            setOnDismissListener { nfcCanReadWrite = false }
            // Back presses and outside taps cannot close the dialog, so the dismiss after a write
            // is what disarms.
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {}

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.resetBtn.setOnClickListener {
            if (mNfcAdapter == null) {
                ToastMaker.showMessage(R.string.device_not_support)
            } else if (mNfcAdapter?.isEnabled == false) {
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            } else {
                nfcDialog.show()
                nfcCanReadWrite = true
            }
        }
    }

    override fun onTagDiscoveryCompleted(nfcTag: NFCTag?, productId: TagHelper.ProductID?, error: STException?) {
        if (error != null || nfcTag == null) {
            ToastMaker.showMessage(getString(R.string.response_error))
            return
        }
        // An unarmed tag is dropped only after the error check, so discovery errors still show a
        // toast.
        if (!nfcCanReadWrite) return
        Thread {
            val ok = try {
                // There is no read-back here: success means only that writeBytes returned without
                // an STException.
                nfcTag.writeBytes(ELECTRICITY_ADDRESS, byteArrayOf(0, 0))
                true
            } catch (e: STException) {
                CHLogUtils.saveAPPLog(TAG, "重置标签出错 $e")
                false
            }
            runOnUiThread {
                ToastMaker.showMessage(if (ok) R.string.str_success else R.string.str_fail)
                // Dismissing here fires the dismiss listener, which disarms the reset for the next
                // tag.
                if (nfcDialog.isShowing) nfcDialog.dismiss()
            }
        }.start()
    }

    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        val androidTag: Tag? = intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        if (androidTag != null) {
            TagDiscovery(this).execute(androidTag)
            // Clearing the intent keeps a later resume from discovering the same tag again.
            intent = null
        }
    }

    companion object {
        private const val ELECTRICITY_ADDRESS = 196

        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, NFCResetActivity::class.java))
        }
    }
}

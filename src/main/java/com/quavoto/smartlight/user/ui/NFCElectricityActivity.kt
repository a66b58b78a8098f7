/*
 * Writes a drive current to a light's NFC tag and checks it by reading it back. The button checks
 * that NFC exists and is switched on, then opens the dialog and arms the write. A tag that Android
 * delivers arrives through onNewIntent, onResume passes it to TagDiscovery, and
 * onTagDiscoveryCompleted writes to it when the write is armed. The tag I/O runs on a plain
 * thread, and its toast is posted back to the UI thread.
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
import com.quavoto.smartlight.databinding.ActivityNfcElectricityBinding
import com.quavoto.smartlight.dialog.NFCDialog
import com.quavoto.smartlight.nfc.ui.TagDiscovery
import com.quavoto.smartlight.user.mvp.presenter.NFCElectricityPresenter
import com.quavoto.smartlight.user.mvp.view.NFCElectricityView
import com.quavoto.smartlight.utils.ToastMaker
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.TagHelper
import kotlin.math.roundToInt

/**
 * 电控设置: the drive current typed here is written to the light's NFC tag (milliamps, two bytes,
 * low byte first, at byte 196) once the button has armed the write, then read back to check it.
 * With "keep" checked every tag held to the phone is written.
 */
class NFCElectricityActivity :
    BaseActivityWithPresenter<NFCElectricityPresenter, NFCElectricityView>(),
    NFCElectricityView,
    TagDiscovery.onTagDiscoveryCompletedListener {

    override val createPresenter: () -> NFCElectricityPresenter = { NFCElectricityPresenter(this) }
    private val binding by lazy { ActivityNfcElectricityBinding.inflate(layoutInflater) }
    override val mContext: Context get() = this
    override val layoutId: Int get() = R.layout.activity_nfc_electricity

    /** Set while the NFC dialog is open; any dismissal clears it. */
    var nfcCanReadWrite: Boolean = false
    var mTag: NFCTag? = null
    /**
     * The last value parsed from the input, before it is scaled to milliamps.
     */
    private var electricity = 0f
    private val nfcDialog: NFCDialog by lazy(NfcDialogInitializer(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.electricityRangeTv.text = getString(R.string.electricity_range) + ": "
        binding.voltageRangeTv.text = getString(R.string.voltage_range) + ": "
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.llKeepElec.setOnClickListener { binding.cb.isChecked = !binding.cb.isChecked }
        binding.btn.setOnClickListener {
            // Without an adapter the device cannot do NFC; when NFC is off, the system NFC
            // settings open instead of arming the write.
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

    private fun write2NFC(tag: NFCTag) {
        val text = binding.maxElectricityEt.text.toString()
        // An empty field returns without any message, while text that is not a number shows the
        // failure toast.
        if (text.isEmpty()) return
        electricity = text.toFloatOrNull() ?: run {
            ToastMaker.showMessage(R.string.str_fail)
            return
        }
        // For example, 1.5 becomes 1500 = 0x05DC, which is written as 0xDC and then 0x05.
        val value = (electricity * 1000).roundToInt()
        CHLogUtils.saveAPPLog(TAG, "设置电流 $value")
        Thread {
            val ok = try {
                tag.writeBytes(ELECTRICITY_ADDRESS, byteArrayOf((value and 0xFF).toByte(), (value shr 8 and 0xFF).toByte()))
                // The two bytes are read back and put together low byte first, and success needs
                // them to equal value. A value outside 0 to 65535 therefore reports failure:
                // 70000, for example, reads back as 4464.
                val read = tag.readBytes(ELECTRICITY_ADDRESS, 2)
                ((read[1].toInt() and 0xFF) shl 8 or (read[0].toInt() and 0xFF)) == value
            } catch (e: STException) {
                CHLogUtils.saveAPPLog(TAG, "写标签出错 $e")
                false
            }
            runOnUiThread { ToastMaker.showMessage(if (ok) R.string.str_success else R.string.str_fail) }
        }.start()
    }

    override fun onTagDiscoveryCompleted(nfcTag: NFCTag?, productId: TagHelper.ProductID?, error: STException?) {
        if (error != null || nfcTag == null) {
            // Discovery errors are shown even when no write is armed.
            ToastMaker.showMessage(getString(R.string.response_error))
            return
        }
        mTag = nfcTag
        if (binding.cb.isChecked) {
            // With keep checked, each discovered tag reopens the dialog if needed and re-arms the
            // write, so tags can be written one after another.
            if (!nfcDialog.isShowing) nfcDialog.show()
            nfcCanReadWrite = true
        }
        if (nfcCanReadWrite) {
            write2NFC(nfcTag)
        }
        if (nfcDialog.isShowing) {
            // The dialog closes one second after the write thread starts, not when the write
            // finishes.
            binding.btn.postDelayed({ nfcDialog.dismiss() }, 1000)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Stores the new intent so that the following onResume finds its EXTRA_TAG.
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
            context.startActivity(Intent(context, NFCElectricityActivity::class.java))
        }
    }
}

/*
 * Lets the user set a shelf light's current, derives the matching voltage from the maximum power,
 * writes the current to an NFC tag and then reads it back to confirm it. The limits arrive as
 * intent extras and are shown on screen. Each edit of the current goes through electricityProcess,
 * which clamps the value and rewrites both input fields. A tag found in onResume goes to
 * TagDiscovery. When discovery completes, a write runs if the keep checkbox is ticked or the NFC
 * dialog was opened by the button. AsyncTaskWriteDataMessage writes two bytes at offset 196,
 * presents a password and restarts once on a protected area, and on success ContentViewAsync reads
 * back bytes 196 and 197 of Type 5 tags; shared fields such as mTag, mStartAddress, mAreaId and
 * mIsAreaProtectedInWrite carry state between these steps.
 */
package com.quavoto.smartlight.user.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.st.st25sdk.Helper
import com.st.st25sdk.MultiAreaInterface
import com.st.st25sdk.NFCTag
import com.st.st25sdk.STException
import com.st.st25sdk.TagHelper
import com.st.st25sdk.type4a.STType4Tag
import com.st.st25sdk.type4a.Type4Tag
import com.st.st25sdk.type5.STType5PasswordInterface
import com.st.st25sdk.type5.STType5Tag
import com.st.st25sdk.type5.Type5Tag
import com.st.st25sdk.type5.st25dv.ST25DVTag
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityNfcShelfLightElectricityBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.dialog.NFCDialog
import com.quavoto.smartlight.nfc.UIHelper
import com.quavoto.smartlight.nfc.ui.TagDiscovery
import com.quavoto.smartlight.user.mvp.presenter.NFCElectricityPresenter
import com.quavoto.smartlight.user.mvp.view.NFCElectricityView
import com.quavoto.smartlight.utils.AESUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.util.Locale
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * 货架灯设置电流
 */
class NFCShelfLightElectricityActivity :
    BaseActivityWithPresenter<NFCElectricityPresenter, NFCElectricityView>(),
    NFCElectricityView,
    TagDiscovery.onTagDiscoveryCompletedListener {

    /**
     * Intent extra keys. getCallIntent writes the extras with literal strings equal to these
     * constants while initData reads them through the constants, so a renamed key must be changed
     * in both places.
     */
    companion object {
        const val UUID = "uuid"
        const val MAX_VOLTAGE = "max_voltage"               // 最大电压
        const val MIN_VOLTAGE = "min_voltage"               // 最小电压
        const val MAX_ELECTRICITY = "max_electricity"       // 最大电流
        const val MIN_ELECTRICITY = "min_electricity"       // 最小电流
        const val MAX_POWER = "max_power"                   // 最大功率
        const val ELECTRICITY = "electricity"               // 电流

        /**
         * Builds the launch intent and starts this screen directly from the given context; it
         * returns nothing. All limits are in volts, amperes and watts as floats.
         */
        fun getCallIntent(
            context: Context, uuid: String,
            maxVoltage: Float,
            minVoltage: Float,
            maxElectricity: Float,
            minElectricity: Float,
            maxPower: Float,
            electricity: Float
        ) {
            // The uuid is handed to IntentFactory.newIntent under the "uuid" key, which matches
            // UUID read back in initData.
            val intent = IntentFactory.newIntent(context, NFCShelfLightElectricityActivity::class.java, "uuid", uuid)
            intent.putExtra("max_voltage", maxVoltage)
            intent.putExtra("min_voltage", minVoltage)
            intent.putExtra("max_electricity", maxElectricity)
            intent.putExtra("min_electricity", minElectricity)
            intent.putExtra("max_power", maxPower)
            // The current extra is only the starting value; initData passes it through
            // electricityProcess, so a value outside the limits is clamped before it is shown.
            intent.putExtra("electricity", electricity)
            context.startActivity(intent)
        }
    }


    /**
     * Supplies the presenter to the base class, bound to this activity as its view.
     */
    override val createPresenter: () -> NFCElectricityPresenter =
        { NFCElectricityPresenter(this@NFCShelfLightElectricityActivity) }
    /**
     * Inflated on first access; onCreate passes its root to setContentView, so every later use
     * shares the same view tree.
     */
    private val binding by lazy { ActivityNfcShelfLightElectricityBinding.inflate(layoutInflater) }
    override val mContext: Context get() = this@NFCShelfLightElectricityActivity
    override val layoutId: Int get() {
        return R.layout.activity_nfc_shelf_light_electricity
    }

    /**
     * Set true by the NFC button or by the keep-checkbox path and cleared by the dialog's dismiss
     * listener; with the checkbox off, a discovered tag is only written while this is true.
     */
    private var nfcCanReadWrite: Boolean = false    // nfc是否允许读写，弹框显示不代表允许读写，取消弹框就是false，否则就是true
    /**
     * Cleared at every successful discovery and set true only for the ST25DV product IDs.
     */
    private var nfcIdentification: Boolean = false  // nfc是否识别

    // 标签
    var mTag: NFCTag? = null
    /**
     * Tag UID as uppercase hex with spaces removed, set at discovery and again after a read-back,
     * where it is passed as the key to AESUtils.decrypt for logging.
     */
    var mUid: String? = null
    var uuid = ""
    /**
     * Derived voltage, recomputed by electricityProcess from maxPower and the current.
     */
    private var voltage = formatFloat(0f)               // 电压
    private var maxVoltage = formatFloat(0f)            // 最大电压
    private var minVoltage = formatFloat(0f)            // 最小电压
    private var maxElectricity = formatFloat(0f)        // 最大电流
    private var minElectricity = formatFloat(0f)        // 最小电流
    /**
     * Current in amperes that gets clamped, shown in the input box and encoded for the tag.
     */
    var electricity = 0f            // 用户确定电流
    /**
     * Snapshot of the value being written; ContentViewAsync compares the value read back against
     * it to decide between success and failure.
     */
    var temElectricity = 0f         // 设置的电流值，需要判断nfc是否写入成功
    private var maxPower = formatFloat(0f)            // 最大功率


    /**
     * 将电流写入NFC标签
     */
    private fun electricityNFCProcess() {
        // Closes the keyboard before the text is parsed, so the field holds its final content.
        hideSoftKeyboard()
        // toFloat throws on non-numeric text; write2NFC checks toFloatOrNull first.
        // electricityProcess only replaces electricity when the argument is out of range, so an
        // in-range value keeps what inputBoxProcess already stored.
        electricityProcess(formatFloat(binding.maxElectricityEt.text.toString().toFloat()))

        // Scales amperes to an integer count of thousandths, e.g. 0.35 A becomes 350.
        val electricityValue = (electricity * 1000).roundToInt()
        CHLogUtils.saveAPPLog(TAG, "设置电流 $electricityValue")
        temElectricity = electricity
        // Little-endian, keeping only the low 16 bits: 350 is 0x015E, giving bytes 0x5E then 0x01;
        // anything from 65.536 A upward wraps.
        val electricityBytes = byteArrayOf(
            (electricityValue and 0xFF).toByte(),
            (electricityValue shr 8 and 0xFF).toByte()
        )
        // 196 is the offset inside the target area; for Type 5 and Type 2 tags it is added to
        // mStartAddress, and ContentViewAsync reads these two bytes back from the same position.
        writeNFC(electricityBytes, 196)
    }


    /**
     * 电流规则
     */
    private fun electricityProcess(ele: Float) {
        // Clamps the current to [minElectricity, maxElectricity], writes it back to the input box,
        // and derives the voltage from maxPower clamped to [minVoltage, maxVoltage].
        CHLogUtils.saveAPPLog(TAG, "最大电流 $maxElectricity 最大电压 $maxVoltage")
        // A zero maximum current or voltage means no usable limits came in, so nothing is clamped
        // and the fields are left untouched.
        if (maxElectricity == 0f) {
            return
        }
        if (maxVoltage == 0f) {
            return
        }
        // e.g. with limits 0.1 to 0.5 A, an argument of 0.8 stores 0.5 and an argument of 0.05
        // stores 0.1.
        if (ele > maxElectricity) {
            electricity = maxElectricity
        }

        if (ele < minElectricity) {
            electricity = minElectricity
        }

        // Moving the cursor to the end keeps further typing after the rewritten value.
        binding.maxElectricityEt.setText(electricity.toString())
        binding.maxElectricityEt.setSelection(binding.maxElectricityEt.text.length)
        // e.g. 24 W at 0.5 A gives 48.0 V before clamping; a current of 0 yields Infinity, which
        // the next check caps at maxVoltage.
        voltage = formatFloat(maxPower / electricity)

        if (voltage > maxVoltage) {
            voltage = maxVoltage
        }
        if (voltage < minVoltage) {
            voltage = minVoltage
        }
        binding.maxVoltageEt.setText(voltage.toString())
    }


    /**
     * 格式化数值
     */
    private fun formatFloat(value: Float): Float {
        // Locale.ROOT fixes the decimal separator to a dot so toFloat can parse the text; e.g.
        // 0.12345 becomes "0.123" and then 0.123.
        return String.format(Locale.ROOT, "%.3f", value).toFloat()
    }




    /**
     * Tag I/O blocks, so the mailbox query runs on its own thread.
     */
    private fun checkMailboxActivation() {
        Thread { checkMailboxEnabled() }.start()
    }

    private fun checkMailboxEnabled() {
        // Only reached from the ST25DV product branch of onTagDiscoveryCompleted, where mTag is an
        // ST25DVTag.
        val tag = mTag as ST25DVTag
        try {
            // The warning is posted to the UI thread because Toast must be shown there; a failing
            // query is only printed.
            if (tag.isMailboxEnabled(true)) {
                runOnUiThread {
                    showMailboxEnabledWarning()
                }
            }
        } catch (e: STException) {
            e.printStackTrace()
        }
    }

    private fun showMailboxEnabledWarning() {
        Toast.makeText(
            this,
            "Warning! ST25DV\\'s mailbox is currently enabled so EEPROM writting is not possible." +
                    "  Go to \\'Mailbox management\\' if you want to disable it.", Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Used for Type 4B and ISO 14443B tags. Reading the UID touches the tag, so it runs off the UI
     * thread.
     */
    private fun displayInformationUsingTagInformation() {
        Thread { readTagUid() }.start()
    }


    private fun readTagUid() {
        var mTagUidTxt: String? = null
        try {
            // uidString may throw; the failure leaves the UID null, which selects the toast path
            // below.
            mTagUidTxt = mTag?.uidString
        } catch (e: STException) {
            e.printStackTrace()
        }
        val finalUid = mTagUidTxt
        if (finalUid != null) {
            runOnUiThread {
                logUnsupportedTag(finalUid)
            }
        } else {
            runOnUiThread {
                showUnknownLabelToast()
            }
        }
    }

    /**
     * Logs the tag description with its UID and tells the user the label is not recognised.
     */
    private fun logUnsupportedTag(finalUid: String) {
        CHLogUtils.saveAPPLog(TAG, "标签不支持：" + mTag?.mDescription + " 发现 [" + finalUid + "]")
        ToastMaker.showMessage(R.string.unknown_label)
    }

    /**
     * Shown when the UID could not be read at all.
     */
    private fun showUnknownLabelToast() {
        Toast.makeText(application, getString(R.string.unknown_label), Toast.LENGTH_LONG).show()
    }

    /**
     * Loads the limits from the intent and fills the header, the range labels and the power field,
     * then clamps the initial current and wires the controls.
     */
    override fun initData() {
        intent.apply {
            // A missing uuid extra yields the literal text "null" through toString rather than an
            // empty string.
            uuid = getStringExtra(UUID).toString()
            maxVoltage = getFloatExtra(MAX_VOLTAGE, 0f)                     // 最大电压
            minVoltage = getFloatExtra(MIN_VOLTAGE, 0f)                     // 最小电压
            maxElectricity = getFloatExtra(MAX_ELECTRICITY, 0f)             // 最大电流
            minElectricity = getFloatExtra(MIN_ELECTRICITY, 0f)             // 最小电流
            maxPower = getFloatExtra(MAX_POWER, 0f)                         // 最大功率
            electricity = getFloatExtra(ELECTRICITY,0f)                     // 当前电流

            binding.iconIv.setImageResource(MeshAppUtils.getDeviceIcon(uuid))
            val deviceName = getDeviceName(uuid)
            // An empty result from getDeviceName means no mesh node matched, so the name falls
            // back to MeshAppUtils with the dashes stripped from the uuid.
            binding.deviceNameTv.text =
                if (deviceName == "") MeshAppUtils.getDeviceName(
                    this@NFCShelfLightElectricityActivity,
                    uuid.replace("-", "")
                ) else deviceName
            binding.uuidTv.text = uuid
            binding.electricityRangeValueTv.text = "$minElectricity~${maxElectricity}A"
            binding.voltageRangeValueTv.text = "$minVoltage~${maxVoltage}V"
            binding.maxPowerEt.setText(maxPower.toString())

            // Clamps the incoming current and fills the voltage field; it does nothing when either
            // maximum is zero.
            electricityProcess(electricity)
        }
        binding.titleBar.setBackImageClickListener { finishActivityFromBack() }
        binding.btn.setOnClickListener { onNfcButtonClick(it) }
        // The listener fires on every global layout pass, so the keyboard check and the input
        // reprocessing run each time the layout changes.
        binding.btn.viewTreeObserver.addOnGlobalLayoutListener {
            onKeyboardVisibilityChanged(binding)
        }
        binding.llKeepElec.setOnClickListener { toggleKeepElectricityCheckbox(it) }
    }

    override fun initView() {
        // The range labels get a colon suffix here, while initData fills the values next to them.
        binding.electricityRangeTv.text = getString(R.string.electricity_range) + ": "
        binding.voltageRangeTv.text = getString(R.string.voltage_range) + ": "
        onMyBackPressed(true) { finishView() }
    }



    /**
     * Looks up the mesh node name for the device; it returns an empty string when there is no mesh
     * network, no match, or an exception.
     */
    private fun getDeviceName(
        deviceUuid: String
    ): String {
        val mMesh = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        var nodeName = ""
        if (mMesh != null) {
            var node: ProvisionedMeshNode? = null
            try {
                for (proNode in mMesh.nodes) {
                    // Nodes whose uuid contains the selected provisioner's uuid are skipped, so
                    // the phone's own provisioner node is never matched.
                    if (!proNode.uuid.contains((mMesh.selectedProvisioner.provisionerUuid))) {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "本地设备 uuid ${proNode.uuid} ${proNode.nodeName}"
                        )
                        // Matching is by containment, so a device uuid that includes the node uuid
                        // matches; the first hit wins.
                        if (deviceUuid.contains(proNode.uuid)) {
                            node = proNode
                            break
                        }
                    }
                }
                if (node != null) {
                    nodeName = node.nodeName
                    CHLogUtils.saveAPPLog(TAG, "节点名 $nodeName")
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
            }
        }
        return nodeName
    }


    /**
     * Hides the keyboard attached to the current input; callers ignore the returned result.
     */
    private fun hideSoftKeyboard(): Boolean {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(binding.maxElectricityEt.windowToken, 0)
    }


    private fun finishActivityFromBack() {
        finish()
    }

    /**
     * Without an adapter NFC is unsupported; with NFC turned off the system NFC settings open;
     * otherwise the dialog opens and the next discovered tag is written.
     */
    private fun onNfcButtonClick(v: View) {
        if (mNfcAdapter == null) {
            ToastMaker.showMessage(R.string.device_not_support)
        } else if (mNfcAdapter?.isEnabled == false) {
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } else {
            nfcDialog.show()     // 弹出nfc弹框
            nfcCanReadWrite = true
        }
    }


    /**
     * 键盘收起时处理输入框内容
     *
     * @param binding
     */
    private fun onKeyboardVisibilityChanged(binding: ActivityNfcShelfLightElectricityBinding) {
        //获取当前窗口可视区域大小
        val rect = Rect()
        // Compares the visible window frame with the root view height to infer keyboard state;
        // e.g. on a 2000 px screen with 1200 px visible, the difference of 800 exceeds 300 (15%),
        // so the keyboard counts as shown.
        window?.decorView?.getWindowVisibleDisplayFrame(rect)
        //比较屏幕高度差值
        val screenHeight = window?.decorView?.rootView?.height!!
        val heightDiff = screenHeight - (rect.bottom - rect.top)
        //如果高度差超过屏幕的15%
        if (heightDiff > screenHeight * 0.15) {
            Log.e("键盘", "弹出")
        } else {
            Log.e("键盘", "收起")
            // When the keyboard is hidden, the text is reprocessed; an empty box becomes "0",
            // which electricityProcess then raises to minElectricity.
            if (binding.maxElectricityEt.text.toString().isNotEmpty()) {
                inputBoxProcess()
                binding.maxElectricityEt.clearFocus()
            } else {
                binding.maxElectricityEt.setText("0")
                inputBoxProcess()
                binding.maxElectricityEt.clearFocus()
            }
        }
    }

    /**
     * The whole row toggles the checkbox, not only the box itself.
     */
    private fun toggleKeepElectricityCheckbox(v: View) {
        binding.cb.isChecked = !binding.cb.isChecked
    }


    /**
     * Created on first use. Its dismiss listener clears nfcCanReadWrite, so closing the dialog
     * stops writes on later discoveries unless the checkbox is ticked.
     */
    private val nfcDialog: NFCDialog by lazy {
        val nfcDialog = NFCDialog(this)
        nfcDialog.setOnDismissListener {
            nfcCanReadWrite = false
        }
        // The dialog cannot be cancelled by the user; onTagDiscoveryCompleted dismisses it one
        // second after a discovery.
        nfcDialog.setCancelable(false)
        nfcDialog
    }


    private fun inputBoxProcess() {
        // Unparsable text returns early and leaves the previous current in place; parsed text is
        // rounded to three decimals before clamping.
        electricity = formatFloat(binding.maxElectricityEt.text.toString().toFloatOrNull() ?: return)
        CHLogUtils.saveAPPLog(TAG, "电流  ${electricity}")
        electricityProcess(electricity)
    }


    /**
     * Needs both current limits to be non-zero. Empty text writes nothing, and non-numeric text
     * reports failure before any tag access.
     */
    private fun write2NFC() {
        if (maxElectricity == 0f || minElectricity == 0f) {
            ToastMaker.showMessage(getString(R.string.device_not_support))
            return
        }
        if (binding.maxElectricityEt.text.toString().isNotEmpty()) {
            if (binding.maxElectricityEt.text.toString().toFloatOrNull() == null) {
                ToastMaker.showMessage(R.string.str_fail)
                return
            }
            // inputBoxProcess stores and clamps the parsed value first, so electricityNFCProcess
            // then reparses the already corrected text.
            inputBoxProcess()
            electricityNFCProcess()
        }
    }


    /**
     * mNFCTag 标签
     * mMessageData 数据
     * mMemoryOffsetData 地址
     */
    @SuppressLint("StaticFieldLeak")
    inner class AsyncTaskWriteDataMessage(
        var mNFCTag: NFCTag,
        var mMessageData: ByteArray?,
        var mMemoryOffsetData: Int
    ) : AsyncTask<Void?, Void?, ActionStatus>() {
        /**
         * Starts from the activity's mAreaId, which selects the Type 4 file; the Type 5 and Type 2
         * paths replace it with the area found for the byte address.
         */
        private var mRetrievedAreaID = mAreaId

        /**
         * True for a task started by selfRestart after a password was presented.
         */
        private var mIsRestart = false

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs the same write again after a password was presented, on the current mTag rather
         * than this task's tag. The new task is marked as a restart, so a second protection
         * failure ends with a message instead of another password attempt.
         */
        fun selfRestart() {
            mTag?.let {
                val task = AsyncTaskWriteDataMessage(it, mMessageData, mMemoryOffsetData)
                task.mIsRestart = true
                mTaskWriteDataMessage = task
                // AsyncTask.execute must be called on the main thread, while selfRestart is called
                // from the password thread.
                runOnUiThread { task.execute() }
            } ?: run {
                CHLogUtils.saveAPPLog(TAG, "标签 ${mTag.toString()}")
            }
        }

        /**
         * Writes the bytes on a background thread and turns the outcome into an ActionStatus; null
         * data returns ACTION_FAILED without touching the tag.
         */
        override fun doInBackground(vararg voids: Void?): ActionStatus {
            var actionStatus = ActionStatus.ACTION_FAILED

            mMessageData?.let {
                try {
                    // Type 4 tags address data by file ID plus an offset inside that file, so
                    // mStartAddress is not added here.
                    if (UIHelper.isAType4Tag(mNFCTag)) {
                        // 写 Type4
                        val targetFileID = UIHelper.getType4FileIdFromArea(mRetrievedAreaID)
                        // The password overload is used only when a write password is held and the
                        // tag is an STType4Tag.
                        if (mWritePassword != null && mNFCTag is STType4Tag) {
                            val type4Tag = mNFCTag as STType4Tag
                            type4Tag.writeBytes(
                                targetFileID, mMemoryOffsetData, it,
                                mWritePassword
                            )
                        } else {
                            val type4Tag = mNFCTag as Type4Tag
                            type4Tag.writeBytes(
                                targetFileID, mMemoryOffsetData, it
                            )
                        }
                        actionStatus = ActionStatus.ACTION_SUCCESSFUL
                    } else if (UIHelper.isAType5Tag(mNFCTag)) {
                        // 写 type5
                        mRetrievedAreaID =
                            getAreaIdFromAddressInBytesForType5Tag(mStartAddress + mMemoryOffsetData)
                        // -1 comes from getAreaIdFromAddressInBytesForType5Tag when the area
                        // lookup threw; the write is skipped and the status stays ACTION_FAILED.
                        if (mRetrievedAreaID == -1) {
                            // 可能是无效值
                            CHLogUtils.saveAPPLog(TAG, "无效值")
                        } else {
                            mNFCTag.writeBytes(mStartAddress + mMemoryOffsetData, it)
                            actionStatus = ActionStatus.ACTION_SUCCESSFUL
                        }
                    } else if (UIHelper.isAType2Tag(mNFCTag)) {
                        // 写 type2
                        mRetrievedAreaID =
                            getAreaIdFromAddressInBytesForType2Tag(mStartAddress + mMemoryOffsetData)
                        // The Type 2 lookup always returns 1, so this -1 branch is not taken for
                        // Type 2 tags.
                        if (mRetrievedAreaID == -1) {
                            // 可能是无效值
                            CHLogUtils.saveAPPLog(TAG, "无效值")
                        } else {
                            mNFCTag.writeBytes(mStartAddress + mMemoryOffsetData, it)
                            actionStatus = ActionStatus.ACTION_SUCCESSFUL
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "无效值")
                        Log.e(TAG, "Tag type not Handled")
                    }
                    // After a successful write the held password is dropped and the tag cache is
                    // invalidated, so the read-back fetches fresh bytes.
                    if (actionStatus == ActionStatus.ACTION_SUCCESSFUL) {
                        mWritePassword = null
                        UIHelper.invalidateCache(mNFCTag)
                    }
                    UIHelper.dismissCircularProgressBar()
                } catch (e: STException) {
                    // Error handling
                    UIHelper.dismissCircularProgressBar()
                    // Security-status, protected-block and locked-block errors all map to
                    // TAG_WRITE_PROTECTED, which starts password handling in onPostExecute.
                    if (e.error === STException.STExceptionCode.WRONG_SECURITY_STATUS ||
                        e.error === STException.STExceptionCode.ISO15693_BLOCK_PROTECTED
                        || e.error === STException.STExceptionCode.ISO15693_BLOCK_IS_LOCKED
                    ) {
                        // 对应保护区域没写密码
                        actionStatus = ActionStatus.TAG_WRITE_PROTECTED
                    } else if (e.error === STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) {
                        actionStatus = ActionStatus.TAG_NOT_IN_THE_FIELD
                    } else { // Unhandled exception codes
                        e.printStackTrace()
                    }
                }
            }
            return actionStatus
        }

        /**
         * Runs on the main thread: success starts the read-back, protection starts the password
         * flow once, and every other status shows a failure message.
         */
        override fun onPostExecute(actionStatus: ActionStatus) {
            UIHelper.dismissCircularProgressBar()
            when (actionStatus) {
                ActionStatus.ACTION_SUCCESSFUL -> {
                    // 成功读
                    readFromNFC()
                }

                ActionStatus.TAG_WRITE_PROTECTED -> {
                    // 写入区域有保护
                    if (UIHelper.isAType5Tag(mNFCTag)) {
                        // For Type 5 tags a write that spans two areas cannot be fixed by one area
                        // password, so the task stops here.
                        if (!isTargetedBytesInOneArea(
                                mStartAddress + mMemoryOffsetData,
                                mMessageData!!.size
                            )
                        ) {
                            CHLogUtils.saveAPPLog(TAG, "写入区域被保护或容量有限")
                            return
                        }
                    }
                    // A restarted task that is still protected gives up, which keeps the password
                    // flow from looping.
                    if (mIsRestart) {
                        ToastMaker.showMessage(getString(R.string.command_fail))
                        return
                    }
                    // The flag makes writePassword restart this task after a password is accepted;
                    // presenting a password blocks on tag I/O, so it runs on a separate thread.
                    mIsAreaProtectedInWrite = true
                    val areaId = mRetrievedAreaID
                    Thread { writePassword(areaId) }.start()
                }

                ActionStatus.TAG_NOT_IN_THE_FIELD -> {
                    ToastMaker.showMessage(getString(R.string.lable_not_within_field_area))
                }

                ActionStatus.ACTION_FAILED -> {
                    ToastMaker.showMessage(getString(R.string.command_fail))
                }

                else -> {
                    ToastMaker.showMessage(getString(R.string.command_fail))
                }
            }
        }
    }

    /**
     * Returns whether the first and last byte of a write fall in the same area; e.g. writing 2
     * bytes at 196 compares the areas of 196 and 197. Tags that are not multi-area Type 5 count as
     * one area, and a lookup error counts as spanning.
     */
    private fun isTargetedBytesInOneArea(
        targetAreaStartAddress: Int,
        nbWriteOfBytes: Int
    ): Boolean {
        val theTag = mTag
        var actuallyInOneArea = true
        if (theTag is MultiAreaInterface && theTag is STType5Tag) {
            val newMTag = theTag as MultiAreaInterface
            try {
                actuallyInOneArea = (newMTag.getAreaFromByteAddress(targetAreaStartAddress)
                        == newMTag.getAreaFromByteAddress(targetAreaStartAddress + nbWriteOfBytes - 1))
            } catch (e: STException) {
                actuallyInOneArea = false
            }
        }
        return actuallyInOneArea
    }

    /**
     * Always reports area 1 and ignores the address.
     */
    private fun getAreaIdFromAddressInBytesForType2Tag(byteAddressParam: Int): Int {
        return 1
    }

    /**
     * Returns 1 for tags that are not multi-area ST Type 5 tags and -1 when the lookup throws;
     * callers treat -1 as invalid.
     */
    private fun getAreaIdFromAddressInBytesForType5Tag(byteAddressParam: Int): Int {
        val theTag = mTag
        var result = 1
        if (theTag is MultiAreaInterface && theTag is STType5Tag) {
            try {
                result = theTag.getAreaFromByteAddress(byteAddressParam)
            } catch (e: STException) {
                result = -1
            }
        }
        return result
    }



    /**
     * Read window for ContentViewAsync; startSmartTagReadGetParametersFromUI sets it before each
     * read, and the write tasks add mStartAddress to their offset.
     */
    private var mNumberOfBytes = 0
    private var mStartAddress = 0

    /**
     * 枚举，表示数据发送执行后的不同状态。
     */
    enum class ActionStatus {
        /**
         * doInBackground returns only success, failure, write-protected or not-in-field;
         * onPostExecute sends any other value to its else branch.
         */
        ACTION_SUCCESSFUL,
        ACTION_FAILED,
        TAG_WRITE_PROTECTED,
        AREA_PASSWORD_NEEDED,
        TAG_NOT_IN_THE_FIELD
    }

    /** 写入区域是否受保护，验证密码后需要重新写入
     */
    private var mIsAreaProtectedInWrite = false

    // AsyncTask表示区域内容的异步任务
    inner class ContentViewAsync : AsyncTask<Void, Void, Boolean> {
        // Variables used for supporting different types of inputs.
        private var mTag: NFCTag? = null
        /**
         * Inside this class mTag means the task's own field declared above, not the activity's;
         * only the tag constructors set it.
         */
        private var mBuffer: ByteArray? = null
        private var mArea = 1

        /**
         * With a buffer given, doInBackground reads nothing and returns true.
         */
        constructor(buffer: ByteArray) {
            mBuffer = buffer
        }

        /**
         * An area of -1 makes doInBackground work out the area from mStartAddress.
         */
        constructor(tag: NFCTag?, area: Int) {
            mTag = tag
            mArea = area
        }

        private constructor(tag: NFCTag?, area: Int, buffer: ByteArray?) {
            mTag = tag
            mArea = area
            mBuffer = buffer
        }


        /**
         * Reads mNumberOfBytes from mStartAddress, only for Type 5 tags. Type 2 and Type 4 tags
         * pass through with a null buffer, so onPostExecute shows nothing.
         */
        override fun doInBackground(vararg voids: Void): Boolean {
            var ret = true

            /*
         * 存在两种开始位置 buffer 和 tag 读取它们
         */if (mBuffer == null) {
                try {
                    if (mTag == null || !UIHelper.isAType4Tag(mTag)) {
                        if (UIHelper.isAType5Tag(mTag)) {
                            // The derived area is stored in the activity's mAreaId, which later
                            // write tasks copy as their starting area.
                            if (mArea == -1) {
                                mAreaId = getAreaIdFromAddressInBytesForType5Tag(mStartAddress)
                            }
                            if (mAreaId == -1) {
                                CHLogUtils.saveAPPLog(TAG, "无效值")
                                return false
                            }

                            ///  Type 5
                            mBuffer = mTag?.readBytes(mStartAddress, mNumberOfBytes)
                            // A null result counts as zero bytes.
                            val readBytes = mBuffer?.size ?: 0

                            // A short read is logged and reported, but ret stays true.
                            if (readBytes != mNumberOfBytes) {
                                CHLogUtils.saveAPPLog(TAG, "读操作出错。读${readBytes}字节")
                                ToastMaker.showMessage(R.string.response_error)
                            }
                        } else if (!UIHelper.isAType2Tag(mTag)) {
                            CHLogUtils.saveAPPLog(TAG, "无效值")
                            return false
                        }
                    }
                } catch (e: STException) {
                    CHLogUtils.saveAPPLog(TAG, "错误 $e")
                    // Read protection is only logged; no password is presented for reads, and ret
                    // becomes false.
                    if (e.error === STException.STExceptionCode.PASSWORD_NEEDED
                        || e.error === STException.STExceptionCode.ISO15693_BLOCK_IS_LOCKED
                        || e.error === STException.STExceptionCode.ISO15693_BLOCK_PROTECTED
                        || e.error === STException.STExceptionCode.WRONG_SECURITY_STATUS
                    ) {
                        CHLogUtils.saveAPPLog(TAG, "区域读保护")
                    } else if (e.error === STException.STExceptionCode.TAG_NOT_IN_THE_FIELD) { // 标签不在读取范围
                        ToastMaker.showMessage(getString(R.string.lable_not_within_field_area))
                    } else {
                        ToastMaker.showMessage(getString(R.string.command_fail))
                    }
                    ret = false
                }
            }
            return ret
        }

        /**
         * When a buffer is present and the read succeeded, the UID is refreshed and the bytes at
         * 196 and 197 are decoded as the current.
         */
        override fun onPostExecute(ret: Boolean) {
            super.onPostExecute(ret)
            // 将缓存内容打印到内容
            if (mBuffer != null) {
                if (ret == true) {
                    // mUid不为空，使用mUid解密
                    mUid = Helper.convertHexByteArrayToString(mTag?.uid).uppercase(Locale.getDefault())
                        .replace(" ", "")
                    // The decrypted buffer only goes to the log; the current below is decoded from
                    // the raw buffer.
                    mUid?.let {

                        CHLogUtils.saveAPPLog(
                            TAG, "数据 ${
                                Arrays.bytesToHexString(AESUtils.decrypt(mBuffer!!, it))
                            }"
                        )
                    }


                    // Mirrors the write layout: byte 197 is the high byte and byte 196 the low
                    // byte, passed high first; e.g. 0x01 and 0x5E give 350, and 350 / 1000 gives
                    // 0.35 A.
                    val high = mBuffer!![197]
                    val low = mBuffer!![196]
                    electricity = MeshParserUtils.bytesToInt(byteArrayOf(high, low)) / 1000f
                    CHLogUtils.saveAPPLog(TAG, "读到的电流 $electricity")
                    // Exact float equality works because both sides are rounded to thousandths in
                    // the same way; any other scaling on either side would report failure.
                    if (electricity == temElectricity) {
                        ToastMaker.showMessage(R.string.str_success)
                    } else {
                        ToastMaker.showMessage(R.string.str_fail)
                    }
                }
            }
        }
    }


    /**
     * 在SmartTag上写入消息
     */
    private fun writeNFC(writeMessageData: ByteArray, address: Int) {
        // Without a discovered tag the user is asked to bring the phone near one. The task is kept
        // in mTaskWriteDataMessage so the password flow can restart it.
        mTag?.let {
            mTaskWriteDataMessage = AsyncTaskWriteDataMessage(it, writeMessageData, address)
            mTaskWriteDataMessage?.execute()
        } ?: run {
            ToastMaker.showMessage(getString(R.string.near_nfc))
        }
    }

    // 写入数据任务
    private var mTaskWriteDataMessage: AsyncTaskWriteDataMessage? = null


    /**
     *  在有关tagdiscovery操作完成后调用此方法。
     * @param tag Tag discovered
     */
    override fun onTagDiscoveryCompleted(
        tag: NFCTag?,
        productId: TagHelper.ProductID?,
        error: STException?
    ) {
        // Called after TagDiscovery finishes. It stores the tag globally, runs checks that depend
        // on the product, then writes if the checkbox or the button allows it.
        if (error != null) {
            ToastMaker.showMessage(getString(R.string.response_error))
            CHLogUtils.saveAPPLog(TAG, "读标签出错")
        } else {
            mTag = tag
            tag?.let {
                mUid = Helper.convertHexByteArrayToString(it.uid).uppercase(Locale.getDefault())
                    .replace(" ", "")
            }
            // The tag is also put on the application instance so other screens can see it.
            SmartLightApplication.instance?.mTag = mTag
            CHLogUtils.saveAPPLog(TAG, "mTag $mTag")

            nfcIdentification = false

            // Generic and most ST products need no extra step; ST25DV variants get a mailbox
            // check, Type 4B and ISO 14443B tags are reported as unsupported, and anything else is
            // only logged.
            when (productId) {
                TagHelper.ProductID.PRODUCT_GENERIC_TYPE5_AND_ISO15693, TagHelper.ProductID.PRODUCT_GENERIC_TYPE5, TagHelper.ProductID.PRODUCT_GENERIC_TYPE4, TagHelper.ProductID.PRODUCT_GENERIC_TYPE4A, TagHelper.ProductID.PRODUCT_GENERIC_TYPE2, TagHelper.ProductID.PRODUCT_ST_ST25TA02K, TagHelper.ProductID.PRODUCT_ST_ST25TA02KB, TagHelper.ProductID.PRODUCT_ST_ST25TA02K_P, TagHelper.ProductID.PRODUCT_ST_ST25TA02K_D, TagHelper.ProductID.PRODUCT_ST_ST25TA16K, TagHelper.ProductID.PRODUCT_ST_ST25TA64K, TagHelper.ProductID.PRODUCT_ST_ST25TN01K, TagHelper.ProductID.PRODUCT_ST_ST25TA512, TagHelper.ProductID.PRODUCT_ST_ST25TA512B, TagHelper.ProductID.PRODUCT_ST_ST25TA512_K, TagHelper.ProductID.PRODUCT_ST_ST25TA02KB_P, TagHelper.ProductID.PRODUCT_ST_ST25TA02KB_D, TagHelper.ProductID.PRODUCT_ST_ST25TN512, TagHelper.ProductID.PRODUCT_ST_ST25TV16K, TagHelper.ProductID.PRODUCT_ST_ST25TV64K, TagHelper.ProductID.PRODUCT_ST_ST25TV04K_P, TagHelper.ProductID.PRODUCT_ST_LRi512, TagHelper.ProductID.PRODUCT_ST_LRi1K, TagHelper.ProductID.PRODUCT_ST_LRi2K, TagHelper.ProductID.PRODUCT_ST_LRiS2K, TagHelper.ProductID.PRODUCT_ST_LRiS64K, TagHelper.ProductID.PRODUCT_ST_M24SR02_Y, TagHelper.ProductID.PRODUCT_ST_M24SR04_Y, TagHelper.ProductID.PRODUCT_ST_M24SR04_G, TagHelper.ProductID.PRODUCT_ST_M24SR16_Y, TagHelper.ProductID.PRODUCT_ST_M24SR64_Y, TagHelper.ProductID.PRODUCT_ST_ST25TV02K, TagHelper.ProductID.PRODUCT_ST_ST25TV512, TagHelper.ProductID.PRODUCT_ST_ST25TV512C, TagHelper.ProductID.PRODUCT_ST_ST25TV02KC, TagHelper.ProductID.PRODUCT_ST_ST25TV16KC, TagHelper.ProductID.PRODUCT_ST_ST25TV64KC, TagHelper.ProductID.PRODUCT_ST_M24LR16E_R, TagHelper.ProductID.PRODUCT_ST_M24LR64E_R, TagHelper.ProductID.PRODUCT_ST_M24LR64_R, TagHelper.ProductID.PRODUCT_ST_M24LR04E_R, TagHelper.ProductID.PRODUCT_ST_ST25DV02K_W1, TagHelper.ProductID.PRODUCT_ST_ST25DV02K_W2 -> {
                }

                TagHelper.ProductID.PRODUCT_ST_ST25DV04K_I, TagHelper.ProductID.PRODUCT_ST_ST25DV16K_I, TagHelper.ProductID.PRODUCT_ST_ST25DV64K_I, TagHelper.ProductID.PRODUCT_ST_ST25DV04K_J, TagHelper.ProductID.PRODUCT_ST_ST25DV16K_J, TagHelper.ProductID.PRODUCT_ST_ST25DV64K_J, TagHelper.ProductID.PRODUCT_ST_ST25DV04KC_I, TagHelper.ProductID.PRODUCT_ST_ST25DV04KC_J, TagHelper.ProductID.PRODUCT_ST_ST25DV16KC_I, TagHelper.ProductID.PRODUCT_ST_ST25DV16KC_J, TagHelper.ProductID.PRODUCT_ST_ST25DV64KC_I, TagHelper.ProductID.PRODUCT_ST_ST25DV64KC_J -> {
                    checkMailboxActivation()
                    nfcIdentification = true
                }

                TagHelper.ProductID.PRODUCT_GENERIC_TYPE4B, TagHelper.ProductID.PRODUCT_GENERIC_ISO14443B -> {
                    displayInformationUsingTagInformation()
                }

                else -> {
                    Log.e(TAG, "Product not recognized")
                }
            }

            // With the checkbox ticked every discovered tag is written at once and the dialog is
            // shown as feedback; otherwise a write happens only after the button opened the
            // dialog.
            if (binding.cb.isChecked) {
                if (!nfcDialog.isShowing) {
                    nfcDialog.show()
                }
                nfcCanReadWrite = true
                write2NFC()
            } else {
                if (nfcCanReadWrite) {
                    write2NFC()
                }
            }

            // Closing the dialog one second later also clears nfcCanReadWrite through its dismiss
            // listener, so the next tag is not written unless the button is pressed again.
            if (nfcDialog.isShowing) {
                binding.btn.postDelayed({ nfcDialog.dismiss() }, 1000)
            }
        }
    }


    /**
     * Reads back the written area; without a tag it asks the user to bring the phone near one.
     */
    private fun readFromNFC() {
        mTag ?: let {
            ToastMaker.showMessage(getString(R.string.near_nfc))
            return
        }

        // Fixes the read window before starting, because ContentViewAsync reads mStartAddress and
        // mNumberOfBytes.
        val isStartSmartTagRead = startSmartTagReadGetParametersFromUI()

        if (isStartSmartTagRead) {
            startSmartTagRead()
        }
    }

    /**
     * Only Type 5 tags are read back, so other tag types get no success or failure message after a
     * write.
     */
    private fun startSmartTagRead() {
        val theTag = mTag
        if (theTag is Type5Tag) {
            startType5ReadingAndDisplaying(mStartAddress, mNumberOfBytes)
        }
    }

    private fun startType5ReadingAndDisplaying(startAddress: Int, numberOfBytes: Int) {
        mStartAddress = startAddress
        mNumberOfBytes = numberOfBytes

        // Area -1 makes the task derive the area from mStartAddress.
        mContentView = ContentViewAsync(mTag, -1)
        mContentView?.execute()
    }

    /**
     * Always reads 256 bytes from address 0, which covers offsets 196 and 197.
     */
    private fun startSmartTagReadGetParametersFromUI(): Boolean {
        mStartAddress = 0
        mNumberOfBytes = 256
        return true
    }


    /**
     * Password slot for the protected area, filled by getPasswordNumber in writePassword.
     */
    private var mPasswordNumber = 0
    /**
     * Compared with the reversed tag ID in processIntent; a matching tag skips discovery.
     */
    val UNTRACEABLE_UID = byteArrayOf(0xE0.toByte(), 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
    /**
     * Area used for the Type 4 file ID and the starting area of each write task; ContentViewAsync
     * can overwrite it.
     */
    private var mAreaId = 1
    /**
     * When non-null for an STType4Tag, the Type 4 write passes it along; it is cleared after each
     * successful write.
     */
    private var mWritePassword: ByteArray? = null
    private var mSTType5PasswordInterface: STType5PasswordInterface? = null
    private var mContentView: ContentViewAsync? = null



    /**
     * Presents a password for the area on the current tag, trying the custom password, then the
     * default one, then the backup one. After the default or backup password works it writes the
     * custom password, and after any success it restarts the pending write. Runs on a worker
     * thread.
     */
    private fun writePassword(areaId: Int) {
        if (UIHelper.isAType5Tag(mTag)) {
            if (mTag is STType5PasswordInterface) {
                try {
                    // 如果标签被锁定，则获得密码安全会话
                    mPasswordNumber = (mTag as STType5PasswordInterface).getPasswordNumber(areaId)
                    mSTType5PasswordInterface = mTag as STType5PasswordInterface
                    // 使用自定义密码验证
                    val customPass = Arrays.hexToBytes("<CUSTOM_TAG_PASSWORD_HEX>")
                    CHLogUtils.saveAPPLog(TAG, "验证新密码")
                    mSTType5PasswordInterface?.presentPassword(mPasswordNumber, customPass)
                    if (mIsAreaProtectedInWrite) {
                        mIsAreaProtectedInWrite = false
                        // The flag is cleared before restarting, so a single protection failure
                        // leads to at most one restart.
                        mTaskWriteDataMessage?.selfRestart()
                    }
                } catch (e: STException) {
                    // 如果验证自定义密码失败，则验证默认密码并设置自定义的
                    try { // 8 个零字节
                        val startZeros = Arrays.hexToBytes("0000000000000000")
                        CHLogUtils.saveAPPLog(TAG, "验证默认密码")
                        // Reached only when presenting the custom password threw.
                        mSTType5PasswordInterface?.presentPassword(mPasswordNumber, startZeros)

                        // 设置自定义（密码安全会话场景）
                        val customPass = Arrays.hexToBytes("<CUSTOM_TAG_PASSWORD_HEX>")
                        CHLogUtils.saveAPPLog(TAG, "写密码")
                        // Replaces the default password with the custom one, so the next write
                        // succeeds on the first attempt.
                        mSTType5PasswordInterface?.writePassword(mPasswordNumber, customPass)
                        if (mIsAreaProtectedInWrite) {
                            mIsAreaProtectedInWrite = false
                            mTaskWriteDataMessage?.selfRestart()
                        }
                    } catch (e1: STException) {
                        // 默认密码验证不起作用。
                        try {
                            // 验证备用密码
                            val auxPass = Arrays.hexToBytes("<BACKUP_TAG_PASSWORD_HEX>")
                            CHLogUtils.saveAPPLog(TAG, "验证备用密码")
                            // Reached when the default password was also rejected.
                            mSTType5PasswordInterface?.presentPassword(mPasswordNumber, auxPass)
                            // 写入自定义密码
                            val customPass = Arrays.hexToBytes("<CUSTOM_TAG_PASSWORD_HEX>")
                            CHLogUtils.saveAPPLog(TAG, "写密码")
                            mSTType5PasswordInterface?.writePassword(mPasswordNumber, customPass)
                            if (mIsAreaProtectedInWrite) {
                                mIsAreaProtectedInWrite = false
                                mTaskWriteDataMessage?.selfRestart()
                            }
                        } catch (e2: STException) { // 验证备用密码、验证或写入自定义密码将导致此处出错。并且也跳过写入了。
                            e2.printStackTrace()
                            // All three attempts failed, so the pending write is not restarted.
                            ToastMaker.showMessage(getString(R.string.response_error))
                            CHLogUtils.saveAPPLog(TAG, "读标签出错")
                        }
                    }
                }
            } else {
                // A Type 5 tag without a password interface cannot be unlocked, so the write stays
                // failed.
                ToastMaker.showMessage(getString(R.string.response_error))
                CHLogUtils.saveAPPLog(TAG, "读标签出错")
                Log.e(TAG, "Error! This tag doesn't have a password interface!")
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view binding root becomes the content view, so the binding and the layout are the
        // same views.
        setContentView(binding.root)

    }


    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        Log.d(TAG, "onNewIntent $intent")
        // Replacing the intent lets onResume process the new tag intent instead of the launch
        // intent.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        binding
            super.onResume()
            // NFC tag intents are handled on each resume, which also covers intents delivered
            // through onNewIntent.
            processIntent(intent)

    }

    /**
     * Starts TagDiscovery for a tag carried in the intent; discovery ends in
     * onTagDiscoveryCompleted.
     */
    private fun processIntent(intent: Intent?) {
        // 检查NFC intent触发，即tag发现
        if (intent != null) {
            val androidTag: Tag? = intent
                .getParcelableExtra(NfcAdapter.EXTRA_TAG)
            CHLogUtils.saveAPPLog(TAG, "androidTag " + androidTag)
            if (androidTag != null) {
                // If it's not the untraceable tag, call the Tag Discovery.
                if (!Helper
                        .reverseByteArray(androidTag.id)
                        .contentEquals(UNTRACEABLE_UID)) {
                    // TagDiscovery gets this activity as its completion listener.
                    TagDiscovery(this).execute(androidTag)
                }
                // Clearing the intent stops a later resume from discovering the same tag again.
                setIntent(null)
            }
        }
    }

}

/*
 * Adds a Bluetooth mesh device to the selected mesh by reading and writing its NFC tag. A tapped
 * tag's first 128 bytes are decrypted with the tag UID. The UUID, TTL and composition data found
 * there choose a naming dialog or a Wi-Fi setup screen. The flow then gets a server-issued unicast
 * address and writes 64 encrypted provisioning bytes back at offset 128; LXX1 controllers first
 * get a two-byte load type at 0xC2. A Node built from the composition data is then registered with
 * the server and may join the current group, with fields such as uuid, mUid, compositionData and
 * deviceKey carrying state between these asynchronous steps.
 */
package com.quavoto.smartlight.nfc.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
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
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshData.Element
import com.quavoto.smartlight.base.api.model.MeshData.Features
import com.quavoto.smartlight.base.api.model.MeshData.Model
import com.quavoto.smartlight.base.api.model.MeshData.Node
import com.quavoto.smartlight.base.api.model.MeshData.NodeAppKey
import com.quavoto.smartlight.base.api.model.MeshData.NodeNetKey
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityNfcBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.NFCDialog
import com.quavoto.smartlight.dialog.SituationDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.ui.MattressWifiConfigurationActivity
import com.quavoto.smartlight.nfc.UIHelper
import com.quavoto.smartlight.nfc.mvp.presenter.NFCPresenter
import com.quavoto.smartlight.nfc.mvp.view.NFCView
import com.quavoto.smartlight.utils.AESUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType
import com.quavoto.smartlight.utils.SituationTypeUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.utils.SecureUtils

import org.greenrobot.eventbus.EventBus

/**
 * Also acts as the TagDiscovery listener; its onTagDiscoveryCompleted callback is where handling
 * of each tapped tag begins.
 */
class NFCActivity : BaseActivityWithPresenter<NFCPresenter, NFCView>(), NFCView,
    TagDiscovery.onTagDiscoveryCompletedListener {

    /**
     * 是否正在添加设备
     */
    var addDevice: Boolean = false
    override val createPresenter: () -> NFCPresenter = {
        NFCPresenter(this)
    }

    /**
     * 情景数据
     */
    var situationData: String = ""

    /**
     * mesh node的name
     */
    private var mNodeName: String = ""
    /**
     * Read from the SEARCH_TYPE extra in initView. If that read throws, the failure is caught and
     * only logged, so this stays LAMP and group and devicesCount are not read either.
     */
    var deviceType: DeviceType = DeviceType.LAMP

    companion object {
        private const val SEARCH_TYPE = "SEARCH_TYPE"
        private const val CURRENT_GROUP = "CURRENT_GROUP"
        private const val DEVICES_COUNT = "DEVICES_COUNT"
        /**
         * Starts NFCActivity directly with the device type, the optional group and the device
         * count as extras; it returns nothing despite its name.
         */
        fun getCallIntent(
            context: Context,
            deviceType: DeviceType,
            group: Group?,
            devicesCount: Int
        ) {
            val intent = Intent(context, NFCActivity::class.java).apply {
                putExtra(SEARCH_TYPE, deviceType)
                putExtra(CURRENT_GROUP, group)
                putExtra(DEVICES_COUNT, devicesCount)
            }
            context.startActivity(intent)
        }
    }

    /**
     * One lazily built dialog is reused for every tag. deviceDialog reconfigures its layouts and
     * replaces its listener each time, and setCancelable(false) keeps back presses from closing
     * it.
     */
    val situationDialog by lazy {
        SituationDialog(this).apply {
            setTitle(resources.getString(R.string.str_light_name))
            setNeedFilter(true)
            setCancelable(false)
        }
    }

    /**
     * 网络方式
     */
    private val networkModeDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(getString(R.string.network_mode))
            setContent(getString(R.string.select_network_method))
            setCancel(resources.getString(R.string.str_wifi_name_1))
            setCancelColor(resources.getColor(R.color.color_text_confirm))
            setSure(getString(R.string.reticle))
        }
    }

    /**
     * 网络检测
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCanceledOnTouchOutside(false)
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * Shown while waiting for a tap. Its dismiss listener clears addDevice, and startReadNFC
     * dismisses it right after starting a read, so each press of the add button handles only one
     * tag.
     */
    private val nfcDialog by lazy {
        NFCDialog(this).apply {
            setOnDismissListener {
                addDevice = false
            }
            setCancelable(false)
        }
    }

    /**
     * 是否控制蓝牙外挂配网
     */
    var isControlWaiguaPeiwang = false

    /**
     * 是否控制蓝牙外挂
     */
    var isControlWaigua = false

    private val binding: ActivityNfcBinding by lazy {
        ActivityNfcBinding.inflate(layoutInflater)
    }

    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_nfc

    override fun initData() {
        binding.apply {
            resetHeartBeat()
            titleBar.setBackImageClickListener {
                finishView()
            }
            addBtn.setOnClickListener {
                // 280 is the cap on existing node names, with the provisioner's own node excluded;
                // the same number is formatted into the message shown.
                if (getFiltersName().size >= 280) {
                    ToastMaker.showMessage(String.format(getString(R.string.select_device_limit), 280))
                    return@setOnClickListener
                }
                if (mNfcAdapter == null) {
                    ToastMaker.showMessage(R.string.device_not_support)
                    return@setOnClickListener
                }
                // When NFC is switched off, the system NFC settings screen opens instead of arming
                // the read.
                if (mNfcAdapter?.isEnabled == false) {
                    startActivity(Intent("android.settings.NFC_SETTINGS"))
                    return@setOnClickListener
                }
                // Both plug-in flags are reset so that values from a previously added device
                // cannot steer how this device's write results are handled.
                isControlWaigua = false
                isControlWaiguaPeiwang = false
                nfcDialog.show()
                addDevice = true
            }
        }
    }

    override fun initView() {
        try {
            // A missing or wrong-typed extra throws here and is only logged; fields not yet
            // assigned keep their defaults.
            deviceType = intent.getSerializableExtra(SEARCH_TYPE) as DeviceType
            group = intent.getParcelableExtra(CURRENT_GROUP)
            devicesCount = intent.getIntExtra(DEVICES_COUNT, 0)
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "异常跳转 $e")
        }
        CHLogUtils.saveAPPLog(TAG, "group $group")
        CHLogUtils.saveAPPLog(TAG, "设备类型 $deviceType")
        onMyBackPressed(true) {
            finishView()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view comes from the lazy binding, and initData uses the same instance for its click
        // listeners.
        setContentView(binding.root)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        Log.d(TAG, "onNewIntent $intent")
        // Replacing the stored intent lets the following onResume pass the new tag to
        // processIntent.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        binding.apply {
        }
        super.onResume()
        // Every resume checks the current intent for a tag, and processIntent then clears that
        // intent so the same tag is not handled twice.
        processIntent(intent)
    }

    /**
     * Handles the result of tag identification. A failure shows an error and stops there;
     * otherwise the tag and its UID are stored, product-specific checks run, and startReadNFC is
     * called for every product.
     */
    override fun onTagDiscoveryCompleted(
        scannedTag: NFCTag?,
        productID: TagHelper.ProductID?,
        exception: STException?
    ) {
        if (exception != null) {
            // Display the exception message
            ToastMaker.showMessage(
                getString(R.string.response_error)
            )
            CHLogUtils.saveAPPLog(TAG, "读标签出错")
            return
        }
        // mTag is shared by the read task, the write task, selfRestart and writePassword. It is
        // replaced on every discovery, so a later tap redirects any later write to the new tag.
        mTag = scannedTag


        val tag = mTag
        if (tag != null) {
            // The UID as uppercase hex with spaces removed. It is the key string given to AESUtils
            // for both decrypting and encrypting, and the read task recomputes it the same way.
            mUid = Helper.convertHexByteArrayToString(tag.uid).uppercase(Locale.getDefault())
                .replace(" ", "")
        }

        //将TAG全局传递
        SmartLightApplication.instance?.mTag = mTag
        CHLogUtils.saveAPPLog(TAG, "mTag $mTag")
        nfcIdentification = false
        // ST25DV parts only get a mailbox warning check, while Type 4B and ISO14443B tags get an
        // unknown-label notice. The long middle list and unknown IDs change nothing here.
        when (productID) {
            TagHelper.ProductID.PRODUCT_ST_ST25DV64K_I,
            TagHelper.ProductID.PRODUCT_ST_ST25DV64K_J,
            TagHelper.ProductID.PRODUCT_ST_ST25DV16K_I,
            TagHelper.ProductID.PRODUCT_ST_ST25DV16K_J,
            TagHelper.ProductID.PRODUCT_ST_ST25DV04K_I,
            TagHelper.ProductID.PRODUCT_ST_ST25DV04K_J,
            TagHelper.ProductID.PRODUCT_ST_ST25DV04KC_I,
            TagHelper.ProductID.PRODUCT_ST_ST25DV04KC_J,
            TagHelper.ProductID.PRODUCT_ST_ST25DV16KC_I,
            TagHelper.ProductID.PRODUCT_ST_ST25DV16KC_J,
            TagHelper.ProductID.PRODUCT_ST_ST25DV64KC_I,
            TagHelper.ProductID.PRODUCT_ST_ST25DV64KC_J -> {
                checkMailboxActivation()
                nfcIdentification = true
            }

            TagHelper.ProductID.PRODUCT_ST_ST25TV16KC,
            TagHelper.ProductID.PRODUCT_ST_ST25TV64KC,
            TagHelper.ProductID.PRODUCT_ST_ST25TV64K,
            TagHelper.ProductID.PRODUCT_ST_ST25TV16K,
            TagHelper.ProductID.PRODUCT_ST_ST25TV04K_P,
            TagHelper.ProductID.PRODUCT_ST_LRi512,
            TagHelper.ProductID.PRODUCT_ST_LRi1K,
            TagHelper.ProductID.PRODUCT_ST_LRi2K,
            TagHelper.ProductID.PRODUCT_ST_LRiS2K,
            TagHelper.ProductID.PRODUCT_ST_LRiS64K,
            TagHelper.ProductID.PRODUCT_ST_M24SR02_Y,
            TagHelper.ProductID.PRODUCT_ST_M24SR04_Y,
            TagHelper.ProductID.PRODUCT_ST_M24SR04_G,
            TagHelper.ProductID.PRODUCT_ST_M24SR16_Y,
            TagHelper.ProductID.PRODUCT_ST_M24SR64_Y,
            TagHelper.ProductID.PRODUCT_ST_ST25TA16K,
            TagHelper.ProductID.PRODUCT_ST_ST25TA64K,
            TagHelper.ProductID.PRODUCT_ST_ST25TV02K,
            TagHelper.ProductID.PRODUCT_ST_ST25TV512,
            TagHelper.ProductID.PRODUCT_ST_ST25TV02KC,
            TagHelper.ProductID.PRODUCT_ST_ST25TV512C,
            TagHelper.ProductID.PRODUCT_ST_ST25DV02K_W1,
            TagHelper.ProductID.PRODUCT_ST_ST25DV02K_W2,
            TagHelper.ProductID.PRODUCT_ST_M24LR16E_R,
            TagHelper.ProductID.PRODUCT_ST_M24LR64E_R,
            TagHelper.ProductID.PRODUCT_ST_M24LR64_R,
            TagHelper.ProductID.PRODUCT_ST_M24LR04E_R,
            TagHelper.ProductID.PRODUCT_ST_ST25TA02K,
            TagHelper.ProductID.PRODUCT_ST_ST25TA02KB,
            TagHelper.ProductID.PRODUCT_ST_ST25TA02K_P,
            TagHelper.ProductID.PRODUCT_ST_ST25TA02K_D,
            TagHelper.ProductID.PRODUCT_ST_ST25TA512,
            TagHelper.ProductID.PRODUCT_ST_ST25TA512B,
            TagHelper.ProductID.PRODUCT_ST_ST25TA512_K,
            TagHelper.ProductID.PRODUCT_ST_ST25TA02KB_P,
            TagHelper.ProductID.PRODUCT_ST_ST25TA02KB_D,
            TagHelper.ProductID.PRODUCT_GENERIC_TYPE5,
            TagHelper.ProductID.PRODUCT_GENERIC_TYPE5_AND_ISO15693,
            TagHelper.ProductID.PRODUCT_GENERIC_TYPE4,
            TagHelper.ProductID.PRODUCT_GENERIC_TYPE4A,
            TagHelper.ProductID.PRODUCT_GENERIC_TYPE2,
            TagHelper.ProductID.PRODUCT_ST_ST25TN01K,
            TagHelper.ProductID.PRODUCT_ST_ST25TN512 -> {

            }

            TagHelper.ProductID.PRODUCT_GENERIC_TYPE4B,
            TagHelper.ProductID.PRODUCT_GENERIC_ISO14443B -> {
                displayInformationUsingTagInformation()
            }

            else -> {
                Log.e(TAG, "Product not recognized")
            }
        }
        //读取NFC内容
        startReadNFC()

    }

    /**
     * 解析解密后的标签数据
     * @param data 数据串字节数组
     */
    private fun processNFCData(data: ByteArray) {
        // Decrypted layout as used below: bytes 0-1 must be hex 7AA7, bytes 2-17 hold the 16-byte
        // mesh UUID, byte 18 a configured flag and byte 19 the TTL. Byte 24 gives the composition
        // length N, and bytes 25 to 24+N hold the composition data. A payload with any other
        // leading pair is ignored.
        val nfcString = Arrays.bytesToHexString(data)
        CHLogUtils.saveAPPLog(TAG, "nfcString $nfcString")
        val identifierCode = nfcString.substring(0, 4)
        CHLogUtils.saveAPPLog(TAG, "identifierCode $identifierCode")
        when (identifierCode) {
            "7AA7" -> {
                // Fewer than 25 bytes cannot hold the length byte at index 24, so the payload is
                // dropped.
                if (data.size < 25) {
                    CHLogUtils.saveAPPLog(TAG, "无效值")
                    return
                }
                // Hex characters 4 to 35 are the UUID bytes, and index 9 of those is data[11],
                // kept as the preset load index for plug-in controllers. toInt sign-extends, so
                // values of 0x80 and above become negative.
                controlFuzaiIndex = Arrays.hexToBytes(nfcString.substring(4, 36))[9].toInt()
                uuid = formatUUID(nfcString.substring(4, 36))
                // 是否已配网
                val configuredFlag = data[18]
                // ttl
                ttl = data[19].toInt()
                // 组合数据长度
                val compositionDataCount = data[24]
                CHLogUtils.saveAPPLog(
                    TAG,
                    "数据 ${data.size} composition 长度 $compositionDataCount uuid $uuid"
                )
                // The length byte is signed, so values above 0x7F read as negative and are
                // rejected, as is any length that runs past the buffer. For example, N = 20 needs
                // at least 45 bytes.
                if (compositionDataCount < 0 || 25 + compositionDataCount > data.size) {
                    CHLogUtils.saveAPPLog(TAG, "无效值")
                    return
                }
                // 组合数据合集
                val compositionDataByteArray = ByteArray(compositionDataCount.toInt())
                // Copies data[25] through data[24+N] into positions 0 to N-1. With N = 0 the range
                // is empty, and processCompositionData later rejects the resulting empty array as
                // shorter than 14 bytes.
                for (index in 25..24 + compositionDataCount) {
                    compositionDataByteArray[index - 25] = data[index]
                }
                CHLogUtils.saveAPPLog(TAG, "配网数据 ${Arrays.bytesToHexString(compositionDataByteArray)}}")
                // 组合数据
                compositionData = compositionDataByteArray

                // A set flag means the tag already belongs to a mesh, so only a message is shown
                // and the flow ends.
                if (configuredFlag.toInt() == 1) {
                    ToastMaker.showMessage(getString(R.string.device_has_configure_and_not_add))
                    CHLogUtils.saveAPPLog(TAG, "已配网")
                } else {
                    //根据设备类型筛选蓝牙外挂直接走组包添加流程
                    when (MeshAppUtils.getDeviceType(uuid)) {
                        ZmjDeviceType.LXX1CHANNEL,
                        ZmjDeviceType.LXX1TW1CHANNEL,
                        ZmjDeviceType.LXX1TW2CHANNEL -> {
                            isControlWaigua = true
                            if (situationDialog.isShowing) {
                                situationDialog.dismiss()
                            }
                            addDevice(uuid)
                        }

                        ZmjDeviceType.RGB_CONTROLL_NFC,
                        ZmjDeviceType.RGB_CONTROLL -> {
                            isControlWaigua = false
                            applyUnicastAddress()
                        }

                        else -> {
                            isControlWaigua = false
                            applyUnicastAddress()
                        }
                    }

                    CHLogUtils.saveAPPLog(
                        TAG,
                        "蓝牙外挂${
                            isControlWaigua
                        }"
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * 蓝牙外挂负载序号
     */
    var controlFuzaiIndex = 0

    /**
     * 设备密钥，mesh配网所需数据
     */
    var deviceKey: ByteArray = ByteArray(0)

    private var occasionExist: Boolean = false

    private var selectRKIndexExist: Boolean = false

    private var selectTypeExist: Boolean = false

    /**
     * 设备数量
     */
    private var devicesCount: Int = 0


    /**
     * 该UID的标签不做处理
     */
    val UNTRACEABLE_UID: ByteArray = byteArrayOf(
        0xE0.toByte(), 0x02.toByte(), 0x00.toByte(), 0x00.toByte(),
        0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()
    )

    /**
     * 组合数据
     */
    private var compositionData: ByteArray = ByteArray(0)

    /**
     * mesh node的uuid
     */
    var uuid: String = ""

    /**
     * 当前区域ID
     */
    private var mAreaId = 1
    /**
     * Fills the naming dialog from the UUID, then configures and shows it through deviceDialog.
     * deviceDialog runs before the background name search finishes, so the suggested name can
     * arrive in the input after the dialog is already visible.
     */
    private fun addDevice(uuid: String?) {
        CHLogUtils.saveAPPLog(TAG, "addDevice uuid $uuid")
        uuid?.let { uuid ->
            if (uuid.length >= 18) {
                // Characters 16-17 of the dashed UUID are the last two characters of its third
                // group, which is UUID byte 7. A third group of 0105 gives 5. Zero leaves the
                // dialog's occasion unchanged, and a blank lookup falls back to a fixed string.
                val occasionNumber = Integer.parseInt(uuid.substring(16, 18), 16)
                CHLogUtils.saveAPPLog(TAG, "occasionNumber $occasionNumber")
                if (occasionNumber > 0) {
                    val occasion = SituationTypeUtils.getSituationString(mContext, occasionNumber)
                    CHLogUtils.saveAPPLog(TAG, "occasion $occasion")
                    if (occasion.isBlank()) {
                        situationDialog.setOccasion(getString(R.string.str_clothing))
                    } else {
                        situationDialog.setOccasion(occasion)
                    }
                }
            }
            // The name lookup takes the UUID without dashes. A null or blank result leaves the
            // dialog input as it was.
            val name = MeshAppUtils.getDeviceName(mContext, uuid.replace("-", ""))
            if (!name.isNullOrBlank()) {
                var candidateName: String = name
                // The name list is read on the IO dispatcher, and the chosen name is set back on
                // the main thread, where dialog views must be changed.
                GlobalScope.launch(Dispatchers.IO) {
                    val filtersName: List<String> = getFiltersName()
                    // 取第一个未被其他节点使用的 "名称-序号"
                    for (suffix in 1 until Int.MAX_VALUE) {
                        val newName = "$candidateName-$suffix"
                        if (!filtersName.contains(newName)) {
                            candidateName = newName
                            break
                        }
                    }
                    withContext(Dispatchers.Main) {
                        situationDialog.setInput(candidateName)
                    }
                }
            }
        }

        deviceDialog()

    }

    /**
     * Adjusts the naming dialog to the device type, replaces its listener, and then shows either
     * the dialog, the network mode choice or the Wi-Fi setup screen.
     */
    private fun deviceDialog() {
        situationDialog.setScanLayoutVisible(false)
        CHLogUtils.saveAPPLog(TAG, uuid)
        when (MeshAppUtils.getDeviceType(uuid)) {
            // Plug-in controllers show the load-type selector preset to controlFuzaiIndex and hide
            // the occasion section.
            ZmjDeviceType.LXX1CHANNEL,
            ZmjDeviceType.LXX1TW1CHANNEL,
            ZmjDeviceType.LXX1TW2CHANNEL -> {
                CHLogUtils.saveAPPLog(TAG, "蓝牙外挂负载显示")
                situationDialog.setIsControlWaigua(true) //蓝牙外挂
                situationDialog.setSelectTypeData(controlFuzaiIndex)
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(true)
                selectTypeExist = true
            }

            // RGB controllers show an empty type selector and hide the cancel button.
            ZmjDeviceType.RGB_CONTROLL_NFC,
            ZmjDeviceType.RGB_CONTROLL -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(true)
                situationDialog.setSelectType("")
                situationDialog.setCancelVisible(false)
                situationDialog.setIsNFC(true)
            }

            else -> {
                situationDialog.setOccasionLayoutVisible(false)
                situationDialog.setSelectTypeLayoutVisible(false)
                situationDialog.setIsNFC(true)
                situationDialog.setCancelVisible(false)
            }
        }

        situationDialog.setSituationDataListener(object :
            SituationDialog.SituationDataListener {
            // For ordinary devices, cancel is not an abort: it records the dialog values and
            // registers the device just as confirm does. For plug-in controllers it does nothing.
            override fun cancel(name: String, situation: String, type: Int) {
                if (!isControlWaigua) {
                    situationData = situation
                    mSelectType = type
                    mNodeName = name
                    processCompositionData()
                }
            }

            override fun confirm(name: String, situation: String, type: Int) {
                situationData = situation
                mNodeName = name
                // The load type is the dialog choice, or else the index taken from the tag, or
                // else 0. A result of 0 stops the flow with a prompt to pick a type.
                if (isControlWaigua) {//是否蓝牙外挂负载
                    val loadType = if (type > 0) {
                        type
                    } else {
                        if (controlFuzaiIndex > 0) {
                            controlFuzaiIndex
                        } else 0
                    }
                    if (loadType > 0) {
                        mSelectType = loadType
                        CHLogUtils.saveAPPLog(TAG, "蓝牙外挂写入负载 mSelectType=$mSelectType")
                        //写负载
                        val loadData = ByteArray(2)
                        // For example, type 0x0103 is written as 03 01 at offset 0xC2. The
                        // two-byte size is what makes the write task report
                        // ACTION_CONTROL_WAIGUA_SUCCESSFUL.
                        loadData[0] = (mSelectType and 0xFF).toByte() // 取mSelectType的低字节
                        loadData[1] =
                            ((mSelectType shr 8) and 0xFF).toByte() // 取mSelectType的高字节
                        val mMemoryOffsetData = 0xC2
                        writeNFC(loadData, mMemoryOffsetData)
                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "蓝牙外挂负载无效 selectType=$type controlFuzaiIndex=$controlFuzaiIndex"
                        )
                        ToastMaker.showMessage(getString(R.string.please_select_type))
                    }
                } else {
                    mSelectType = type
                    processCompositionData()
                }

            }
        })
        // Any loading indicator is closed before a dialog or another screen appears.
        dismissLoading()
        // A finishing activity has no valid window to show a dialog in, so in that case only a log
        // is written.
        if (!isFinishing) {
            CHLogUtils.saveAPPLog(TAG, "uuid $uuid")
            when (MeshAppUtils.getDeviceType(uuid)) {
                // For all-in-one types the user chooses a path. The left button opens Wi-Fi setup
                // with request code 101 and sets connectType 1; the confirm button sets
                // connectType 2 and opens the naming dialog.
                ZmjDeviceType.RK_ALL_IN_ONE,
                ZmjDeviceType.EMBED_ALL_IN_ONE,
                ZmjDeviceType.RK_ALL_IN_ONE_SECOND,
                ZmjDeviceType.EMBED_ALL_IN_ONE_SECOND -> {
                    networkModeDialog.show()
                    networkModeDialog.setLeftListener {
                        connectType = 1
                        startActivityForResult(
                            Intent(mContext, MattressWifiConfigurationActivity::class.java), 101
                        )
                    }
                    networkModeDialog.setConfirmListener {
                        connectType = 2
                        situationDialog.show()
                    }
                }

                // Wireless types go straight to Wi-Fi setup without the naming dialog.
                ZmjDeviceType.MATTRESS_WIRELESS,
                ZmjDeviceType.PASSENGER_FLOW_WIRELESS,
                ZmjDeviceType.HOT_MAP_WIRELESS,
                ZmjDeviceType.DESK_LAMP_WIRELESS,
                ZmjDeviceType.LINE_LAMP_WIRELESS -> {
                    startActivityForResult(
                        Intent(mContext, MattressWifiConfigurationActivity::class.java), 101
                    )
                }

                else -> {
                    situationDialog.show()
                }
            }
        } else {
            CHLogUtils.saveAPPLog(TAG, "页面异常")
        }

    }


    /**
     * The group passed in by the caller. When it is null, addGroupStatus returns false and the
     * device is added to no group.
     */
    var group: Group? = null
    /**
     * Parses compositionData into a Node and sends it to the server through appAddDevice.
     * Multi-byte fields are stored low byte first and swapped to high-byte-first here, so cid
     * bytes 0x59, 0x00 become the array 0x00, 0x59.
     */
    fun processCompositionData() {
        //组合数据字节
        if (compositionData.size < 14) {
            CHLogUtils.saveAPPLog(TAG, "无效值")
            return
        }
        val cid = byteArrayOf(compositionData[1], compositionData[0])
        val pid = byteArrayOf(compositionData[3], compositionData[2])
        val vid = byteArrayOf(compositionData[5], compositionData[4])
        val crpl = byteArrayOf(compositionData[7], compositionData[6])
        val feature = byteArrayOf(compositionData[9], compositionData[8])
        val loc = byteArrayOf(compositionData[11], compositionData[10])
        val sigModelNumber = compositionData[12]
        val vendorModelNumber = compositionData[13]
        // The counts are signed bytes. The size check needs 2 bytes per SIG model and 4 per vendor
        // model after the header, so 2 SIG models and 1 vendor model need 22 bytes.
        if (sigModelNumber < 0 || vendorModelNumber < 0 ||
            compositionData.size < 14 + sigModelNumber * 2 + vendorModelNumber * 4
        ) {
            CHLogUtils.saveAPPLog(TAG, "无效值")
            return
        }
        //models
        val sigModel = arrayListOf<ByteArray>()
        val vendorModel = arrayListOf<ByteArray>()
        if (sigModelNumber > 0) {
            // SIG model i occupies bytes 12+2i and 13+2i, read in reverse order, so model 1 comes
            // from bytes 15 and 14.
            for (index in 1..sigModelNumber) {
                val model =
                    byteArrayOf(
                        compositionData[13 + index * 2], compositionData[12 + index * 2]
                    )
                CHLogUtils.saveAPPLog(TAG, "sigModel ${Arrays.bytesToHexString(model)}")
                sigModel.add(model)
            }
        }
        if (vendorModelNumber > 0) {
            // Vendor models start right after the SIG models, at 14 + 2 × SIG count. Each is two
            // two-byte halves, each half reversed, so with 2 SIG models the first vendor model
            // reads bytes 19, 18, 21, 20.
            val vendorModelNumberStart = 12 + sigModelNumber * 2 + 2
            CHLogUtils.saveAPPLog(TAG, "vendorModel 起始 $vendorModelNumberStart")
            for (index in 1..vendorModelNumber) {
                val model = byteArrayOf(
                    compositionData[vendorModelNumberStart + index * 4 - 3],
                    compositionData[vendorModelNumberStart + index * 4 - 4],
                    compositionData[vendorModelNumberStart + index * 4 - 1],
                    compositionData[vendorModelNumberStart + index * 4 - 2]
                )
                CHLogUtils.saveAPPLog(TAG, "vendorModel ${Arrays.bytesToHexString(model)}")
                vendorModel.add(model)
            }
        }

        CHLogUtils.saveAPPLog(
            TAG,
            "cid ${Arrays.bytesToHexString(cid)} pid ${Arrays.bytesToHexString(pid)} vid ${
                Arrays.bytesToHexString(vid)
            } crpl ${
                Arrays.bytesToHexString(crpl)
            } feature ${
                Arrays.bytesToHexString(feature)
            } loc ${Arrays.bytesToHexString(loc)} sigModelNumber $sigModelNumber vendorModelNumber $vendorModelNumber"
        )
        // feature[1] is compositionData[8], the low byte, and bits 0 to 3 are relay, proxy, friend
        // and low power. A clear bit gives 2 and a set bit gives 0, so 0x03 yields relay 0, proxy
        // 0, friend 2, lowPower 2. In the mesh feature state convention, 2 means not supported.
        val relay = if ((feature[1].toInt() and 0x1) == 0) 2 else 0
        val proxy = if ((feature[1].toInt() and 0x2) == 0) 2 else 0
        val friend = if ((feature[1].toInt() and 0x4) == 0) 2 else 0
        val lowPower = if ((feature[1].toInt() and 0x8) == 0) 2 else 0
        CHLogUtils.saveAPPLog(
            TAG,
            "relay $relay proxy $proxy friend $friend lowPower $lowPower"
        )
        val features = Features(
            friend,
            lowPower,
            proxy,
            relay
        )
        // Both key lists use index 0. distributionNetworkProcess writes the first key of each
        // network list to the tag.
        val netKeys = listOf(NodeNetKey(0, false))
        val appKeys = listOf(NodeAppKey(0, false))
        val elements = arrayListOf<Model>()
        val models = ArrayList<ByteArray>()
        models.addAll(sigModel)
        models.addAll(vendorModel)
        // All SIG models followed by all vendor models go, in that order, into the single element
        // built below from loc.
        for (index in 1..models.size) {
            val modelId = Arrays.bytesToHexString(models[index - 1])
            elements.add(
                Model(
                    modelId,
                    listOf(0),
                    listOf()
                )
            )
        }
        val locString = Arrays.bytesToHexString(loc)
        val element = Element("Element", 0, locString, elements)
        val elementList = listOf(element)
        //单播地址
        val unicastAddress = byteArrayOf(
            (BleMeshManagerImpl.unicast shr 8 and 0xFF).toByte(),
            (BleMeshManagerImpl.unicast and 0xFF).toByte()
        )
        //名称
        val name = mNodeName
        // Plug-in controllers send 0 here, because their load type has already been written into
        // UUID byte 9.
        val selectType = if (!isControlWaigua) {
            mSelectType
        } else 0
        // deviceKey holds the key generated in distributionNetworkProcess, which runs before this
        // step in both flows.
        val node = Node(
            uuid,
            name,
            selectType,
            "",
            0,
            Arrays.bytesToHexString(deviceKey),
            Arrays.bytesToHexString(unicastAddress),
            "insecure",
            false,
            Arrays.bytesToHexString(cid),
            Arrays.bytesToHexString(pid),
            Arrays.bytesToHexString(vid),
            Arrays.bytesToHexString(crpl),
            features,
            ttl,
            netKeys,
            appKeys,
            elementList,
            false
        )
        val json: String = Gson().toJson(node)
        appAddDevice(node, json)

    }


    /**
     * 选择的类型
     */
    private var mSelectType = 0
    /**
     * Set to 1 when Wi-Fi setup is chosen and to 2 when the naming dialog is chosen in the network
     * mode dialog.
     */
    private var connectType = 0

    /**
     * Registers the device with the server. The request carries the dialog name, a type taken from
     * the UUID, the phone's time zone, the 12-character MAC form of the UUID and the selected mesh
     * id, with meshNode carrying the Node as JSON.
     */
    private fun appAddDevice(
        node: Node,
        meshNode: String,
        productKey: String? = "",
        deviceKey: String? = "",
        unicastAddr: String? = ""
    ) {
        val map = HashMap<String, Any>()
        map["deviceName"] = mNodeName
        // Characters 2-3 of the UUID, so a UUID starting 0A5B gives 5B. All-in-one devices
        // overwrite this below with 59 or 60 followed by node.allInOneType.
        map["deviceType"] = node.UUID.subSequence(2, 4).toString().uppercase(Locale.ROOT)
        map["timezone"] = TimeZone.getDefault().id
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.UUID)
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: ""
        if (!situationDialog.scan.isNullOrBlank()) {
            map["productSku"] = situationDialog.scan
        }
        // Optional keys are sent only when non-empty, so their empty-string defaults leave them
        // out of the request.
        if (!productKey.isNullOrEmpty()) {
            map["productKey"] = productKey
        }
        if (!deviceKey.isNullOrEmpty()) {
            map["deviceKey"] = deviceKey
        }
        if (!unicastAddr.isNullOrEmpty()) {
            map["unicastAddr"] = unicastAddr
        }
        if (MeshAppUtils.isRKAllInOneDevice(MeshAppUtils.getDeviceType(node))) {
            map["deviceType"] = "59" + node.allInOneType
        }
        if (MeshAppUtils.isEmbedAllInOneDevice(MeshAppUtils.getDeviceType(node))) {
            map["deviceType"] = "60" + node.allInOneType
        }
        map["meshNode"] = meshNode
        SmartHttp.appAddNewDevice(map)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app新增设备成功")
                    // Joining the group is a second request. When addGroupStatus is false, the add
                    // counts as finished right away.
                    if (addGroupStatus(node.UUID)) {
                        group?.let {
                            CHLogUtils.saveAPPLog(TAG, "添加节点到分组")
                            CHLogUtils.saveAPPLog(TAG, "node ${node.UUID} group ${it.name}")
                            appGridGroupAddDevice(node, it)
                        }
                    } else {
                        addFinishProcess()
                    }

                } else {
                    CHLogUtils.saveAPPLog(TAG, "app新增设备失败")
                    ToastMaker.showMessage(getString(R.string.command_fail))

                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app新增设备失败：${it.message}")
                // Only unknown-host and timeout errors show a message; any other error is only
                // logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(
                            R.string.network_not_connected
                        )
                    }

                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(
                            R.string.network_error
                        )
                    }
                }
            })
    }

    private var nfcIdentification: Boolean = false
    /**
     * The TTL from tag byte 19, carried into the Node.
     */
    private var ttl: Int = 0

    /**
     * Asks the server for a unicast address in the selected mesh and stores it in the shared
     * BleMeshManagerImpl.unicast, which distributionNetworkProcess and processCompositionData both
     * read. On failure the network check dialog appears and the flow stops.
     */
    private fun applyUnicastAddress() {
        SmartHttp.applyUnicastAddress(ModifyMeshManager.selectMesh?.id.toString())
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                    BleMeshManagerImpl.unicast = it.data!!.unicastAddress
                    CHLogUtils.saveAPPLog(TAG, "单播地址 ${BleMeshManagerImpl.unicast}")
                    distributionNetworkProcess()

                } else {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                    netWorkDetectionDialog.show()
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
                netWorkDetectionDialog.show()
            })
    }


    /**
     * Decides whether the new device joins group. Plug-in and RGB controllers never do. Otherwise
     * a group not of type 1 is refused when its product type is not NONE and differs from the
     * device's, and any remaining non-null group is accepted. It is called both when writing the
     * tag and after registration.
     */
    private fun addGroupStatus(uuid: String): Boolean {
        val groupType = MeshAppUtils.getProductType(group)
        val deviceType = MeshAppUtils.getProductType(MeshAppUtils.getType(uuid))
        CHLogUtils.saveAPPLog(
            TAG,
            "组类型 $groupType 设备类型 $deviceType"
        )
        when (MeshAppUtils.getDeviceType(uuid)) {
            //蓝牙外挂
            ZmjDeviceType.LXX1CHANNEL,
            ZmjDeviceType.LXX1TW1CHANNEL,
            ZmjDeviceType.LXX1TW2CHANNEL,
            //RGB控制器
            ZmjDeviceType.RGB_CONTROLL,
            ZmjDeviceType.RGB_CONTROLL_NFC, -> {
                return false
            }

            else -> {
                CHLogUtils.saveAPPLog(
                    TAG,
                    "${group?.groupType} $groupType $deviceType"
                )
                //判断分组是否为全部分组和是否属于同类产品
                if (group?.groupType != 1) {
                    if (group?.groupType == 1
                        || (ProductType.NONE != groupType && groupType != deviceType)
                    ) {
                        CHLogUtils.saveAPPLog(TAG, "添加节点到所有设备 1")
                        return false
                    }
                }
                if (group != null) {
                    return true
                }
                CHLogUtils.saveAPPLog(TAG, "添加节点到所有设备")
            }
        }
        return false

    }

    /**
     * The result of one tag write. ACTION_CONTROL_WAIGUA_SUCCESSFUL marks a two-byte write at
     * offset 0xC2, the load type, so onPostExecute moves on to provisioning instead of reopening
     * the dialog.
     */
    enum class ActionStatus {
        ACTION_SUCCESSFUL, ACTION_CONTROL_WAIGUA_SUCCESSFUL, ACTION_FAILED, TAG_WRITE_PROTECTED, AREA_PASSWORD_NEEDED, TAG_NOT_IN_THE_FIELD
    }

    /**
     * Set once the add completes; finish then posts a refresh for uuid.
     */
    private var isAdded = false

    private fun addFinishProcess() {
        ToastMaker.showMessage(R.string.add_successful)
        isAdded = true
    }

    /**
     * Adds the registered device to the group by its address within the selected mesh, sending -1
     * as meshId when no mesh is selected. On failure only a message is shown, so the device stays
     * registered without a group.
     */
    private fun appGridGroupAddDevice(node: Node, group: Group) {
        CHLogUtils.saveAPPLog(
            TAG,
            "添加 meshId ${ModifyMeshManager.selectMesh?.id ?: -1} " +
                    "groupId ${group.address} " +
                    "${group.id} " +
                    "uuid ${
                        MeshAppUtils.getTwelveMacByte(node.UUID)
                    }"
        )
        val map = HashMap<String, Any>()
        map["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        map["groupId"] = group.address
        map["uuid"] = MeshAppUtils.getTwelveMacByte(node.UUID)
        SmartHttp.appNewGridGroupAddDevice(map)
            .subscribe({
                if (it.isSuccess()) {
                    CHLogUtils.saveAPPLog(TAG, "app网格组添加设备成功")
                    addFinishProcess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败")
                    ToastMaker.showMessage(getString(R.string.command_fail))

                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败：${it.message}")
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(
                            R.string.network_not_connected
                        )
                    }

                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(
                            R.string.network_error
                        )
                    }
                }
            })

    }

    /**
     * Base address for reads and for Type 2 and Type 5 writes. startReadNFC sets 0 and 128 bytes,
     * so the read covers bytes 0 to 127 and the provisioning write at offset 128 starts right
     * after them.
     */
    private var mStartAddress = 0
    private var mNumberOfBytes = 0


    /**
     * 开始读取标签
     */
    @SuppressLint("CheckResult")
    private fun startReadNFC() {
        // Reads only after the add button has armed addDevice and a tag is present; otherwise the
        // tap is stored but ignored.
        if (mTag != null && addDevice) {
            mStartAddress = 0
            mNumberOfBytes = 128
            startSmartTagRead()
            nfcDialog.dismiss()
        }

    }

    /**
     * 开始读取type5标签
     */
    private fun startSmartTagRead() {
        // Only Type 5 tags are read. For any other type no read starts and no payload is
        // processed.
        val tag = mTag
        if (tag is Type5Tag) {
            startType5ReadingAndDisplaying(mStartAddress, mNumberOfBytes)
        }
    }

    /**
     * Set when a protected write hands off to writePassword, and cleared there just before the
     * single restart.
     */
    private var mIsAreaProtectedInWrite = false

    /**
     * Run the AsyncTask to read a Type 5 Tag
     *
     * @param startAddress The start adress to read
     * @param numberOfBytes The number of bytes to read
     */
    private fun startType5ReadingAndDisplaying(startAddress: Int, numberOfBytes: Int) {
        // Area -1 tells ContentViewAsync to look up the area from mStartAddress itself.
        mStartAddress = startAddress
        mNumberOfBytes = numberOfBytes

        mContentView = ContentViewAsync(mTag, -1)
        mContentView?.execute()
    }

    private var mContentView: ContentViewAsync? = null

    /**
     * Type 2 tags count as one area, so every address maps to 1 and the -1 check in the write task
     * never applies to them.
     */
    private fun getAreaIdFromAddressInBytesForType2Tag(dataAdressInBytes: Int): Int {
        return 1
    }

    /**
     * Multi-area ST Type 5 tags report the area that holds the byte, and a failed lookup gives -1,
     * which callers treat as an invalid address. All other tags count as area 1.
     */
    private fun getAreaIdFromAddressInBytesForType5Tag(dataAdressInBytes: Int): Int {
        val tag = mTag
        if (tag is MultiAreaInterface && tag is STType5Tag) {
            var areaId = -1
            try {
                areaId = tag.getAreaFromByteAddress(dataAdressInBytes)
            } catch (e: STException) {
            }
            return areaId
        }
        return 1
    }

    /**
     * 写入的字节是否都在同一个区域
     */
    private fun isTargetedBytesInOneArea(startAddress: Int, numberOfBytes: Int): Boolean {
        // Compares the areas of the first and last byte, so start 128 with 64 bytes compares bytes
        // 128 and 191. A failed lookup returns false, and tags without areas always pass.
        val tag = mTag
        if (tag is MultiAreaInterface && tag is STType5Tag) {
            var inOneArea = false
            try {
                inOneArea = tag.getAreaFromByteAddress(startAddress) ==
                        tag.getAreaFromByteAddress(startAddress + numberOfBytes - 1)
            } catch (e: STException) {
            }
            return inOneArea
        }
        return true
    }

    /**
     * 写入Type4标签时使用的密码
     */
    private var mWritePassword: ByteArray? = null

    /**
     * 读取标签内存，并将解密后的内容交给processNFCData处理
     */
    inner class ContentViewAsync : AsyncTask<Void?, Void?, Boolean> {
        /**
         * Null until a read fills it; onPostExecute decodes only when it is non-null.
         */
        private var mBuffer: ByteArray? = null
        /**
         * This task's own tag, which shadows the activity's mTag inside the task.
         */
        private var mTag: NFCTag?
        private var mArea: Int

        /**
         * Area -1 asks doInBackground to compute the area from mStartAddress.
         */
        constructor(tag: NFCTag?, area: Int) {
            mTag = tag
            mArea = area
        }

        /**
         * Skips the read: doInBackground returns true at once and onPostExecute decodes the given
         * buffer.
         */
        constructor(buffer: ByteArray) {
            mTag = null
            mArea = 1
            mBuffer = buffer
        }

        private constructor(tag: NFCTag?, area: Int, buffer: ByteArray?) {
            mTag = tag
            mArea = area
            mBuffer = buffer
        }

        /**
         * Only Type 5 tags are actually read. Type 4 and Type 2 tags return true without filling
         * mBuffer, so onPostExecute does nothing for them; other types return false.
         */
        override fun doInBackground(vararg p0: Void?): Boolean {
            if (mBuffer == null) {
                try {
                    if (null == mTag || !UIHelper.isAType4Tag(mTag)) {
                        if (UIHelper.isAType5Tag(mTag)) {
                            // The computed area is stored in the activity's mAreaId, which each
                            // later write task copies as its starting area.
                            if (mArea == -1) {
                                // Retrieve it
                                mAreaId = getAreaIdFromAddressInBytesForType5Tag(
                                    mStartAddress
                                )
                            }

                            // In case of error getting the area (probably wrong
                            // address in memory)
                            if (mAreaId == -1) {
                                CHLogUtils.saveAPPLog(TAG, "无效值")
                                return false
                            }

                            mBuffer = mTag?.readBytes(mStartAddress, mNumberOfBytes)
                            val numberOfByteRead = mBuffer?.size ?: 0

                            // Check that we have read what was asked
                            if (numberOfByteRead != mNumberOfBytes) {
                                CHLogUtils.saveAPPLog(
                                    TAG, "读操作出错。读" +
                                            numberOfByteRead + "字节"
                                )

                                ToastMaker.showMessage(R.string.response_error)
                            }
                        } else if (!UIHelper.isAType2Tag(mTag)) {
                            CHLogUtils.saveAPPLog(TAG, "无效值")
                            return false
                        }
                    }
                } catch (e: STException) {
                    CHLogUtils.saveAPPLog(TAG, "错误 $e")
                    // Read-protection errors are only logged, while out-of-field and other errors
                    // show a message. Every STException ends the task with false.
                    when (e.error) {
                        STException.STExceptionCode.TAG_NOT_IN_THE_FIELD -> {
                            ToastMaker.showMessage(getString(R.string.lable_not_within_field_area))
                        }

                        STException.STExceptionCode.PASSWORD_NEEDED, STException.STExceptionCode.ISO15693_BLOCK_IS_LOCKED, STException.STExceptionCode.ISO15693_BLOCK_PROTECTED, STException.STExceptionCode.WRONG_SECURITY_STATUS -> {
                            CHLogUtils.saveAPPLog(TAG, "区域读保护")
                        }

                        else -> {
                            ToastMaker.showMessage(getString(R.string.command_fail))
                        }
                    }
                    return false
                }
            }
            return true
        }

        /**
         * Runs on the main thread. It recomputes mUid from this task's tag, decrypts the buffer
         * with it and hands the result to processNFCData; the raw hex is logged first.
         */
        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)

            val buffer = mBuffer
            if ((buffer != null) && success) {
                mUid = Helper.convertHexByteArrayToString(mTag?.uid)
                    .uppercase(Locale.getDefault())
                    .replace(" ", "")
                mUid?.let { uid ->
                    var nfcString =
                        Helper.convertHexByteArrayToString(buffer)
                    CHLogUtils.saveAPPLog(TAG, "原始数据XHC $nfcString")
                    // The UID string is the key. distributionNetworkProcess encrypts with the same
                    // mUid, so the data written back is keyed to the same tag.
                    val decryptData = AESUtils.decrypt(buffer, uid)
                    nfcString = Arrays.bytesToHexString(decryptData)
                    CHLogUtils.saveAPPLog(TAG, "数据XHC ${nfcString.length}")
                    processNFCData(
                        decryptData
                    )
                }

            }
        }
    }


    /**
     * The tag cast kept for the password sequence in writePassword.
     */
    private var mSTType5PasswordInterface: STType5PasswordInterface? = null
    /**
     * The password slot for the protected area. It is looked up once per writePassword call and
     * reused by every fallback.
     */
    private var mPasswordNumber = 0
    /**
     * The latest write task. writePassword restarts through it, and selfRestart replaces it with
     * the new task.
     */
    private var mTaskWriteDataMessage: AsyncTaskWriteDataMessage? = null

    /**
     * Run the AsyncTask for writing data to a tag
     *
     * @param messageData     The data to write
     * @param memoryOffsetData The memory offset where to write the message
     */
    private fun writeNFC(messageData: ByteArray?, memoryOffsetData: Int) {
        // With no current tag, only a prompt to bring the phone near the tag is shown.
        if (mTag != null) {
            mTaskWriteDataMessage = AsyncTaskWriteDataMessage(
                mTag!!, messageData, memoryOffsetData
            )
            mTaskWriteDataMessage?.execute()
        } else {
            ToastMaker.showMessage(
                getString(R.string.near_nfc)
            )
        }
    }

    /**
     * Writes one byte array to the tag off the main thread and maps the outcome to ActionStatus.
     * onPostExecute then continues the add flow, asks for a password, or reports the error.
     */
    inner class AsyncTaskWriteDataMessage(
        private val mNFCTag: NFCTag,
        private val mMessageData: ByteArray?,
        private val mMemoryOffsetData: Int
    ) : AsyncTask<Void?, Void?, ActionStatus>() {
        /**
         * Starts from the area found by the last read. The Type 5 and Type 2 branches replace it;
         * the Type 4 branch uses it to pick the file.
         */
        private var mRetrievedAreaID: Int = mAreaId

        /**
         * True for a task started by selfRestart after a password was presented.
         */
        private var mIsRestart = false

        override fun onPreExecute() {
            super.onPreExecute()
        }

        protected override fun doInBackground(vararg voids: Void?): ActionStatus {
            // Stays ACTION_FAILED for null data, an invalid area or an unhandled tag type.
            var writeResult = ActionStatus.ACTION_FAILED

            if (mMessageData != null) {
                try {
                    // Find relevant area
                    if (UIHelper.isAType4Tag(mNFCTag)) {
                        val ndefFieldId =
                            UIHelper.getType4FileIdFromArea(mRetrievedAreaID)
                        val type4Tag = mNFCTag
                        // The write password is presented only for ST Type 4 tags and only when
                        // one is set; otherwise a plain Type 4 write is made.
                        if ((null != mWritePassword) && (type4Tag is STType4Tag)) {
                            // Write into this tag
                            type4Tag.writeBytes(
                                ndefFieldId, mMemoryOffsetData, mMessageData,
                                mWritePassword
                            )
                        } else {
                            // Write into this tag
                            (mNFCTag as Type4Tag).writeBytes(
                                ndefFieldId, mMemoryOffsetData, mMessageData
                            )
                        }
                        // Offset 0xC2 with exactly two bytes is the load-type write and gets its
                        // own status. The provisioning write at 128, and any other write, gets
                        // ACTION_SUCCESSFUL. The Type 5 and Type 2 branches repeat this rule.
                        CHLogUtils.saveAPPLog(
                            "写入type4",
                            mMemoryOffsetData.toString() + "///////" + mMessageData.size.toString()
                        )
                        //蓝牙外挂
                        writeResult = if (mMemoryOffsetData == 0xC2) {
                            //先写负载 成功后走配网
                            if (mMessageData.size == 2) {
                                ActionStatus.ACTION_CONTROL_WAIGUA_SUCCESSFUL
                            } else {
                                ActionStatus.ACTION_SUCCESSFUL
                            }

                        } else {
                            ActionStatus.ACTION_SUCCESSFUL
                        }
                    } else if (UIHelper.isAType5Tag(mNFCTag)) {
                        // Retrieve the associated area ID
                        mRetrievedAreaID =
                            getAreaIdFromAddressInBytesForType5Tag(
                                mStartAddress + mMemoryOffsetData
                            )

                        // In case of error getting the area (probably wrong address in
                        // memory)
                        if (mRetrievedAreaID == -1) {
                            // An invalid area leaves writeResult at ACTION_FAILED, and nothing is
                            // written.
                            CHLogUtils.saveAPPLog(TAG, "无效值")
                        } else {
                            // Now write into this tag
                            mNFCTag.writeBytes(
                                mStartAddress + mMemoryOffsetData, mMessageData
                            )
                            CHLogUtils.saveAPPLog(
                                "写入type5",
                                mMemoryOffsetData.toString() + "///////" + mMessageData.size.toString()
                            )
                            //蓝牙外挂
                            writeResult = if (mMemoryOffsetData == 0xC2) {
                                //先写负载 成功后走配网
                                if (mMessageData.size == 2) {
                                    ActionStatus.ACTION_CONTROL_WAIGUA_SUCCESSFUL
                                } else {
                                    ActionStatus.ACTION_SUCCESSFUL
                                }

                            } else {
                                ActionStatus.ACTION_SUCCESSFUL
                            }
                        }

                    } else if (UIHelper.isAType2Tag(mNFCTag)) {
                        // Retrieve the associated area ID
                        mRetrievedAreaID =
                            getAreaIdFromAddressInBytesForType2Tag(
                                mStartAddress + mMemoryOffsetData
                            )

                        // In case of error getting the area (probably wrong address in
                        // memory)
                        if (mRetrievedAreaID == -1) {
                            CHLogUtils.saveAPPLog(TAG, "无效值")
                        } else {
                            // Now write into this tag
                            mNFCTag.writeBytes(
                                mStartAddress + mMemoryOffsetData, mMessageData
                            )
                            CHLogUtils.saveAPPLog(
                                "写入type2",
                                mMemoryOffsetData.toString() + "///////" + mMessageData.size.toString()
                            )
                            //蓝牙外挂
                            writeResult = if (mMemoryOffsetData == 0xC2) {
                                //先写负载 成功后走配网
                                if (mMessageData.size == 2) {
                                    ActionStatus.ACTION_CONTROL_WAIGUA_SUCCESSFUL
                                } else {
                                    ActionStatus.ACTION_SUCCESSFUL
                                }

                            } else {
                                ActionStatus.ACTION_SUCCESSFUL
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "无效值")
                        Log.e(TAG, "Tag type not Handled")
                    }

                    // Set success if all is OK
                    if (writeResult == ActionStatus.ACTION_SUCCESSFUL) {
                        // Reset the write password
                        mWritePassword = null
                        // Only plain success clears the password and invalidates the tag cache;
                        // the load-type status leaves both as they are.
                        UIHelper.invalidateCache(mNFCTag)
                    }
                    UIHelper.dismissCircularProgressBar()
                    return writeResult
                } catch (e: STException) {
                    UIHelper.dismissCircularProgressBar()
                    when (e.error) {
                        // Security and block-protection errors become TAG_WRITE_PROTECTED, which
                        // leads to the password path. Other errors keep ACTION_FAILED.
                        STException.STExceptionCode.WRONG_SECURITY_STATUS, STException.STExceptionCode.ISO15693_BLOCK_PROTECTED, STException.STExceptionCode.ISO15693_BLOCK_IS_LOCKED -> {
                            writeResult =
                                ActionStatus.TAG_WRITE_PROTECTED
                        }

                        STException.STExceptionCode.TAG_NOT_IN_THE_FIELD -> {
                            writeResult =
                                ActionStatus.TAG_NOT_IN_THE_FIELD
                        }

                        else -> {
                            e.printStackTrace()
                        }
                    }
                    return writeResult
                }
            }

            return writeResult
        }

        override fun onPostExecute(result: ActionStatus) {
            UIHelper.dismissCircularProgressBar()

            when (result) {
                ActionStatus.ACTION_SUCCESSFUL -> {
                    CHLogUtils.saveAPPLog(TAG, "写入成功")
                    // isControlWaiguaPeiwang is set only after a load-type write. In that case
                    // this write was a plug-in controller's provisioning data, and registration
                    // follows. For other devices the naming dialog opens now.
                    if (isControlWaiguaPeiwang) {//蓝牙外挂负载写入成功后进行配网写入
                        CHLogUtils.saveAPPLog(TAG, "蓝牙外挂负载写入成功后进行配网写入")
                        processCompositionData()
                    } else {
                        addDevice(uuid)
                    }

                }

                ActionStatus.ACTION_CONTROL_WAIGUA_SUCCESSFUL -> {//蓝牙外挂负载写入成功
                    CHLogUtils.saveAPPLog(TAG, "蓝牙外挂负载写入成功")
                    //更新UUID中的负载位
                    val oldUuidData: ByteArray =
                        Arrays.hexToBytes(uuid.replace("-", ""))
                    // The load type falls back from the dialog choice, to the tag index, to the
                    // current UUID byte 9 read as unsigned.
                    val loadType = if (mSelectType > 0) {
                        mSelectType
                    } else {
                        if (controlFuzaiIndex > 0) {
                            controlFuzaiIndex
                        } else {
                            (oldUuidData[9].toInt() and 0xFF)
                        }
                    }
                    if (loadType > 0) {
                        mSelectType = loadType
                        // toByte keeps only the low 8 bits, so type 0x0103 puts 03 into UUID byte
                        // 9, while the tag received both bytes.
                        oldUuidData[9] = loadType.toByte()
                        uuid = formatUUID(Arrays.bytesToHexString(oldUuidData))
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "蓝牙外挂更新UUID负载位 uuid=$uuid loadType=$loadType"
                        )
                        // Marks the next successful write as the provisioning step, so it leads to
                        // processCompositionData.
                        isControlWaiguaPeiwang = true

                        applyUnicastAddress()

                    } else {
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "蓝牙外挂负载写入后UUID更新失败 loadType=$loadType"
                        )
                        ToastMaker.showMessage(
                            getString(R.string.please_select_type)
                        )
                    }
                }

                ActionStatus.TAG_WRITE_PROTECTED -> {
                    // Protected write but current area protected, just request for
                    // password
                    if (UIHelper.isAType5Tag(mNFCTag)) {
                        // On Type 5 tags, a write that spans two areas cannot be unlocked with one
                        // slot, so the flow stops with only a log entry.
                        if (!isTargetedBytesInOneArea(
                                mStartAddress + mMemoryOffsetData,
                                mMessageData!!.size
                            )
                        ) {
                            CHLogUtils.saveAPPLog(TAG, "写入区域被保护或容量有限")
                            return
                        }
                    }
                    // A restarted task that is still protected fails instead of asking again,
                    // which limits retries to one.
                    if (mIsRestart) {
                        ToastMaker.showMessage(
                            getString(R.string.command_fail)
                        )
                        return
                    }
                    mIsAreaProtectedInWrite = true
                    val areaId = mRetrievedAreaID
                    // Password commands go to the tag, so they run on a new thread. The area is
                    // copied first so the thread uses this task's value.
                    Thread { writePassword(areaId) }.start()

                }

                ActionStatus.TAG_NOT_IN_THE_FIELD -> {
                    ToastMaker.showMessage(
                        getString(R.string.lable_not_within_field_area)
                    )
                }

                ActionStatus.ACTION_FAILED -> {
                    ToastMaker.showMessage(
                        getString(R.string.command_fail)
                    )
                }

                else -> {
                    ToastMaker.showMessage(
                        getString(R.string.command_fail)
                    )
                }
            }
        }

        // Try to restart this asyn task
        fun selfRestart() {
            // Builds a new task with the same data and offset on the activity's current tag, marks
            // it as a restart, and executes it on the UI thread, since AsyncTask.execute must be
            // called there.
            val tag = mTag
            if (tag != null) {
                val task = AsyncTaskWriteDataMessage(
                    tag,
                    mMessageData,
                    mMemoryOffsetData
                )
                task.mIsRestart = true
                mTaskWriteDataMessage = task
                runOnUiThread { task.execute() }
            } else {
                ToastMaker.showMessage(
                    getString(R.string.near_nfc)
                )
            }
        }
    }

    /**
     * The tag UID string, set on discovery and again after each read. When it is null,
     * distributionNetworkProcess writes nothing.
     */
    var mUid: String? = null
    /**
     * Runs on a background thread for Type 5 tags that have a password interface. It presents a
     * fixed password for the area's slot. If that fails, it tries each fallback in turn, and on
     * the first that works writes the first password into the slot. Any success restarts the
     * pending write once; if every attempt fails, a message is shown.
     */
    private fun writePassword(area: Int) {
        if (UIHelper.isAType5Tag(mTag)) {
            val tag = mTag
            if (tag is STType5PasswordInterface) {
                try {
                    // The slot is taken from the area of the failed write.
                    mPasswordNumber = tag.getPasswordNumber(area)
                    mSTType5PasswordInterface = mTag as STType5PasswordInterface
                    CHLogUtils.saveAPPLog(TAG, "验证密码")
                    mSTType5PasswordInterface?.presentPassword(
                        mPasswordNumber, Arrays.hexToBytes("4B162B45E529B285")
                    )
                    // The flag limits the restart to the protected-write path and is cleared
                    // before restarting.
                    if (mIsAreaProtectedInWrite) {
                        mIsAreaProtectedInWrite = false
                        // Restart write process
                        mTaskWriteDataMessage?.selfRestart()
                    }
                } catch (e: STException) {
                    try {
                        CHLogUtils.saveAPPLog(TAG, "验证默认密码")
                        mSTType5PasswordInterface?.presentPassword(
                            mPasswordNumber, Arrays.hexToBytes("0000000000000000")
                        )
                        CHLogUtils.saveAPPLog(TAG, "写密码")
                        mSTType5PasswordInterface?.writePassword(
                            mPasswordNumber, Arrays.hexToBytes("4B162B45E529B285")
                        )
                        if (mIsAreaProtectedInWrite) {
                            mIsAreaProtectedInWrite = false
                            // Restart write process
                            mTaskWriteDataMessage?.selfRestart()
                        }
                    } catch (e1: STException) {
                        try {
                            CHLogUtils.saveAPPLog(TAG, "验证备用密码")
                            mSTType5PasswordInterface?.presentPassword(
                                mPasswordNumber, Arrays.hexToBytes("95C72872DF76CC60")
                            )
                            CHLogUtils.saveAPPLog(TAG, "写密码")
                            mSTType5PasswordInterface?.writePassword(
                                mPasswordNumber, Arrays.hexToBytes("4B162B45E529B285")
                            )
                            if (mIsAreaProtectedInWrite) {
                                mIsAreaProtectedInWrite = false
                                // Restart write process
                                mTaskWriteDataMessage?.selfRestart()
                            }
                        } catch (e2: STException) {
                            try {
                                CHLogUtils.saveAPPLog(TAG, "验证备用密码")
                                mSTType5PasswordInterface?.presentPassword(
                                    mPasswordNumber, Arrays.hexToBytes("4B696E6700000000")
                                )
                                CHLogUtils.saveAPPLog(TAG, "写密码")
                                mSTType5PasswordInterface?.writePassword(
                                    mPasswordNumber, Arrays.hexToBytes("4B162B45E529B285")
                                )
                                if (mIsAreaProtectedInWrite) {
                                    mIsAreaProtectedInWrite = false
                                    // Restart write process
                                    mTaskWriteDataMessage?.selfRestart()
                                }
                            } catch (e3: STException) {
                                try {
                                    CHLogUtils.saveAPPLog(TAG, "验证备用密码")
                                    mSTType5PasswordInterface?.presentPassword(
                                        mPasswordNumber, Arrays.hexToBytes("9559A99B4E9AA59F")
                                    )
                                    CHLogUtils.saveAPPLog(TAG, "写密码")
                                    mSTType5PasswordInterface?.writePassword(
                                        mPasswordNumber, Arrays.hexToBytes("4B162B45E529B285")
                                    )
                                    if (mIsAreaProtectedInWrite) {
                                        mIsAreaProtectedInWrite = false
                                        // Restart write process
                                        mTaskWriteDataMessage?.selfRestart()
                                    }
                                } catch (e4: STException) {
                                    e4.printStackTrace()
                                    ToastMaker.showMessage(
                                        getString(R.string.response_error)
                                    )
                                    CHLogUtils.saveAPPLog(TAG, "读标签出错")
                                }
                            }
                        }
                    }
                }
            } else {
                ToastMaker.showMessage(
                    getString(R.string.response_error)
                )
                CHLogUtils.saveAPPLog(TAG, "读标签出错")
                Log.e(TAG, "Error! This tag doesn't have a password interface!")
            }
        }
    }

    /**
     * 不支持的标签：记录其UID并提示未知标签
     */
    private fun displayInformationUsingTagInformation() {
        // Reading uidString can talk to the tag and throw, so it runs on its own thread. Both
        // outcomes show the unknown-label message on the UI thread, and only a known UID is logged
        // with the tag description.
        val thread = Thread {
            val uid: String? = try {
                mTag?.uidString
            } catch (e: STException) {
                e.printStackTrace()
                null
            }
            if (uid != null) {
                runOnUiThread {
                    CHLogUtils.saveAPPLog(TAG, "标签不支持：${mTag?.mDescription} 发现 [$uid]")
                    ToastMaker.showMessage(R.string.unknown_label)
                }
            } else {
                runOnUiThread {
                    Toast.makeText(application, getString(R.string.unknown_label), Toast.LENGTH_LONG).show()
                }
            }
        }
        thread.start()
    }

    /**
     * ST25DV的邮箱已启用时提示无法写入EEPROM
     */
    private fun checkMailboxActivation() {
        Thread {
            // Reached only for ST25DV product IDs, so the cast holds for them. The mailbox query
            // also runs off the main thread.
            val tag = mTag as ST25DVTag
            try {
                if (tag.isMailboxEnabled(true)) {
                    runOnUiThread {
                        Toast.makeText(
                            this@NFCActivity,
                            "Warning! ST25DV's mailbox is currently enabled so EEPROM writting is not possible.  Go to 'Mailbox management' if you want to disable it.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } catch (e: STException) {
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Builds the 64-byte provisioning block, encrypts it with mUid and writes it at offset 128.
     * Byte 0 is 1, byte 1 is 0xFF, and bytes 2-3 are the unicast address low byte first. The
     * device key starts at byte 4, the first net key at 20, the first app key at 36, and the group
     * address sits at 52-53; all other bytes stay 0.
     */
    private fun distributionNetworkProcess() {
        // 配网数据：标志、单播地址、设备密钥、网络密钥、appKey、分组地址
        val data = ByteArray(64) { 0 }
        data[0] = 1
        data[1] = -1
        // For example, unicast 0x0105 gives data[2] = 0x05 and data[3] = 0x01.
        data[2] = (BleMeshManagerImpl.unicast and 0xFF).toByte()
        data[3] = (BleMeshManagerImpl.unicast shr 8 and 0xFF).toByte()
        CHLogUtils.saveAPPLog(TAG, "单播地址 ${BleMeshManagerImpl.unicast}")
        // A new random key is made for each provisioning. It is kept in deviceKey so that
        // processCompositionData sends the same key in the Node.
        deviceKey = SecureUtils.generateRandomNumber()
        System.arraycopy(deviceKey, 0, data, 4, deviceKey.size)
        val netKey = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.netKeys?.get(0)?.key ?: ByteArray(16)
        System.arraycopy(netKey, 0, data, 20, netKey.size)
        val appKey = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.appKeys?.get(0)?.key ?: ByteArray(16)
        System.arraycopy(appKey, 0, data, 36, appKey.size)
        // Without a group, bytes 52-53 stay 0.
        if (addGroupStatus(uuid)) {
            CHLogUtils.saveAPPLog(TAG, "添加组")
            val groupAddress = group?.address ?: 0
            data[52] = (groupAddress and 0xFF).toByte()
            data[53] = (groupAddress shr 8 and 0xFF).toByte()
        }
        // When mUid is null nothing is written, and the flow stops without a message.
        mUid?.let { uid ->
            val encryptData = AESUtils.encrypt(data, uid)
            CHLogUtils.saveAPPLog(TAG, "加密数据 ${Arrays.bytesToHexString(encryptData)}")
            writeNFC(encryptData, 128)
        }
    }

    /**
     * 将32位的十六进制uuid串格式化为带"-"的uuid
     *
     * @param [uuid] 32位uuid
     * @return [String] 格式化后的uuid
     */
    private fun formatUUID(uuid: String): String {
        // Splits 32 characters into groups of 8-4-4-4-12, so 0123456789ABCDEF0123456789ABCDEF
        // becomes 01234567-89AB-CDEF-0123-456789ABCDEF. Any other length throws
        // IllegalArgumentException.
        require(uuid.length == 32) { "Input string must be 32 characters long." }
        return buildString {
            append(uuid.substring(0, 8))
            append("-")
            append(uuid.substring(8, 12))
            append("-")
            append(uuid.substring(12, 16))
            append("-")
            append(uuid.substring(16, 20))
            append("-")
            append(uuid.substring(20))
        }
    }

    /**
     * The current tag for the whole flow, set by onTagDiscoveryCompleted and read by both tasks
     * and by writePassword.
     */
    var mTag: NFCTag? = null

    /**
     * Checks that the server is reachable when the screen opens. A failure shows the network check
     * dialog but does not disable the add button.
     */
    private fun resetHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
            netWorkDetectionDialog.show()
        })
    }

    /**
     * A refresh event is posted only after a completed add; leaving without one posts nothing.
     */
    override fun finish() {
        if (isAdded) {
            EventBus.getDefault().post(EventAppBean.RefreshSingleMesh(uuid))
        }
        super.finish()
    }

    /**
     * Called on every resume with the activity's current intent.
     */
    private fun processIntent(parceIntent: Intent?) {
        if (parceIntent != null) {
            val androidTag = parceIntent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            CHLogUtils.saveAPPLog(TAG, "androidTag $androidTag")
            if (androidTag != null) {
                // A tag whose reversed id equals UNTRACEABLE_UID byte for byte skips discovery,
                // but its intent is still cleared.
                if (!java.util.Arrays.equals(
                        Helper.reverseByteArray(
                            androidTag.id
                        ), UNTRACEABLE_UID
                    )
                ) {
                    // TagDiscovery receives this activity as its onTagDiscoveryCompletedListener.
                    TagDiscovery(this@NFCActivity).execute(androidTag)
                }
                // Set intent to null to be able to process next one
                setIntent(null)
            }
        }
    }

    /**
     * 获取已有节点名称（不含配置者节点）
     *
     * @return [List<String>] 名称列表
     */
    private fun getFiltersName(): List<String> {
        // Collects the names of all nodes in the current mesh except the selected provisioner's
        // own node. With no network the list is empty, so the 280 limit never triggers and the
        // name search always picks suffix 1.
        val filters = ArrayList<String>()
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        if (meshNetwork != null) {
            for (node in meshNetwork.nodes) {
                if (!node.uuid.equals(meshNetwork.selectedProvisioner.provisionerUuid)) {
                    filters.add(node.nodeName)
                }
            }
        }
        return filters
    }

}

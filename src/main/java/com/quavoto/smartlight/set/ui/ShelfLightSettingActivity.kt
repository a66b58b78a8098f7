/*
 * Lets the user set the brightness of up to three LED channels on shelf lights and rename those
 * channels, for one node, a selected group or all devices. The companion's getCallIntent picks the
 * mode through the global ModifyMeshManager flags, which initView and the rename handlers read.
 * initView counts node types to decide which channel rows to show, and wires the seek bars. The
 * bars and the plus and minus buttons keep currentOne, currentTwo and currentThree, and each
 * change sends all three rounded values through presenter.setData. Stored values come back through
 * the presenter callbacks and the EventBus ControllerMonochromeResult. Renames are written into
 * groupData or allDeviceData and saved through ModifyMeshManager, or for a single node sent after
 * a heartbeat request.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel.GroupData
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityShelfLightSettingBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.bean.DataBean
import com.quavoto.smartlight.home.bean.ShelfLightType
import com.quavoto.smartlight.set.mvp.presenter.ShelfLightPresenter
import com.quavoto.smartlight.set.mvp.view.ShelfLightView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShelfLightSettingActivity :
    BaseActivityWithPresenter<ShelfLightPresenter, ShelfLightView>(), ShelfLightView {
    /**
     * Inflated on first use; onCreate passes its root to setContentView, so every later binding
     * access uses the same view tree.
     */
    private val binding: ActivityShelfLightSettingBinding by lazy {
        ActivityShelfLightSettingBinding.inflate(layoutInflater)
    }

    /**
     * A single dialog is shared by all three channel labels, so each label's click handler swaps
     * in its own listener before showing it.
     */
    private val reNameDialog: InputDialog by lazy {
        InputDialog(this).apply {
            setTitle(resources.getString(R.string.rename))
        }
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Holds the group record parsed in queryGroupSettingSuccess. setShelfLightGroup edits and
     * saves it, and does nothing while it is still null.
     */
    private var groupData: GroupData? = null
    /**
     * Same role as groupData, but for the all-devices record filled by
     * queryAllDeviceSettingSuccess and saved by setShelfLightAllDevice.
     */
    private var allDeviceData: GroupData? = null
    /**
     * Built once, then shown whenever the heartbeat in reNameHeartBeat fails or errors.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.network_fail_check))
            setSure(getString(R.string.confirm))
        }
    }
    /**
     * Last brightness of channel one, kept as a Float because it mirrors the seek bar. It is
     * rounded only when sent; for example, 37.6 goes out as 38.
     */
    private var currentOne = MIN_VALUE
    private var currentTwo = MIN_VALUE
    private var currentThree = MIN_VALUE
    /**
     * Counts of two-channel and three-channel nodes found by initView. Only whether each count is
     * above zero matters, since that chooses which rows are shown.
     */
    private var twoLedCount = 0
    private var threeLedCount = 0
    override val layoutId: Int get() = R.layout.activity_shelf_light_setting
    override val createPresenter: () -> ShelfLightPresenter = {
        ShelfLightPresenter(this)
    }

    override val mContext: Context get() = this
    override fun initView() {
        with(binding) {
            // The mode flags set by getCallIntent choose which nodes are counted: every device
            // node, the nodes of BleMeshManagerImpl.mSelectedGroup, or only the current node.
            when {
                ModifyMeshManager.isAllSet -> {
                    for (node in MeshAppUtils.getAllDeviceNode()) {
                        if (ShelfLightType.TWO == getShelfLightType(node)) {
                            twoLedCount++
                        } else if (ShelfLightType.TWO_FAN_GUANG == getShelfLightType(node)) {
                            threeLedCount++
                        }
                    }
                }

                ModifyMeshManager.fromGroup -> {
                    for (groupNode in MeshAppUtils.getGroupNode(BleMeshManagerImpl.mSelectedGroup)) {
                        if (ShelfLightType.TWO == getShelfLightType(groupNode)) {
                            twoLedCount++
                        } else if (ShelfLightType.TWO_FAN_GUANG == getShelfLightType(groupNode)) {
                            threeLedCount++
                        }
                    }
                }

                else -> {
                    if (ShelfLightType.TWO == getShelfLightType(BleMeshManagerImpl.mProvisionedMeshNode)) {
                        twoLedCount++
                    } else if (ShelfLightType.TWO_FAN_GUANG == getShelfLightType(
                            BleMeshManagerImpl.mProvisionedMeshNode
                        )
                    ) {
                        threeLedCount++
                    }
                }
            }
            when {
                threeLedCount > 0 -> {
                    oneTv.visibility = View.VISIBLE
                    twoTv.visibility = View.VISIBLE
                    twoRl.visibility = View.VISIBLE
                    threeTv.visibility = View.VISIBLE
                    threeRl.visibility = View.VISIBLE
                    // Sets the field and the bar to the bar's current maxProgress in one step, so
                    // channel two starts at full and the next setData carries that value.
                    twoSeekBar.setProgress(twoSeekBar.maxProgress.also { currentTwo = it })
                    threeSeekBar.setProgress(threeSeekBar.maxProgress.also { currentThree = it })
                }

                twoLedCount > 0 -> {
                    oneTv.visibility = View.VISIBLE
                    twoTv.visibility = View.VISIBLE
                    twoRl.visibility = View.VISIBLE
                    twoSeekBar.setProgress(twoSeekBar.maxProgress.also { currentTwo = it })
                }

                else -> {
                    // twoRl and threeRl are not changed here, so their visibility in the
                    // single-channel case comes from the layout.
                    oneTv.visibility = View.GONE
                    currentTwo = 0F
                    currentThree = 0F
                }
            }
            // 99 steps over the 1 to 100 range make each step one unit, since (100 − 1) / 99 = 1.
            oneSeekBar.setSteps(99)
            oneSeekBar.setRange(MIN_VALUE, MAX_VALUE)
            oneSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
                ) {
                    // Only records the value while dragging. The command is sent in
                    // onStopTrackingTouch, so a drag produces one setData on release rather than
                    // one per move.
                    currentOne = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(
                        TAG, """
                        onStopTrackingTouch/led1：${currentOne.roundToInt()}
                """.trimIndent()
                    )
                    // Sends all three channels even though only one changed, because setData takes
                    // the full set.
                    presenter.setData(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
                }
            })
            twoSeekBar.setSteps(99)
            twoSeekBar.setRange(MIN_VALUE, MAX_VALUE)
            twoSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
                ) {
                    // Same pattern as channel one: track while dragging, send on release.
                    currentTwo = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    presenter.setData(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
                }
            })
            threeSeekBar.setSteps(99)
            threeSeekBar.setRange(MIN_VALUE, MAX_VALUE)
            threeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
                ) {
                    // Same pattern for channel three. currentThree is 0 on single-channel setups,
                    // and the bar stays hidden for two-channel ones.
                    currentThree = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    presenter.setData(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
                }
            })
            oneSeekBar.setIndicatorTextDecimalFormat("1")
            // "%s%%" puts a literal percent sign after the value, so a progress of 38 shows as
            // "38%".
            oneSeekBar.setIndicatorTextStringFormat("%s%%")
            twoSeekBar.setIndicatorTextDecimalFormat("1")
            twoSeekBar.setIndicatorTextStringFormat("%s%%")
            threeSeekBar.setIndicatorTextDecimalFormat("1")
            threeSeekBar.setIndicatorTextStringFormat("%s%%")
            // Runs after setRange, so maxProgress is 100 here and channel one starts at full
            // brightness.
            currentOne = oneSeekBar.maxProgress
            oneSeekBar.setProgress(currentOne)
        }
    }

    /**
     * Maps a node to its channel layout. Only the two shelf-light device types are examined; every
     * other type, a null node or a null uuid falls through to the TWO default.
     */
    private fun getShelfLightType(node: ProvisionedMeshNode?): ShelfLightType {
        when (MeshAppUtils.getDeviceType(node)) {
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                var uuid = if (null != node && null != node.uuid) {
                    // Dashes are removed before indexing so the character offsets count only hex
                    // digits; a standard 36-character UUID becomes 32 characters.
                    node.uuid.replace("-", "").uppercase(Locale.ROOT)
                } else ""
                // Needs at least 21 characters before reading the two characters at indices 18 and
                // 19. Shorter values, or codes outside the four listed, end at the TWO default.
                if (uuid.length > 20) {
                    when (uuid.substring(18, 20)) {
                        //  1个通道的
                        "00" -> {
                            return ShelfLightType.ONE
                        }
                        //  2个通道的
                        "01" -> {
                            return ShelfLightType.TWO
                        }
                        "02" -> return ShelfLightType.TWO_FLOOD_LIGHT
                        //  2个通道+1个通道（辅光）的
                        "03", "04" -> return ShelfLightType.TWO_FAN_GUANG
                    }
                }
            }

            else -> {}
        }
        // Default for non-shelf-light types, short UUIDs and unknown codes. Such nodes count as
        // two-channel in initView.
        return ShelfLightType.TWO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Receives device reports on the main thread, so the bars can be updated directly. It only
     * fires between the register in initData and the unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerMonochromeResult(controllerMonochromeResult: EventBusSdkBean.ControllerMonochromeResult) {
        with(binding) {
            // Query replies carry the stored channel values. Any other result is taken as a
            // completed set and only shows a success toast.
            if (controllerMonochromeResult.isQuery) {
                currentOne = controllerMonochromeResult.led1Data
                var oneTemp: Float
                // Channel one is clamped into the bar's range before display; for example, 150
                // shows as 100 and 0 shows as 1. currentOne still keeps the raw reported value.
                if (currentOne >= oneSeekBar.maxProgress) {
                    oneTemp = oneSeekBar.maxProgress
                    if (currentOne <= oneSeekBar.minProgress) {
                        oneTemp = oneSeekBar.minProgress
                    }
                    oneSeekBar.setProgress(oneTemp)
                } else {
                    oneTemp = currentOne
                    if (currentOne <= oneSeekBar.minProgress) {
                        oneTemp = oneSeekBar.minProgress
                    }
                    oneSeekBar.setProgress(oneTemp)
                }

                // Channels two and three are shown only when the value is in range; otherwise the
                // bar keeps its position while the field holds the reported value.
                currentTwo = controllerMonochromeResult.led2Data
                val twoSeekBarMinProgress = twoSeekBar.minProgress
                if (currentTwo <= twoSeekBar.maxProgress && twoSeekBarMinProgress <= currentTwo) {
                    twoSeekBar.setProgress(currentTwo)
                }
                currentThree = controllerMonochromeResult.led3Data
                val threeSeekBarMinProgress = threeSeekBar.minProgress
                if (currentThree <= threeSeekBar.maxProgress && threeSeekBarMinProgress <= currentThree) {
                    threeSeekBar.setProgress(currentThree)
                }
            } else {
                ToastMaker.showMessage(R.string.str_success)
            }
        }

    }

    override fun initData() {
        with(binding) {
            // Registers before queryData, so a reply posted on the bus after the query is sent
            // finds this subscriber.
            EventBus.getDefault().register(this@ShelfLightSettingActivity)
            presenter.queryData()
            titleBar.setBackImageClickListener { finish() }
            oneReduce.dealClickTooFast {
                // Steps by one unit within the bar's range; at the minimum of 1 the press does
                // nothing. The value is sent first and the bar then moves to match, for example 37
                // becomes 36.
                if (currentOne > oneSeekBar.minProgress) {
                    currentOne--
                    setOne()
                    oneSeekBar.setProgress(currentOne)
                }
            }
            oneAdd.dealClickTooFast {
                if (currentOne < oneSeekBar.maxProgress) {
                    currentOne++
                    setOne()
                    oneSeekBar.setProgress(currentOne)
                }
            }
            twoReduce.dealClickTooFast {
                // Same one-unit step for channel two, bounded by twoSeekBar's range.
                if (currentTwo > twoSeekBar.minProgress) {
                    currentTwo--
                    setTwo()
                    twoSeekBar.setProgress(currentTwo)
                }
            }
            twoAdd.dealClickTooFast {
                if (currentTwo < twoSeekBar.maxProgress) {
                    currentTwo++
                    setTwo()
                    twoSeekBar.setProgress(currentTwo)
                }
            }
            threeReduce.dealClickTooFast {
                // Same one-unit step for channel three, bounded by threeSeekBar's range.
                if (currentThree > threeSeekBar.minProgress) {
                    currentThree--
                    setThree()
                    threeSeekBar.setProgress(currentThree)
                }
            }
            threeAdd.dealClickTooFast {
                if (currentThree < threeSeekBar.maxProgress) {
                    currentThree++
                    setThree()
                    threeSeekBar.setProgress(currentThree)
                }
            }

            oneTv.setOnClickListener {
                // Pre-fills the dialog with the current label, and replaces any listener left by
                // another label's click.
                reNameDialog.setInput(oneTv.text.toString())
                reNameDialog.setInputDataListener(object : InputDialog.InputDataListener {
                    override fun confirm(text: String) {
                        // An empty name is refused with a toast and the label keeps its old text.
                        if (text.isEmpty()) {
                            ToastMaker.showMessage(R.string.please_enter_name)
                            return
                        }

                        // The label is updated before saving, because every save path reads the
                        // names back from oneTv, twoTv and threeTv.
                        oneTv.text = text
                        // Passing -1 for all three channels leaves the stored brightness as it is,
                        // so only the names change.
                        when {
                            ModifyMeshManager.isAllSet -> {
                                //  选择的是全部设备
                                setShelfLightAllDevice(-1, -1, -1)
                            }

                            ModifyMeshManager.fromGroup -> {
                                //  选择的是组
                                setShelfLightGroup(-1, -1, -1)
                            }

                            else -> {
                                reNameHeartBeat()
                            }
                        }
                    }
                })
                reNameDialog.show()
            }
            twoTv.setOnClickListener {
                reNameDialog.setInput(twoTv.text.toString())
                reNameDialog.setInputDataListener(object : InputDialog.InputDataListener {
                    override fun confirm(text: String) {
                        if (text.isEmpty()) {
                            ToastMaker.showMessage(R.string.please_enter_name)
                            return
                        }

                        // Same flow as the channel one label: check the name, update the text,
                        // then save by the current mode.
                        twoTv.text = text
                        when {
                            ModifyMeshManager.isAllSet -> {
                                //  选择的是全部设备
                                setShelfLightAllDevice(-1, -1, -1)
                            }

                            ModifyMeshManager.fromGroup -> {
                                //  选择的是组
                                setShelfLightGroup(-1, -1, -1)
                            }

                            else -> {
                                reNameHeartBeat()
                            }
                        }
                    }
                })
                reNameDialog.show()
            }
            threeTv.setOnClickListener {
                reNameDialog.setInput(threeTv.text.toString())
                reNameDialog.setInputDataListener(object : InputDialog.InputDataListener {
                    override fun confirm(text: String) {
                        if (text.isEmpty()) {
                            ToastMaker.showMessage(R.string.please_enter_name)
                            return
                        }

                        // Same flow for the channel three label.
                        threeTv.text = text
                        when {
                            ModifyMeshManager.isAllSet -> {
                                //  选择的是全部设备
                                setShelfLightAllDevice(-1, -1, -1)
                            }

                            ModifyMeshManager.fromGroup -> {
                                //  选择的是组
                                setShelfLightGroup(-1, -1, -1)
                            }

                            else -> {
                                reNameHeartBeat()
                            }
                        }
                    }
                })
                reNameDialog.show()
            }
        }
    }

    /**
     * Used in single-node mode. A heartbeat request must succeed before appModifyDevice runs; an
     * unsuccessful reply or an error shows netWorkDetectionDialog instead.
     */
    private fun reNameHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe(
                { apiModelSetSuccess ->
                    if (apiModelSetSuccess.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                        // The Disposable returned here is not kept by this caller.
                        appModifyDevice()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                        netWorkDetectionDialog.show()
                    }
                },
                {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
                    netWorkDetectionDialog.show()
                }
            )
    }

    /**
     * Uploads the three label texts for the current node, keyed by the value getTwelveMacByte
     * derives from its uuid. With no node or uuid, no request is made and null is returned.
     */
    private fun appModifyDevice(): io.reactivex.disposables.Disposable? {
        with(binding) {
            val mProvisionedMeshNode = BleMeshManagerImpl.mProvisionedMeshNode
            val uuid = mProvisionedMeshNode?.uuid
            if (null != mProvisionedMeshNode && null != uuid) {
                val map: HashMap<String, Any> = HashMap()
                map["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                // The names go as a JSON string inside the map, in the same GroupSettingsBean form
                // that queryDeviceSettingSuccess parses back.
                val deviceSettings = Gson().toJson(
                    DataBean.GroupSettingsBean(
                        oneTv.text.toString(), twoTv.text.toString(), threeTv.text.toString()
                    )
                )
                map["deviceSettings"] = deviceSettings
                return SmartHttp.appModifyNewDevice(map).subscribe(
                    {
                        // An unsuccessful reply is only logged, with no toast.
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                            ToastMaker.showMessage(R.string.str_success)
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                        }
                    },
                    {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                        // Only a host lookup failure and a socket timeout get distinct toasts; any
                        // other error is only logged.
                        when (it) {
                            is UnknownHostException -> {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            }

                            is SocketTimeoutException -> {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                            else -> {

                            }
                        }
                    }
                )
            }
        }
        return null
    }

    /**
     * Parses the group record from the JSON string in data.groupData and keeps it in groupData for
     * later saves. Any parse or field error is logged, and the screen keeps its current state.
     */
    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        with(binding) {
            try {
                groupData = Gson().fromJson(data.groupData, GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
                groupData?.let {
                    // Channels one and two are set without a range check, while channel three is
                    // checked first, so an out-of-range led3LightValue leaves that bar unchanged.
                    oneSeekBar.setProgress(it.led1LightValue.toFloat())
                    twoSeekBar.setProgress(it.led2LightValue.toFloat())
                    val threeSeekBarMinProgress = threeSeekBar.minProgress
                    val threeSeekBarMaxProgress = threeSeekBar.maxProgress
                    if (threeSeekBarMinProgress <= it.led3LightValue && it.led3LightValue <= threeSeekBarMaxProgress) {
                        threeSeekBar.setProgress(it.led3LightValue.toFloat())
                    }
                    // The names are a second JSON string nested inside the group record, so they
                    // need a second parse.
                    Gson().fromJson(it.groupSettings, DataBean.GroupSettingsBean::class.java)
                        .run {
                            oneTv.text = LED1
                            twoTv.text = LED2
                            threeTv.text = LED3
                        }
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Writes edits into the cached group record and saves it through ModifyMeshManager. -1 for a
     * channel means keep the stored value; for example, (40, -1, -1) changes only led1LightValue.
     */
    override fun setShelfLightGroup(one: Int, two: Int, three: Int) {
        with(binding) {
            groupData?.run {
                try {
                    if (-1 != one) {
                        led1LightValue = one
                    }
                    if (-1 != two) {
                        led2LightValue = two
                    }
                    if (-1 != three) {
                        led3LightValue = three
                    }
                    // The second clause implies the first, so the names are saved only when oneTv
                    // and twoTv are both visible. On a single-channel screen the stored names stay
                    // as they were.
                    if (oneTv.visibility == View.VISIBLE && twoTv.visibility == View.VISIBLE || oneTv.visibility == View.VISIBLE && twoTv.visibility == View.VISIBLE && threeTv.visibility == View.VISIBLE
                    ) {
                        groupSettings = Gson().toJson(
                            DataBean.GroupSettingsBean(
                                oneTv.text.toString(), twoTv.text.toString(), threeTv.text.toString()
                            )
                        )
                    }
                    // The whole edited record is serialized back into the shared group model
                    // before modifyMeshGroupSetting is called.
                    ModifyMeshManager.meshGroupModel?.let { it.groupData = Gson().toJson(this) }
                    ModifyMeshManager.modifyMeshGroupSetting()
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "one=$one two=$two 错误 ${e.message}")
                }
            }
        }
    }

    /**
     * Single-node mode: only the names come back here, as a GroupSettingsBean JSON string.
     */
    override fun queryDeviceSettingSuccess(deviceSettings: String) {
        with(binding) {
            Gson().fromJson(deviceSettings, DataBean.GroupSettingsBean::class.java).run {
                oneTv.text = LED1
                twoTv.text = LED2
                threeTv.text = LED3
            }
        }
    }

    /**
     * Same parsing as queryGroupSettingSuccess, but the result goes into allDeviceData for
     * setShelfLightAllDevice.
     */
    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        with(binding) {
            try {
                allDeviceData = Gson().fromJson(meshGroupModel.groupData, GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
                allDeviceData?.let {
                    oneSeekBar.setProgress(it.led1LightValue.toFloat())
                    twoSeekBar.setProgress(it.led2LightValue.toFloat())
                    // Despite its name, this holds threeSeekBar's minimum and is used only for the
                    // channel three range check.
                    val twoTwoSeekBarMinProgress = threeSeekBar.minProgress
                    val threeSeekBarMaxProgress = threeSeekBar.maxProgress
                    if (twoTwoSeekBarMinProgress <= it.led3LightValue && it.led3LightValue <= threeSeekBarMaxProgress) {
                        threeSeekBar.setProgress(it.led3LightValue.toFloat())
                    }
                    Gson().fromJson(it.groupSettings, DataBean.GroupSettingsBean::class.java)
                        .run {
                            oneTv.text = LED1
                            twoTv.text = LED2
                            threeTv.text = LED3
                        }
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Same -1 rule and name rule as setShelfLightGroup, but it saves into meshAllDeviceModel.
     * There is no try/catch, so a failure here reaches the caller.
     */
    override fun setShelfLightAllDevice(one: Int, two: Int, three: Int) {
        with(binding) {
            allDeviceData?.run {
                if (-1 != one) {
                    led1LightValue = one
                }
                if (-1 != two) {
                    led2LightValue = two
                }
                if (-1 != three) {
                    led3LightValue = three
                }
                if (oneTv.visibility == View.VISIBLE && twoTv.visibility == View.VISIBLE || oneTv.visibility == View.VISIBLE && twoTv.visibility == View.VISIBLE && threeTv.visibility == View.VISIBLE
                ) {
                    groupSettings = Gson().toJson(
                        DataBean.GroupSettingsBean(
                            oneTv.text.toString(), twoTv.text.toString(), threeTv.text.toString()
                        )
                    )
                }
                // The edited all-devices record is serialized into the shared model before
                // modifyMeshAllDeviceSetting sends it.
                ModifyMeshManager.meshAllDeviceModel?.let { it.groupData = Gson().toJson(this) }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
            }
        }
    }

    /**
     * setOne, setTwo and setThree send identical data: all three current values, each rounded.
     */
    private fun setOne() {
        presenter.setData(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
    }

    private fun setTwo() {
        presenter.setData(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
    }

    private fun setThree() {
        presenter.setData(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so no bus events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Bounds given to every seek bar through setRange. MIN_VALUE is also the starting value of
         * the three channel fields.
         */
        const val MAX_VALUE = 100F
        const val MIN_VALUE = 1F

        /**
         * Sets the global mode flags before launching. The Intent carries no extras, so the mode
         * reaches the new screen only through ModifyMeshManager. For any other PageSource the
         * flags keep their previous values.
         */
        fun getCallIntent(
            context: Context, pageSource: PageSource
        ) {
            when (pageSource) {
                PageSource.NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }

                PageSource.GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }

                PageSource.ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }

                else -> {

                }
            }
            val intent = Intent(context, ShelfLightSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}

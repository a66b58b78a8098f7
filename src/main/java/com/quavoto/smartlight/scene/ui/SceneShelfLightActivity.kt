/*
 * Edits one scene action for shelf lights: the user picks open, close or custom per-LED
 * brightness, for a single device, a group or all devices. getCallIntent records the launch source
 * in ModifyMeshManager flags and passes the SceneDataResult as an extra. dataParse reads those
 * flags to count shelf-light variants, shows the matching LED rows, then decodes the stored
 * actionData to preselect a mode and slider values. The fields currentOne, currentTwo and
 * currentThree are shared by the sliders, the +/- buttons, processCommand and getSceneDataResults,
 * which rewrites actionData from the selected mode. Each edit can be previewed through the
 * presenter, and the title bar's right text posts the result on EventBus and closes the page.
 */
package com.quavoto.smartlight.scene.ui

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
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneShelfLightBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.bean.DataBean
import com.quavoto.smartlight.home.bean.ShelfLightType
import com.quavoto.smartlight.scene.presenter.SceneShelfLightPresenter
import com.quavoto.smartlight.scene.view.SceneShelfLightView
import com.quavoto.smartlight.utils.MeshAppUtils
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

class SceneShelfLightActivity : BaseActivityWithPresenter<SceneShelfLightPresenter, SceneShelfLightView>(),SceneShelfLightView {

    override val createPresenter: () -> SceneShelfLightPresenter = { SceneShelfLightPresenter(this) }
    /**
     * The scene being edited; getSceneDataResults rewrites its actionData in place on every
     * preview and on save, so it always reflects the current selection.
     */
    var sceneDataResult: AppManagementDevice.SceneDataResult? =null
    /**
     * Filled only by queryGroupSettingSuccess, from the group's JSON settings.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    private val netWorkDetectionDialog by lazy {
        HintDialog(this@SceneShelfLightActivity).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelable(false)
            setSure(resources.getString(R.string.confirm))
        }
    }
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Counts of target nodes whose UUID marks them as TWO_FAN_GUANG (three-LED) or TWO; dataParse
     * uses them to decide how many LED rows to show.
     */
    private var threeLedCount = 0
    private var twoLedCount = 0
    /**
     * Set only on the single-device path of dataParse and passed to presenter.queryData.
     */
    var deviceNode:ProvisionedMeshNode?=null
    /**
     * Slider values in the range MIN_VALUE..MAX_VALUE, kept as floats and rounded only when the
     * custom command is built; currentTwo and currentThree become 0 when no multi-LED node is
     * found.
     */
    private var currentOne:Float = 1F
    private var currentTwo:Float = 1F
    private var currentThree:Float = 1F

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        const val MIN_VALUE = 1F
        const val MAX_VALUE = 100F

        /**
         * The when below sets two flags that dataParse reads later, so they must be set before the
         * activity starts; any other PageSource leaves both flags as they were.
         */
        fun getCallIntent(
            context: Context,
            pageSource: PageSource,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null
        ) {
            when(pageSource){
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
                else -> {}
            }
            context.startActivity(
                Intent(context, SceneShelfLightActivity::class.java).apply {
                    // Stored under SCENE_DATA_RESULT and read back by dataParse with
                    // getSerializableExtra; a null scene leaves the page without a title, counts
                    // or decoded command.
                    putExtra(SCENE_DATA_RESULT, sceneDataResult)
                }
            )
        }
    }

    private val binding by lazy { ActivitySceneShelfLightBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs from initView after the sliders are configured, because the visibility branch and
     * processCommand both set slider progress that must respect the range set there.
     */
    private fun dataParse(){
        with(binding){
            // The extra is read twice, first for the type check and then for the cast; if it is
            // missing or of another type, nothing in this block runs and the page keeps its
            // defaults.
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
                sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
                sceneDataResult?.let {
                    if (!it.deviceName.isNullOrEmpty()) {
                        titleBar.setTitle(it.deviceName)
                    }
                    // When both names are present, the group name is applied last and so wins as
                    // the title.
                    if (!it.groupName.isNullOrEmpty()) {
                        titleBar.setTitle(it.groupName)
                    }
                    // The isAllSet check comes before fromGroup, so an ALL_SET launch counts every
                    // node even if fromGroup is somehow also true.
                    if (ModifyMeshManager.isAllSet) {
                        MeshAppUtils.getAllDeviceNode().forEach { node ->
                            if (ShelfLightType.TWO == getShelfLightType(node)) {
                                twoLedCount ++
                            }else if(ShelfLightType.TWO_FAN_GUANG == getShelfLightType(node)){
                                threeLedCount ++
                            }
                        }
                    }else if (ModifyMeshManager.fromGroup) {
                        // Only the group path and the single-device path ask the presenter for LED
                        // label texts; the all-devices path keeps the layout's default labels.
                        MeshAppUtils.getGroupNode(MeshAppUtils
                            .getDeviceGroup(it.groupId)).forEach { node ->
                            if (ShelfLightType.TWO == getShelfLightType(node)) {
                                twoLedCount ++
                            }else if(ShelfLightType.TWO_FAN_GUANG == getShelfLightType(node)){
                                threeLedCount ++
                            }
                        }
                        MeshAppUtils.getDeviceGroup(it.groupId)?.let { it1->
                            presenter.queryData(it1)
                        }
                    }else {
                        // getShelfLightType falls back to TWO for a null node or a non-shelf
                        // device, so a lookup miss still counts as a two-LED light here.
                        deviceNode = MeshAppUtils.getSubstringUUidProvisioner(it.uuid)
                        if(ShelfLightType.TWO == getShelfLightType(MeshAppUtils.getSubstringUUidProvisioner(it.uuid))){
                            twoLedCount ++
                        }else if(ShelfLightType.TWO_FAN_GUANG == getShelfLightType(MeshAppUtils.getSubstringUUidProvisioner(it.uuid))){
                            threeLedCount ++
                        }
                        presenter.queryData(null,deviceNode)
                    }
                    // A single three-LED node takes precedence over any number of two-LED nodes,
                    // so the LED3 row appears whenever threeLedCount > 0; with neither count,
                    // oneTv is hidden and the two unused values are zeroed.
                    if(threeLedCount > 0){
                        oneTv.visibility =  View.VISIBLE
                        twoTv.visibility = View.VISIBLE
                        twoRl.visibility = View.VISIBLE
                        threeTv.visibility =  View.VISIBLE
                        threeRl.visibility = View.VISIBLE
                        // Rows start at full brightness; a custom command decoded below overwrites
                        // these values.
                        currentTwo = twoSeekBar.maxProgress
                        twoSeekBar.setProgress(currentTwo)
                        currentThree = threeSeekBar.maxProgress
                        threeSeekBar.setProgress(currentThree)
                    }else if(twoLedCount > 0){
                        oneTv.visibility = View.VISIBLE
                        twoTv.visibility = View.VISIBLE
                        twoRl.visibility = View.VISIBLE
                        currentTwo = twoSeekBar.maxProgress
                        twoSeekBar.setProgress(currentTwo)
                    }else{
                        oneTv.visibility = View.GONE
                        currentTwo = 0F;
                        currentThree= 0F;
                    }
                }
            }
            // Open is the default mode, kept when actionData is null, shorter than 10 characters,
            // or starts with an unrecognised code after the first four characters.
            openBtn.isSelected = true
            llContent.visibility = View.GONE
            sceneDataResult?.let {
                CHLogUtils.saveAPPLog(TAG,"actionData ${it.actionData}")
                // The first 4 characters are skipped; example: actionData "12342C0101" gives
                // command "2C0101", code "2C01" and state "01", which selects open. Any other
                // state under "2C01" selects close.
                it.actionData?.drop(4)?.let { command ->
                    CHLogUtils.saveAPPLog(TAG,"命令 $command 长度 ${command.length}")
                    if (command.length >= 6) {
                        when (command.subSequence(0, 4)) {
                            "2C01" -> {
                                if ("01" == command.substring(4, 6)) {
                                    openBtn.isSelected = true
                                    closeBtn.isSelected = false
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                }else {
                                    openBtn.isSelected = false
                                    closeBtn.isSelected = true
                                    customBtn.isSelected = false
                                    llContent.visibility = View.GONE
                                }
                            }

                            "2C20" -> {
                                openBtn.isSelected = false
                                closeBtn.isSelected = false
                                customBtn.isSelected = true
                                llContent.visibility = View.VISIBLE
                                processCommand(command)
                            }
                        }
                    }
                }
            }
            openBtn.setOnClickListener {
                openBtn.isSelected = true
                closeBtn.isSelected = false
                customBtn.isSelected = false
                llContent.visibility = View.GONE
                // Each mode button refreshes the preview row, because the preview is only shown in
                // custom mode.
                showPreviewEnable()
            }
            closeBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = true
                customBtn.isSelected = false
                llContent.visibility = View.GONE
                showPreviewEnable()
            }
            customBtn.setOnClickListener {
                openBtn.isSelected = false
                closeBtn.isSelected = false
                customBtn.isSelected = true
                llContent.visibility = View.VISIBLE
                showPreviewEnable()
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_shelf_light

    override val mContext: Context
        get() = this

    override fun initData() {
        with(binding) {
            // Back closes the page without posting, so edits only leave this page through the
            // right-text handler.
            titleBar.setBackImageClickListener {
                finish()
            }
            titleBar.setRightTextClickListener {
                // getSceneDataResults rewrites actionData from the current selection before it is
                // posted.
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(getSceneDataResults()))
                finish()
            }

            // Each +/- step moves the value by 1 inside the slider's range and then previews; at a
            // boundary the value stays put but the preview is still sent.
            oneReduce.dealClickTooFast {
                if (currentOne > oneSeekBar.minProgress) {
                    currentOne -= 1
                    oneSeekBar.setProgress(currentOne)
                }
                // The preview passes the on/off state of the preview switch so the presenter knows
                // which state to apply.
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
            oneAdd.dealClickTooFast {
                if (currentOne < oneSeekBar.maxProgress) {
                    currentOne += 1
                    oneSeekBar.setProgress(currentOne)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
            twoReduce.dealClickTooFast {
                if (currentTwo > twoSeekBar.minProgress) {
                    currentTwo -= 1
                    twoSeekBar.setProgress(currentTwo)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
            twoAdd.dealClickTooFast {
                if (currentTwo < twoSeekBar.maxProgress) {
                    currentTwo += 1
                    twoSeekBar.setProgress(currentTwo)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
            threeReduce.dealClickTooFast {
                if (currentThree > threeSeekBar.minProgress) {
                    currentThree -= 1
                    threeSeekBar.setProgress(currentThree)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
            threeAdd.dealClickTooFast {
                if (currentThree < threeSeekBar.maxProgress) {
                    currentThree += 1
                    threeSeekBar.setProgress(currentThree)
                }
                presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    override fun initView() {
        with(binding) {
            // A range of 1..100 with 99 steps gives one step per whole percent.
            oneSeekBar.setSteps(99)
            oneSeekBar.setRange(MIN_VALUE, MAX_VALUE)
            oneSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Only the left value is stored; this keeps currentOne in step with drags and
                    // with programmatic setProgress calls.
                    currentOne = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                // The preview is sent once when the drag ends, not on every intermediate value.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    CHLogUtils.saveAPPLog(
                        TAG, """
                onStopTrackingTouch/led1：${currentOne.roundToInt()}
                """.trimIndent()
                    )
                    presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
                }

            })
            twoSeekBar.setSteps(99)
            twoSeekBar.setRange(MIN_VALUE, MAX_VALUE)
            twoSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    currentTwo = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
                }

            })
            threeSeekBar.setSteps(99)
            threeSeekBar.setRange(MIN_VALUE, MAX_VALUE)
            threeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    currentThree = leftValue
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    presenter.previewSingleScene(getSceneDataResults(),llIncludePreview.ivSwitch.isSelected)
                }

            })

            // The indicator shows the value with a percent sign, for example "50%".
            oneSeekBar.setIndicatorTextDecimalFormat("1")
            oneSeekBar.setIndicatorTextStringFormat("%s%%")
            twoSeekBar.setIndicatorTextDecimalFormat("1")
            twoSeekBar.setIndicatorTextStringFormat("%s%%")
            threeSeekBar.setIndicatorTextDecimalFormat("1")
            threeSeekBar.setIndicatorTextStringFormat("%s%%")
            // LED1 starts at full brightness; dataParse may overwrite it from a stored custom
            // command.
            currentOne = oneSeekBar.maxProgress
            oneSeekBar.setProgress(currentOne)
            dataParse()
            // Sets the preview row's visibility and click handler for the mode chosen by
            // dataParse.
            showPreviewEnable()
        }
    }

    override fun queryGroupSettingSuccess(data: MeshGroupModel) {
        with(binding){
            try {
                // Two nested JSON decodes: groupData holds groupSettings, which holds the
                // LED1–LED3 label texts; any parse failure is logged and the labels keep their
                // previous text.
                groupData =
                    Gson().fromJson(data.groupData, MeshGroupModel.GroupData::class.java)
                CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
                groupData?.let {
                    val groupSettingsBean =
                        Gson().fromJson(it.groupSettings, DataBean.GroupSettingsBean::class.java)
                    oneTv.text = groupSettingsBean.LED1
                    twoTv.text = groupSettingsBean.LED2
                    threeTv.text = groupSettingsBean.LED3
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：${e.message}")
            }
        }
    }

    /**
     * Unlike the group callback, a malformed or empty settings string is not caught here.
     */
    override fun queryDeviceSettingSuccess(deviceSettings: String) {
        with(binding){
            val groupSettingsBean =
                Gson().fromJson(deviceSettings, DataBean.GroupSettingsBean::class.java)
            oneTv.text = groupSettingsBean.LED1
            twoTv.text = groupSettingsBean.LED2
            threeTv.text = groupSettingsBean.LED3
        }
    }

    /**
     * Example: command "2C20326410" becomes bytes 2C 20 32 64 10, so LED1 = 0x32 = 50, LED2 = 0x64
     * = 100 and LED3 = 0x10 = 16.
     */
    private fun processCommand(command: String) {
        with(binding){
            CHLogUtils.saveAPPLog(TAG,"command "+command)
            // 第3~5个字节依次为LED1~LED3的亮度
            val commandBytes = MeshParserUtils.toByteArray(command)
            var indexLed1 = MeshParserUtils.unsignedByteToInt(commandBytes[2]).toFloat()
            // currentOne keeps the raw byte, while only the slider value is clamped; a byte of 0
            // shows the slider at 1 but leaves currentOne at 0 until the slider reports a change.
            currentOne = indexLed1
            if (indexLed1 >= oneSeekBar.maxProgress) {
                indexLed1 = oneSeekBar.maxProgress
            }
            if (indexLed1 <= oneSeekBar.minProgress) {
                indexLed1 = oneSeekBar.minProgress
            }
            oneSeekBar.setProgress(indexLed1)

            // LED2 and LED3 bytes are optional, so a command with only two bytes after the code
            // still sets LED1; out-of-range values update the field but leave the slider where it
            // was.
            if (commandBytes.size > 3){
                val indexLed2 = MeshParserUtils.unsignedByteToInt(commandBytes[3]).toFloat()
                currentTwo = indexLed2
                if (indexLed2 <= twoSeekBar.maxProgress && twoSeekBar.minProgress <= indexLed2) {
                    twoSeekBar.setProgress(indexLed2)
                }
            }
            if (commandBytes.size > 4){
                val indexLed3 = MeshParserUtils.unsignedByteToInt(commandBytes[4]).toFloat()
                currentThree = indexLed3
                if (indexLed3 <= twoSeekBar.maxProgress && twoSeekBar.minProgress <= indexLed3) {
                    threeSeekBar.setProgress(indexLed3)
                }
            }
        }
    }

    /**
     * Builds the mode command and splices it onto the scene's action data, mutating
     * sceneDataResult; it assumes a scene was passed at launch.
     */
    private fun getSceneDataResults():AppManagementDevice.SceneDataResult {
        var commond = ""
        with(binding){
            // Open and close produce fixed codes; custom asks the presenter to encode the three
            // rounded brightness values; with no mode selected the suffix is empty.
            commond =
                if (openBtn.isSelected) {
                    "0101"
                } else if (closeBtn.isSelected) {
                    "0100"
                } else if (customBtn.isSelected) {
                    presenter.getCommandString(currentOne.roundToInt(), currentTwo.roundToInt(), currentThree.roundToInt())
                } else {
                    ""
                }
            val data = StringBuilder()
            sceneDataResult?.let {
                // 保留原指令的前6位，后接新的命令
                data.append(it.actionData?.take(6) ?: "")
                data.append(commond)
                it.actionData = data.toString()
            }
        }
        CHLogUtils.saveAPPLog(TAG,"command $commond actionData ${sceneDataResult?.actionData}")
        return sceneDataResult!!
    }

    /**
     * Called after every mode change; the preview row is shown only in custom mode, and the click
     * listener is set again each time, replacing the previous one.
     */
    private fun showPreviewEnable(){
        with(binding) {
            llIncludePreview.llPreviewRoot.visibility =
                if (!openBtn.isSelected && !closeBtn.isSelected) View.VISIBLE else View.GONE
            llIncludePreview.llPreview.setOnClickListener {
                // Tapping the row flips the switch and sends a preview carrying the new state.
                llIncludePreview.ivSwitch.isSelected = !llIncludePreview.ivSwitch.isSelected
                presenter.previewSingleScene(getSceneDataResults(), llIncludePreview.ivSwitch.isSelected)
            }
        }
    }

    /**
     * Returns TWO unless the node is a shelf-light type whose dashless, uppercased UUID is longer
     * than 20 characters.
     */
    private fun getShelfLightType(provisionedMeshNode: ProvisionedMeshNode?):ShelfLightType{
        var shelfLightType = ShelfLightType.TWO
        when(MeshAppUtils.getDeviceType(provisionedMeshNode)){
            // 货架灯
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT,MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                var gattMeshName = provisionedMeshNode?.uuid?.replace("-", "")?.uppercase()?:""
                if (gattMeshName.length > 20) {//取UUID的第10个字节判断货架灯类型
                    // Characters 18–19 are the tenth byte of the UUID in hex; unlisted values keep
                    // the TWO default.
                    when(gattMeshName.substring(18, 20)){
                        "00" -> shelfLightType = ShelfLightType.ONE
                        "01" -> shelfLightType = ShelfLightType.TWO
                        "02" -> shelfLightType = ShelfLightType.TWO_FLOOD_LIGHT
                        "03", "04" -> shelfLightType = ShelfLightType.TWO_FAN_GUANG
                    }
                }
            }
            else -> {

            }
        }
        return shelfLightType
    }
}

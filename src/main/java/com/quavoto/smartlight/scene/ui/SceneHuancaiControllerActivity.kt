/*
 * Shows a fixed list of seven lighting actions for one scene device or group and turns the chosen
 * row into a hex command stored in the scene's actionData. On start, initView builds the list and
 * adapter, then dataParse reads the passed SceneDataResult and pre-checks the row that its
 * existing actionData describes. Row taps change which row is checked, and the settings area opens
 * SceneHuancaiEffectActivity or a music picker. The title bar's right text encodes the checked row
 * with the Huancai codecs and keeps the first six characters of the old actionData in front of it.
 * It then posts the updated result on EventBus and closes.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneHuancaiControllerBinding
import com.quavoto.smartlight.device.bean.HuancaiLightEffectCodec
import com.quavoto.smartlight.device.bean.HuancaiLightEffectPayload
import com.quavoto.smartlight.device.bean.HuancaiMusicRhythmCodec
import com.quavoto.smartlight.device.bean.HuancaiMusicRhythmPayload
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.scene.adapter.SceneHuancaiControllerAdapter
import com.quavoto.smartlight.scene.bean.SceneHuancaiBean
import com.quavoto.smartlight.scene.presenter.SceneHuancaiControllerPresenter
import com.quavoto.smartlight.scene.view.SceneHuancaiControllerView

import no.nordicsemi.android.mesh.utils.MeshParserUtils

import org.greenrobot.eventbus.EventBus

/**
 * 幻彩灯
 */
class SceneHuancaiControllerActivity :
    BaseActivityWithPresenter<SceneHuancaiControllerPresenter, SceneHuancaiControllerView>(),
    SceneHuancaiControllerView {

    //region companion / 伴生对象，用于启动当前界面
    companion object {
        /**
         * Extra keys shared by getCallIntent and dataParse, so both must use the same names.
         */
        private const val SCENE_DATA_RESULT: String = "SCENE_DATA_RESULT"
        private const val SCENE_CODE = "SCENE_CODE"

        /**
         * Starts this screen directly rather than returning the Intent. dataParse reads the data
         * back with getSerializableExtra and ignores it unless it is a SceneDataResult, so passing
         * null just leaves the title and checked row at their defaults.
         */
        fun getCallIntent(
            context: Context,
            data: SceneDataResult? = null,
            sceneCode: String
        ) {
            val intent = Intent(context, SceneHuancaiControllerActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, data)
            intent.putExtra(SCENE_CODE, sceneCode)
            context.startActivity(intent)
        }
    }
    //endregion

    //region variable / 变量

    var sceneCode: String = ""

    override val mContext: Context
        get() = this

    /**
     * Created in initRcv; any call that touches it before initRcv runs throws because it is
     * lateinit.
     */
    private lateinit var adapter: SceneHuancaiControllerAdapter
    /**
     * The seven rows built in initRcv. Rows are found by comparing their localized title strings,
     * and at most one row has isCheckBean set; that row alone decides the command.
     */
    private var list: MutableList<SceneHuancaiBean> = mutableListOf()

    /**
     * 响应式关联presenter
     */
    override val createPresenter: () -> SceneHuancaiControllerPresenter =
        { SceneHuancaiControllerPresenter(this) }


    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 传入的设备数据
     */
    var sceneDataResult: SceneDataResult? = null

    //endregion

    //region 视图binding

    private val binding: ActivitySceneHuancaiControllerBinding by lazy {
        ActivitySceneHuancaiControllerBinding.inflate(layoutInflater)
    }

    /**
     * The content view comes from the lazily inflated binding, so every binding access in the init
     * methods refers to this same view tree.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_huancai_controller

    //endregion
//region 初始化视图和界面数据

    override fun initView() {
        //视图初始化
        initRcv()
        // Must run after initRcv: it looks rows up in list and calls adapter.notifyDataSetChanged,
        // which would find nothing or throw on the uninitialized adapter.
        dataParse()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }


        // Save action: builds the command for the checked row, writes it into sceneDataResult and
        // hands the result back through EventBus.
        binding.titleBar.setRightTextClickListener {
            val item = list.find {
                it.isCheckBean
            }
            // If no row is checked, item is null and the else branch yields an empty cmd, so
            // actionData is cut down to its six-character prefix.
            val cmd = when (item?.title) {
                getString(R.string.str_open) -> {
                    "0101"
                }

                getString(R.string.str_close) -> {
                    "0100"
                }

                // Static preset: the preset's position in staticList is encoded, with -1 (text not
                // in the list) falling back to 0. Brightness is clamped to 1..100, so a stored 0
                // is sent as 1. The codec bytes are hex-encoded after the "3C" marker.
                getString(R.string.str_set_static_scenes) -> {
                    "3C${
                        MeshParserUtils.bytesToHex(
                            HuancaiLightEffectCodec.encode(
                                HuancaiLightEffectPayload(
                                    0, 0, 0, 0,
                                    staticList.indexOf(item.selectedStr).takeIf { it >= 0 }
                                        ?: 0,
                                    4095, 127,
                                    item.brightness.coerceIn(1, 100),
                                    127
                                )
                            ),
                            false
                        )
                    }"
                }

                // Dynamic preset: like the static case, but it also encodes a direction flag (1
                // only when direction is exactly 1, otherwise 0) and a speed clamped to 0..127,
                // e.g. 150 becomes 127.
                getString(R.string.str_set_dynamic_scenes) -> {
                    "3C${
                        MeshParserUtils.bytesToHex(
                            HuancaiLightEffectCodec.encode(
                                HuancaiLightEffectPayload(
                                    1, 0,
                                    if (item.direction == 1) 1 else 0,
                                    0,
                                    daynamicList.indexOf(item.selectedStr).takeIf { it >= 0 }
                                        ?: 0,
                                    4095,
                                    item.speed.coerceIn(0, 127),
                                    item.brightness.coerceIn(1, 100),
                                    127
                                )
                            ),
                            false
                        )
                    }"
                }

                // Music effect: encodes the switch as on, along with the index of the chosen text
                // in musicList; an unknown text maps to index 0.
                getString(R.string.str_set_music_scenes) -> {
                    "3C${
                        MeshParserUtils.bytesToHex(
                            HuancaiMusicRhythmCodec.encode(
                                HuancaiMusicRhythmPayload(
                                    2, 0, 0, 0,
                                    true,
                                    musicList.indexOf(item.selectedStr).takeIf { it >= 0 }
                                        ?: 0,
                                    255
                                )
                            ),
                            false
                        )
                    }"
                }

                // Music on without a chosen effect: switch on with 0xff in the effect position.
                // The parser maps a device-default effect back to this row.
                getString(R.string.str_set_music_open) -> {
                    "3C${
                        MeshParserUtils.bytesToHex(
                            HuancaiMusicRhythmCodec.encode(
                                HuancaiMusicRhythmPayload(
                                    2, 0, 0, 0,
                                    true,
                                    0xff,
                                    255
                                )
                            ),
                            false
                        )
                    }"
                }

                // Same fields as music on, but with the switch off; the parser checks this row
                // whenever switchOn is false.
                getString(R.string.str_set_music_close) -> {
                    "3C${
                        MeshParserUtils.bytesToHex(
                            HuancaiMusicRhythmCodec.encode(
                                HuancaiMusicRhythmPayload(
                                    2, 0, 0, 0,
                                    false,
                                    0xff,
                                    255
                                )
                            ),
                            false
                        )
                    }"
                }

                else -> {
                    ""
                }
            }

            // New actionData is the first six characters of the old value followed by cmd, e.g.
            // "xxxx2C" + "0101" gives "xxxx2C0101". With a null old value only cmd is stored, and
            // with a null sceneDataResult nothing is changed.
            val actionData = StringBuilder()
            sceneDataResult?.let { result ->
                actionData.append(result.actionData?.take(6) ?: "")
                actionData.append(cmd)
                result.actionData = actionData.toString()
            }

            CHLogUtils.saveAPPLog(TAG, "command $cmd actionData ${sceneDataResult?.actionData}")
            //更新并下发actionData
            EventBus.getDefault()
                .post(EventAppBean.SceneDeviceResult(sceneDataResult))

            // The event is posted before finish, even when sceneDataResult is null.
            finish()
        }
    }

    /**
     * Reads the extras, sets the title, and maps actionData back to a checked row. Its return
     * value is not used by initView.
     */
    private fun dataParse(): Unit? {
        //region 设备数据处理
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
            sceneDataResult =
                intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
            sceneDataResult?.let { result ->
                if (!result.deviceName.isNullOrEmpty()) {
                    binding.titleBar.setTitle(result.deviceName)
                }
                // Checked after the device name, so a non-empty group name overrides it in the
                // title.
                if (!result.groupName.isNullOrEmpty()) {
                    binding.titleBar.setTitle(result.groupName)
                }

            }
        }
        //endregion

        sceneCode = intent.getStringExtra(SCENE_CODE) ?: ""

        //region actionData解析

        return sceneDataResult?.let { result ->
            CHLogUtils.saveAPPLog(TAG, "actionData ${result.actionData}")
            // Skips the first four characters. The next four form a tag made of the last two
            // prefix characters plus the first two of the command. For example, "xxxx2C0101"
            // becomes "2C0101", giving tag "2C01" and value "01", which checks the open row.
            result.actionData?.drop(4)?.let {
                CHLogUtils.saveAPPLog(TAG, "命令 ${it.length}$it 长度 ")
                // Fewer than six characters leaves every row as initRcv created it, with nothing
                // checked.
                if (it.length < 6) {
                    return@let
                }
                // Clears all checks before choosing one, so only one row is checked. A tag other
                // than "2C01" or "2C3C" leaves every row unchecked, and the adapter is not
                // refreshed.
                list.forEach {
                    it.isCheckBean = false
                }

                when (it.subSequence(0, 4)) {
                    "2C01" -> {
                        // Only "01" counts as open; any other two characters check the close row.
                        if ("01" == it.substring(4, 6)) {
                            list.find { it.title == getString(R.string.str_open) }?.isCheckBean =
                                true
                        } else {
                            list.find { it.title == getString(R.string.str_close) }?.isCheckBean =
                                true

                        }
                        adapter.notifyDataSetChanged()
                    }

                    "2C3C" -> {
                        // The hex after the tag is converted to bytes; its length decides which
                        // codec is used. Six or more bytes are read as a light effect, four or
                        // five as a music rhythm, and fewer than four change nothing apart from
                        // the cleared checks.
                        val cmd = it.substring(4)
                        val bytes = MeshParserUtils.toByteArray(cmd)

                        if (bytes.size >= 6) {
                            val effect = HuancaiLightEffectCodec.parse(bytes)
                            when (effect.effectType) {
                                HuancaiLightEffectPayload.EffectType.STATIC.code -> {
                                    // effectId is used as an index into staticList only when it is
                                    // in range. Brightness is copied even when the id is not.
                                    list.find { it.title == getString(R.string.str_set_static_scenes) }
                                        ?.let { bean ->
                                            bean.isCheckBean = true
                                            if (effect.effectId in 0 until staticList.size) {
                                                bean.selectedStr =
                                                    staticList[effect.effectId]
                                            }
                                            bean.brightness = effect.brightness
                                        }
                                }

                                // Dynamic effects also restore speed and direction, so the effect
                                // screen and a later save start from the stored values.
                                HuancaiLightEffectPayload.EffectType.DYNAMIC.code -> {
                                    list.find { it.title == getString(R.string.str_set_dynamic_scenes) }
                                        ?.let { bean ->
                                            bean.isCheckBean = true
                                            if (effect.effectId in 0 until daynamicList.size) {
                                                bean.selectedStr =
                                                    daynamicList[effect.effectId]
                                            }
                                            bean.brightness = effect.brightness
                                            bean.speed = effect.speed
                                            bean.direction = effect.direction
                                        }
                                }
                            }
                        } else if (bytes.size >= 4) {
                            // Only a payload whose effectType equals the MUSIC code checks a row.
                            // The switch state and the device-default flag choose between the
                            // music close, music on and music effect rows.
                            val musicRhythm = HuancaiMusicRhythmCodec.parse(bytes)
                            if (musicRhythm.effectType == HuancaiLightEffectPayload.EffectType.MUSIC.code) {
                                if (musicRhythm.switchOn) {
                                    if (musicRhythm.isRhythmEffectDeviceDefault) {
                                        list.find { it.title == getString(R.string.str_set_music_open) }
                                            ?.let { bean ->
                                                bean.isCheckBean = true
                                            }
                                    } else {
                                        list.find { it.title == getString(R.string.str_set_music_scenes) }
                                            ?.let { bean ->
                                                bean.isCheckBean = true
                                                // As with the presets, an out-of-range rhythm id
                                                // keeps the row's current text.
                                                if (musicRhythm.rhythmEffectId in 0 until musicList.size) {
                                                    bean.selectedStr =
                                                        musicList[musicRhythm.rhythmEffectId]
                                                }
                                            }
                                    }
                                } else {
                                    list.find { it.title == getString(R.string.str_set_music_close) }
                                        ?.let { bean ->
                                            bean.isCheckBean = true
                                        }
                                }
                            }
                        }
                        // Refreshes the list for every "2C3C" case, including when no row matched.
                        adapter.notifyDataSetChanged()

                    }
                }
            }
        }
        //endregion
    }

    /**
     * The list position of each entry is the rhythm effect id, both when saving and when parsing,
     * so changing this order changes which id is sent for each name.
     */
    private val musicList: List<String> by lazy {
        listOf(
            getString(R.string.huancai_music_effect_balanced),
            getString(R.string.huancai_music_effect_low_freq),
            getString(R.string.huancai_music_effect_drum),
            getString(R.string.huancai_music_effect_spectrum),
            getString(R.string.huancai_music_effect_energy)
        )
    }

    /**
     * Position in this array is the static effect id used by both encode and parse. Reordering the
     * resource changes the id each name maps to.
     */
    private val staticList: List<String> by lazy {
        resources.getStringArray(R.array.huancai_static_presets).toList()
    }

    /**
     * Same rule as staticList, but for the dynamic effect ids.
     */
    private val daynamicList: List<String> by lazy {
        resources.getStringArray(R.array.huancai_dynamic_presets).toList()
    }

    /**
     * Built once, on first show. Its confirm handler writes into list[clickPos], so clickPos must
     * be set before show; the ll_set child click does this.
     */
    private val selectMusicDialog by lazy {
        SelectDialog(this).apply {
            setTitle(resources.getString(R.string.str_set_music_scenes))
            setCycleEnabled(false)
            setPickData(musicList.toMutableList(), "")
            setConfirmListener(object : SelectDialog.ConfirmListener {
                override fun confirm(selectedTxt: Any) {
                    if (selectedTxt is String) {
                        list[clickPos].selectedStr = selectedTxt
                        adapter.notifyItemChanged(clickPos)
                    }
                }

            })
        }
    }


    /**
     * Rebuilds the seven rows in a fixed order, with none checked and no selected text. It then
     * wires the two click handlers that drive selection and editing.
     */
    private fun initRcv() {
        val rcv = binding.rcv

        list.clear()
        list.add(SceneHuancaiBean(getString(R.string.str_open), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.str_close), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.str_set_static_scenes), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.str_set_dynamic_scenes), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.str_set_music_scenes), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.str_set_music_open), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.str_set_music_close), false, ""))

        rcv.layoutManager = LinearLayoutManager(mContext)

        adapter = SceneHuancaiControllerAdapter(list)
        binding.rcv.adapter = adapter

        // Tapping a row makes it the only checked row and stores its position for the dialog.
        adapter.setOnItemClickListener { adapter, _, position ->
            clickPos = position
            list.forEach {
                it.isCheckBean = false
            }
            list[position].isCheckBean = true
            when (list[position].title) {
                getString(R.string.str_set_static_scenes) -> {
                    val bean = list[position]
                    // A static or dynamic row with no chosen preset takes the first one in the
                    // list before the effect screen opens, so the screen always gets a preset
                    // name. The boolean passed to getCallIntent is false for static and true for
                    // dynamic.
                    if (bean.selectedStr.isEmpty()) {
                        bean.selectedStr = staticList[0]
                    }
                    SceneHuancaiEffectActivity.getCallIntent(
                        this@SceneHuancaiControllerActivity, false, bean.selectedStr,
                        bean.brightness, bean.speed, bean.direction,
                        sceneDataResult
                    )

                }

                getString(R.string.str_set_dynamic_scenes) -> {
                    val bean = list[position]
                    if (bean.selectedStr.isEmpty()) {
                        bean.selectedStr = daynamicList[0]
                    }
                    SceneHuancaiEffectActivity.getCallIntent(
                        this@SceneHuancaiControllerActivity, true, bean.selectedStr,
                        bean.brightness, bean.speed, bean.direction,
                        sceneDataResult
                    )
                }

                getString(R.string.str_set_music_scenes) -> {
                    val bean = list[position]
                    // Each tap on the music row resets its choice to the first music effect; a
                    // different effect is chosen through the ll_set dialog.
                    bean.selectedStr = musicList[0]
                }

                else -> {}
            }
            adapter.notifyDataSetChanged()
        }

        // The ll_set area edits a row without changing which row is checked. Static and dynamic
        // rows open the effect screen with the row's current values, and the music row opens the
        // picker dialog.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_set -> {
                    // Must be set before selectMusicDialog.show, because the dialog's confirm
                    // handler writes to list[clickPos].
                    clickPos = position
                    when (list[position].title) {
                        getString(R.string.str_set_static_scenes) -> {
                            val bean = list[position]
                            SceneHuancaiEffectActivity.getCallIntent(
                                this@SceneHuancaiControllerActivity, false, bean.selectedStr,
                                bean.brightness, bean.speed, bean.direction,
                                sceneDataResult
                            )
                        }

                        getString(R.string.str_set_dynamic_scenes) -> {
                            val bean = list[position]
                            SceneHuancaiEffectActivity.getCallIntent(
                                this@SceneHuancaiControllerActivity, true, bean.selectedStr,
                                bean.brightness, bean.speed, bean.direction,
                                sceneDataResult
                            )
                        }

                        getString(R.string.str_set_music_scenes) -> {
                            selectMusicDialog.show()
                        }
                    }

                }
            }
        }
    }

    // endregion

    var clickPos = 0


}

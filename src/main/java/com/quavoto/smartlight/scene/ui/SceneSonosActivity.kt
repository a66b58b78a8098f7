/*
 * Lets the user pick one of four Sonos actions for a scene device, then writes that choice as JSON
 * into the SceneDataResult the page was launched with. initView reads the launch extra, builds the
 * four rows, restores state from any stored actionData and redraws the rows from playMode. This
 * order matters because refreshList uses the adapter that initRcv creates. Row taps change
 * playMode, pickedItem, cycleMode and the volume fields, and the two modes that need a source open
 * the detail page. submitResult runs from the title bar's right text or from the EventBus
 * confirmation, and when its checks pass it posts the result and finishes.
 */
package com.quavoto.smartlight.scene.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneSonosBinding
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.scene.adapter.SceneHuancaiControllerAdapter
import com.quavoto.smartlight.scene.bean.SceneHuancaiBean
import com.quavoto.smartlight.scene.presenter.SceneSonosPresenter
import com.quavoto.smartlight.scene.view.SceneSonosView
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能设备 Sonos 音响动作设置页。
 *
 * 二级列表：播放 / 暂停 / 播放曲目 / 设置歌单。
 * -「播放曲目」「设置歌单」需要额外配置来源（曲目或歌单）与循环模式，点选条目后拉起
 *   [SceneSonosDetailActivity]，详情页确认后经 [EventAppBean.SceneSonosDetailConfirm] 回传；
 * -「播放 / 暂停」直接点选即可生效。
 *
 * 数据落盘：确认时把 [AppManagementDevice.SceneDataResult.actionData] 写成 JSON，
 * `elementType = 4`（Sonos 音响）。
 */
@SuppressLint("NotifyDataSetChanged")
class SceneSonosActivity : BaseActivityWithPresenter<SceneSonosPresenter, SceneSonosView>(), SceneSonosView {

    /** 列表项对应的播放类型；与二级列表顺序一一对应。 */
    enum class PlayMode {
        /**
         * Declaration order matches rows 0 to 3 as mapped by modeAt and added in initRcv.
         */
        PLAY,      // 播放
        PAUSE,     // 暂停
        FAVORITE,  // 播放曲目
        PLAYLIST;  // 设置歌单

        /** 是否需要在详情页补齐来源与循环模式。 */
        val needsDetailConfig: Boolean
            get() = this == FAVORITE || this == PLAYLIST
    }

    override val layoutId: Int get() = R.layout.activity_scene_sonos

    /**
     * Inflated lazily on first use; onCreate passes its root to setContentView after
     * super.onCreate.
     */
    private val binding: ActivitySceneSonosBinding by lazy {
        ActivitySceneSonosBinding.inflate(layoutInflater)
    }

    /**
     * Set only by parseIntent when the extra has this type; while it is null, submitResult returns
     * without posting or finishing, and openDetail passes a null uuid.
     */
    private var sceneDataResult: AppManagementDevice.SceneDataResult? = null

    private lateinit var adapter: SceneHuancaiControllerAdapter
    /**
     * Backs the adapter directly; refreshList mutates these beans in place, so this list must stay
     * the object the adapter was given.
     */
    private val list: MutableList<SceneHuancaiBean> = arrayListOf()

    /** 当前选中的播放类型。 */
    private var playMode: PlayMode = PlayMode.PLAY

    /** 已选的曲目 / 歌单；仅 FAVORITE / PLAYLIST 模式有效。 */
    private var pickedItem: AppManagementDevice.AppSonosScenePickItem? = null

    /** 循环模式；仅 FAVORITE / PLAYLIST 模式有效。 */
    private var cycleMode: String? = null

    /** 是否启用音量控制。 */
    private var volumeEnabled: Boolean = false

    /** 0~100 整数；仅 volumeEnabled = true 时采纳。 */
    private var volume: Int = 50

    override val createPresenter: () -> SceneSonosPresenter = { SceneSonosPresenter(this) }

    override val mContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        // The guard keeps a repeated initView from registering twice; onDestroy undoes
        // registration with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // parseIntent must run before applyActionData, which reads sceneDataResult, and initRcv
        // must run before refreshList, which notifies the adapter.
        parseIntent()
        initRcv()
        applyActionData()
        refreshList()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.titleBar.setRightTextClickListener { submitResult() }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun parseIntent() {
        // A missing extra or one of another type leaves sceneDataResult null.
        val extra = intent.getSerializableExtra(SCENE_DATA_RESULT)
        if (extra is AppManagementDevice.SceneDataResult) {
            sceneDataResult = extra
            // A null or empty device name leaves the title unchanged; the return only ends
            // parseIntent.
            binding.titleBar.setTitle(extra.deviceName?.takeIf { it.isNotEmpty() } ?: return)
        }
    }

    /**
     * 从历史 actionData 还原当前 UI 状态。空 / 脏数据均以默认「播放」作回退。
     */
    private fun applyActionData() {
        val raw = sceneDataResult?.actionData
        if (raw.isNullOrBlank()) return
        // Malformed JSON is caught and becomes null, then the elvis returns, so playMode keeps its
        // default PLAY.
        val data = try {
            Gson().fromJson(raw, AppManagementDevice.AppSonosSceneActionData::class.java)
        } catch (e: Exception) {
            null
        } ?: return

        // Example: a stored sonosActionType "playlist" gives PLAYLIST; an unknown string or null
        // gives PLAY.
        playMode = when (data.sonosActionType) {
            ACTION_PAUSE -> PlayMode.PAUSE
            ACTION_FAVORITE -> PlayMode.FAVORITE
            ACTION_PLAYLIST -> PlayMode.PLAYLIST
            else -> PlayMode.PLAY
        }
        if (playMode.needsDetailConfig) {
            // An empty sonosData leaves pickedItem null, so submitResult will ask for a pick
            // again; a missing name falls back to the id.
            data.sonosData?.takeIf { it.isNotEmpty() }?.let {
                pickedItem = AppManagementDevice.AppSonosScenePickItem(
                    id = it,
                    name = data.sonosDataName ?: it
                )
            }
            cycleMode = data.playMode
        }
        // A null volumeEnable counts as false; the volume is clamped, so a stored 150 becomes 100
        // and a null becomes 50.
        volumeEnabled = data.volumeEnable == true
        if (volumeEnabled) {
            volume = (data.volume ?: 50).coerceIn(0, 100)
        }
    }

    private fun initRcv() {
        // Cleared first so a second call does not append duplicate rows.
        list.clear()
        // 顺序必须与 [PlayMode] 枚举匹配。
        list.add(SceneHuancaiBean(getString(R.string.sonos_scene_play), true, ""))
        list.add(SceneHuancaiBean(getString(R.string.sonos_scene_pause), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.sonos_scene_play_track), false, ""))
        list.add(SceneHuancaiBean(getString(R.string.sonos_scene_set_playlist), false, ""))
        adapter = SceneHuancaiControllerAdapter(list)
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        binding.rcv.layoutManager = LinearLayoutManager(binding.rcv.context, 1, false)
        binding.rcv.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val target = modeAt(position) ?: return@setOnItemClickListener
            // Tapping the selected row again does nothing unless it needs a source and none has
            // been chosen.
            if (playMode == target) {
                // 当前已选但尚未选择曲目 / 歌单时，再次进入详情页。
                if (target.needsDetailConfig && pickedItem == null) openDetail()
            } else {
                playMode = target
                // 从其他模式切到「播放曲目」或「设置歌单」时清空已选项，避免误用。
                if (target.needsDetailConfig) {
                    // Example: moving from FAVORITE with a chosen track to PLAYLIST drops the
                    // track, so its id is not saved as a playlist.
                    pickedItem = null
                }
                // 切到不需要音量控制的模式时，复位 volumeEnabled。
                when (target) {
                    // cycleMode is kept here; buildActionData does not write it for PLAY or PAUSE.
                    PlayMode.PLAY, PlayMode.PAUSE -> volumeEnabled = false
                    // openDetail runs after playMode is updated because it reads playMode to
                    // choose "favorite" or "playlist".
                    PlayMode.FAVORITE, PlayMode.PLAYLIST -> openDetail()
                }
                refreshList()
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_set) {
                // The ll_set child opens the detail page even for the current mode, so a chosen
                // source can be edited; for PLAY or PAUSE openDetail returns at once.
                val target = modeAt(position) ?: return@setOnItemChildClickListener
                if (target != playMode) {
                    if (target.needsDetailConfig) pickedItem = null
                    playMode = target
                    refreshList()
                }
                openDetail()
            }
        }
    }

    /**
     * Explicit index-to-mode mapping; the row order in initRcv must match it, and a new row needs
     * a case here.
     */
    private fun modeAt(index: Int): PlayMode? = when (index) {
        0 -> PlayMode.PLAY
        1 -> PlayMode.PAUSE
        2 -> PlayMode.FAVORITE
        3 -> PlayMode.PLAYLIST
        else -> null
    }

    /** 拉起详情页，用于配置曲目 / 歌单 + 循环 + 音量。 */
    private fun openDetail() {
        // PLAY and PAUSE have no source to configure, so nothing opens.
        if (!playMode.needsDetailConfig) return
        // Passes the current selection so the detail page can start from it; a null pickedItem
        // sends a null id and name.
        SceneSonosDetailActivity.getCallIntent(
            this,
            sceneDataResult?.uuid,
            if (playMode == PlayMode.FAVORITE) "favorite" else "playlist",
            pickedItem?.id,
            pickedItem?.name,
            cycleMode,
            volumeEnabled,
            volume
        )
    }

    /** 把当前 UI 状态同步到二级列表项；选中态与「选中值」均以 [playMode] 为准。 */
    private fun refreshList() {
        list.forEachIndexed { index, bean ->
            val mode = modeAt(index)
            bean.isCheckBean = mode == playMode
            // Only the selected row shows a value, and only in FAVORITE or PLAYLIST: with PLAYLIST
            // and a picked name, row 3 shows that name and the others show an empty string.
            bean.selectedStr = if (mode != null && mode == playMode && mode.needsDetailConfig) {
                pickedItem?.name ?: ""
            } else ""
        }
        adapter.notifyDataSetChanged()
    }

    private fun buildActionData(): String? {
        val data = AppManagementDevice.AppSonosSceneActionData()
        when (playMode) {
            // PLAY and PAUSE write volumeEnable false and leave the source fields unset, whatever
            // stale values the fields still hold.
            PlayMode.PLAY -> {
                data.sonosActionType = ACTION_PLAY
                data.volumeEnable = false
            }
            PlayMode.PAUSE -> {
                data.sonosActionType = ACTION_PAUSE
                data.volumeEnable = false
            }
            PlayMode.FAVORITE -> {
                data.sonosActionType = ACTION_FAVORITE
                data.sonosData = pickedItem?.id
                data.sonosDataName = pickedItem?.name
                data.playMode = cycleMode
                data.volumeEnable = volumeEnabled
                // The volume is written only when enabled, otherwise null.
                data.volume = if (volumeEnabled) volume else null
            }
            PlayMode.PLAYLIST -> {
                data.sonosActionType = ACTION_PLAYLIST
                data.sonosData = pickedItem?.id
                data.sonosDataName = pickedItem?.name
                data.playMode = cycleMode
                data.volumeEnable = volumeEnabled
                data.volume = if (volumeEnabled) volume else null
            }
        }
        // A serialization failure returns null, which submitResult reports with a failure toast.
        return try {
            Gson().toJson(data)
        } catch (e: Exception) {
            null
        }
    }

    private fun submitResult() {
        // A source mode with no picked id stops here with a prompt; PLAY and PAUSE skip this
        // check.
        if (playMode.needsDetailConfig && pickedItem?.id.isNullOrEmpty()) {
            ToastMaker.showMessage(R.string.sonos_please_select)
            return
        }
        val json = buildActionData()
        if (json == null) {
            ToastMaker.showMessage(R.string.str_fail)
            return
        }
        // Without a launch payload there is nothing to update, so the page stays open.
        val result = sceneDataResult ?: return
        result.actionData = json
        // elementType = 4 为 Sonos 音响在场景内的固化值。
        result.elementType = AppManagementDevice.SceneDataResult.TYPE_SONOS
        // Cleared so any controlType carried in the launch payload is not posted with the Sonos
        // action.
        result.controlType = null
        if (result.iconUrl.isNullOrEmpty()) {
            // An existing icon is kept; otherwise it is looked up by uuid in SonosDeviceStore and
            // may stay empty if none is found.
            result.iconUrl = SonosDeviceStore.find(result.uuid)?.iconUrl
        }
        CHLogUtils.saveAPPLog(TAG, "sonos actionData $json")
        // The result is posted before finish, so subscribers receive it while this page is still
        // closing.
        EventBus.getDefault().post(EventAppBean.SceneDeviceResult(result))
        finish()
    }

    /** 详情页确认后回传，更新本地状态。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDetailConfirm(event: EventAppBean.SceneSonosDetailConfirm) {
        // Replaces the whole selection with the detail page's values and then submits at once, so
        // confirming there also closes this page when submitResult's checks pass.
        pickedItem = AppManagementDevice.AppSonosScenePickItem(event.pickId, event.pickName)
        cycleMode = event.cycleMode
        volumeEnabled = event.volumeEnable
        volume = event.volume
        submitResult()
    }

    companion object {
        /**
         * Extra key shared by getCallIntent and parseIntent.
         */
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        /**
         * These strings are the sonosActionType values written by buildActionData and matched in
         * applyActionData.
         */
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_FAVORITE = "favorite"
        const val ACTION_PLAYLIST = "playlist"

        /**
         * Starts the activity itself rather than returning an Intent; the payload defaults to
         * null.
         */
        fun getCallIntent(
            context: Context,
            sceneDataResult: AppManagementDevice.SceneDataResult? = null
        ) {
            val intent = Intent(context, SceneSonosActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the preset AI lighting modes for one mesh device, lets the user switch a mode on or off,
 * and opens a settings screen for a tapped mode. getCallIntent starts the screen with a device, a
 * room code and an offline flag, and initView reads these back and builds five default entries
 * with id -1. Each onResume asks the presenter for the room's scene list, and queryRKListSuccess
 * copies the server id, enabled state, config and effect text onto the matching entries. A switch
 * tap stores clickPos before calling the presenter, and modifyResult flips that same entry once
 * the presenter reports success.
 */
package com.quavoto.smartlight.set.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityAiModeListBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.set.adapter.AiModeListAdapter
import com.quavoto.smartlight.set.bean.AiModeItem
import com.quavoto.smartlight.set.mvp.presenter.AiModeListPresenter
import com.quavoto.smartlight.set.mvp.view.AiModeListView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class AiModeListActivity :
    BaseActivityWithPresenter<AiModeListPresenter, AiModeListView>(),
    AiModeListView {
    override val createPresenter: () -> AiModeListPresenter =
        object : () -> AiModeListPresenter {
            override fun invoke(): AiModeListPresenter {
                return AiModeListPresenter(this@AiModeListActivity)
            }
        }


    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val ROOM_CODE = "ROOM_CODE"
        private const val OFF_LINE = "OFF_LINE"

        /**
         * Starts the activity itself instead of returning an Intent. The device is stored under
         * EXTRA_DEVICE through GroupDataWriter.createIntent, and initView reads it back with
         * getParcelableExtra.
         */
        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode,
            roomCode: String,
            offLine: Boolean
        ) {
            val intent = GroupDataWriter.createIntent(context, AiModeListActivity::class.java, EXTRA_DEVICE, device)
            intent.putExtra(ROOM_CODE, roomCode)
            intent.putExtra(OFF_LINE, offLine)
            context.startActivity(intent)
        }

    }

    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var roomCode: String? = null
    private var offline: Boolean = false
    private var sceneConfig: AppManagementDevice.SceneConfig? = null

    /**
     * Index of the row whose switch was tapped last, or -1 before any tap. modifyResult indexes
     * modeList with it, so the list must not be rebuilt between the request and its result.
     */
    private var clickPos = -1
    private val modeList = mutableListOf<AiModeItem>()
    private val modeAdapter by lazy { AiModeListAdapter(modeList) }
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    // Default modes, later matched against the scene list returned by the server
    private fun buildDefaultModes() {
        // Clearing first means a rebuild replaces the entries rather than adding a second set of
        // five.
        modeList.clear()
        // The reading entry holds two codes in sceneCodes, while every other entry holds a single
        // sceneCode. Server results are paired with entries through AiModeItem.matches.
        modeList.addAll(
            listOf(
                AiModeItem(
                    id = -1,
                    sceneCode = "rk_rest",
                    titleRes = R.string.relax,
                    triggerRes = R.string.ai_mode_leisure_trigger,
                    effectRes = "",
                    pic = R.drawable.ic_leisure,
                    enabled = true,
                    sceneConfig = sceneConfig
                ),
                AiModeItem(
                    id = -1,
                    sceneCodes = listOf("rk_computer", "rk_book"),
                    titleRes = R.string.reading,
                    triggerRes = R.string.ai_mode_reading_trigger,
                    effectRes = "",
                    pic = R.drawable.ic_reading,
                    enabled = true,
                    sceneConfig = sceneConfig
                ),
                AiModeItem(
                    id = -1,
                    sceneCode = "rk_visitor",
                    titleRes = R.string.visitor,
                    triggerRes = R.string.ai_mode_guest_trigger,
                    effectRes = "",
                    pic = R.drawable.ic_metting,
                    enabled = true,
                    sceneConfig = sceneConfig
                ),
                AiModeItem(
                    id = -1,
                    sceneCode = "rk_rest_state",
                    titleRes = R.string.resting,
                    triggerRes = R.string.ai_mode_rest_trigger,
                    effectRes = "",
                    pic = R.drawable.ic_rest,
                    enabled = true,
                    sceneConfig = sceneConfig
                ),
                AiModeItem(
                    id = -1,
                    sceneCode = "rk_conserve",
                    titleRes = R.string.conserving,
                    triggerRes = R.string.ai_mode_energy_trigger,
                    effectRes = "",
                    pic = R.drawable.ic_save_energy,
                    enabled = true,
                    sceneConfig = sceneConfig
                )
            )
        )
    }

    private val binding by lazy { ActivityAiModeListBinding.inflate(layoutInflater) }

    override val layoutId get() = R.layout.activity_ai_mode_list

    override val mContext: Context get() {
        return this
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        // Orientation 1 is vertical, and the list is not reversed.
        binding.rvAiMode.layoutManager = LinearLayoutManager(binding.rvAiMode.context, 1, false)
        binding.rvAiMode.adapter = modeAdapter
        // Switch taps act only on entries already bound to a server scene (id >= 0), so entries
        // still at -1 ignore them. When offline, a toast is shown and nothing is sent. The request
        // asks for the opposite of the current state: an enabled entry sends 0 and a disabled one
        // sends 1.
        modeAdapter.setOnItemChildClickListener { _, view, position ->
            modeList.getOrNull(position)?.let {
                if (it.id >= 0){
                    if (offline) {
                        ToastMaker.showMessage(R.string.device_offline)
                        return@setOnItemChildClickListener
                    }
                    clickPos = position
                    when (view.id) {
                        R.id.ivModeSwitch -> {
                            showLoading()
                            presenter.appModifySceneEnable(it.id, if (!it.enabled) 1 else 0)
                        }
                    }
                }
            }
        }
        // A row tap opens AiModeSettingActivity with the item and the device, even for entries
        // still at id -1. Nothing opens if no device extra was passed.
        modeAdapter.setOnItemClickListener { adapter, view, position ->
                if (offline) {
                    ToastMaker.showMessage(R.string.device_offline)
                    return@setOnItemClickListener
                }
                deviceInfoBean?.let {
                    modeList.getOrNull(position)
                        ?.let { item -> AiModeSettingActivity.getCallIntent(mContext, item, it) }
                }
            }
    }

    override fun initView() {
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        roomCode = intent.getStringExtra(ROOM_CODE)
        offline = intent.getBooleanExtra(OFF_LINE, false)
        buildDefaultModes()
        modeAdapter.setList(modeList)
    }

    override fun modifyResult(success: Boolean) {
        dismissLoading()
        if (success) {
            ToastMaker.showMessage(R.string.str_success)
            // On success the entry is flipped locally instead of being queried again, so an entry
            // with enabled=false becomes true. On failure only the loading indicator is dismissed.
            modeList[clickPos].enabled = !modeList[clickPos].enabled
            modeAdapter.notifyItemChanged(clickPos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Passing a null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the settings screen reloads the values.
        // roomCode!! throws if a device was passed without ROOM_CODE.
        deviceInfoBean?.let { deviceInfoBean ->
            showLoading()
            presenter.appQueryRKSceneList(roomCode!!, deviceInfoBean)
        }
    }

    /**
     * For each result, the first entry that matches its sceneCode is updated, and results with no
     * matching entry are skipped. result.id!! throws on a null id. Only a sceneButton of 1 counts
     * as enabled.
     */
    override fun queryRKListSuccess(data: List<AppManagementDevice.AppQueryPanelKeyMapResult>) {
        dismissLoading()
        data.forEach { result ->
            modeList.find { it.matches(result.sceneCode) }?.let {
                it.id = result.id!!
                it.enabled = result.sceneButton == 1
                it.sceneConfig = result.sceneConfig
                val mode = it.sceneConfig?.emissionMode
                val upBrightness = it.sceneConfig?.upBrightness?.toIntOrNull() ?: 0
                val upTemperature = it.sceneConfig?.upTemperature?.toIntOrNull() ?: 0
                val downBrightness = it.sceneConfig?.downBrightness?.toIntOrNull() ?: 0
                val downTemperature = it.sceneConfig?.downTemperature?.toIntOrNull() ?: 0
                // emissionMode picks the effect text. Mode 0 uses all four values, mode 1 uses the
                // up pair and mode 2 uses the down pair. Any other mode, including null, keeps the
                // earlier effectRes. Text that is missing or not a number counts as 0, so
                // upTemperature "x" with upBrightness "80" formats as 0 and 80, with temperature
                // first.
                val effect: String? = when (mode) {
                    0 -> getString(
                        R.string.ai_mode_leisure_effect,
                        upTemperature,
                        upBrightness,
                        downTemperature,
                        downBrightness
                    )

                    1 -> getString(R.string.ai_mode_up_effect, upTemperature, upBrightness)
                    2 -> getString(R.string.ai_mode_down_effect, downTemperature, downBrightness)
                    else -> null
                }
                effect?.let { ef -> it.effectRes = ef }
            }
        }
        // The whole list is redrawn because any number of entries may have changed.
        modeAdapter.notifyDataSetChanged()
    }

    /**
     * On failure the entries keep their earlier values, and only the loading indicator is
     * dismissed.
     */
    override fun queryRKListFail() {
        dismissLoading()
    }
}

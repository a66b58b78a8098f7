/*
 * Lets the user choose a Sonos favorite or playlist entry, a cycle mode and an optional volume for
 * a scene, then posts the choice on the EventBus and closes. getCallIntent packs the starting
 * values into extras, and initView reads them back and fills the views. Tapping the pick row asks
 * the presenter for items by uuid; the presenter answers through onPickItemsLoaded or
 * onPickItemsFailed. One pick dialog serves both the item list and the cycle-mode list, and it is
 * re-titled and re-filled before each show. Confirm posts only when a picked item has an id.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneSonosDetailBinding
import com.quavoto.smartlight.dialog.SceneSonosPickDialog
import com.quavoto.smartlight.scene.presenter.SceneSonosDetailPresenter
import com.quavoto.smartlight.scene.view.SceneSonosDetailView
import com.quavoto.smartlight.utils.ToastMaker

import org.greenrobot.eventbus.EventBus

class SceneSonosDetailActivity : BaseActivityWithPresenter<SceneSonosDetailPresenter, SceneSonosDetailView>(), SceneSonosDetailView {

    override val createPresenter: () -> SceneSonosDetailPresenter = { SceneSonosDetailPresenter(this) }

    override val mContext: Context
        get() = this

    private val binding by lazy { ActivitySceneSonosDetailBinding.inflate(layoutInflater) }

    private val pickDialog by lazy { SceneSonosPickDialog(this) }

    /**
     * When empty, fetchAndPresentPicker shows a toast instead of calling the presenter.
     */
    private var uuid: String = ""
    /**
     * Any value other than KIND_PLAYLIST is handled as a favorite, both for titles and for which
     * presenter call is made.
     */
    private var kind: String = KIND_FAVORITE
    /**
     * Set from the intent only when a name was passed, so an extra id with no name starts with
     * nothing picked.
     */
    private var pickedItem: AppManagementDevice.AppSonosScenePickItem? = null
    private var volumeEnabled: Boolean = false
    /**
     * Clamped to 0..100 both when read from the intent and when the slider moves.
     */
    private var volume: Int = 50

    /**
     * The four fixed cycle choices, rebuilt in initView; their ids are the strings later posted as
     * the cycle mode.
     */
    private var cycleLit: MutableList<AppManagementDevice.AppSonosScenePickItem> = ArrayList()
    internal var cycleMode: String? = null
    /**
     * Stays true from the request until one of the two presenter callbacks clears it, so repeated
     * taps start only one load.
     */
    private var loadingPickItems = false

    override val layoutId: Int
        get() = R.layout.activity_scene_sonos_detail

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.titleBar.setRightTextClickListener { confirmTapped() }
        binding.llPick.setOnClickListener { fetchAndPresentPicker() }
        binding.llCycle.setOnClickListener {
            pickDialog.setTitle(getString(R.string.cycle_mode))
            // Preselects the current mode by name, or passes null when cycleMode matches no entry.
            pickDialog.setData(cycleLit, cycleLit.firstOrNull { it.id == cycleMode }?.name) { item ->
                cycleMode = item.id
                refreshPickCycleName()
            }
            pickDialog.show()
        }
        // With the icon not clickable, its taps fall through to the surrounding row's listener,
        // which toggles the state.
        binding.ivVolumeSwitch.isClickable = false
        binding.llVolumeSwitch.setOnClickListener {
            volumeEnabled = !volumeEnabled
            refreshVolumeUi()
        }
        binding.sbVolume.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                // Ignores programmatic changes such as setProgress in initView; for example, a
                // drag to 73.6 stores 73.
                if (isFromUser) {
                    volume = leftValue.toInt().coerceIn(0, 100)
                    refreshVolumeLabel()
                }
            }
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        })
    }

    override fun initView() {
        uuid = intent.getStringExtra(EXTRA_UUID).orEmpty()
        kind = intent.getStringExtra(EXTRA_KIND) ?: KIND_FAVORITE
        val pickId = intent.getStringExtra(EXTRA_PICK_ID)
        val pickName = intent.getStringExtra(EXTRA_PICK_NAME)
        // A missing extra falls back to CYCLE_NONE, so the cycle label always finds an entry.
        cycleMode = intent.getStringExtra(CYCLE_MODE) ?: CYCLE_NONE
        if (!pickName.isNullOrEmpty()) {
            pickedItem = AppManagementDevice.AppSonosScenePickItem(pickId, pickName)
        }
        volumeEnabled = intent.getBooleanExtra(EXTRA_VOLUME_ENABLE, false)
        volume = intent.getIntExtra(EXTRA_VOLUME, 50).coerceIn(0, 100)

        val isPlaylist = kind == KIND_PLAYLIST
        binding.titleBar.setTitle(if (isPlaylist) getString(R.string.sonos_scene_detail_playlist_title) else getString(R.string.sonos_scene_detail_track_title))
        binding.tvPickTitle.setText(if (isPlaylist) getString(R.string.sonos_scene_assign_playlist) else getString(R.string.sonos_scene_assign_track))
        // Cleared first so that running initView again does not append duplicate entries.
        cycleLit.clear()
        cycleLit.add(AppManagementDevice.AppSonosScenePickItem(CYCLE_NONE, getString(R.string.no_cycle)))
        cycleLit.add(AppManagementDevice.AppSonosScenePickItem(CYCLE_REPEAT, getString(R.string.sonos_play_mode_list)))
        cycleLit.add(AppManagementDevice.AppSonosScenePickItem(CYCLE_REPEAT_ONE, getString(R.string.sonos_play_mode_single)))
        cycleLit.add(AppManagementDevice.AppSonosScenePickItem(CYCLE_SHUFFLE, getString(R.string.sonos_play_mode_shuffle)))
        refreshPickName()
        refreshPickCycleName()
        refreshVolumeUi()
        // Set after refreshVolumeUi; the listener skips this change because it is not from the
        // user.
        binding.sbVolume.setProgress(volume.toFloat())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Dismissed before the activity goes away so the dialog window is not left attached to a
        // destroyed activity.
        if (pickDialog.isShowing) pickDialog.dismiss()
        super.onDestroy()
    }

    override fun onPickItemsLoaded(items: List<AppManagementDevice.AppSonosScenePickItem>) {
        loadingPickItems = false
        dismissLoading()
        // Items without an id are dropped because confirmTapped rejects them; for three items with
        // one null id, two are shown, and with none left a toast appears and no dialog opens.
        val list = ArrayList<AppManagementDevice.AppSonosScenePickItem>()
        for (item in items) {
            if (!item.id.isNullOrEmpty()) list.add(item)
        }
        if (list.isEmpty()) {
            ToastMaker.showMessage(R.string.no_scene_data)
            return
        }
        if (kind == KIND_PLAYLIST) {
            pickDialog.setTitle(getString(R.string.sonos_scene_pick_playlist_title))
        } else {
            pickDialog.setTitle(getString(R.string.sonos_scene_pick_track_title))
        }
        // Preselects by the current pick's name, and a selection replaces pickedItem and refreshes
        // the label.
        pickDialog.setData(list, pickedItem?.name) { item ->
            pickedItem = item
            refreshPickName()
        }
        pickDialog.show()
    }

    override fun onPickItemsFailed() {
        loadingPickItems = false
        dismissLoading()
    }

    private fun fetchAndPresentPicker() {
        if (loadingPickItems) return
        if (uuid.isEmpty()) {
            ToastMaker.showMessage(R.string.no_scene_data)
            return
        }
        loadingPickItems = true
        showLoading()
        if (kind == KIND_PLAYLIST) {
            presenter.getPlaylists(uuid)
        } else {
            presenter.getFavorites(uuid)
        }
    }

    internal fun refreshPickCycleName() {
        // An unknown or null mode shows the no-cycle text rather than a blank.
        val item = cycleLit.firstOrNull { it.id == cycleMode }
        binding.tvCycleMode.text = item?.name ?: getString(R.string.no_cycle)
    }

    private fun refreshPickName() {
        binding.tvPickName.text = pickedItem?.name.orEmpty()
    }

    private fun refreshVolumeLabel() {
        // For a volume of 50 this shows "| 50%".
        binding.tvVolumeValue.text = "| $volume%"
    }

    private fun refreshVolumeUi() {
        binding.ivVolumeSwitch.isSelected = volumeEnabled
        // Hiding the slider keeps the stored volume, and that value is still posted along with the
        // disabled flag.
        binding.sbVolume.visibility = if (volumeEnabled) View.VISIBLE else View.GONE
        refreshVolumeLabel()
    }

    private fun confirmTapped() {
        val item = pickedItem
        if (item == null || item.id.isNullOrEmpty()) {
            ToastMaker.showMessage(R.string.sonos_please_select)
            return
        }
        // When the item has no name, its id is used as the display text.
        val display = item.name ?: item.id.orEmpty()
        // The confirm event carries the id, display text, volume flag, volume and a cycle mode
        // that falls back to CYCLE_NONE when null.
        EventBus.getDefault().post(
            EventAppBean.SceneSonosDetailConfirm(
                item.id.orEmpty(),
                display,
                volumeEnabled,
                volume,
                cycleMode ?: CYCLE_NONE
            )
        )
        finish()
    }

    companion object {
        private const val EXTRA_UUID = "EXTRA_UUID"
        private const val EXTRA_KIND = "EXTRA_KIND"
        private const val EXTRA_PICK_ID = "EXTRA_PICK_ID"
        private const val EXTRA_PICK_NAME = "EXTRA_PICK_NAME"
        private const val EXTRA_VOLUME_ENABLE = "EXTRA_VOLUME_ENABLE"
        private const val EXTRA_VOLUME = "EXTRA_VOLUME"
        private const val CYCLE_MODE = "CYCLE_MODE"
        private const val KIND_FAVORITE = "favorite"
        private const val KIND_PLAYLIST = "playlist"
        private const val CYCLE_NONE = "none"
        private const val CYCLE_REPEAT = "repeat"
        private const val CYCLE_REPEAT_ONE = "repeatOne"
        private const val CYCLE_SHUFFLE = "shuffle"

        /**
         * Builds the intent and starts the activity itself, returning nothing; the extra keys
         * match those read in initView, and volume is clamped only on reading.
         */
        fun getCallIntent(
            context: Context,
            uuid: String?,
            kind: String,
            pickId: String?,
            pickName: String?,
            cycleMode: String?,
            volumeEnable: Boolean,
            volume: Int
        ) {
            val i = Intent(context, SceneSonosDetailActivity::class.java).putExtra(EXTRA_UUID, uuid)
            i.putExtra(EXTRA_KIND, kind)
            i.putExtra(EXTRA_PICK_ID, pickId)
            i.putExtra(EXTRA_PICK_NAME, pickName)
            i.putExtra(EXTRA_VOLUME_ENABLE, volumeEnable)
            i.putExtra(EXTRA_VOLUME, volume)
            i.putExtra(CYCLE_MODE, cycleMode)
            context.startActivity(i)
        }
    }
}

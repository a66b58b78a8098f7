/*
 * Shows and controls playback on one speaker, identified by a uuid passed in the starting intent:
 * play/pause, previous/next, volume and one of three play modes. Taps go to the presenter, and the
 * SpeakerMusicControlView callbacks either apply a pending target state or drop it. Full status
 * snapshots come from queryPlayback and from EventBus events, and they overwrite all local state.
 * binding is created in initView and read by initData and every render method, so initView has to
 * run first.
 */
package com.quavoto.smartlight.device.ui

import android.view.View
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySpeakerMusicControlBinding
import com.quavoto.smartlight.device.mvp.presenter.SpeakerMusicControlPresenter
import com.quavoto.smartlight.device.mvp.view.SpeakerMusicControlView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.SonosDeviceStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpeakerMusicControlActivity :
    BaseActivityWithPresenter<SpeakerMusicControlPresenter, SpeakerMusicControlView>(),
    SpeakerMusicControlView {

    /**
     * This is the local model of the play mode: playModeFlags turns it into the three flags sent
     * to the presenter, and modeFromStatus derives it back from a status snapshot.
     */
    enum class PlayMode {
        LIST_REPEAT,
        SINGLE_REPEAT,
        SHUFFLE,
    }

    companion object {
        private const val EXTRA_UUID = "uuid"
        private const val EXTRA_DEVICE_NAME = "deviceName"

        /**
         * This starts the screen itself rather than returning an Intent. A null uuid is stored as
         * a null extra, which initData turns into an empty uuid that disables every command.
         */
        fun getCallIntent(context: Context, uuid: String?, deviceName: String?) {
            val intent = Intent(context, SpeakerMusicControlActivity::class.java)
            intent.putExtra(EXTRA_UUID, uuid)
            intent.putExtra(EXTRA_DEVICE_NAME, deviceName)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySpeakerMusicControlBinding

    private var uuid: String = ""
    /**
     * Last known volume in 0..100, written by the slider, the mute and max buttons and incoming
     * status; commitVolume sends this value.
     */
    private var volume: Int = 50
    private var playMode: PlayMode = PlayMode.LIST_REPEAT
    private var isPlaying: Boolean = false
    /**
     * True while the user's finger is on the volume slider, so renderVolume leaves the thumb where
     * the user holds it.
     */
    private var isVolumeTracking: Boolean = false
    /**
     * Play state to adopt once the presenter reports a playback command succeeded; null means
     * nothing is pending, and a new status snapshot clears it.
     */
    private var pendingPlaying: Boolean? = null
    /**
     * Play mode to adopt on playModeControlSuccess; it follows the same rules as pendingPlaying.
     */
    private var pendingMode: PlayMode? = null

    override val layoutId: Int get() = R.layout.activity_speaker_music_control

    override val createPresenter: () -> SpeakerMusicControlPresenter =
        { SpeakerMusicControlPresenter(this) }

    override val mContext: Context get() = this

    override fun initView() {
        binding = ActivitySpeakerMusicControlBinding.bind(findViewById<View>(R.id.speakerMusicRoot)!!)
    }

    override fun initData() {
        // The uuid is empty when no extra was supplied; every handler below checks for that and
        // does nothing.
        uuid = intent.getStringExtra(EXTRA_UUID).orEmpty()

        binding.titleBar.setBackImageClickListener { finish() }
        binding.titleBar.setRightText("···")
        binding.titleBar.setRightTextVisible(true)
        binding.titleBar.setRightTxtSize(20f)
        // The name is looked up when the button is tapped, so a rename picked up by
        // SonosDeviceStore since the screen opened is passed to the settings screen.
        binding.titleBar.setRightTextClickListener {
            if (uuid.isEmpty()) return@setRightTextClickListener

            val sonosDevice = SonosDeviceStore.find(uuid)
            val deviceName = sonosDevice?.deviceName?.takeIf { it.isNotEmpty() }
                ?: sonosDevice?.originalName
                ?: intent.getStringExtra(EXTRA_DEVICE_NAME)
            SpeakerSettingActivity.getCallIntent(this, uuid, deviceName)
        }

        // The guard avoids a second register call, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        bindDeviceName()
        bindVolumeBar()

        binding.ivVolumeMute.setOnClickListener {
            // Mute and max set the field and move the slider, then send the value at once;
            // dragging sends only on release.
            setVolume(0, true)
            commitVolume()
        }
        binding.ivVolumeMax.setOnClickListener {
            setVolume(100, true)
            commitVolume()
        }

        binding.ivPrevious.setOnClickListener {
            if (uuid.isEmpty()) return@setOnClickListener
            showLoading()
            // A track skip is taken to leave the speaker playing, so on success isPlaying becomes
            // true even if it was paused before.
            pendingPlaying = true
            presenter.previous(uuid)
        }
        binding.ivPlayPause.setOnClickListener { togglePlayPause() }
        binding.ivNext.setOnClickListener {
            if (uuid.isEmpty()) return@setOnClickListener
            showLoading()
            pendingPlaying = true
            presenter.next(uuid)
        }

        binding.llModeList.setOnClickListener { selectPlayMode(PlayMode.LIST_REPEAT) }
        binding.llModeSingle.setOnClickListener { selectPlayMode(PlayMode.SINGLE_REPEAT) }
        binding.llModeShuffle.setOnClickListener { selectPlayMode(PlayMode.SHUFFLE) }
        // This draws the default LIST_REPEAT selection until the first status arrives.
        renderPlayMode()

        queryPlayback()
    }

    override fun onResume() {
        super.onResume()
        bindDeviceName()
        // This runs on every resume; without a selected mesh id or a uuid, connectSonosMQTT is not
        // called.
        val meshId: String = ModifyMeshManager.selectMesh?.id?.toString().orEmpty()
        if (meshId.isNotEmpty() && uuid.isNotEmpty()) {
            connectSonosMQTT(meshId, uuid)
        }
    }

    override fun onDestroy() {
        // The subscriber is unregistered before super.onDestroy, so no device or playback event is
        // handled once teardown starts.
        disconnectMQTT()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private fun bindDeviceName() {
        val sonosDevice = SonosDeviceStore.find(uuid)
        // Fallback order: a non-empty deviceName, else originalName (even if empty), else the
        // intent extra; a null or empty result shows the generic speaker string.
        val deviceName = sonosDevice?.deviceName?.takeIf { it.isNotEmpty() }
            ?: sonosDevice?.originalName
            ?: intent.getStringExtra(EXTRA_DEVICE_NAME)
        binding.titleBar.setTitle(
            if (deviceName.isNullOrEmpty()) getString(R.string.str_speaker) else deviceName
        )
    }

    private fun bindVolumeBar() {
        binding.sbVolume.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, min: Float, max: Float, isFromUser: Boolean) {
                // Programmatic setProgress calls from renderVolume are ignored, so only touches
                // change the field; the float is truncated, so 37.8 becomes 37.
                if (!isFromUser) return
                volume = min.toInt().coerceIn(0, 100)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                isVolumeTracking = true
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                isVolumeTracking = false
                // Sends one request per drag, on release, with the last value seen.
                commitVolume()
            }
        })
    }

    private fun setVolume(newVolume: Int, updateUi: Boolean) {
        volume = newVolume.coerceIn(0, 100)
        if (updateUi) {
            renderVolume()
        }
    }

    private fun renderVolume() {
        // Do not move the bar while the user is dragging it
        if (isVolumeTracking) return
        binding.sbVolume.setProgress(volume.toFloat())
    }

    private fun commitVolume() {
        if (uuid.isEmpty()) return
        showLoading()
        presenter.setVolume(uuid, volume)
    }

    fun selectPlayMode(newMode: PlayMode) {
        // This compares with the confirmed mode, not pendingMode: tapping the current mode sends
        // nothing, and tapping another mode during a request sends again and replaces pendingMode.
        if (newMode == playMode) return
        if (uuid.isEmpty()) return

        // Exactly one flag is true; for example, SHUFFLE gives (false, false, true) in listRepeat,
        // singleRepeat, shuffle order.
        val (listRepeat, singleRepeat, shuffle) = playModeFlags(newMode)
        showLoading()
        pendingMode = newMode
        presenter.setPlayMode(uuid, listRepeat, singleRepeat, shuffle)
    }

    private fun renderPlayMode() {
        // Each icon and label is checked against playMode separately, so exactly one of the three
        // rows is drawn selected.
        val selectedColor = ContextCompat.getColor(mContext, R.color.color_262626)
        val normalColor = ContextCompat.getColor(mContext, R.color.color_888888)

        binding.ivModeList.setImageResource(
            if (playMode == PlayMode.LIST_REPEAT) R.drawable.icon_music_cycle_selected
            else R.drawable.icon_music_cycle_normal
        )
        binding.ivModeSingle.setImageResource(
            if (playMode == PlayMode.SINGLE_REPEAT) R.drawable.icon_music_single_selected
            else R.drawable.icon_music_single_normal
        )
        binding.ivModeShuffle.setImageResource(
            if (playMode == PlayMode.SHUFFLE) R.drawable.icon_music_random_selected
            else R.drawable.icon_music_random_normal
        )

        binding.tvModeList.setTextColor(if (playMode == PlayMode.LIST_REPEAT) selectedColor else normalColor)
        binding.tvModeSingle.setTextColor(if (playMode == PlayMode.SINGLE_REPEAT) selectedColor else normalColor)
        binding.tvModeShuffle.setTextColor(if (playMode == PlayMode.SHUFFLE) selectedColor else normalColor)
        binding.tvCurrentMode.setText(
            when (playMode) {
                PlayMode.LIST_REPEAT -> R.string.sonos_play_mode_list
                PlayMode.SINGLE_REPEAT -> R.string.sonos_play_mode_single
                PlayMode.SHUFFLE -> R.string.sonos_play_mode_shuffle
            }
        )
    }

    private fun playModeFlags(mode: PlayMode): Triple<Boolean, Boolean, Boolean> {
        return when (mode) {
            PlayMode.LIST_REPEAT -> Triple(true, false, false)
            PlayMode.SINGLE_REPEAT -> Triple(false, true, false)
            PlayMode.SHUFFLE -> Triple(false, false, true)
        }
    }

    private fun modeFromStatus(modes: AppManagementDevice.AppSonosPlayModes?): PlayMode {
        // Shuffle wins over repeatOne, so shuffle=true with repeatOne=true yields SHUFFLE. A
        // missing snapshot, or neither flag being true, counts as LIST_REPEAT.
        if (modes == null) return PlayMode.LIST_REPEAT
        if (modes.shuffle == true) return PlayMode.SHUFFLE
        if (modes.repeatOne == true) return PlayMode.SINGLE_REPEAT
        return PlayMode.LIST_REPEAT
    }

    private fun togglePlayPause() {
        if (uuid.isEmpty()) return
        showLoading()
        // The target is the opposite of the last confirmed state; isPlaying itself changes only in
        // playbackControlSuccess or from a new status.
        pendingPlaying = !isPlaying
        if (isPlaying) {
            presenter.pause(uuid)
        } else {
            presenter.play(uuid)
        }
    }

    private fun renderPlayback() {
        // Both the selected state and the background follow isPlaying, and the stop selector is
        // shown while playing.
        binding.ivPlayPause.isSelected = isPlaying
        binding.ivPlayPause.setBackgroundResource(
            if (isPlaying) R.drawable.selector_music_stop else R.drawable.selector_music_playing
        )
    }

    private fun applyPlaybackStatus(status: AppManagementDevice.AppSonosPlaybackStatus) {
        isPlaying = status.playing == true
        // A missing volume keeps the current value, and out-of-range values are clamped: 130
        // becomes 100 and -5 becomes 0.
        volume = (status.volume ?: volume).coerceIn(0, 100)
        playMode = modeFromStatus(status.playModes)
        // A full snapshot replaces any pending target, so a later success callback for an older
        // command does not overwrite it.
        pendingPlaying = null
        pendingMode = null

        status.currentTrack?.let { track ->
            if (!track.trackName.isNullOrEmpty()) {
                binding.tvSongName.text = track.trackName.orEmpty()
            }
            if (!track.imageUrl.isNullOrEmpty()) {
                Glide.with(mContext)
                    .load(track.imageUrl)
                    .placeholder(R.drawable.icon_music_playing)
                    .error(R.drawable.icon_music_playing)
                    .into(binding.ivVinyl)
            }
        }
        // renderVolume still leaves the slider alone while it is being dragged.
        renderPlayback()
        renderVolume()
        renderPlayMode()
    }

    private fun queryPlayback() {
        if (uuid.isEmpty()) return
        showLoading()
        presenter.queryPlayback(uuid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosDeviceListDidChange(event: EventAppBean.SonosDeviceListDidChange) {
        // Events for other devices are ignored. If this device was deleted the screen closes;
        // otherwise only the title is refreshed.
        if (!event.uuid.contains(uuid)) return
        if (event.deleted) {
            finish()
            return
        }
        bindDeviceName()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSonosPlaybackDidChange(event: EventAppBean.SonosPlaybackDidChange) {
        // Events without a status are dropped before the uuid check.
        val status = event.status ?: return
        if (!event.uuid.contains(uuid)) return
        applyPlaybackStatus(status)
    }

    /**
     * The pending play state is committed only here; if a status snapshot already cleared it,
     * nothing is redrawn.
     */
    override fun playbackControlSuccess() {
        dismissLoading()
        pendingPlaying?.let {
            isPlaying = it
            pendingPlaying = null
            renderPlayback()
        }
    }

    override fun playbackControlFailed() {
        dismissLoading()
        // On failure the button keeps showing the last confirmed state.
        pendingPlaying = null
    }

    override fun playModeControlSuccess() {
        dismissLoading()
        pendingMode?.let {
            playMode = it
            pendingMode = null
            renderPlayMode()
        }
    }

    override fun playModeControlFailed() {
        dismissLoading()
        pendingMode = null
    }

    /**
     * Volume has no pending value, because the slider already shows the requested level; failure
     * leaves it there.
     */
    override fun volumeControlSuccess() {
        dismissLoading()
    }

    override fun volumeControlFailed() {
        dismissLoading()
    }

    override fun queryPlaybackSuccess(data: AppManagementDevice.AppSonosPlaybackStatus?) {
        dismissLoading()
        // The query result is handled like a pushed status, redrawing playback, volume, mode and
        // track.
        applyPlaybackStatus(data!!)
    }

    override fun queryPlaybackFailed() {
        dismissLoading()
    }
}

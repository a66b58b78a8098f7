/*
 * Lets the user choose an IC entry and a sequence from two scroll pickers and enter a pixel count,
 * then sends the three values through the presenter. Intent extras set the starting selection, and
 * initView loads both option lists before reading those extras, because the extras are clamped
 * against the list sizes. Settling the IC picker on a new entry moves the sequence picker to that
 * IC's default, while the syncingSequenceFromIc flag drops the sequence callbacks caused by that
 * scroll. After Done, a three-second timeout runs until an EventBus result event cancels it and
 * closes the screen.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityHuancaiParameterSettingBinding
import com.quavoto.smartlight.device.bean.HuancaiIcMapping
import com.quavoto.smartlight.device.bean.HuancaiStripParamData
import com.quavoto.smartlight.device.mvp.presenter.HuancaiParameterSettingPresenter
import com.quavoto.smartlight.device.mvp.view.HuancaiParameterSettingView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HuancaiParameterSettingActivity : BaseActivityWithPresenter<HuancaiParameterSettingPresenter, HuancaiParameterSettingView>(), HuancaiParameterSettingView {
    /**
     * The presenter is built with this activity as its view.
     */
    override val createPresenter: () -> HuancaiParameterSettingPresenter = {
        HuancaiParameterSettingPresenter(this)
    }

    /**
     * Inflated on first access in onCreate, where its root becomes the content view.
     */
    private val binding by lazy {
        ActivityHuancaiParameterSettingBinding.inflate(layoutInflater)
    }

    private var deviceInfoBean: ProvisionedMeshNode? = null
    private lateinit var icMappings: List<HuancaiIcMapping>
    private lateinit var sequenceOptions: List<String>

    private lateinit var icPicker: HuancaiParamScrollPicker
    private lateinit var sequencePicker: HuancaiParamScrollPicker

    /**
     * Index into icMappings, passed to the presenter on Done.
     */
    private var selectedIcIndex = 0
    private var beadCount = 0
    /**
     * Index into sequenceOptions, passed to the presenter on Done.
     */
    private var selectedSequenceIndex = 0
    // Ignores sequence snap callbacks while the sequence picker is moved to an IC's default
    private var syncingSequenceFromIc = false

    /**
     * Main-thread handler that holds only the Done timeout, so clearing all of its callbacks
     * cancels just that timeout.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_INITIAL_IC_INDEX = "EXTRA_INITIAL_IC_INDEX"
        private const val EXTRA_INITIAL_SEQUENCE = "EXTRA_INITIAL_SEQUENCE"
        private const val EXTRA_BEAD_COUNT = "EXTRA_BEAD_COUNT"

        @JvmStatic
        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode,
            selectIndex: Int,
            defSequence: Int,
            beadCount: Int
        ) {
            // Starts the activity directly and returns nothing; the IC index, sequence and bead
            // count travel as int extras next to the device.
            context.startActivity(
                GroupDataWriter.createIntent(
                    context,
                    HuancaiParameterSettingActivity::class.java,
                    EXTRA_DEVICE,
                    device
                ).apply {
                    putExtra(EXTRA_INITIAL_IC_INDEX, selectIndex)
                    putExtra(EXTRA_INITIAL_SEQUENCE, defSequence)
                    putExtra(EXTRA_BEAD_COUNT, beadCount)
                })
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_huancai_parameter_setting

    override val mContext: Context
        get() = this

    override fun initData() {
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // API 33 and later use the typed getParcelableExtra overload, and older releases use the
        // generic one.
        deviceInfoBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_DEVICE, ProvisionedMeshNode::class.java)
        } else {
            intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE)
        }
        icMappings = HuancaiStripParamData.loadIcMappings(resources)
        sequenceOptions = HuancaiStripParamData.loadSequenceOptions(resources)
        val sequenceTitle = getString(R.string.huancai_param_label_sequence)
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.titleBar.setRightImageViewVisible(false)
        binding.titleBar.setRightText(getString(R.string.done))
        binding.titleBar.setRightTextVisible(true)
        binding.titleBar.setRightTextClickListener {
            onDoneClicked()
        }

        // Must run after both lists are loaded, because it clamps the IC index and range-checks
        // the sequence against their sizes.
        readInitialSelectionFromIntent()

        val itemHeightPx = resources.getDimensionPixelSize(R.dimen.huancai_param_picker_item_height)

        val icAdapter = HuancaiParamOptionAdapter("IC")
        val seqAdapter = HuancaiParamOptionAdapter(sequenceTitle)

        binding.tvStripIcLabel.text = "IC"
        binding.tvStripSeqLabel.text = sequenceTitle

        // The picker panels are the RecyclerViews' parent layouts.
        val icPanel = binding.rvIcTypes.parent as ViewGroup
        val seqPanel = binding.rvSequences.parent as ViewGroup
        HuancaiParamScrollPicker.bindPickerPanel(icPanel, binding.rvIcTypes)
        HuancaiParamScrollPicker.bindPickerPanel(seqPanel, binding.rvSequences)

        // Touches on the strip overlay are passed to the IC RecyclerView, so dragging the strip
        // scrolls that picker.
        binding.icStripOverlay.setOnTouchListener { v, ev ->
            HuancaiParamScrollPicker.forwardOverlayTouch(v, binding.rvIcTypes, ev)
        }
        binding.seqStripOverlay.setOnTouchListener { v, ev ->
            HuancaiParamScrollPicker.forwardOverlayTouch(v, binding.rvSequences, ev)
        }

        // onSnapSelection commits a choice, while onTopCandidatePreview only updates the strip
        // label during scrolling.
        icPicker = HuancaiParamScrollPicker(
            binding.rvIcTypes,
            icAdapter,
            itemHeightPx,
            onSnapSelection = { idx -> onIcSnappedAtTop(idx) },
            onTopCandidatePreview = { idx -> refreshIcStripPreview(idx) }
        )
        icPicker.bind(icMappings.map { it.icName })

        sequencePicker = HuancaiParamScrollPicker(
            binding.rvSequences,
            seqAdapter,
            itemHeightPx,
            onSnapSelection = { idx -> onSequenceSnappedAtTop(idx) },
            onTopCandidatePreview = { idx -> refreshSeqStripPreview(idx) }
        )
        sequencePicker.bind(sequenceOptions)

        // Labels show the starting values at once, before the pickers have laid out and scrolled.
        refreshIcStripPreview(selectedIcIndex)
        refreshSeqStripPreview(selectedSequenceIndex)
        // Posting waits until the list is laid out, and the nested post positions the sequence
        // picker after the IC scroll has been issued.
        binding.rvIcTypes.post {
            icPicker.scrollToAdapterIndex(selectedIcIndex)
            binding.rvSequences.post {
                sequencePicker.scrollToAdapterIndex(selectedSequenceIndex)
            }
        }
    }

    private fun onDoneClicked() {
        val pixelText = binding.tvPixelCount.text
        // The count must be a number from 8 to 1024, so "7" is rejected and "1024" is accepted.
        if (pixelText.isNullOrEmpty() || pixelText.toString().toInt() < 8 || pixelText.toString().toInt() > 1024) {
            ToastMaker.showMessage(R.string.huancai_param_pixel_range_error)
        } else {
            showLoading()
            // Reports a lost connection when no result event arrives in time
            handler.postDelayed({
                dismissLoading()
                ToastMaker.showMessage(R.string.ble_not_connect)
            }, 3000)
            // The pixel count is parsed again from the field, not taken from beadCount.
            presenter.setHuancaiParameter(selectedIcIndex,selectedSequenceIndex,binding.tvPixelCount.text.toString().toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout from firing after destroy, and the unregister matches the
        // register in initView.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    private fun onIcSnappedAtTop(idx: Int) {
        // Skipping the current index keeps the sequence unchanged when the picker settles on the
        // IC that is already selected, such as on the first scroll to the starting entry.
        if (idx !in icMappings.indices || idx == selectedIcIndex) return
        selectedIcIndex = idx
        refreshIcStripPreview(idx)
        applyDefaultSequenceForIc(idx)
    }

    private fun onSequenceSnappedAtTop(idx: Int) {
        // Set by applyDefaultSequenceForIc while it scrolls the sequence picker.
        if (syncingSequenceFromIc) return
        if (idx !in sequenceOptions.indices) return
        selectedSequenceIndex = idx
        refreshSeqStripPreview(idx)
    }

    /**
     * Looks up the IC's defaultSequence string in sequenceOptions and updates the selection and
     * label before scrolling, so the stored index does not depend on a snap callback.
     */
    private fun applyDefaultSequenceForIc(icIdx: Int) {
        if (icIdx !in icMappings.indices) return
        val defaultSeq = icMappings[icIdx].defaultSequence
        val seqIdx = HuancaiStripParamData.indexOfSequence(sequenceOptions, defaultSeq)
        selectedSequenceIndex = seqIdx
        refreshSeqStripPreview(seqIdx)
        // The flag is raised before the scroll and cleared on the list's next posted message, so
        // snap callbacks fired by this programmatic scroll are ignored.
        syncingSequenceFromIc = true
        sequencePicker.scrollToAdapterIndex(seqIdx)
        binding.rvSequences.post { syncingSequenceFromIc = false }
    }

    private fun readInitialSelectionFromIntent() {
        val initialIc = intent.getIntExtra(EXTRA_INITIAL_IC_INDEX, 0)
        // Clamps the index to the list, so with 5 mappings an extra of 9 becomes 4, and an empty
        // list gives 0.
        selectedIcIndex = initialIc.coerceIn(0, (icMappings.size - 1).coerceAtLeast(0))
        beadCount = intent.getIntExtra(EXTRA_BEAD_COUNT, 0)
        val intent = intent.getIntExtra(EXTRA_INITIAL_SEQUENCE, 0)
        // An out-of-range sequence extra, such as -1, falls back to the selected IC's default
        // sequence.
        if (intent in 0..(sequenceOptions.size - 1)) {
            selectedSequenceIndex = intent
            binding.tvPixelCount.setText(beadCount.toString())
        } else {
            selectedSequenceIndex = HuancaiStripParamData.indexOfSequence(
                sequenceOptions,
                icMappings[selectedIcIndex].defaultSequence
            )
            binding.tvPixelCount.setText(beadCount.toString())
        }
    }

    private fun refreshIcStripPreview(topIdx: Int) {
        // Indices outside the list leave the label unchanged.
        if (topIdx !in icMappings.indices) return
        binding.tvStripIcValue.text = icMappings[topIdx].icName
    }

    private fun refreshSeqStripPreview(topIdx: Int) {
        if (topIdx !in sequenceOptions.indices) return
        binding.tvStripSeqValue.text = sequenceOptions[topIdx]
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetControllerDeviceTypeResult(result: EventBusSdkBean.setControllerDeviceTypeResult){
        handler.removeCallbacksAndMessages(null)
        dismissLoading()
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }
}

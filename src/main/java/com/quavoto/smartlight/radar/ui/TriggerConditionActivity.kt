/*
 * Lets the user pick one of six trigger conditions, adjust its value and send it back to the
 * caller as a SceneConditionResult through the activity result. initView reads the incoming result
 * from the intent and builds the rows and adapter listeners in initRcv. initData wires the title
 * bar and re-checks the row the incoming result names, so it needs initRcv to have set up the
 * adapter first. Clicks, seek-bar moves and the picker dialog all write into the shared dataList,
 * and the confirm button turns the checked row into the result.
 */
package com.quavoto.smartlight.radar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneConditionResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.TirggerConditionData
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityTriggerConditionBinding
import com.quavoto.smartlight.dialog.SelectDialog
import com.quavoto.smartlight.radar.adapter.TriggerConditionAdapter
import com.quavoto.smartlight.radar.presenter.TriggerConditionPresenter
import com.quavoto.smartlight.radar.view.TriggerConditionView

class TriggerConditionActivity : BaseActivityWithPresenter<TriggerConditionPresenter, TriggerConditionView>(),
    TriggerConditionView {
    private val binding: ActivityTriggerConditionBinding by lazy {
        ActivityTriggerConditionBinding.inflate(layoutInflater)
    }
    /**
     * Holds the six rows in fixed order, and a row's index plus one is the conditionSubType stored
     * in the result, so reordering rows changes the meaning of saved results.
     */
    val dataList = mutableListOf<TirggerConditionData>()
    lateinit var adapter: TriggerConditionAdapter
    /**
     * Row the picker dialog writes to; it must be set before the dialog is shown.
     */
    var clickPos = 0
    private var conditionResult: SceneConditionResult? = null

    /**
     * Built once on first use and reused, so its pick data and listener are set only once; each
     * opening only updates the selected item and title.
     */
    private val lightDialog by lazy {
        SelectDialog(this).apply {
            setPickData(lightsDatas, "lux")
            setConfirmListener(object : SelectDialog.ConfirmListener{
                override fun confirm(selectedTxt: Any) {
                    // Writes to the row stored in clickPos, which is set when the dialog is opened.
                    dataList[clickPos].value = selectedTxt.toString().toInt()
                    adapter.notifyItemChanged(clickPos)
                    dismiss()
                }
            })
        }
    }

    /**
     * Builds 101 choices in steps of 10, from 0 up to 100 * 10 = 1000.
     */
    private val lightsDatas by lazy {
        val datas = mutableListOf<Any>()
        for (i in 0..100) {
            val num = i * 10
            datas.add(num)
        }
        datas
    }

    override val createPresenter: () -> TriggerConditionPresenter = { TriggerConditionPresenter(this) }

    override val mContext: Context get() = this

    override val layoutId get() = R.layout.activity_trigger_condition

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                finishView()
            }
            // If no row is checked, nothing happens and the screen stays open.
            titleBar.setRightImageClickListener {
                // Last checked condition wins
                var checkedIndex = -1
                dataList.forEachIndexed { index, data ->
                    if (data.isChecked == true) {
                        checkedIndex = index
                    }
                }
                if (checkedIndex >= 0) {
                    conditionResult?.let {
                        // The condition type is always 1 here, and only the subtype and value
                        // vary.
                        it.conditionType = 1
                        // For example, the fourth row (index 3) is saved as subtype 4.
                        it.conditionSubType = checkedIndex + 1
                        it.conditionSubValue = dataList[checkedIndex].value
                        val intent = Intent()
                        intent.putExtra("PAGE_CONDITION", it)
                        setResult(RESULT_OK, intent)
                        finishView()
                    }
                }
            }
            // Restores the earlier choice: subtype 5 checks row index 4 and copies its value.
            // Subtypes outside 1 to 6 are ignored, and a null subtype or value throws through the
            // non-null assertions.
            conditionResult?.let {
                if (it.conditionSubType!! > 0 && it.conditionSubType!! <= dataList.size) {
                    dataList[it.conditionSubType!! - 1].isChecked = true
                    dataList[it.conditionSubType!! - 1].value = it.conditionSubValue!!
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRcv() {
        binding.apply {
            // Clears first, so calling this again cannot add a second set of rows.
            dataList.clear()
            dataList.add(TirggerConditionData(elementType = 1, conditionName = getString(R.string.have_person)))
            dataList.add(TirggerConditionData(elementType = 1, conditionName = getString(R.string.no_person)))
            dataList.add(TirggerConditionData(elementType = 2, conditionName = getString(R.string.light_low)))
            dataList.add(TirggerConditionData(elementType = 2, conditionName = getString(R.string.light_high)))
            // These two rows have thresholds that cannot be edited; the item click handler sets
            // the matching value of 10 or 100.
            dataList.add(TirggerConditionData(elementType = 3, conditionName = getString(R.string.environment_light_low) + "(10lux)"))
            dataList.add(TirggerConditionData(elementType = 3, conditionName = getString(R.string.environment_light_high) + "(100lux)"))

            rcv.layoutManager = LinearLayoutManager(mContext)
            adapter = TriggerConditionAdapter(dataList)
            rcv.adapter = adapter
            // Keeps a single selection: every row is unchecked and only the tapped one is checked,
            // so the confirm scan finds at most one.
            adapter.setOnItemClickListener { adapter, _, position ->
                clickPos = position
                dataList.forEach {
                    it.isChecked = false
                }
                dataList[position].isChecked = true
                if (position < dataList.size) {
                    // Only rows with element type 3 get a value on click, and that value is fixed
                    // by position. Other rows keep the value they already hold.
                    when (dataList[position].elementType) {
                        3 -> {
                            when (position) {
                                4 -> {
                                    dataList[position].value = 10
                                }
                                5 -> {
                                    dataList[position].value = 100
                                }
                                else -> {}
                            }
                        }
                        else -> {

                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
            // Only stores the value and does not refresh the row, because the seek bar already
            // shows it.
            adapter.setonSeekbarTrackListener(object : TriggerConditionAdapter.OnSeekbarTrackListener {
                override fun onSeekbarTrack(position: Int, progress: Int) {
                    dataList[position].value = progress
                }
            })
            // Seek bar rows step their value by one per button tap, kept within the seek bar's
            // range; a value already at the maximum stays at the maximum.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val data = dataList[position]
                val elementType = dataList[position].elementType
                when (elementType) {
                    1 -> {
                        val seekBar = adapter.getViewByPosition(position, R.id.seekBar) as RangeSeekBar
                        when (view.id) {
                            R.id.reduceImg -> {
                                if (data.value > seekBar.minProgress) {
                                    data.value = data.value - 1
                                } else {
                                    data.value = seekBar.minProgress.toInt()
                                }
                            }
                            R.id.addImg -> {
                                if (data.value < seekBar.maxProgress) {
                                    data.value = data.value + 1
                                } else {
                                    data.value = seekBar.maxProgress.toInt()
                                }
                            }
                        }
                        adapter.notifyItemChanged(position)
                    }
                    // Opens the lux picker on the row's current value, and records the row in
                    // clickPos so the confirm callback updates that same row.
                    2 -> {
                        CHLogUtils.saveAPPLog(TAG, "点击光照度")
                        clickPos = position
                        lightDialog.setSelectedItem(dataList[position].value)
                        lightDialog.setTitle(dataList[position].conditionName)
                        lightDialog.show()
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            // The cast is to a non-null type, so a missing extra throws here instead of leaving
            // conditionResult null.
            conditionResult = (intent.getSerializableExtra("PAGE_CONDITION") as SceneConditionResult)
            initRcv()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the inflated binding root, which is the same view tree the lazy binding hands to
        // every other method.
        setContentView(binding.root)
    }

}
